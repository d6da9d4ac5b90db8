package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import ru.meltario.match.data.StaffMessageDto
import ru.meltario.match.ui.common.Avatar
import ru.meltario.match.ui.common.LocalWideLayout

// Пузырь сообщения: свои справа, чужие слева, аватар только у первого в серии.
@Composable
private fun StaffBubble(m: StaffMessageDto, first: Boolean) {
    val wide = LocalWideLayout.current
    Row(
        Modifier.fillMaxWidth().padding(top = if (first) 6.dp else 0.dp),
        horizontalArrangement = if (m.mine) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (!m.mine) {
            // Later messages in a series get a 32.dp spacer instead of the avatar, so they line up
            // with the first one.
            if (first) Avatar(m.senderName, m.senderId, size = 32.dp)
            else Spacer(Modifier.width(32.dp))
            Spacer(Modifier.width(8.dp))
        }
        // The corner nearest the sender is 4.dp: top-start on the first incoming bubble, beside
        // the avatar, and bottom-end on every own bubble. All other corners stay 18.dp.
        val shape = RoundedCornerShape(
            topStart = if (!m.mine && first) 4.dp else 18.dp, topEnd = 18.dp,
            bottomEnd = if (m.mine) 4.dp else 18.dp, bottomStart = 18.dp
        )
        Surface(
            modifier = Modifier.widthIn(max = if (wide) 560.dp else 280.dp),
            shape = shape,
            color = if (m.mine) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
            contentColor = if (m.mine) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
            shadowElevation = 1.dp
        ) {
            Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                // The name shows only where the avatar shows, once per incoming series.
                if (!m.mine && first) Text(m.senderName, style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onSurface)
                if (m.body.isNotEmpty()) {
                    Text(m.body, style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
    }
}

// Список чатов — тот же экран диалога, без кнопки «назад»; новые сообщения перечитывают список.
@Composable
private fun AdminChatsContent(vm: AdminChatsViewModel) = AdminChatScreen(
    onBack = {},
    showBack = false,
    onNewMessages = remember(vm) { { vm.load() } },
)

/** Перечитываем список при возврате на экран. */
private fun LifecycleResumePauseEffectScope.resumeLoadEffect(
    vm: AdminChatsViewModel,
): LifecyclePauseOrDisposeEffectResult {
    // This runs on every resume, including the first, so the list is also loaded on first display.
    vm.load()
    // Nothing to undo on pause, but the scope needs this result returned.
    return onPauseOrDispose {}
}
