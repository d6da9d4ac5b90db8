/*
 * Renders the admin's support chat in Compose: a chats screen and the dialog screen with its
 * message feed, error line and input bar. The chats screen shows one summary row that opens the
 * dialog on narrow windows. On wide windows it shows a list panel beside the live dialog, which is
 * embedded with no back button. AdminChatsScreen reloads AdminChatsViewModel on each resume, and
 * the embedded dialog also triggers that reload when its message count changes, so the row's
 * last-message preview follows the feed. ChatGrouping decides where a series of messages starts,
 * which sets the avatar, sender name and bubble corners.
 */
package ru.meltario.match.ui.admin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import ru.meltario.match.data.StaffMessageDto
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.Avatar
import ru.meltario.match.ui.common.LocalWideLayout
import ru.meltario.match.ui.common.appViewModel
import ru.meltario.match.ui.common.asHeading
import ru.meltario.match.ui.common.formatTime
import ru.meltario.match.ui.common.rememberScopedViewModelStoreOwner
import ru.meltario.match.ui.common.sessionKey
import ru.meltario.match.ui.theme.IconBubble
import ru.meltario.match.ui.theme.screenBackground

// One admin chat entry: badge, title, time of the last message, preview and subtitle.
@Composable
private fun AdminChatRow(
    last: StaffMessageDto?,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Strings are read from the composition local once and reused for the labels, the preview and
    // the time formatting below.
    val s = LocalStrings.current
    // The selected state only changes the background; the click label comes from strings so
    // accessibility services announce the action as opening a chat.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)
            .clickable(onClickLabel = s.openChat, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        AdminChatBadge(size = 56.dp)
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = s.adminChatTitle,
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
                // The time label is omitted when there is no last message, leaving the title
                // weighted across the full width.
                if (last != null) {
                    Text(
                        text = formatTime(last.createdAt, s),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // The preview has three cases. With no message it shows the no-messages text. Your own
            // message goes through youSaid. Anyone else's becomes "Name: text", for example a
            // message from Anna reading "ok" shows as "Anna: ok".
            val preview = when {
                last == null -> s.adminChatNoMessages
                last.mine -> s.youSaid(last.text)
                else -> "${last.senderName}: ${last.text}"
            }
            // Only the no-messages placeholder uses the secondary color, so an empty chat looks
            // different from a real preview.
            Text(
                text = preview,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = if (last == null) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Text(
                text = s.adminChatSubtitle,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun AdminChatsScreen(onOpen: () -> Unit) {
    // The list view model is created through appViewModel under the key that sessionKey builds
    // from "admin-chats", separate from the dialog's "admin-chat" key.
    val vm = appViewModel(sessionKey("admin-chats")) { AdminChatsViewModel(it) }
    val s = LocalStrings.current

    // The list reloads every time the screen resumes, so coming back to it refreshes the
    // last-message preview.
    LifecycleResumeEffect(Unit) { resumeLoadEffect(vm) }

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
            // On narrow windows the row is never shown as selected, and tapping it hands
            // navigation to the caller through onOpen.
            AdminChatRow(vm.last, selected = false, onClick = onOpen)
            // The divider is inset 88dp so it starts to the right of the 56dp badge rather than
            // under it.
            HorizontalDivider(Modifier.padding(start = 88.dp))
            Text(
                s.adminChatsHint,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)
            )
        }
        // The early return keeps the two-panel layout below from composing on narrow windows.
        return
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .screenBackground()
    ) {
        // The wide layout is delegated to a composable that measures the available width to size
        // the list panel.
        AdminChatsBox(vm, s)
    }
}

@Composable
fun AdminChatScreen(
    onBack: () -> Unit,
    /** Кнопка «назад» в шапке. */
    showBack: Boolean = true,
    /** Вызывается при приходе новых сообщений. */
    onNewMessages: () -> Unit = {},
) {
    // The dialog view model uses its own "admin-chat" key; in the wide layout it is resolved from
    // the scoped store provided around this screen.
    val vm: AdminChatViewModel = appViewModel(sessionKey("admin-chat")) {
        AdminChatViewModel(it)
    }
    val s = LocalStrings.current
    val wide = LocalWideLayout.current
    val listState = rememberLazyListState()

    // The effect restarts whenever the message count changes, and also on first composition. With
    // a non-empty feed it notifies the caller and scrolls to the newest item, for example going
    // from 3 to 4 messages scrolls to index 3.
    LaunchedEffect(vm.messages.size) {
        if (vm.messages.isNotEmpty()) {
            onNewMessages()
            listState.animateScrollToItem(vm.messages.lastIndex)
        }
    }

    // imePadding lifts the whole column, including the input row, above the on-screen keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .screenBackground()
            .imePadding(),
    ) {
        TopAppBar(
            title = { AdminChatHeader(s) },
            navigationIcon = { AdminChatBackButton(showBack, onBack, s) },
        )

        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The list content is built by a plain function that receives the LazyListScope
            // explicitly.
            adminChatListContent(vm, s, this)
        }

        // The error is stored as a function of Strings and resolved here, so it renders in the
        // current language.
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
                        // Only KeyDown sends, so one Enter press sends once. Returning true
                        // consumes the event so no newline is inserted. Shift+Enter and every
                        // other key return false and reach the text field normally.
                        if (enter && !e.isShiftPressed && e.type == KeyEventType.KeyDown) {
                            vm.send(); true
                        } else {
                            false
                        }
                    } else {
                        Modifier
                    },
                )
            // The field is multi-line and grows to five lines before its content starts scrolling.
            OutlinedTextField(
                value = vm.draft,
                onValueChange = { adminChatDraftChanged(vm, it) },
                modifier = fieldModifier,
                placeholder = { MessageHint(wide, s) },
                singleLine = false,
                maxLines = 5,
                shape = RoundedCornerShape(24.dp),
            )
            // The send button is disabled while a send is in flight or the draft holds only
            // whitespace, so a draft of "   " cannot be sent with it.
            FilledIconButton(
                onClick = vm::send,
                enabled = vm.draft.isNotBlank() && !vm.sending,
            ) {
                SendIcon(s)
            }
        }
    }
}

// Пузырь сообщения: свои справа, чужие слева, аватар только у первого в серии.
@Composable
private fun StaffBubble(m: StaffMessageDto, first: Boolean) {
    // The bubble width cap depends on the layout: 560dp on wide windows and 280dp otherwise.
    val wide = LocalWideLayout.current
    Row(
        Modifier.fillMaxWidth().padding(top = if (first) 6.dp else 0.dp),
        horizontalArrangement = if (m.mine) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Incoming messages reserve a 32dp avatar column. Later messages in a series get an equal
        // spacer, so their bubbles line up under the first one.
        if (!m.mine) {
            if (first) Avatar(m.senderName, m.senderId, size = 32.dp)
            else Spacer(Modifier.width(32.dp))
            Spacer(Modifier.width(8.dp))
        }
        // The 4dp corner forms a tail. It sits at the top start of the first incoming message in a
        // series and at the bottom end of every own message.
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
            StaffBubbleContent(m, first)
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
    // Each resume triggers a fresh load of the chat list.
    vm.load()
    // Nothing needs undoing on pause or dispose, so the returned cleanup is empty.
    return onPauseOrDispose {}
}

/**
 * Lays out the wide variant as a fixed-width list panel and a divider, with the dialog filling the
 * remaining width.
 */
@Composable
private fun AdminChatsBox(
    vm: AdminChatsViewModel,
    s: Strings,
) {
    // Chat list on the left, the open chat on the right.
    BoxWithConstraints {
        // The panel width is 40% of the available width, clamped to 280–380dp. For example, 1000dp
        // gives 400dp, clamped to 380dp; 600dp gives 240dp, raised to 280dp.
        val wide = maxWidth * 0.4f
        val listWidth = wide.coerceIn(280.dp, 380.dp)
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
                // The divider uses the same 88dp inset as the narrow layout, keeping the row
                // separator clear of the badge.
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
                // The dialog's view models are created in the owner that
                // rememberScopedViewModelStoreOwner returns for "admin-chat", not in the enclosing
                // owner.
                CompositionLocalProvider(
                    LocalViewModelStoreOwner provides
                        rememberScopedViewModelStoreOwner("admin-chat"),
                ) {
                    // The embedded dialog has no back button, and its new-message callback reloads
                    // this list view model.
                    AdminChatsContent(vm)
                }
            }
        }
    }
}

@Composable
private fun AdminChatHeader(s: Strings) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // The header badge is 38dp, smaller than the 56dp badge in the list row, so it fits the
        // app bar.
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
        // The icon is scaled to half the bubble, so a 56dp badge holds a 28dp icon. It is
        // decorative, so it has no content description.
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
    // When showBack is false nothing is emitted, and the app bar's navigation slot stays empty.
    if (!showBack) return
    IconButton(onClick = onBack) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = s.back)
    }
}

/** Содержимое ленты сообщений: заглушка для пустого чата и сами сообщения по их id. */
private fun adminChatListContent(vm: AdminChatViewModel, s: Strings, listScope: LazyListScope) {
    with(listScope) {
        // The empty-chat text appears only after a load has finished, so it does not show while
        // the first load is still pending.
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
        // Items are keyed by message id, so ids must be unique within the list; this keeps each
        // bubble's state tied to its message when the list changes.
        itemsIndexed(vm.messages, key = { _, m -> m.id }) { i, m ->
            // При сгруппированных подряд сообщениях подпись не повторяем.
            val groupStart = i == 0 ||
                ChatGrouping.groupStart(vm.messages[i - 1].toChatItem(), m.toChatItem())
            // The first message always starts a series. Each later message is compared with the
            // one before it.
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
    // Input is cut to its first 2000 characters, so pasting 2500 characters keeps only the first
    // 2000.
    vm.draft = it.take(2000)
    // Any edit clears the current error, removing its line under the feed.
    vm.error = null
}

/** Содержимое пузыря: имя автора (только у чужого сообщения в начале группы),
 *  текст и время отправки. */
@Composable
private fun StaffBubbleContent(m: StaffMessageDto, first: Boolean) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp)) {
        // The sender name appears only on incoming messages that start a series; own messages
        // never show it.
        if (!m.mine && first) {
            Text(
                m.senderName,
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary,
            )
        }
        Text(m.text, style = MaterialTheme.typography.bodyLarge)
        // The time is right-aligned under the text. On own messages it is drawn in onPrimary at
        // 70% alpha so it reads fainter than the message.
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

/** Сообщение персонала в виде, по которому лента решает, начинается ли новая серия. */
private fun StaffMessageDto.toChatItem(): StaffMessageDto = this

/** Серия: подряд идущие сообщения одного автора с промежутком не больше [GAP_MS]. */
private object ChatGrouping {
    /**
     * The gap is five minutes, 300000 milliseconds.
     */
    const val GAP_MS = 5 * 60_000L

    /**
     * A new series starts when the sender changes or the gap exceeds GAP_MS. For the same sender,
     * messages 4 minutes apart stay grouped and 6 minutes apart split; exactly 5 minutes still
     * groups because the comparison is strict.
     */
    fun groupStart(prev: StaffMessageDto, next: StaffMessageDto): Boolean =
        prev.senderId != next.senderId || next.createdAt - prev.createdAt > GAP_MS
}
