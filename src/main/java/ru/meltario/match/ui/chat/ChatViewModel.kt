package ru.meltario.match.ui.chat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.vinceglb.filekit.PlatformFile
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import ru.meltario.match.data.AppError
import ru.meltario.match.data.ChatKey
import ru.meltario.match.data.ChatOptions
import ru.meltario.match.data.GroupDto
import ru.meltario.match.data.MessageDto
import ru.meltario.match.data.MessageFileDto
import ru.meltario.match.data.Repository
import ru.meltario.match.data.SentFile
import ru.meltario.match.data.UploadDto
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.media.MediaKind
import ru.meltario.match.platform.VideoSource
import ru.meltario.match.platform.canStreamVideo

class ChatViewModel(
    internal val repo: Repository,
    // Chat key; [ChatKey] tells a group chat from a match.
    internal val chat: String,
) : ViewModel() {

    // The group id for a group chat, null for a match.
    val groupId: String? = ChatKey.groupId(chat)

    // Server's id asc: new messages get appended at the bottom.
    val messages = mutableStateListOf<MessageDto>()
    var draft by mutableStateOf("")
        private set
    var sending by mutableStateOf(false)
        private set
    var error by mutableStateOf<((Strings) -> String)?>(null)

    // One-shot spoken announcements for screen readers.
    val spoken = MutableSharedFlow<(Strings) -> String>(extraBufferCapacity = 4)

    internal companion object {
        // Fallback poll interval; realtime events deliver the rest.
        const val POLL_MS = 4_000L

        // Size cap for a picked file.
        const val MAX_PICKED_PHOTO = 40L * 1024 * 1024

        // A shorter voice recording is an accidental tap, not a message.
        const val MIN_VOICE_MS = 700L

        // A mic press shorter than this is a tap.
        const val TAP_MS = 300L
    }

    // Set for this exact chat when the server closes it (cancelled/declined).
    var closed by mutableStateOf(false)
        internal set

    // Server-side features and media caps. `history` gates the whole history block
    // (receipts/typing/pagination).
    var options by mutableStateOf<ChatOptions?>(null)
        private set
    var history by mutableStateOf(false)
        private set
    // Capability gates for the chat actions, from the server's features.
    var canReportMessages by mutableStateOf(false)
        private set
    var canDelete by mutableStateOf(false)
        private set

    // The server locked media in this chat, so the attach button is disabled.
    var mediaLocked by mutableStateOf(false)
        private set

    // The highest message of mine that the partner has read (double check).
    var partnerReadUpTo by mutableStateOf(0L)
        private set

    // The partner is typing.
    var partnerTyping by mutableStateOf(false)
        internal set

    // Older messages exist on the server, and the one-time "new
    // messages" divider line above unread messages from the partner.
    var hasOlder by mutableStateOf(false)
        private set
    var loadingOlder by mutableStateOf(false)
        private set
    var firstUnreadId by mutableStateOf<Long?>(null)
        private set

    // Group members with active typing (by id, with timeout via Job).
    val typingIds = mutableStateListOf<String>()

    // The live group (null for a match). Loaded when the chat opens; editing a picture, name or
    // participants just replaces this, and the header/participant list update from it.
    var group by mutableStateOf<GroupDto?>(null)
        private set

    var myId by mutableStateOf<String?>(null)
        private set

    // The last `typing` per sender: a fresh event cancels the previous countdown.
    internal val typingUntil = mutableMapOf<String, Job>()

    val uploads = mutableStateListOf<UploadItem>()
    private var nextUpload = 0
    val recorder = VoiceRecorder(viewModelScope)
    val player = VoicePlayer(
        viewModelScope,
        repo.voiceSpeed,
        { repo.voiceSpeed = it },
    ) { repo.chatFile(it.id) }

    // Mic hold state: release sends, a tap or a slide switches to hands-free.
    var hold by mutableStateOf(HoldState.NONE)
        internal set

    // The video being shown, if any.
    var video by mutableStateOf<VideoSource?>(null)

    // Which video is mid-download, so its bubble shows a spinner rather than a blocked player.
    var loadingVideo by mutableStateOf<String?>(null)
        private set

    // Whether the chat is actually on screen. While it's not, messages still arrive, but nothing
    // is marked read.
    private var shown = false

    // Read state on open: how many messages from the partner are unread.
    private var unreadAtOpen = 0
    private var markedUpTo = 0L
    private var marking: Job? = null

    internal var typingShown: Job? = null

    init {
        viewModelScope.launch { options = repo.chatOptions() }
        viewModelScope.launch {
            val features = repo.features()
            history = "chat-history" in features
            canReportMessages = "report-message" in features
            canDelete = "delete-messages" in features
            // The unread count is only captured on this first refresh. It must run before the
            // first poll so the poll can place the unread divider.
            if (history) refreshState(first = true)
            // The loop stops once the chat is closed. A closed chat never polls again for the life
            // of this view model.
            while (isActive && !closed) {
                poll()
                // Waits out POLL_MS, or less if news of this chat arrives or the realtime connection comes back.
                withTimeoutOrNull(POLL_MS) {
                    merge(repo.realtime.news.filter(ChatMatchPredicate(this@ChatViewModel)), repo.realtime.connectedAfter.map { chat }).first()
                }
            }
        }
        // Live delivery: realtime events update the same state immediately; the poll above is
        // only a fallback.
        viewModelScope.launch {
            repo.realtime.typing.collect(TypingNoticeCollector(this@ChatViewModel, this))
        }
        viewModelScope.launch {
            // Double-check: the partner has read up to read_up_to.
            repo.realtime.reads.collect(PartnerReadCollector(this@ChatViewModel))
        }
        viewModelScope.launch {
            // A message was deleted: show the «удалено» placeholder immediately.
            repo.realtime.deletions.collect(DeletedReadCollector(this@ChatViewModel))
        }
        viewModelScope.launch {
            repo.realtime.uploads.collect(UploadCollector(this@ChatViewModel))
        }
        if (groupId != null) {
            // Who I am, to tell whether I own the group.
            viewModelScope.launch { myId = repo.me().getOrNull()?.userId }
            viewModelScope.launch { loadGroup() }
            // Any membership/avatar/name change broadcast to this room replaces the card, so the
            // header and the participant list never show a stale snapshot.
            viewModelScope.launch {
                repo.realtime.groupChanges.collect(GroupChangeCollector(this@ChatViewModel))
            }
        }
        // Back in the foreground: mark what is now seen as read and re-read the group, in case a
        // live change was missed.
        viewModelScope.launch {
            repo.appVisible
                .collect {
                    if (it) {
                        markReadSoon()
                        if (groupId != null) loadGroup()
                    }
                }
        }
    }

    val typingNames: List<String>
        get() = typingIds.mapNotNull { id ->
            group?.members?.firstOrNull { it.card.userId == id }?.card?.let { it.companyName ?: it.firstName }
        }

    // Whether I own (created) the group.
    val isOwner: Boolean
        get() = group?.ownerId?.let { it == myId } ?: false

    // Voice transcripts by attachment id.
    val transcripts = mutableStateMapOf<String, Transcript>()

    override fun onCleared() {
        recorder.stop()
        player.stop()
    }

    fun setShown(shown: Boolean) {
        this.shown = shown
        if (shown) markReadSoon()
    }

    fun editDraft(text: String) {
        // The draft is capped at 2000 characters.
        draft = text.take(2000)
        error = null
        // Typing is only forwarded while the draft is non-blank.
        if (history && text.isNotBlank()) {
            repo.realtime.typing(chat)
        }
    }

    // Re-reads the group so the header and participant list show the latest name, description,
    // picture and members. A group removed under us closes the chat.
    internal suspend fun loadGroup() {
        val id = groupId ?: return
        repo.group(id)
            .onSuccess { group = it }
            .exceptionOrNull()
            ?.let { if ((it as? AppError)?.code == "group_not_found") closed = true }
    }

    // The group-settings mutations. Each shows the returned card directly, so the change is
    // visible the moment the server accepts it rather than after the broadcast echoes back.
    fun renameGroup(title: String, done: () -> Unit) = groupAction({ repo.renameGroup(it, title) }, done)
    fun addMembers(userIds: List<String>, done: () -> Unit) =
        groupAction({ repo.addGroupMembers(it, userIds) }, done)

    fun removeMember(userId: String) = groupAction({ repo.removeGroupMember(it, userId) }, {})

    // `done` runs only on success so the sheet can close.
    private fun groupAction(
        action: suspend (String) -> Result<GroupDto>,
        done: () -> Unit,
    ) = viewModelScope.launch {
        val id = groupId ?: return@launch
        // The returned card replaces the group immediately, and done runs only after that.
        action(id).onSuccess { group = it; done() }
            .onFailure { error = errorMsg(it) }
    }

    fun leaveGroup(done: () -> Unit) = viewModelScope.launch {
        val id = groupId ?: return@launch
        repo.leaveGroup(id).onSuccess { done() }.onFailure { error = errorMsg(it) }
    }

    fun deleteGroup(done: () -> Unit) = viewModelScope.launch {
        val id = groupId ?: return@launch
        repo.deleteGroup(id).onSuccess { done() }.onFailure { error = errorMsg(it) }
    }

    // Fresh read-receipt + media-lock snapshot of the chat.
    private suspend fun refreshState(first: Boolean = false) {
        repo.chatState(chat).onSuccess { s ->
            mediaLocked = s.mediaLocked
            markPartnerRead(s.partnerReadUpTo)
            // Later refreshes leave unreadAtOpen unchanged.
            if (first) unreadAtOpen = s.unread
        }
    }

    // Append to the bottom, with a duplicate guard by id like poll (server's id asc). Messages
    // sent before it are fetched first, so its id as the poll's cursor does not skip them.
    private suspend fun add(m: MessageDto) {
        poll()
        if (messages.none { it.id == m.id }) messages.add(m)
    }

    private suspend fun poll() {
        val firstPoll = messages.isEmpty()
        // Null on the first poll fetches the latest page. After that, only ids above the newest
        // one held are asked for.
        val after = messages.lastOrNull()?.id
        repo.messages(chat, after = after).onSuccess { new ->
            // Only keep messages with ids we don't have yet. The server returns id asc, so a new
            // one lands at the bottom.
            val toAdd = new.filter { n -> messages.none { it.id == n.id } }
            messages.addAll(toAdd)
            if (firstPoll) {
                // A first page of 100 or more is taken to mean the server holds older messages. A
                // shorter page means the whole history is already here.
                hasOlder = history && new.size >= 100
                if (unreadAtOpen > 0) {
                    val inbox = messages.filter { !it.mine }
                    // Unread messages are the last unreadAtOpen ones from the partner, so the
                    // divider goes on the first of them. With 7 inbox messages and 3 unread, it
                    // sits on the 5th. When unreadAtOpen exceeds what is loaded, it lands on the
                    // oldest loaded inbox message.
                    firstUnreadId = inbox.takeLast(unreadAtOpen).firstOrNull()?.id
                }
            }
            // Any partner message ends their typing indicator, and any group member who sent one
            // is dropped from the typing list and has their countdown cancelled.
            if (toAdd.any { !it.mine }) {
                partnerTyping = false
                toAdd.filter { !it.mine }.forEach { m ->
                    typingIds.remove(m.senderId)
                    typingUntil.remove(m.senderId)?.cancel()
                }
                // A new message from the partner may have shut off media; and they may have read ours.
                if (history) refreshState()
            }
            // Mark read only while the chat is on screen and the app is visible (see markReadSoon).
            markReadSoon()
        }.onFailure { e ->
            // The server closed this chat: show that it ended and stop showing a composer.
            if ((e as? AppError)?.code == "match_not_found" || (e as? AppError)?.code == "group_not_found") closed = true
        }
    }

    // Load the next page of older messages (server's id asc).
    fun loadOlder() {
        // With no messages loaded there is nothing to page back from, so the loaded list must be
        // non-empty.
        val oldest = messages.firstOrNull()?.id ?: return
        if (hasOlder && !loadingOlder) {
            loadingOlder = true
            viewModelScope.launch {
                repo.messages(chat, after = null, before = oldest).onSuccess { more ->
                    val toAdd = more.filter { n -> messages.none { it.id == n.id } }
                    // Older pages go to the top, which keeps the list in id ascending order.
                    messages.addAll(0, toAdd)
                    // Pagination uses the same 100-message page-size rule as the first poll.
                    hasOlder = more.size >= 100
                }.onFailure { error = errorMsg(it) }
                loadingOlder = false
            }
        }
    }

    // The double-check goes to the second party once, and it has to mean "I am looking at this
    // message" — so it needs all three: the chat on screen (`shown`), the app visible
    // (`appVisible`), and an actual unread message from the partner above `markedUpTo`.
    internal fun markReadSoon() {
        if (!history || !shown || !repo.appVisible.value) return
        val latest = messages.lastOrNull()?.id ?: return
        // Nothing newer than what was already acknowledged means no request is sent.
        if (latest <= markedUpTo) return
        // Only a partner message above markedUpTo needs a receipt. Our own new messages alone
        // never trigger one.
        if (messages.none { !it.mine && it.id > markedUpTo }) return
        // Cancel a still-pending debounce so a burst of calls collapses into a single request.
        marking?.cancel()
        marking = viewModelScope.launch {
            delay(400)
            // markedUpTo moves only on success, so a failed request is retried by the next
            // markReadSoon call.
            repo.markRead(chat, latest).onSuccess { markedUpTo = latest }
        }
    }

    // The read receipt is monotonic: only lift our messages up to upTo that we haven't read yet.
    internal fun markPartnerRead(upTo: Long) {
        // Receipts may arrive out of order from the poll and from realtime. A lower or equal value
        // is ignored so the check never goes backwards.
        if (upTo <= partnerReadUpTo) return
        partnerReadUpTo = upTo
        for (i in messages.indices) {
            val m = messages[i]
            // Messages are replaced with copies rather than mutated, so the state list sees the
            // change and recomposes.
            if (m.mine && !m.read && m.id <= upTo) messages[i] = m.copy(read = true)
        }
    }

    // Sends the picked files one by one.
    fun sendPicked(files: List<PlatformFile>) {
        val current = options ?: return
        // Files are sent sequentially as the chat screen sends them: an oversized or unreadable
        // file is reported and skipped, and the rest still send.
        viewModelScope.launch(block = SendPickedAction(files, current, this))
    }

    // Files already in hand, sent one by one, like a multi-select.
    fun sendDropped(files: List<ByteArray>) {
        val current = options ?: return
        // A drop is refused when files are disabled, media is locked, or the chat is closed.
        if (!current.files || mediaLocked || closed) return
        viewModelScope.launch { files.forEach { sendOne(it, current) } }
    }

    // Prepares one file and uploads it, tracked as a bar until it either becomes a message or
    // fails.
    internal suspend fun sendOne(bytes: ByteArray, opts: ChatOptions) {
        error = null
        // Each upload gets its own increasing id, so bars with the same kind stay distinct. The
        // kind is sniffed from the bytes, and anything not recognised as video counts as an image.
        val u = UploadItem(nextUpload++, if (MediaKind.of(bytes).isVideo) "video" else "image")
        uploads += u
        try {
            upload(u, prepareChatFile(bytes, opts))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error = chatErrorMsg(e)
            uploads -= u
        }
    }

    private suspend fun upload(u: UploadItem, file: ByteArray) {
        repo.sendFile(chat, file) { u.sent = it }
            .onSuccess { result ->
                when (result) {
                    // Uploaded as is: the real bubble replaces the bar.
                    is SentFile.Message -> {
                        uploads -= u
                        add(result.message)
                    }
                    // The server is converting it: keep showing the bar, now with the
                    // conversion's progress.
                    is SentFile.Processing -> {
                        u.uploadId = result.upload.id
                        u.converting = result.upload.progress
                        // Slow poll as a safety net while realtime is disconnected.
                        while (u in uploads) {
                            delay(3_000)
                            // While realtime is connected, uploadChanged is driven by its events,
                            // so polling is skipped.
                            if (u in uploads && !repo.realtime.connected.value) {
                                repo.upload(result.upload.id).onSuccess { row -> uploadChanged(row) }
                            }
                        }
                    }
                }
            }
            .onFailure { e ->
                uploads -= u
                error = chatErrorMsg(e)
                // A media_locked rejection also disables the attach button right away.
                if ((e as? AppError)?.code == "media_locked") mediaLocked = true
            }
    }

    // A conversion's state changed. On `done` we re-read the chat: the converted file is now a
    // real message.
    internal fun uploadChanged(up: UploadDto) {
        // Events for uploads not tracked here, such as those from another device, are ignored.
        val u = uploads.firstOrNull { it.uploadId == up.id } ?: return
        when (up.state) {
            "processing" -> u.converting = up.progress
            "done" -> {
                uploads -= u
                // Re-read the chat: the converted file is now a real message.
                viewModelScope.launch { poll() }
            }
            else -> {
                uploads -= u
                // A failed conversion without an error code is shown as invalid_video.
                error = errorMsg(AppError(up.error ?: "invalid_video"))
            }
        }
    }

    fun pressMic(permission: suspend () -> Boolean) {
        hold = HoldState.HOLDING
        viewModelScope.launch { startRecordingFlow(permission) }
    }

    // Let go of the mic. A quick tap is an instruction, not a failed hold: it leaves the
    // recorder running hands-free. Only a real hold sends on release.
    fun releaseMic(heldMs: Long) {
        // This only applies to a press that is still held. A lock or cancel that already happened
        // is left alone.
        if (hold != HoldState.HOLDING) return
        when {
            // Recording hasn't started yet: keep going hands-free.
            !recorder.recording -> hold = HoldState.LOCKED
            // A tap. Keep recording, and let the second tap end it on purpose.
            heldMs < TAP_MS -> hold = HoldState.LOCKED
            // A genuine quick voice note: send it.
            else -> finishRecording()
        }
    }

    // Slide up: switch to hands-free now, while the finger is still down.
    fun lockMic() {
        if (hold == HoldState.HOLDING) hold = HoldState.LOCKED
    }

    private fun startRecording(permission: suspend () -> Boolean) {
        viewModelScope.launch {
            if (!permission()) {
                // The state is only reset if it is still HOLDING, so a lock made during the
                // permission prompt is kept.
                if (hold == HoldState.HOLDING) hold = HoldState.NONE
                return@launch
            }
            // Cancelled while the permission was being asked for.
            if (hold == HoldState.NONE) return@launch
            recorder.start(ChatViewModelStartRecordingFinish(this@ChatViewModel))
        }
    }

    // The recording is dropped and no request is ever made. Quiet on purpose: the user threw it
    // away, this is not an error to read out.
    fun cancelRecording() {
        hold = HoldState.NONE
        // The announcement is only made when a recording actually existed.
        if (recorder.stop() != null) spoken.tryEmit { it.voiceCancelledSaid }
    }

    fun finishRecording() {
        hold = HoldState.NONE
        // With no clip, nothing is sent and no request is made.
        val clip = recorder.stop() ?: return
        // A few milliseconds is an accidental tap, not a message.
        if (clip.durationMs < MIN_VOICE_MS) {
            error = { it.voiceTooShort }
            return
        }

        // Say it's sent now, from the press rather than from the upload returning.
        spoken.tryEmit { it.voiceSentSaid }
        // Sent as a WAV recording.
        viewModelScope.launch {
            val u = UploadItem(nextUpload++, "voice")
            uploads += u
            upload(u, clip.encode())
        }
    }

    // The transcript already fetched, else the one the server kept. Null means it still has to
    // be fetched.
    fun transcriptOf(file: MessageFileDto): Transcript? =
        transcripts[file.id] ?: file.transcript?.let { Transcript.Done(it) }

    // Fetches the transcript of a voice note, unless one is already known.
    fun transcribe(file: MessageFileDto) {
        // The Working marker makes repeat taps no-ops while a fetch is in flight.
        if (transcriptOf(file) != null) return
        transcripts[file.id] = Transcript.Working
        viewModelScope.launch {
            repo.transcript(file.id)
                .onSuccess {
                    transcripts[file.id] = Transcript.Done(it)
                    // Announce the text rather than only change the button's label.
                    spoken.tryEmit { s -> s.transcriptSaid(it) }
                }
                .onFailure {
                    // On failure the entry is removed so a later tap can retry.
                    transcripts -= file.id
                    error = errorMsg(it)
                }
        }
    }

    // Opens a video bubble: streamed where the platform can, otherwise downloaded whole first.
    fun openVideo(file: MessageFileDto) {
        // Only one video loads at a time, and further taps are ignored until it finishes.
        if (loadingVideo != null) return
        viewModelScope.launch {
            loadingVideo = file.id
            // When streaming returns null, the file falls back to a full download without the
            // cache.
            val stream = if (canStreamVideo) repo.videoStream(file.id) else null
            if (stream != null) {
                video = VideoSource.Stream(stream.first, stream.second)
                loadingVideo = null
                return@launch
            }

            repo.chatFile(file.id, cache = false).onSuccess { bytes ->
                video = VideoSource.Bytes(bytes)
            }.onFailure { error = errorMsg(it) }
            loadingVideo = null
        }
    }

    fun send() {
        val text = draft.trim()
        // The sending flag guards against a double send while a request is in flight.
        if (text.isEmpty() || sending) return
        viewModelScope.launch {
            sending = true
            repo.send(chat, text)
                .onSuccess { m ->
                    draft = ""
                    add(m)
                    spoken.tryEmit { it.messageSentSaid }
                    // Sending may change the media lock, so re-read the chat state.
                    if (mediaLocked) refreshState()
                }
                .onFailure { error = errorMsg(it) }
            sending = false
        }
    }

    // Delete a message. On success it turns into the «удалено» placeholder locally; failure
    // keeps the message and shows the error.
    fun delete(m: MessageDto) = viewModelScope.launch {
        repo.deleteMessage(chat, m.id)
            .onSuccess {
                markDeleted(m.id)
                spoken.tryEmit { it.messageDeletedSaid }
            }
            .onFailure { error = errorMsg(it) }
    }

    // Show the «удалено» placeholder in place of a message: idempotent (a second event for the
    // same id changes nothing), keeps the id/time, drops the content.
    internal fun markDeleted(id: Long) {
        val idx = messages.indexOfFirst { it.id == id }
        // An unknown id or an already deleted message is a no-op, so a local delete followed by
        // its realtime echo is harmless.
        if (idx < 0 || messages[idx].deleted) return
        val m = messages[idx]
        // A voice note that is playing is stopped before its file reference is dropped.
        m.file?.let { if (player.playingId == it.id) player.stop() }
        messages[idx] = m.copy(text = "", kind = "text", file = null, deleted = true)
    }

    // Unmatch: the chat goes away.
    fun unmatch(done: () -> Unit) = viewModelScope.launch {
        repo.unmatch(chat).onSuccess { done() }.onFailure { error = errorMsg(it) }
    }

    // Report the partner or a message; the server decides what follows.
    fun report(
        userId: String,
        reason: String,
        messageId: Long? = null,
        done: () -> Unit,
    ) = viewModelScope.launch {
        repo.report(userId, reason, messageId)
            .onSuccess { done() }
            .onFailure { error = errorMsg(it) }
    }
}
