package ru.meltario.match.ui.admin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.common.asHeading
import ru.meltario.match.ui.common.rememberScopedViewModelStoreOwner

/**
 * Two-pane admin chat layout. The same vm feeds the list row's last message and the right-hand
 * chat content.
 */
@Composable
private fun AdminChatsBox(
    vm: AdminChatsViewModel,
    s: Strings,
) {
    // Chat list on the left, the open chat on the right.
    BoxWithConstraints {
        // The list takes 40% of the available width, clamped to 280–380dp. A 1000dp width gives
        // 400, which is capped to 380; a 600dp width gives 240, which is raised to 280.
        val wide = maxWidth * 0.4f
        val listWidth = wide.coerceIn(280.dp, 380.dp)
        // The right panel is weighted, so it gets whatever width the list leaves.
        Row(Modifier.fillMaxSize()) {
            // Left panel: chats header, the single chat row and a hint.
            Column(
                modifier =
                    Modifier
                        .width(listWidth)
                        .fillMaxHeight()
                        .background(MaterialTheme.colorScheme.surface),
            ) {
                Text(
                    s.tabChats,
                    style = MaterialTheme.typography.headlineLarge,
                    modifier = Modifier.asHeading().padding(start = 24.dp, top = 28.dp, bottom = 12.dp),
                )
                // The admin has a single support chat, shown as an always-selected row
                // with no click action.
                AdminChatRow(
                    last = vm.last,
                    selected = true,
                    onClick = remember { {} },
                )
                HorizontalDivider(Modifier.padding(start = 88.dp))
                Text(
                    s.adminChatsHint,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                )
            }
            // Divider between the two panels.
            VerticalDivider()
            // Right panel: the support chat. A scoped ViewModelStoreOwner keyed on
            // "admin-chat" backs the view models created inside it.
            Box(Modifier.weight(1f).fillMaxHeight()) {
                // Inside this provider, view models that use the default owner resolve against the
                // scoped owner rather than the enclosing one, so the chat's view models are kept
                // in their own store.
                CompositionLocalProvider(
                    LocalViewModelStoreOwner provides
                        rememberScopedViewModelStoreOwner("admin-chat"),
                ) {
                    AdminChatsProvidedContent(vm)
                }
            }
        }
    }
}
