package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.IconBubble

@Composable
private fun AdminChatHeader(s: Strings) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // At 38.dp the shield icon inside is drawn at 19.dp.
        AdminChatBadge(38.dp)
        Column {
            Text(s.adminChatTitle, style = MaterialTheme.typography.titleMedium, maxLines = 1)
            Text(s.adminChatSubtitle,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1)
        }
    }
}

@Composable
private fun AdminChatBadge(size: Dp) {
    // Shield icon centered in the bubble at half of its size
    IconBubble(size) {
        // A null contentDescription keeps accessibility services from announcing the icon.
        Icon(
            AppIcons.shield,
            contentDescription = null,
            modifier = Modifier.size(size * 0.5f).align(Alignment.Center),
            tint = MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
}

@Composable
private fun AdminChatBackButton(showBack: Boolean, onBack: () -> Unit, s: Strings) {
    // When showBack is false nothing is emitted, so the button takes no space rather than leaving
    // an empty slot.
    if (!showBack) return
    IconButton(onClick = onBack) {
        // The auto-mirrored arrow flips to point right in right-to-left layouts.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = s.back)
    }
}
