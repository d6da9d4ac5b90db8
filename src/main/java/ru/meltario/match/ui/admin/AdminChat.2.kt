package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.common.LocalWideLayout
import ru.meltario.match.ui.common.appViewModel
import ru.meltario.match.ui.common.sessionKey
import ru.meltario.match.ui.theme.IconBubble
import ru.meltario.match.ui.theme.screenBackground

@Composable
private fun AdminChatBadge(size: Dp) {
    IconBubble(size) { adminChatBadgeContent(size, this) }
}

@Composable
fun AdminChatScreen(
    onBack: () -> Unit,
    /** Кнопка «назад» в шапке. */
    showBack: Boolean = true,
    /** Вызывается при приходе новых сообщений. */
    onNewMessages: () -> Unit = {},
) {
    val vm: AdminChatViewModel = appViewModel(sessionKey("admin-chat")) {
        AdminChatViewModel(it)
    }
    val s = LocalStrings.current
    val wide = LocalWideLayout.current
    val listState = rememberLazyListState()

    // Keyed on the message count, so this reruns only when messages are added or removed, and also
    // runs once on first composition. The empty check matters because lastIndex is -1 for an empty
    // list.
    LaunchedEffect(vm.messages.size) {
        if (vm.messages.isNotEmpty()) {
            onNewMessages()
            listState.animateScrollToItem(vm.messages.lastIndex)
        }
    }

    // imePadding here keeps the input row above the on-screen keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenBackground()
            .imePadding(),
    ) {
        TopAppBar(
            title = { adminChatScreenTitle(s) },
            navigationIcon = { adminChatScreenNavIcon(showBack, onBack, s) },
        )

        // weight(1f) lets the list take the leftover height, keeping the error and input row at
        // the bottom.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            adminChatScreenList(vm, s, this)
        }

        // The error is stored as a function of the strings, so it renders in the current language.
        vm.error?.let {
            Text(
                it(s),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val fieldModifier = Modifier
                .weight(1f)
                .then(
                    // На широком экране: Enter шлёт, Shift+Enter переносит строку.
                    if (wide) Modifier.onPreviewKeyEvent { e ->
                        val enter = e.key == Key.Enter || e.key == Key.NumPadEnter
                        // Only the key-down of Enter without Shift sends, and returning true
                        // consumes it so the field adds no newline. Key-up and Shift+Enter return
                        // false and reach the field.
                        if (enter && !e.isShiftPressed && e.type == KeyEventType.KeyDown) {
                            vm.send(); true
                        } else {
                            false
                        }
                    } else {
                        // On narrow layouts Enter always goes to the field and inserts a newline,
                        // so sending happens only through the button.
                        Modifier
                    },
                )
            // The field grows up to five lines, then scrolls inside.
            OutlinedTextField(
                value = vm.draft,
                onValueChange = { adminChatScreenDraftChanged(vm, it) },
                modifier = fieldModifier,
                placeholder = { adminChatScreenPlaceholder(wide, s) },
                singleLine = false,
                maxLines = 5,
                shape = RoundedCornerShape(24.dp),
            )
            FilledIconButton(
                onClick = vm::send,
                enabled = vm.draft.isNotBlank() && !vm.sending,
            ) {
                adminChatScreenSendIcon(s)
            }
        }
    }
}
