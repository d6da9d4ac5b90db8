package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.common.LocalWideLayout
import ru.meltario.match.ui.common.appViewModel
import ru.meltario.match.ui.common.asHeading
import ru.meltario.match.ui.common.sessionKey
import ru.meltario.match.ui.theme.screenBackground

@Composable
fun AdminChatsScreen(onOpen: () -> Unit) {
    val vm = appViewModel(sessionKey("admin-chats")) { AdminChatsViewModel(it) }
    val s = LocalStrings.current

    // Keyed on Unit, so recomposition never restarts the effect; it runs each time the lifecycle
    // reaches RESUMED. resumeAdminChats receives the effect scope because the block must end with
    // its onPauseOrDispose result.
    LifecycleResumeEffect(Unit) { resumeAdminChats(vm, this) }

    // Narrow windows get a single column with the latest chat and a hint.
    if (!LocalWideLayout.current) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .screenBackground()
                .statusBarsPadding()
        ) {
            Text(
                s.tabChats,
                style = MaterialTheme.typography.headlineMedium,
                modifier = Modifier
                    .asHeading()
                    .padding(start = 20.dp, top = 16.dp, bottom = 8.dp)
            )
            // The row is never shown as selected here, because tapping it calls onOpen.
            AdminChatRow(vm.last, selected = false, onClick = onOpen)
            HorizontalDivider(Modifier.padding(start = 88.dp))
            Text(
                s.adminChatsHint,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)
            )
        }
        // The early return keeps the wide layout below from composing as well on narrow windows.
        return
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .screenBackground()
    ) {
        WideAdminChats(s, vm)
    }
}
