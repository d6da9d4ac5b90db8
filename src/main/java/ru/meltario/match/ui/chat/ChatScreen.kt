package ru.meltario.match.ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import io.github.vinceglb.filekit.dialogs.FileKitMode
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ru.meltario.match.data.CallPeer
import ru.meltario.match.data.ChatKey
import ru.meltario.match.data.MessageDto
import ru.meltario.match.data.MessageFileDto
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.platform.VideoPlayer
import ru.meltario.match.platform.fileDropTarget
import ru.meltario.match.platform.rememberMicrophonePermission
import ru.meltario.match.ui.ChatRoute
import ru.meltario.match.ui.GroupChatRoute
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.common.UserAvatar
import ru.meltario.match.ui.common.appViewModel

/** A 1:1 chat: history, composer, calls, report and unmatch. */
@Composable
fun ChatScreen(route: ChatRoute, onBack: () -> Unit) {
    val s = LocalStrings.current
    val repo = LocalRepository.current
    val vm = appViewModel(key = "chat-${route.matchId}") { ChatViewModel(it, route.matchId) }
    val scope = rememberCoroutineScope()
    val microphone = rememberMicrophonePermission()
    var menu by remember { mutableStateOf(false) }
    var unmatching by remember { mutableStateOf(false) }
    val reporting = remember { mutableStateOf(false) }
    // The call buttons start a 1:1 call with the partner.
    val call: (Boolean) -> Unit = { video ->
        scope.launch {
            microphone()
            repo.realtime.startCall(route.matchId, CallPeer(route.partnerId, route.partnerName, route.partnerAvatarVersion), video)
        }
    }
    ChatBody(
        vm, onBack, route.partnerId,
        title = {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                UserAvatar(route.partnerName, route.partnerId, route.partnerAvatarVersion, 40.dp)
                Column {
                    Text(route.partnerName, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (vm.partnerTyping) Text(s.typingNow, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
                }
            }
        },
        actions = {
            if (vm.options?.calls == true && !vm.closed) {
                IconButton(onClick = { call(false) }) { Icon(Icons.Filled.Call, s.startCall) }
                if (repo.realtime.canVideo) IconButton(onClick = { call(true) }) { Icon(AppIcons.videocam, s.startVideoCall) }
            }
            IconButton(onClick = { menu = true }) { Icon(Icons.Filled.MoreVert, s.menu) }
            DropdownMenu(menu, { menu = false }) {
                DropdownMenuItem({ Text(s.report) }, { menu = false; reporting.value = true })
                if (!vm.closed) DropdownMenuItem({ Text(s.unmatch) }, { menu = false; unmatching = true })
            }
        },
        callBack = call.takeIf { vm.options?.calls == true },
    )
    if (reporting.value) ReportDialog(vm, route.partnerId, null) { reporting.value = false }
    if (unmatching) {
        AlertDialog(
            onDismissRequest = { unmatching = false },
            title = { Text(s.unmatchTitle) },
            text = { Text(s.unmatchText(route.partnerName)) },
            confirmButton = {
                TextButton(onClick = { unmatching = false; vm.unmatch(onBack) }) {
                    Text(s.unmatch, color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = { TextButton({ unmatching = false }) { Text(s.cancel) } },
        )
    }
}

/** A group chat: history, composer, the group call, and the group's info (rename, members, leave, delete). */
@Composable
fun GroupChatScreen(route: GroupChatRoute, onBack: () -> Unit) {
    val s = LocalStrings.current
    val repo = LocalRepository.current
    val chat = ChatKey.group(route.groupId)
    val vm = appViewModel(key = "chat-$chat") { ChatViewModel(it, chat) }
    val scope = rememberCoroutineScope()
    val microphone = rememberMicrophonePermission()
    var info by remember { mutableStateOf(false) }
    var leaving by remember { mutableStateOf(false) }
    var deleting by remember { mutableStateOf(false) }
    val title = vm.group?.title ?: route.title
    // Starts the group's call, or joins the one already going on.
    val call: (Boolean) -> Unit = { video ->
        scope.launch {
            microphone()
            repo.realtime.joinGroupCall(route.groupId, title, video)
        }
    }
    ChatBody(
        vm, onBack, null,
        title = {
            Column {
                Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                val names = vm.typingNames
                Text(
                    when {
                        names.isNotEmpty() -> s.namesTyping(names)
                        vm.typingIds.isNotEmpty() -> s.someoneTyping
                        else -> vm.group?.let { s.membersCount(it.members.size) } ?: ""
                    },
                    style = MaterialTheme.typography.labelMedium, maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
            }
        },
        actions = {
            if (repo.realtime.canGroupCall && !vm.closed) {
                IconButton(onClick = { call(false) }) { Icon(Icons.Filled.Call, s.startGroupCall) }
            }
            if (vm.group != null) IconButton(onClick = { info = true }) { Icon(Icons.Filled.Info, s.groupInfo) }
        },
        callBack = call.takeIf { repo.realtime.canGroupCall },
    )
    vm.group?.let { g ->
        if (info) GroupInfoDialog(vm, g, { info = false }, { leaving = true }, { deleting = true })
        if (leaving) ConfirmDialog(s.leaveGroupTitle, s.leaveGroupText(g.title), s.leaveGroup, { leaving = false }) { vm.leaveGroup(onBack) }
        if (deleting) ConfirmDialog(s.deleteGroupTitle, s.deleteGroupText(g.title), s.deleteGroup, { deleting = false }) { vm.deleteGroup(onBack) }
    }
}

@Composable
private fun ConfirmDialog(title: String, text: String, action: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = {
            TextButton(onClick = { onDismiss(); onConfirm() }) { Text(action, color = MaterialTheme.colorScheme.error) }
        },
        dismissButton = { TextButton(onDismiss) { Text(LocalStrings.current.cancel) } },
    )
}

// Жалоба на собеседника или на сообщение: причина — свободный текст.
@Composable
private fun ReportDialog(vm: ChatViewModel, userId: String, messageId: Long?, onDismiss: () -> Unit) {
    val s = LocalStrings.current
    val repo = LocalRepository.current
    var reason by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (messageId != null) s.reportMessage else s.reportTitle) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(if (messageId != null) s.reportMessageText else s.reportText)
                OutlinedTextField(reason, { reason = it }, Modifier.fillMaxWidth(), label = { Text(s.reason) })
            }
        },
        confirmButton = {
            TextButton(onClick = {
                vm.report(userId, reason.trim(), messageId) { onDismiss(); repo.showNotice { it.reportSent } }
            }, enabled = reason.isNotBlank()) { Text(s.report) }
        },
        dismissButton = { TextButton(onDismiss) { Text(s.cancel) } },
    )
}

/**
 * The body both chat screens share. [partnerId] is the 1:1 partner (reports of a group message go to
 * its sender); [callBack] calls back from a call message.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChatBody(
    vm: ChatViewModel,
    onBack: () -> Unit,
    partnerId: String?,
    title: @Composable () -> Unit,
    actions: @Composable () -> Unit,
    callBack: ((Boolean) -> Unit)?,
) {
    val s = LocalStrings.current
    val strings = rememberUpdatedState(s)
    val microphone = rememberMicrophonePermission()
    // A chat opens at its latest message.
    val listState = rememberLazyListState(vm.messages.lastIndex.coerceAtLeast(0))
    val atEnd = remember { mutableStateOf(true) }
    val opened = remember { mutableStateOf(true) }
    val count = remember { Ref.IntRef() }
    val photo = remember { mutableStateOf<MessageFileDto?>(null) }
    val actionsFor = remember { mutableStateOf<MessageDto?>(null) }
    val deleting = remember { mutableStateOf<MessageDto?>(null) }
    val reporting = remember { mutableStateOf<MessageDto?>(null) }
    var said by remember { mutableStateOf("") }

    // The chat is on screen: what arrives now is read.
    DisposableEffect(vm) {
        vm.setShown(true)
        onDispose { opened.value = false; vm.setShown(false) }
    }
    LaunchedEffect(vm) { vm.spoken.collect(StringsAnnouncer({ said = it }, strings)) }
    LaunchedEffect(listState) { snapshotFlow { listState.isScrollInProgress }.collect(ScrollEndCollector(listState, atEnd)) }
    LaunchedEffect(listState) { snapshotFlow { listState.canScrollForward to vm.messages.size }.collect(LoadMoreCollector(count, listState, atEnd, opened)) }
    // New messages at the bottom follow while the list stands at its end.
    LaunchedEffect(vm.messages.lastOrNull()?.id) {
        if (atEnd.value && vm.messages.isNotEmpty()) listState.scrollToItem(vm.messages.lastIndex)
    }
    // Reaching the top pages in older messages.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex == 0 && vm.messages.isNotEmpty() }.collect { if (it) vm.loadOlder() }
    }
    val launcher = rememberFilePickerLauncher(type = FileKitType.ImageAndVideo, mode = FileKitMode.Multiple()) { files ->
        val opts = vm.options
        if (files != null && opts != null) vm.viewModelScope.launch(block = SendPickedAction(files, opts, vm))
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = title,
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, s.back) } },
                actions = { actions() },
            )
        },
        bottomBar = {
            Column(Modifier.fillMaxWidth()) {
                Text(said, Modifier.size(1.dp).semantics { liveRegion = LiveRegionMode.Polite })
                vm.uploads.forEach { u ->
                    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                        Text(u.converting?.let { s.convertingVideo(it) } ?: s.uploadingFile((u.sent * 100).toInt()),
                            style = MaterialTheme.typography.bodySmall)
                        LinearProgressIndicator({ u.converting?.let { it / 100f } ?: u.sent }, Modifier.fillMaxWidth())
                    }
                }
                vm.error?.let {
                    Text(it(s), Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall)
                }
                if (vm.closed) {
                    Text(if (vm.groupId != null) s.groupUnavailableText else s.chatUnavailableText,
                        Modifier.fillMaxWidth().padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else {
                    if (vm.mediaLocked) {
                        Text(s.mediaLockedHint, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    val opts = vm.options
                    ChatInput(
                        vm,
                        canAttach = opts?.files == true && !vm.mediaLocked,
                        canRecord = (opts?.voiceSeconds ?: 0) > 0 && !vm.mediaLocked,
                        attachLabel = if (opts?.videos == true) s.attachPhotoOrVideo else s.attachPhoto,
                        onAttach = { launcher.launch() },
                        onMic = { vm.pressMic(microphone) },
                    )
                }
            }
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding).fileDropTarget { vm.sendDropped(it) }) {
            if (vm.messages.isEmpty()) {
                Text(if (vm.groupId != null) s.groupEmptyHint else s.chatEmptyHint, Modifier.align(Alignment.Center).padding(32.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            LazyColumn(Modifier.fillMaxSize(), listState, verticalArrangement = Arrangement.spacedBy(2.dp)) {
                items(vm.messages.size, { vm.messages[it].id }) { i ->
                    val m = vm.messages[i]
                    if (m.id == vm.firstUnreadId) {
                        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                            HorizontalDivider(Modifier.weight(1f))
                            Text(s.newMessagesDivider, Modifier.padding(horizontal = 8.dp), style = MaterialTheme.typography.labelMedium,
                                color = MaterialTheme.colorScheme.primary)
                            HorizontalDivider(Modifier.weight(1f))
                        }
                    }
                    val read = m.read || (m.mine && m.id <= vm.partnerReadUpTo)
                    ChatMessageContent(m, m.file, read, { actionsFor.value = m }, vm, callBack, vm.groupId, photo).invoke()
                }
            }
        }
    }

    actionsFor.value?.let { m -> MessageActions(vm, m, actionsFor, deleting, reporting) }
    deleting.value?.let { m ->
        ConfirmDialog(s.deleteMessageQuestion, if (vm.groupId != null) s.deleteMessageTextGroup else s.deleteMessageText,
            s.deleteMessage, { deleting.value = null }) { vm.delete(m) }
    }
    reporting.value?.let { m -> ReportDialog(vm, partnerId ?: m.senderId, m.id) { reporting.value = null } }
    photo.value?.let { file ->
        val files = vm.messages.mapNotNull { m -> m.file?.takeIf { m.kind == "image" && !m.deleted } }
        PhotoViewer(files, files.indexOfFirst { it.id == file.id }.coerceAtLeast(0)) { photo.value = null }
    }
    vm.video?.let { VideoPlayer(it) { vm.video = null } }
}

// Действия над сообщением по долгому нажатию: удалить своё, пожаловаться на чужое.
@Composable
private fun MessageActions(
    vm: ChatViewModel,
    m: MessageDto,
    actionsFor: MutableState<MessageDto?>,
    deleting: MutableState<MessageDto?>,
    reporting: MutableState<MessageDto?>,
) {
    val s = LocalStrings.current
    val canDelete = m.mine && vm.canDelete && !m.deleted
    val canReport = !m.mine && vm.canReportMessages && !m.deleted
    if (!canDelete && !canReport) {
        actionsFor.value = null
        return
    }
    AlertDialog(
        onDismissRequest = { actionsFor.value = null },
        title = { Text(s.messageActions) },
        text = {
            Column {
                if (canDelete) TextButton(onClick = { actionsFor.value = null; DeleteAction(m, deleting)() }) {
                    Text(s.deleteMessage, color = MaterialTheme.colorScheme.error)
                }
                if (canReport) TextButton(onClick = { actionsFor.value = null; ReportAction(m, reporting)() }) { Text(s.reportMessage) }
            }
        },
        confirmButton = { TextButton({ actionsFor.value = null }) { Text(s.close) } },
    )
}
