package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.StaffMessageDto
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.common.formatTime

/** Содержимое ленты сообщений: заглушка для пустого чата и сами сообщения по их id. */
private fun adminChatListContent(vm: AdminChatViewModel, s: Strings, listScope: LazyListScope) {
    with(listScope) {
        // The placeholder waits for loading to finish, so an empty chat is not shown while
        // messages are still arriving.
        if (vm.loaded && vm.messages.isEmpty()) {
            item {
                Text(
                    s.adminChatEmpty,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(24.dp),
                )
            }
        }
        // Keying by id keeps each bubble's state attached to its message when the list changes.
        // Compose rejects duplicate keys, so ids must be unique.
        itemsIndexed(vm.messages, key = { _, m -> m.id }) { i, m ->
            // При сгруппированных подряд сообщениях подпись не повторяем.
            val groupStart = i == 0 ||
                ChatGrouping.groupStart(vm.messages[i - 1].toChatItem(), m.toChatItem())
            StaffBubble(m, groupStart)
        }
    }
}

/** Подсказка в поле ввода; на широком экране — развёрнутая. */
@Composable
private fun MessageHint(wide: Boolean, s: Strings) {
    Text(
        if (wide) s.messageHintWide else s.messageHint,
    )
}

@Composable
private fun SendIcon(s: Strings) {
    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = s.send)
}

/** Сбрасываем ошибку, как только пользователь начал исправлять текст. */
private fun adminChatDraftChanged(vm: AdminChatViewModel, it: String) {
    // Input longer than 2000 characters is cut silently. A 2500-character paste keeps only its
    // first 2000 characters. Any edit also clears the previous error.
    vm.draft = it.take(2000)
    vm.error = null
}

/** Содержимое пузыря: имя автора (только у чужого сообщения в начале группы),
 *  текст и время отправки. */
@Composable
private fun StaffBubbleContent(m: StaffMessageDto, first: Boolean) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp)) {
        if (!m.mine && first) {
            Text(
                m.senderName,
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary,
            )
        }
        Text(m.text, style = MaterialTheme.typography.bodyLarge)
        Text(
            formatTime(m.createdAt, LocalStrings.current),
            style = MaterialTheme.typography.labelSmall,
            color = if (m.mine) MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.7f)
            else MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier
        .align(Alignment.End)
        .padding(top = 2.dp),
        )
    }
}
