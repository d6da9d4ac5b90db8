package ru.meltario.match.ui.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.meltario.match.data.ServerAddress
import ru.meltario.match.i18n.LocalStrings

/** Which server the account lives on: the offline demo or a test server, changed on the first screen. */
@Composable
fun ServerNote(url: String) {
    val s = LocalStrings.current
    // Only a url equal to ServerAddress.OFFLINE gets the offline note; any other value is passed
    // into the test-server note as given.
    Text(
        if (url == ServerAddress.OFFLINE) s.offlineServerNote else s.testServerNote(url),
        Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}
