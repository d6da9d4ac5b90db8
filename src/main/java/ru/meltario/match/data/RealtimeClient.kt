/*
 * Keeps one realtime link to the server alive and turns its frames into chat notices and call
 * state, for one-on-one calls and group calls. `run` reconnects in a loop with back-off and, while
 * a session is live, `listen` passes each frame to `handle` or, for sound, to `play`. Call state
 * moves through `CallState` phases; media opens through the WebRTC engine or through the relay
 * microphone and speaker, with `closeRtc`, `stopSound` and `closeGroup` releasing them. `send` and
 * every background job depend on `scope` and `link`, which only exist while `run` is active, so
 * outgoing frames and timers do nothing when it isn't running. Group calls keep one `GroupLink`
 * per peer in `groupLinks`, mirrored into `groupPeers`.
 */
package ru.meltario.match.data

import java.util.concurrent.CancellationException
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import ru.meltario.match.media.MuLaw
import ru.meltario.match.platform.CallAudio
import ru.meltario.match.platform.SoundIn
import ru.meltario.match.platform.SoundOut

/**
 * Realtime link to the server: chat notifications plus one-on-one and group calls. Calls run over
 * WebRTC when an engine is available, otherwise as μ-law audio relayed through the same link. If the
 * WebRTC media doesn't connect within [RTC_CONNECT_MS], the relay is requested with a `relay` frame.
 */
public class RealtimeClient(
    private val connect: suspend () -> RealtimeLink?,
    private val renewSession: suspend () -> Unit,
    private val openMic: suspend (
        rate: Int, echoCancel: Boolean, consume: (ShortArray) -> Unit,
    ) -> SoundIn = { rate, echo, consume -> MicRecorder.open(rate, echo, consume) },
    private val openOut: (rate: Int, echoCancel: Boolean) -> SoundOut? = { rate, echo ->
        SpeakerOut.open(rate, echo)
    },
    private val rtc: RtcEngine? = null,
) {
    /** Media features announced to the server. */
    public val features: List<String> = if (rtc != null) listOf("webrtc") else emptyList()

    // True only from receipt of the `ready` frame until that session's `listen` returns.
    private val _connected = MutableStateFlow(false)
    public val connected: StateFlow<Boolean> = _connected.asStateFlow()

    /** Emits once the link comes back after the moment of collection. */
    public val connectedAfter: Flow<Boolean> get() = connected.drop(1).filter { it }

    // Carries chat ids that have something new; DROP_OLDEST lets `tryEmit` in `handle` always
    // succeed, so a slow collector loses the oldest ids rather than holding up the link.
    private val _news = MutableSharedFlow<String>(extraBufferCapacity = 32, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val news: SharedFlow<String> = _news.asSharedFlow()

    // Same overflow rule as `news`: the oldest notices are lost when collectors fall 64 behind.
    private val _messages = MutableSharedFlow<MessageNotice>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val messages: SharedFlow<MessageNotice> = _messages.asSharedFlow()

    // Overflow drops the oldest typing notices after 16 pending.
    private val _typing = MutableSharedFlow<TypingNotice>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Peer typing in a chat. */
    public val typing: SharedFlow<TypingNotice> = _typing.asSharedFlow()

    // Group change notices carry the group id and a reason, defaulting to "changed".
    private val _groupChanges = MutableSharedFlow<GroupChangeNotice>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    public val groupChanges: SharedFlow<GroupChangeNotice> = _groupChanges.asSharedFlow()

    // Each entry pairs a chat id with the message id that was read.
    private val _reads = MutableSharedFlow<ReadMark>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Двойные галочки своим сообщениям — собеседник их прочитал. */
    public val reads: SharedFlow<ReadMark> = _reads.asSharedFlow()

    // Reuses `ReadMark` to carry the chat id and the deleted message id.
    private val _deletions = MutableSharedFlow<ReadMark>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Собеседник удалил сообщение. */
    public val deletions: SharedFlow<ReadMark> = _deletions.asSharedFlow()

    // Emitted from `upload` frames that have both an upload id and a state.
    private val _uploads = MutableSharedFlow<UploadDto>(extraBufferCapacity = 32, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Server-side upload progress. */
    public val uploads: SharedFlow<UploadDto> = _uploads.asSharedFlow()

    // Filled from `event` frames that have an event id; the reason defaults to "news".
    private val _events = MutableSharedFlow<EventNotice>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** In-app event notices. */
    public val events: SharedFlow<EventNotice> = _events.asSharedFlow()

    // Null means no call; an ended call stays in phase ENDED until `clearing` or `clear` resets
    // it.
    internal val _call = MutableStateFlow<CallState?>(null)
    public val call: StateFlow<CallState?> = _call.asStateFlow()

    // Handles for the screen: null before WebRTC or after the call.
    private val _media = MutableStateFlow<RtcMedia?>(null)
    public val rtcMedia: StateFlow<RtcMedia?> = _media.asStateFlow()

    // The one-on-one WebRTC connection, set in `startRtc` and cleared in `closeRtc`.
    private val _peer = MutableStateFlow<RtcPeer?>(null)
    public val rtcPeer: StateFlow<RtcPeer?> = _peer.asStateFlow()

    // Null when there is no group call; ENDED is kept for a short time by `groupClearing`.
    private val _groupCall = MutableStateFlow<GroupCallState?>(null)
    public val groupCall: StateFlow<GroupCallState?> = _groupCall.asStateFlow()

    // At most one pending group ring, since `gincoming` is ignored while one is held.
    private val _groupRing = MutableStateFlow<GroupRing?>(null)
    public val groupRing: StateFlow<GroupRing?> = _groupRing.asStateFlow()

    // Group id to participant count; groups with zero are removed, not stored as zero.
    private val _groupCallCounts = MutableStateFlow<Map<String, Int>>(emptyMap())

    /** Groups with a running call and how many are in it. */
    public val groupCallCounts: StateFlow<Map<String, Int>> = _groupCallCounts.asStateFlow()

    // Replaces the whole map with the given counts, dropping those at zero or below, e.g. {a=2,
    // b=0} becomes {a=2}.
    public fun groupCallCounts(counts: Map<String, Int>) {
        _groupCallCounts.value = counts.filterValues { it > 0 }
    }

    // The local group media, opened in `openGroupMedia` and closed in `closeGroup`.
    private val _groupMedia = MutableStateFlow<RtcMedia?>(null)
    public val groupMedia: StateFlow<RtcMedia?> = _groupMedia.asStateFlow()

    private val _groupPeers = MutableStateFlow<Map<String, RtcPeer>>(emptyMap())
    public val groupPeers: StateFlow<Map<String, RtcPeer>> = _groupPeers.asStateFlow()

    // Keyed by peer user id; after each change `_groupPeers` is rebuilt from it.
    private val groupLinks = mutableMapOf<String, GroupLink>()
    // ICE servers from the last `gjoined` frame, used for every peer added later in that call.
    private var groupIce: List<IceServer> = emptyList()
    private var groupClearing: Job? = null
    // Whether the group call started the platform audio session, so `closeGroup` stops it only
    // then.
    private var groupAudioStarted = false

    // Set only after `ready` arrives and cleared when the session ends, so `send` drops frames
    // while offline.
    private var link: RealtimeLink? = null
    // The coroutine scope of `run`; jobs launched here end when `run` ends.
    private var scope: CoroutineScope? = null
    private var mic: SoundIn? = null
    private var speaker: SoundOut? = null
    // The ringtone or ringback loop, cancelled by `stopSound`, `accept`, `accepted` and
    // `stopGroupRing`.
    private var tones: Job? = null
    // Sends relay microphone pieces; replaced each time `openSound` succeeds.
    private var sender: Job? = null
    private var clearing: Job? = null
    // The WebRTC connect timer that falls back to the relay; cancelled once the peer connects.
    private var connecting: Job? = null
    private var signaling: Job? = null

    /** Incoming `rtc` frames, handled in arrival order by the signalling loop. */
    private var signals = Channel<RealtimeMessage>(Channel.UNLIMITED)
    // Set when the caller hangs up before the server has given a call id; the next `ringing` for
    // that chat sends the hang-up and resets it.
    private var cancelled = false

    /** Whether the call started the platform audio session, so `end` stops it. */
    private var audioStarted = false

    /** Ringtone muted by the user; reset when the call or group ring ends. */
    private var ringingMuted = false

    /** When `typing` was last sent per chat, to throttle it. */
    private val lastTyping = mutableMapOf<String, TimeSource.Monotonic.ValueTimeMark>()

    /** Forwards the one-on-one WebRTC callbacks to the server and the call state. */
    private val rtcListener = object : RtcListener {
        // Local ICE candidates are forwarded only while a call exists, tagged with its current
        // call id.
        override fun onCandidate(candidate: String, sdpMid: String?, sdpMLineIndex: Int?) {
            val state = _call.value ?: return
            send(RealtimeMessage(
                type = "rtc", callId = state.callId,
                candidate = candidate, sdpMid = sdpMid, sdpMLineIndex = sdpMLineIndex,
            ))
        }

        override fun onConnected() {
            // Stops the relay fallback timer, since the media did connect.
            connecting?.cancel()
            _call.value = _call.value?.takeIf { it.webrtc }?.copy(connected = true)
        }

        override fun onFailed() {
            // `askForRelay` acts only on an active WebRTC call, so a failure in other phases sends
            // nothing.
            askForRelay()
        }
    }

    /** Whether the platform delivers video in calls. */
    public val canVideo: Boolean get() = rtc?.canVideo == true

    /** Whether it can share the screen instead of the camera. */
    public val canShareScreen: Boolean get() = rtc?.canShareScreen == true

    /** Group calls need a WebRTC engine, except on a demo link. */
    public val canGroupCall: Boolean get() = rtc != null || link?.demo == true

    // A call in phase ENDED doesn't count, so a new call can start while the ended one is still
    // shown.
    private val busy: Boolean
        get() = _call.value.let { it != null && it.phase != CallPhase.ENDED } ||
            _groupCall.value.let { it != null && it.phase != CallPhase.ENDED }

    /** Проживает сессию: держит связь, пока живёт скоуп — переподключается с паузой. */
    public suspend fun run(): Unit = coroutineScope {
        // Published so `send`, `end` and the media code can launch jobs that live as long as this
        // session loop.
        scope = this
        // Consecutive failed attempts; reset to 0 when a link reports `ready`.
        var failures = 0
        try {
            while (isActive) {
                // Any exception from `connect` counts as a failed attempt; cancellation is
                // rethrown so stopping `run` isn't swallowed.
                val opened = try {
                    connect()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
                if (opened != null) {
                    // The first frame must come within READY_TIMEOUT_MS; a timeout gives null and
                    // is treated like a bad first frame.
                    val first = withTimeoutOrNull(READY_TIMEOUT_MS) { opened.receive() }
                    // Only a message frame of type `ready` accepts the link; anything else closes
                    // it below and renews the session.
                    if ((first as? RealtimeFrame.Message)?.message?.type == "ready") {
                        failures = 0
                        link = opened
                        _connected.value = true
                        // The finally block runs both when the link ends and when `run` is
                        // cancelled, so state never shows connected without a link.
                        try {
                            listen(opened)
                        } finally {
                            link = null
                            _connected.value = false
                            // Closing runs under NonCancellable so it can still suspend while
                            // `run` is being cancelled.
                            withContext(NonCancellable) { opened.close() }
                            // Ends live calls and clears group counts, since nothing can be
                            // signalled without the link.
                            lost()
                        }
                    } else {
                        opened.close()
                        // Renewal failure is ignored; the loop waits and tries again.
                        runCatching { renewSession() }
                    }
                }
                // Counted even after a good session ends, so its next retry waits too. Delay is
                // 1000 shl failures capped at MAX_RETRY_MS: 1 gives 2000 ms, 3 gives 8000 ms, 5
                // gives 32000 capped to 30000, and more stays 30000 because the shift is capped at
                // 5.
                failures++
                delay(min(MAX_RETRY_MS, 1_000L shl failures.coerceAtMost(5)))
            }
        } finally {
            // Runs however `run` ends: releases all media and resets every call flow so screens
            // show no call.
            scope = null
            stopSound()
            closeRtc()
            closeGroup()
            _call.value = null
            _groupCall.value = null
            _groupRing.value = null
            _groupCallCounts.value = emptyMap()
        }
    }

    // Returns when `receive` gives null, which `run` treats as the end of the session.
    private suspend fun listen(link: RealtimeLink) {
        while (true) {
            when (val frame = link.receive() ?: return) {
                is RealtimeFrame.Sound -> play(frame.bytes)
                is RealtimeFrame.Message -> handle(frame.message)
            }
        }
    }

    // Dispatches one server message by type; frames naming a call other than the current one are
    // ignored.
    private fun handle(m: RealtimeMessage) {
        val state = _call.value
        // Group frames carry the group id; the chat key is built from it, otherwise the match id is used.
        val chatId = m.groupId?.let { ChatKey.group(it) } ?: m.matchId
        when (m.type) {
            "accepted" -> {
                // Only the current, not ended call is accepted; a late `accepted` after hang-up
                // does nothing.
                if (state == null || m.callId != state.callId || state.phase == CallPhase.ENDED) return
                tones?.cancel()
                // WebRTC is used only if the server chose it and local WebRTC media is open;
                // otherwise the call goes to relay.
                val rtcMode = m.mode == "webrtc" && _media.value != null
                val withVideo = rtcMode && m.video == true
                // Video calls go to the loudspeaker; so does a platform without an output choice.
                val speakerOn = withVideo || !CallAudio.canChoose
                CallAudio.start(speakerOn)
                audioStarted = true
                // For the caller the peer's camera comes from this frame; the callee keeps what
                // `incoming` said.
                _call.value = state.copy(
                    phase = CallPhase.ACTIVE, answeredAt = TimeSource.Monotonic.markNow(),
                    video = withVideo, mode = if (rtcMode) "webrtc" else "relay",
                    cameraOn = rtcMode && state.cameraOn,
                    peerCamera = rtcMode && (if (state.outgoing) m.video == true else state.peerCamera),
                    speaker = speakerOn,
                )
                // The caller makes the offer and the callee answers, so exactly one side of the
                // pair offers.
                if (rtcMode) startRtc(m.iceServers.orEmpty(), offer = state.outgoing)
                else switchToRelay()
            }
            "incoming" -> {
                // An `incoming` frame missing the caller, call id or match id is ignored.
                val from = m.from ?: return
                val incomingId = m.callId ?: return
                val matchId = m.matchId ?: return
                // While another call is live, the new one is declined at once and the current
                // state stays.
                if (busy) { send(RealtimeMessage(type = "decline", callId = incomingId)); return }
                // Stops the timer of a previous ended call so it can't interfere with this one.
                clearing?.cancel()
                cancelled = false
                _call.value = CallState(
                    matchId = matchId, peer = from, outgoing = false, phase = CallPhase.RINGING,
                    callId = incomingId, demo = link?.demo == true, video = m.video == true, peerCamera = m.video == true,
                )
                // The speaker is opened at 16 kHz here so the ringtone can play before any media
                // exists.
                if (speaker == null) speaker = openOut(16000, true)
                // A mute chosen earlier for this ring keeps the tone silent.
                if (!ringingMuted) startTones(ringback = false)
            }
            "relay" -> {
                // Switching applies only to an active call still on WebRTC; repeats are ignored.
                if (state == null || m.callId != state.callId || state.phase != CallPhase.ACTIVE) return
                if (!state.webrtc) return
                // Video and screen flags are cleared because the relay carries audio only.
                _call.value = state.copy(
                    video = false, mode = "relay", cameraOn = false, screenOn = false,
                    peerCamera = false, peerScreen = false,
                )
                switchToRelay()
            }
            "rtc" -> {
                // Signalling for another call is dropped.
                if (state == null || m.callId != state.callId) return
                // Queued for the signalling loop; after `closeRtc` closes the channel, `trySend`
                // fails and the frame is lost.
                signals.trySend(m)
            }
            "ended" -> {
                // Nothing to end, or already ended.
                if (state == null || state.phase == CallPhase.ENDED) return
                // Frames for another call don't end this one.
                if (m.callId != state.callId && state.callId != null) return
                end(m.reason ?: "hangup")
            }
            "media" -> {
                if (state == null || m.callId != state.callId) return
                // Mirrors the peer's camera and screen flags; a missing flag reads as off.
                _call.value = state.copy(peerCamera = m.video == true, peerScreen = m.screen == true)
            }
            "message" -> {
                // Without a match id or group id the message can't be tied to a chat.
                chatId ?: return
                _news.tryEmit(chatId)
                // The title is passed only for group chats.
                _messages.tryEmit(MessageNotice(chatId, m.messageId, m.kind, m.text, m.from, m.title?.takeIf { m.groupId != null }))
            }
            "typing" -> chatId?.let { id ->
                _typing.tryEmit(TypingNotice(id, m.from?.userId))
            }
            "event" -> _events.tryEmit(EventNotice(
                m.eventId ?: return,
                m.reason ?: "news",
                m.text.orEmpty(),
                m.from,
            ))
            "group" -> m.groupId?.let { groupId ->
                _groupChanges.tryEmit(GroupChangeNotice(groupId, m.reason ?: "changed"))
            }
            "read" -> chatId?.let { id ->
                m.messageId?.let { _reads.tryEmit(ReadMark(id, it)) }
            }
            "upload" -> _uploads.tryEmit(UploadDto(
                m.uploadId ?: return,
                m.matchId.orEmpty(),
                m.state ?: return,
                m.progress ?: 0,
                m.messageId,
                m.reason,
            ))
            "deleted" -> chatId?.let { id ->
                m.messageId?.let {
                    // A deletion also signals the chat on `news`, like a new message does.
                    _deletions.tryEmit(ReadMark(id, it))
                    _news.tryEmit(id)
                }
            }
            "ringing" -> {
                // `ringing` only matters for our own outgoing call while it waits for an id, or
                // after it was hung up before the id came. It is ignored for other chats and in
                // later phases.
                if (state == null || !state.outgoing) return
                // A `ringing` for a different chat doesn't belong to this call.
                if (m.matchId != state.matchId) return
                // The user hung up before the call id arrived; the hang-up is sent once with the
                // id from this frame.
                if (cancelled) {
                    if (state.callId == null) {
                        cancelled = false
                        send(RealtimeMessage(type = "hangup", callId = m.callId))
                    }
                    return
                }
                // Only the first `ringing` moves CONNECTING to RINGING; later duplicates are
                // ignored.
                if (state.phase != CallPhase.CONNECTING) return
                _call.value = state.copy(phase = CallPhase.RINGING, callId = m.callId)
                // The caller hears the ringback tone while the peer's phone rings.
                startTones(ringback = true)
            }
            "gpeerleft", "gincoming", "gended", "gmedia", "grtc", "gjoined", "gpeer", "gcallstate", "gringend" ->
                handleGroup(m)
        }
    }

    /** Tells the chat we're typing, at most once every 3 seconds. */
    public fun typing(chat: String) {
        // The mark is updated only when a frame goes out, e.g. sends at 0 s and 3.5 s, skip at 2
        // s.
        val mark = lastTyping[chat]
        if (mark != null && mark.elapsedNow().inWholeMilliseconds < 3000) return
        lastTyping[chat] = TimeSource.Monotonic.markNow()
        // A non-null group id marks a group chat key, whose frame carries the group id instead of
        // the match id.
        val groupId = ChatKey.groupId(chat)
        send(if (groupId != null) RealtimeMessage(type = "typing", groupId = groupId)
        else RealtimeMessage(type = "typing", matchId = chat))
    }

    // Starts an outgoing call: state first, then media, then the `call` frame.
    public suspend fun startCall(matchId: String, peer: CallPeer, video: Boolean = false) {
        // While any call is live, a second one is ignored without notice.
        if (busy) return // single active call
        clearing?.cancel()
        cancelled = false
        // Video is requested only if the platform can deliver it.
        val withVideo = video && canVideo
        _call.value = CallState(
            matchId = matchId, peer = peer, outgoing = true,
            phase = CallPhase.CONNECTING, demo = link?.demo == true, video = withVideo,
        )
        // Offline, the call ends at once with reason `offline_here`.
        if (link == null) { end("offline_here"); return }
        // On failure the call is already ended, either by `micFailed` or because it ended while
        // media opened.
        if (!openMedia(withVideo)) return
        // The video flag is sent only when true, otherwise null.
        send(RealtimeMessage(type = "call", matchId = matchId, video = withVideo.takeIf { it }))
    }

    public suspend fun accept() {
        // Only a ringing incoming call can be accepted.
        val state = _call.value?.takeIf { !it.outgoing && it.phase == CallPhase.RINGING } ?: return
        tones?.cancel()
        // CONNECTING while media opens, so a second `accept` is ignored.
        _call.value = state.copy(phase = CallPhase.CONNECTING)
        val withVideo = state.video && canVideo
        // Without media the call is declined instead of accepted.
        if (!openMedia(withVideo)) {
            send(RealtimeMessage(type = "decline", callId = state.callId)); return
        }
        send(RealtimeMessage(type = "accept", callId = state.callId))
    }

    // Only a ringing incoming call can be declined; ends quickly with a 300 ms display.
    public fun decline() {
        val state = _call.value?.takeIf { !it.outgoing && it.phase == CallPhase.RINGING } ?: return
        send(RealtimeMessage(type = "decline", callId = state.callId))
        end("declined_here", quick = true)
    }

    public fun hangUp() {
        val state = _call.value ?: return
        // An ended call still on screen is just dismissed.
        if (state.phase == CallPhase.ENDED) { clear(); return }
        // Without a call id yet, the hang-up is sent once `ringing` brings it.
        if (state.callId == null) cancelled = true else send(RealtimeMessage(type = "hangup", callId = state.callId))
        end("hangup")
    }

    /** Mutes the microphone. */
    public fun toggleMute() {
        // Flips the state flag and passes the same value to the WebRTC media.
        val state = _call.value ?: return
        val muted = !state.muted
        _call.value = state.copy(muted = muted)
        _media.value?.setMuted(muted)
    }

    /** Toggles the camera; it counts as on only if the media actually turned it on. */
    public suspend fun toggleCamera() {
        // State is read again after `setCamera` suspends, and the flag is set only if the media
        // reports success.
        val state = _call.value?.takeIf { it.phase != CallPhase.ENDED } ?: return
        val media = _media.value ?: return
        val on = !state.cameraOn
        val opened = media.setCamera(on)
        _call.value = _call.value?.copy(cameraOn = on && opened) ?: return
        // Tells the peer the new camera state.
        sendMedia()
    }

    /** Toggles screen sharing in an active call. */
    public suspend fun toggleScreen() {
        // Screen sharing only in an active call; like the camera, it counts as on only if the
        // media succeeded.
        val state = _call.value?.takeIf { it.phase == CallPhase.ACTIVE } ?: return
        val media = _media.value ?: return
        val on = !state.screenOn
        val shared = media.setScreen(on)
        _call.value = _call.value?.copy(screenOn = on && shared) ?: return
        sendMedia()
    }

    public fun switchCamera() {
        _media.value?.switchCamera()
    }

    /** Toggles the loudspeaker in an active call. */
    public fun toggleSpeaker() {
        // Switches the platform output and records it in the state.
        val state = _call.value?.takeIf { it.phase == CallPhase.ACTIVE } ?: return
        CallAudio.setSpeaker(!state.speaker)
        _call.value = state.copy(speaker = !state.speaker)
    }

    /** Mutes or resumes the ringtone of an incoming call or group ring without answering it. */
    public fun muteRinging(muted: Boolean) {
        // A ring can be a ringing incoming call or a group ring; with neither there's nothing to
        // mute.
        val call = _call.value?.takeIf { !it.outgoing && it.phase == CallPhase.RINGING }
        val groupRing = _groupRing.value
        if (call == null && groupRing == null) return
        // Unmuting restarts the tone only if no tone job is running, opening the speaker if
        // needed.
        if (muted) tones?.cancel()
        else if (tones?.isActive != true) {
            if (speaker == null) speaker = openOut(16000, true)
            startTones(ringback = false)
        }
        // The mute is remembered only for a ring that can be matched later, namely an incoming
        // call with an id or a group ring. It is cleared again in `end` and `stopGroupRing`.
        ringingMuted = muted && (call?.callId != null || groupRing != null)
    }

    public fun clear() {
        // Dismisses only an ended call; a live call isn't touched.
        if (_call.value?.phase == CallPhase.ENDED) _call.value = null
    }

    /** Tells the peer our camera and screen state in a WebRTC call. */
    private fun sendMedia() {
        // Only WebRTC calls with a call id report media; relay calls send nothing.
        val state = _call.value ?: return
        if (state.webrtc && state.callId != null)
            send(RealtimeMessage(type = "media", callId = state.callId, video = state.cameraOn, screen = state.screenOn))
    }

    /** The connection broke: ends any live call, since nothing can be signalled any more. */
    private fun lost() {
        // Each live call, one-on-one and group, ends with reason `lost`; a pending group ring is
        // dropped.
        val state = _call.value
        if (state != null && state.phase != CallPhase.ENDED) end("lost")
        val groupState = _groupCall.value
        if (groupState != null && groupState.phase != CallPhase.ENDED) endGroup("lost")
        stopGroupRing()
        _groupCallCounts.value = emptyMap()
    }

    // Releases media first, then marks the call ENDED with the reason and schedules its removal.
    private fun end(reason: String, quick: Boolean = false) {
        stopSound()
        closeRtc()
        if (audioStarted) {
            CallAudio.stop()
            audioStarted = false
        }
        // Reset before the state check, so the mute is cleared even without a call.
        ringingMuted = false
        val state = _call.value ?: return
        _call.value = state.copy(phase = CallPhase.ENDED, endReason = reason)
        clearing?.cancel()
        // The ended state is shown for a moment, then cleared.
        clearing = scope?.launch {
            // A quick end shows for 300 ms, otherwise ENDED_SHOWN_MS; the state clears only if
            // still ENDED, so a newer call isn't wiped.
            delay(if (quick) 300 else ENDED_SHOWN_MS)
            if (_call.value?.phase == CallPhase.ENDED) _call.value = null
        }
    }

    // Fire and forget: offline or without a scope the message is dropped, and send errors are
    // ignored.
    internal fun send(message: RealtimeMessage) {
        // The link is captured now, so a frame can't go out on a link opened later.
        val current = link ?: return
        scope?.launch {
            runCatching { current.send(message) }
        }
    }

    // ── WebRTC media ────────────────────────────────────────────────────────────

    /** Opens the call media: WebRTC when there's an engine, the relay sound otherwise. */
    private suspend fun openMedia(withVideo: Boolean): Boolean {
        // Without an engine the call uses the relay microphone and speaker.
        val engine = rtc ?: return openSound()
        // The speaker is opened for the ringback and ring tones, which use it in WebRTC calls as
        // well.
        if (speaker == null) speaker = openOut(16000, true)
        val opened = try {
            engine.open(withVideo, ::screenStopped)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // `micFailed` signals the peer and ends the call.
            micFailed(e); return false
        }
        val current = _call.value
        // The call may have ended while the engine opened; the new media is closed instead of
        // kept.
        if (current == null || current.phase == CallPhase.ENDED) { opened.close(); return false }
        _media.value = opened
        // The camera counts as on only if the media produced a local video track.
        _call.value = _call.value?.copy(cameraOn = withVideo && opened.localVideo.value != null)
        return true
    }

    /** Screen capture stopped by itself: the state is updated and sent to the peer. */
    private fun screenStopped() {
        // Capture stopped on its own: the flag is cleared and the peer told, only if sharing was
        // on.
        val state = _call.value ?: return
        if (state.screenOn) {
            _call.value = state.copy(screenOn = false)
            sendMedia()
        }
    }

    // Connects the WebRTC peer, starts the signalling loop and arms the relay fallback timer.
    private fun startRtc(iceServers: List<IceServer>, offer: Boolean) {
        val media = _media.value ?: return
        // If the connection can't even be created, the server is asked for the relay at once.
        val connected = runCatching { media.connect(iceServers, rtcListener) }
        connected.exceptionOrNull()?.let { askForRelay(); return }
        val session = connected.getOrThrow()
        _peer.value = session
        // A new queue for this call; `handle` sends `rtc` frames into whatever `signals` holds
        // now.
        signals = Channel(Channel.UNLIMITED)
        val queue = signals
        signaling?.cancel()
        // Handles signals in arrival order; the call id is fixed when the loop starts.
        signaling = scope?.launch {
            val callId = _call.value?.callId
            if (offer) {
                // The offerer sends its offer before reading any signal.
                send(RealtimeMessage(type = "rtc", callId = callId, sdpType = "offer", sdp = session.createOffer()))
            }
            for (signal in queue) {
                val sdp = signal.sdp
                val candidate = signal.candidate
                if (sdp != null) {
                    // A description without a type is taken as an answer; an offer gets an answer
                    // sent back.
                    session.setRemote(signal.sdpType ?: "answer", sdp)
                    if (signal.sdpType == "offer") {
                        send(RealtimeMessage(type = "rtc", callId = callId, sdpType = "answer", sdp = session.createAnswer()))
                    }
                } else if (candidate != null) {
                    session.addCandidate(candidate, signal.sdpMid, signal.sdpMLineIndex)
                }
            }
        }
        connecting?.cancel()
        // After RTC_CONNECT_MS an active WebRTC call that hasn't connected is moved to the relay.
        connecting = scope?.launch {
            delay(RTC_CONNECT_MS)
            val current = _call.value
            val stuck = current != null && current.webrtc && !current.connected && current.phase == CallPhase.ACTIVE
            if (stuck) askForRelay()
        }
    }

    /** Asks the server to switch an active WebRTC call to the relay. */
    internal fun askForRelay() {
        // Only an active call still on WebRTC asks; others send nothing.
        val state = _call.value?.takeIf { it.webrtc && it.phase == CallPhase.ACTIVE } ?: return
        send(RealtimeMessage(type = "relay", callId = state.callId))
    }

    /** Drops WebRTC and opens the relay sound, unless the microphone is already open. */
    private fun switchToRelay() {
        // WebRTC goes first; an open microphone means the relay sound is already running.
        closeRtc()
        if (mic != null) return
        val scope = scope ?: return
        // If the relay microphone can't open, the call is hung up with the server.
        scope.launch { if (!openSound()) _call.value?.callId?.let { send(RealtimeMessage(type = "hangup", callId = it)) } }
    }

    // Timers and loop are cancelled before the queue closes, then peer and media close; close
    // errors are ignored.
    private fun closeRtc() {
        connecting?.cancel(); connecting = null
        signaling?.cancel(); signaling = null
        signals.close()
        runCatching { _peer.value?.close() }; _peer.value = null
        runCatching { _media.value?.close() }; _media.value = null
    }

    /**
     * One WebRTC link per peer of a group call: its own connection, signal queue,
     * signalling job and connect timeout.
     */
    private class GroupLink(
        val peer: RtcPeer,
        val signals: Channel<RealtimeMessage>,
        val job: Job,
        val timeout: Job,
    )

    // Dispatches group call frames; `sameCall` holds when a live call matches the frame's call id
    // (or has none yet) and its group id.
    private fun handleGroup(m: RealtimeMessage) {
        val current = _groupCall.value
        val sameCall = current != null && current.phase != CallPhase.ENDED &&
            (current.callId == null || current.callId == m.callId) &&
            (m.groupId == null || m.groupId == current.groupId)
        when (m.type) {
            "gincoming" -> {
                // A ring needs the caller, call id and group id; otherwise it is ignored.
                val from = m.from ?: return
                val callId = m.callId ?: return
                val groupId = m.groupId ?: return
                val ring = GroupRing(callId, groupId, m.title.orEmpty(), from, m.video == true)
                // Ignored while a call is live or another group ring is pending.
                if (busy || _groupRing.value != null) return
                _groupRing.value = ring
                if (speaker == null) speaker = openOut(16000, true)
                // Rings unless a mute chosen earlier is still set.
                if (!ringingMuted) startTones(ringback = false)
            }
            "gjoined" -> {
                // A join for a call we're not connecting to is left right away.
                if (current == null || current.phase != CallPhase.CONNECTING || m.groupId != current.groupId) {
                    send(RealtimeMessage(type = "gleave", groupId = m.groupId, callId = m.callId))
                    return
                }
                // A pending ring for this group is no longer needed.
                if (_groupRing.value?.groupId == current.groupId) stopGroupRing()
                groupIce = m.iceServers.orEmpty()
                // Loudspeaker if either side has video or the platform can't choose, e.g. an audio
                // call on a platform with a choice uses the earpiece.
                val speakerOn = current.video || m.video == true || !CallAudio.canChoose
                // A demo call without media doesn't start the audio session.
                if (!current.demo || _groupMedia.value != null) {
                    CallAudio.start(speakerOn)
                    groupAudioStarted = true
                }
                _groupCall.value = current.copy(
                    phase = CallPhase.ACTIVE, callId = m.callId,
                    title = m.title ?: current.title,
                    joinedAt = TimeSource.Monotonic.markNow(), speaker = speakerOn,
                )
                // The joiner offers to everyone already in the call.
                m.peers.orEmpty().forEach { addGroupPeer(it.peer, it.video, it.screen, offer = true) }
            }
            "gcallstate" -> {
                // Updates the count map with one group; 0 removes the entry and drops that group's
                // ring.
                val groupId = m.groupId ?: return
                val count = m.count ?: 0
                _groupCallCounts.update { if (count > 0) it + (groupId to count) else it - groupId }
                if (count == 0 && _groupRing.value?.groupId == groupId) stopGroupRing()
            }
            "gringend" -> if (_groupRing.value?.callId == m.callId) stopGroupRing()
            "gpeer" -> {
                // Only for the current live call and only once it is ACTIVE.
                if (!sameCall) return
                // `sameCall` already ensures `current` is not null.
                if (current!!.phase != CallPhase.ACTIVE) return
                val peer = m.from ?: return
                // The newcomer offers to us, so we wait for its offer.
                addGroupPeer(peer, m.video == true, screen = false, offer = false)
            }
            "gmedia" -> {
                if (!sameCall) return
                // Camera and screen flags for one tile; a missing flag reads as off.
                val userId = m.from?.userId ?: return
                updateGroupPeer(userId) { it.copy(camera = m.video == true, screen = m.screen == true) }
            }
            "grtc" -> {
                if (!sameCall) return
                val userId = m.from?.userId ?: return
                // Signalling goes to that peer's own queue; frames for unknown peers are dropped.
                groupLinks[userId]?.signals?.trySend(m)
            }
            "gpeerleft" -> {
                if (!sameCall) return
                // Closes the leaver's link and removes its tile.
                removeGroupPeer(m.from?.userId ?: return)
            }
            "gended" -> {
                // Ends on a match of either the group id or the call id.
                if (current == null || current.phase == CallPhase.ENDED) return
                if (m.groupId != current.groupId && m.callId != current.callId) return
                endGroup(m.reason ?: "hangup")
            }
        }
    }

    /** Starts or joins the group's call. */
    public suspend fun joinGroupCall(groupId: String, title: String, video: Boolean = false) {
        // While any call is live, joining is ignored.
        if (busy) return
        val ring = _groupRing.value
        if (ring?.groupId == groupId) stopGroupRing()
        // Stops the removal timer of an earlier ended group call.
        groupClearing?.cancel()
        val demo = link?.demo == true
        val withVideo = video && canVideo
        _groupCall.value = GroupCallState(groupId, title, CallPhase.CONNECTING, video = withVideo, demo = demo)
        // Offline, the call ends at once with reason `offline_here`.
        if (link == null) { endGroup("offline_here"); return }
        val engine = rtc
        // A demo call works without a WebRTC engine.
        if (engine == null && !demo) { endGroup("unsupported"); return }
        // Media opening and the `gcall` frame aren't interrupted if the caller is cancelled.
        withContext(NonCancellable) {
            openGroupMedia(engine, groupId, withVideo)
        }
    }

    // Opens local media when there's an engine, then asks the server to join with `gcall`.
    private suspend fun openGroupMedia(engine: RtcEngine?, groupId: String, withVideo: Boolean) {
        if (engine != null) {
            val media = try {
                engine.open(withVideo, ::groupScreenStopped)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Uses the error's code when it is an AppError, else `mic_unavailable`.
                endGroup((e as? AppError)?.code ?: "mic_unavailable"); return
            }
            val current = _groupCall.value
            // The call changed or ended while the media opened, so the media is closed and nothing
            // is sent.
            if (current == null || current.phase != CallPhase.CONNECTING || current.groupId != groupId) {
                media.close(); return
            }
            _groupMedia.value = media
            // The camera counts as on only if a local video track exists.
            _groupCall.update { it?.copy(cameraOn = withVideo && media.localVideo.value != null) }
        }
        // A demo without an engine still sends `gcall`, with no local media.
        send(RealtimeMessage(type = "gcall", groupId = groupId, video = withVideo.takeIf { it }))
    }

    public suspend fun acceptGroupRing() {
        // Joining with the ring's group, title and video flag; `joinGroupCall` drops the ring.
        val ring = _groupRing.value ?: return
        joinGroupCall(ring.groupId, ring.title, ring.video)
    }

    public fun declineGroupRing() {
        val ring = _groupRing.value ?: return
        // Tells the server we declined, then drops the ring locally.
        send(RealtimeMessage(type = "gdecline", callId = ring.callId, groupId = ring.groupId))
        stopGroupRing()
    }

    public fun leaveGroupCall() {
        val current = _groupCall.value ?: return
        // An ended call still on screen is just dismissed.
        if (current.phase == CallPhase.ENDED) { _groupCall.value = null; return }
        send(RealtimeMessage(type = "gleave", callId = current.callId, groupId = current.groupId))
        // Leaving shows the ended state for only 300 ms.
        endGroup("hangup", quick = true)
    }

    public fun toggleGroupMute() {
        val current = _groupCall.value ?: return
        _groupCall.value = current.copy(muted = !current.muted)
        // `!current.muted` is the new value stored in the line above.
        _groupMedia.value?.setMuted(!current.muted)
    }

    public suspend fun toggleGroupCamera() {
        val current = _groupCall.value?.takeIf { it.phase != CallPhase.ENDED } ?: return
        val media = _groupMedia.value ?: return
        val on = !current.cameraOn
        val changed = media.setCamera(on)
        // Updated atomically, since the state may have changed while `setCamera` suspended.
        _groupCall.update { it?.copy(cameraOn = on && changed) }
        sendGroupMedia()
    }

    public suspend fun toggleGroupScreen() {
        val current = _groupCall.value?.takeIf { it.phase == CallPhase.ACTIVE } ?: return
        val media = _groupMedia.value ?: return
        val shared = !current.screenOn
        val changed = media.setScreen(shared)
        // The flag stays on only if the media started sharing.
        _groupCall.update { it?.copy(screenOn = shared && changed) }
        sendGroupMedia()
    }

    public fun switchGroupCamera() {
        _groupMedia.value?.switchCamera()
    }

    public fun toggleGroupSpeaker() {
        // Only in an active group call.
        val current = _groupCall.value?.takeIf { it.phase == CallPhase.ACTIVE } ?: return
        CallAudio.setSpeaker(!current.speaker)
        _groupCall.value = current.copy(speaker = !current.speaker)
    }

    public fun clearGroupCall() {
        // Dismisses only an ended group call.
        if (_groupCall.value?.phase == CallPhase.ENDED) _groupCall.value = null
    }

    private fun groupScreenStopped() {
        val current = _groupCall.value ?: return
        if (current.screenOn) {
            _groupCall.value = current.copy(screenOn = false)
            sendGroupMedia()
        }
    }

    // Media state goes out only in an active call with a call id.
    private fun sendGroupMedia() {
        val current = _groupCall.value ?: return
        val callId = current.callId ?: return
        if (current.phase != CallPhase.ACTIVE) return
        send(RealtimeMessage(
            type = "gmedia", callId = callId, groupId = current.groupId,
            video = current.cameraOn, screen = current.screenOn,
        ))
    }

    // Replaces the one tile matching the user id; with no group call, nothing changes.
    private fun updateGroupPeer(userId: String, transform: (GroupCallPeer) -> GroupCallPeer) {
        _groupCall.update { current ->
            current?.copy(peers = current.peers.map {
                if (it.peer.userId == userId) transform(it) else it
            })
        }
    }

    // Adds one tile and, where WebRTC applies, a link with its own listener, signal loop and
    // timeout.
    private fun addGroupPeer(peer: CallPeer, video: Boolean, screen: Boolean, offer: Boolean) {
        val current = _groupCall.value ?: return
        // A second add for the same user replaces the old link and tile.
        if (current.peers.any { it.peer.userId == peer.userId }) removeGroupPeer(peer.userId)
        val media = _groupMedia.value
        val scope = scope
        // Demo calls or missing media or scope get only a tile; it shows connected only in a demo.
        if (current.demo || media == null || scope == null) {
            // No WebRTC link: the tile is added as is, connected in a demo call.
            _groupCall.update {
                it?.copy(peers = it.peers + GroupCallPeer(
                    peer = peer, camera = video, screen = screen,
                    connected = current.demo, demo = current.demo,
                ))
            }
            return
        }
        // The call id and user id are captured so callbacks address this peer in this call.
        val callId = current.callId
        val userId = peer.userId
        val listener = object : RtcListener {
            override fun onCandidate(candidate: String, sdpMid: String?, sdpMLineIndex: Int?) {
                send(RealtimeMessage(
                    type = "grtc", callId = callId, to = userId,
                    candidate = candidate, sdpMid = sdpMid, sdpMLineIndex = sdpMLineIndex,
                ))
            }
            override fun onConnected() {
                updateGroupPeer(userId) { it.copy(connected = true, failed = false) }
            }
            override fun onFailed() {
                updateGroupPeer(userId) { it.copy(failed = true) }
            }
        }
        // If the connection can't be made, the tile is added as failed and no link is kept.
        val rtcPeer = runCatching { media.connect(groupIce, listener) }.getOrNull()
        _groupCall.update { it?.copy(peers = it.peers + GroupCallPeer(peer, video, screen, failed = rtcPeer == null)) }
        rtcPeer ?: return

        val signals = Channel<RealtimeMessage>(Channel.UNLIMITED)
        // Same signal handling as one-on-one, but frames are `grtc` addressed to this peer.
        val job = scope.launch {
            if (offer) {
                send(RealtimeMessage(type = "grtc", callId = callId, to = userId, sdpType = "offer", sdp = rtcPeer.createOffer()))
            }
            for (signal in signals) {
                val sdp = signal.sdp
                val candidate = signal.candidate
                if (sdp != null) {
                    rtcPeer.setRemote(signal.sdpType ?: "answer", sdp)
                    if (signal.sdpType == "offer") {
                        send(RealtimeMessage(type = "grtc", callId = callId, to = userId, sdpType = "answer", sdp = rtcPeer.createAnswer()))
                    }
                } else if (candidate != null) {
                    rtcPeer.addCandidate(candidate, signal.sdpMid, signal.sdpMLineIndex)
                }
            }
        }
        // After RTC_CONNECT_MS a peer that never connected is marked failed.
        val timeout = scope.launch {
            delay(RTC_CONNECT_MS)
            // Not connected in time: this peer is marked failed.
            updateGroupPeer(userId) { if (it.connected) it else it.copy(failed = true) }
        }
        groupLinks[userId] = GroupLink(rtcPeer, signals, job, timeout)
        // Published after each add so the screen sees the current peers.
        _groupPeers.value = groupLinks.mapValues { it.value.peer }
    }

    private fun removeGroupPeer(userId: String) {
        // Closes the peer's link if any, then drops its tile.
        groupLinks.remove(userId)?.let { link ->
            link.job.cancel()
            link.timeout.cancel()
            link.signals.close()
            runCatching { link.peer.close() }
        }
        _groupPeers.value = groupLinks.mapValues { it.value.peer }
        _groupCall.update { current ->
            current?.copy(peers = current.peers.filterNot { it.peer.userId == userId })
        }
    }

    // Closes all links first, then marks ENDED with no tiles and schedules removal as `end` does.
    private fun endGroup(reason: String, quick: Boolean = false) {
        closeGroup()
        val state = _groupCall.value ?: return
        _groupCall.value = state.copy(phase = CallPhase.ENDED, peers = emptyList(), endReason = reason)
        groupClearing?.cancel()
        groupClearing = scope?.launch {
            delay(if (quick) 300 else ENDED_SHOWN_MS)
            if (_groupCall.value?.phase == CallPhase.ENDED) _groupCall.value = null
        }
    }

    private fun closeGroup() {
        // The keys are copied so entries can be removed while iterating.
        groupLinks.keys.toList().forEach { id ->
            groupLinks.remove(id)?.let { link ->
                link.job.cancel()
                link.timeout.cancel()
                link.signals.close()
                runCatching { link.peer.close() }
            }
        }
        _groupPeers.value = emptyMap()
        // Media close errors are ignored; the audio session stops only if the group started it.
        _groupMedia.value?.let { runCatching { it.close() } }
        _groupMedia.value = null
        if (groupAudioStarted) {
            CallAudio.stop()
            groupAudioStarted = false
        }
    }

    private fun stopGroupRing() {
        // Without a ring nothing changes.
        if (_groupRing.value == null) return
        _groupRing.value = null
        ringingMuted = false
        // The tone and speaker belong to a one-on-one call if one exists, so they're left alone
        // then.
        if (_call.value == null) {
            tones?.cancel()
            tones = null
            // The speaker stays open while the relay microphone is.
            if (mic == null) {
                speaker?.close()
                speaker = null
            }
        }
    }

    // ── Relay sound ─────────────────────────────────────────────────────────────

    /** Opens the speaker and the microphone and starts sending. Returns whether the microphone worked;
     *  on failure the call is already ended by [micFailed]. */
    private suspend fun openSound(): Boolean {
        // Same 16 kHz rate as the tones and the decoder in `play`.
        if (speaker == null) {
            speaker = openOut(16000, true)
        }
        // Holds up to 50 pieces; when full the oldest is dropped so the microphone callback
        // doesn't block.
        val queue = Channel<ShortArray>(50, BufferOverflow.DROP_OLDEST)
        val mic = try {
            openMic(16000, true) { queue.trySend(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            micFailed(e); return false
        }
        // The call may have ended while the microphone was opening.
        val current = _call.value
        // The call ended while the microphone opened, so it is closed, not kept.
        if (current == null || current.phase == CallPhase.ENDED) { mic.close(); return false }
        this.mic = mic
        sender?.cancel()
        // Encodes each piece as μ-law; pieces are dropped while there is no link.
        sender = scope?.launch {
            for (piece in queue) link?.sendSound(MuLaw.encode(piece))
        }
        return true
    }

    private fun micFailed(error: Exception) {
        // Uses the AppError code if present, otherwise `mic_unavailable`.
        val code = (error as? AppError)?.code ?: "mic_unavailable"
        // The peer is told, so it doesn't keep ringing.
        val state = _call.value
        state?.callId?.let {
            // The caller hangs up, the callee declines.
            send(RealtimeMessage(type = if (state.outgoing) "hangup" else "decline", callId = it))
        }
        end(code)
    }

    private fun play(bytes: ByteArray) {
        val state = _call.value ?: return
        // Relay sound is played only in an active relay call.
        if (state.phase != CallPhase.ACTIVE || state.webrtc) return // WebRTC audio doesn't come through the relay
        val out = speaker ?: return
        val queued = out.queuedMs
        // More than MAX_QUEUED_MS queued means playback is too far behind.
        if (queued > MAX_QUEUED_MS) return // too far behind: the piece is dropped
        // An almost empty queue gets a short silence first, so playback doesn't stutter.
        if (queued < START_BUFFER_MS / 6) out.write(ShortArray(960))
        out.write(MuLaw.decode(bytes))
    }

    // Stops the tone and the sender, then closes microphone and speaker; each handle is nulled.
    private fun stopSound() {
        tones?.cancel()
        tones = null
        sender?.cancel()
        sender = null
        mic?.close()
        mic = null
        speaker?.close()
        speaker = null
    }

    // Replaces any running tone; without a speaker there's none.
    private fun startTones(ringback: Boolean) {
        tones?.cancel()
        val out = speaker ?: return
        tones = scope?.launch {
            while (isActive) {
                if (ringback) {
                    // Ringback: 1000 ms of tone, then a 5 s pause.
                    out.write(tone(16000, 1000, 425.0, 0.0))
                    delay(5000)
                } else {
                    // Ring: per cycle two pairs of 400 ms bursts, 200 ms apart, each pair followed
                    // by 1400 ms.
                    repeat(2) {
                        out.write(tone(16000, 400, 425.0, 0.0))
                        delay(200)
                        out.write(tone(16000, 400, 425.0, 0.0))
                        delay(1400)
                    }
                }
            }
        }
    }

    /** Sum of two sine waves with 20 ms fades at both ends. */
    private fun tone(rate: Int, ms: Int, f1: Double, f2: Double): ShortArray {
        // e.g. 16000 Hz and 400 ms give 6400 samples; the fade is 320 samples, which is 20 ms.
        val count = rate * ms / 1000
        val fade = rate / 50 // 20ms
        return ShortArray(count) { i ->
            val t = i.toDouble() / rate
            // Gain rises from 0 to 1 over the first 320 samples and falls over the last 320. With
            // f2 = 0, as the callers pass, sin gives 0, so peaks reach 0.5 × 5000 = 2500.
            val edge = min(1.0, minOf(i.toDouble() / fade, (count - i).toDouble() / fade))
            ((sin(2 * PI * f1 * t) + sin(2 * PI * f2 * t)) * 0.5 * edge * 5000).toInt().toShort()
        }
    }

    private companion object {
        /** How long the client waits for the `ready` frame before reconnecting. */
        const val READY_TIMEOUT_MS: Long = 10_000L

        /**
         * Ceiling of the reconnect back-off in `run`.
         */
        const val MAX_RETRY_MS: Long = 30_000L

        /** How long an ended call stays shown. */
        const val ENDED_SHOWN_MS: Long = 2_500L
        /**
         * Relay audio above this many queued milliseconds is dropped in `play`.
         */
        const val MAX_QUEUED_MS: Int = 300
        /**
         * `play` adds silence when under a sixth of this, 10 ms.
         */
        const val START_BUFFER_MS: Int = 60

        /** Таймаут установления WebRTC-соединения, после него — relay. */
        const val RTC_CONNECT_MS: Long = 12_000L
    }
}
