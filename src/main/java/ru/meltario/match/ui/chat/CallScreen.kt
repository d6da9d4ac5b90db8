/*
 * Renders the full-screen personal call window and decides what it shows for ringing, connecting,
 * active and ended calls. CallOverlay reads the call, group-call, ring and media state from a
 * RealtimeClient. When a personal call exists it hands that state, the video streams and the
 * client's actions to CallScreen; otherwise it shows the group overlay or the group ring screen.
 * CallScreen picks a video or avatar layout and then one of three button sets by phase and
 * direction. status builds the subtitle, including a ticking duration, and RoundButton and
 * SmallButton draw the circular controls.
 */
package ru.meltario.match.ui.chat

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import ru.meltario.match.data.CallPhase
import ru.meltario.match.data.CallState
import ru.meltario.match.data.RealtimeClient
import ru.meltario.match.data.RtcVideo
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.platform.CallAudio
import ru.meltario.match.platform.rememberCameraPermission
import ru.meltario.match.platform.rememberMicrophonePermission
import ru.meltario.match.platform.PlatformBackHandler
import ru.meltario.match.platform.RtcVideoView
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.formatDuration
import ru.meltario.match.ui.common.UserAvatar
import ru.meltario.match.ui.common.swallowTouches

/**
 * Bottom colour of the background gradient, and also the icon tint of a SmallButton that is
 * switched on, so changing it affects both.
 */
val CallDeep = Color(0xFF0B2545)
val CallSea = Color(0xFF13315C)      // окно звонка — градиент сверху вниз
/**
 * Fill of the decline and hang-up buttons; AnswerGreen below fills only the accept button.
 */
val HangUpRed = Color(0xFFE5484D)
val AnswerGreen = Color(0xFF30A46C)

/**
 * Diameter of SmallButton; RoundButton uses its own fixed 68 dp, so the two sizes are set in
 * different places.
 */
private val SMALL = 54.dp

/**
 * Portrait size of the self-preview drawn in the top-end corner of the video box.
 */
private val PIP_WIDTH = 104.dp
private val PIP_HEIGHT = 148.dp

@Composable
fun CallOverlay(realtime: RealtimeClient) {
    // Each flow is collected only while the lifecycle is at least STARTED, so these values stop
    // updating while the screen is in the background.
    val call by realtime.call.collectAsStateWithLifecycle()
    val group by realtime.groupCall.collectAsStateWithLifecycle()
    val ring by realtime.groupRing.collectAsStateWithLifecycle()
    // Copied into a plain local because a delegated property cannot be smart-cast; the same
    // snapshot is also captured by the camera toggle lambda below.
    val current = call
    // A personal call always wins: the group overlay appears only when there is no personal call,
    // and the group ring screen only when there is neither; the !! is needed because delegated
    // values cannot be smart-cast.
    if (current == null) {
        when {
            group != null -> GroupCallOverlay(realtime, group!!)
            ring != null -> GroupRingScreen(ring!!, realtime)
        }
        return
    }
    // Во время звонка «назад» ничего не делает — вызов нужно завершить явно.
    PlatformBackHandler(enabled = true) { /* звонок держим */ }
    val media by realtime.rtcMedia.collectAsStateWithLifecycle()
    val peer by realtime.rtcPeer.collectAsStateWithLifecycle()
    // An always-null flow used as a fallback so collectAsState always has a flow; remember keeps
    // one instance, so collection is not restarted on each recomposition while media or peer is
    // missing.
    val none = remember { MutableStateFlow<RtcVideo?>(null) }
    // When media becomes non-null, or is replaced, collectAsState switches to the new localVideo
    // flow; while it is null the value stays null.
    val localVideo by (media?.localVideo ?: none)
        .collectAsState()
    val remoteVideo by (peer?.remoteVideo ?: none)
        .collectAsState()
    // Coroutines launched for the camera and screen toggles belong to this composition and are
    // cancelled if the overlay leaves it.
    val scope = rememberCoroutineScope()
    val camera = rememberCameraPermission()
    // onAccept is a suspend function reference, which is why CallScreen launches it in a coroutine
    // instead of calling it from the click.
    CallScreen(
        c = current,
        onAccept = realtime::accept,
        onDecline = realtime::decline,
        onHangUp = realtime::hangUp,
        onMute = realtime::toggleMute,
        local = localVideo,
        remote = remoteVideo,
        // canSwitchCamera известен только после получения медиа, поэтому берём из media, а не из realtime.
        canVideo = realtime.canVideo,
        canShareScreen = realtime.canShareScreen,
        canSwitchCamera = media?.canSwitchCamera ?: false,
        onCamera = { scope.launch { callOverlayCameraToggle(current, camera, realtime) } },
        onScreen = { scope.launch { callOverlayScreenToggle(realtime) } },
        onSwitchCamera = realtime::switchCamera,
        onSpeaker = realtime::toggleSpeaker,
    )
}

/**
 * Окно личного звонка: видео собеседника во весь экран и маленькое превью себя
 * в углу, круглые кнопки микрофона/камеры/экрана и красная — положить трубку.
 */
@Composable
fun CallScreen(
    c: CallState,
    onAccept: suspend () -> Unit,
    onDecline: () -> Unit,
    onHangUp: () -> Unit,
    onMute: () -> Unit,
    local: RtcVideo? = null,
    remote: RtcVideo? = null,
    canVideo: Boolean = false,
    canShareScreen: Boolean = false,
    canSwitchCamera: Boolean = false,
    onCamera: () -> Unit = {},
    onScreen: () -> Unit = {},
    onSwitchCamera: () -> Unit = {},
    onSpeaker: () -> Unit = {},
) {
    // Both permission handles are created here because only the accept path in this composable
    // uses them.
    val s = LocalStrings.current
    val scope = rememberCoroutineScope()
    val microphone = rememberMicrophonePermission()
    val camera = rememberCameraPermission()
    // Gates the screen-share and speaker buttons, which are hidden while ringing or connecting.
    val active = c.phase == CallPhase.ACTIVE
    // Видео собеседника показываем, только если у него включена камера или демонстрация экрана.
    val peerVideo: RtcVideo? = remote?.takeIf {
        c.webrtc && (c.peerCamera || c.peerScreen)
    }
    // Either side's video switches to the video layout: with only your camera on, the big box
    // shows the peer's avatar and your preview sits in the corner; once ENDED, the avatar layout
    // is always used.
    val showVideo = c.phase != CallPhase.ENDED &&
        (peerVideo != null || local != null)
    Box(
        Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(listOf(CallSea, CallDeep)),
            )
            .swallowTouches(),
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (showVideo) {
                // weight(1f) lets the video box take all height left over by the name, status and
                // buttons below it.
                Box(
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(18.dp))
                        .background(Color.Black.copy(alpha = 0.35f)),
                ) {
                    // Пока видео собеседника нет — показываем его аватар
                    if (peerVideo != null) {
                        // fit is true only while the peer shares a screen; camera video is passed
                        // with fit false and is never mirrored.
                        RtcVideoView(
                            video = peerVideo,
                            modifier = Modifier.fillMaxSize(),
                            mirror = false,
                            fit = c.peerScreen,
                            overlay = false,
                        )
                    } else {
                        Column(Modifier.align(Alignment.Center),
                            horizontalAlignment = Alignment.CenterHorizontally) {
                            UserAvatar(
                                c.peer.name, c.peer.userId, c.peer.avatarVersion,
                                112.dp,
                            )
                        }
                    }
                    // Drawn after the peer video so it lies on top inside the Box; mirroring
                    // applies only while your camera is on and no screen is shared, so a shared
                    // screen is shown unflipped.
                    local?.let { video ->
                        RtcVideoView(
                            video = video,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(10.dp)
                                .size(PIP_WIDTH, PIP_HEIGHT)
                                .clip(RoundedCornerShape(12.dp)),
                            mirror = c.cameraOn && !c.screenOn,
                            fit = false,
                            overlay = true,
                        )
                    }
                }
                Spacer(Modifier.height(14.dp))
                Text(
                    text = c.peer.name,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.SemiBold,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                )
                // status is composed at two different positions, one per layout, so switching
                // layouts creates fresh state and restarts its ticker.
                val status = status(c, s)
                Text(
                    text = status,
                    style = MaterialTheme.typography.titleSmall,
                    color = Color.White.copy(alpha = 0.8f),
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(18.dp))
            } else {
                // Together with the weight(1f) spacer at the end, this places the avatar block
                // above centre: 0.6 of the 1.6 free parts, about 37.5%, goes above it.
                Spacer(Modifier.weight(0.6f))

                // An outgoing call still being set up pulses the same way as one that is ringing.
                val ringing = c.phase == CallPhase.RINGING ||
                    c.phase == CallPhase.CONNECTING
                // The transition runs in both phases; outside ringing its value is simply not
                // applied. One tween of 900 ms goes from 1 to 1.08, and Reverse brings it back, so
                // a full pulse takes 1.8 s.
                val transition = rememberInfiniteTransition()
                val pulse by transition.animateFloat(
                    initialValue = 1f,
                    targetValue = 1.08f,
                    animationSpec = infiniteRepeatable(
                        tween(900), RepeatMode.Reverse,
                    ),
                )
                Box(
                    Modifier.scale(if (ringing) pulse else 1f),
                ) {
                    UserAvatar(
                        c.peer.name, c.peer.userId, c.peer.avatarVersion,
                        132.dp,
                    )
                }

                Spacer(Modifier.height(24.dp))
                Text(
                    text = c.peer.name,
                    style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.SemiBold,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(8.dp))
                val status = status(c, s)
                Text(
                    text = status,
                    style = MaterialTheme.typography.titleMedium,
                    color = Color.White.copy(alpha = 0.8f),
                    textAlign = TextAlign.Center,
                )

                // The muted hint appears only in the avatar layout and only while ACTIVE; in the
                // video layout the mic button alone shows the state.
                if (c.phase == CallPhase.ACTIVE && c.muted) {
                    Row(
                        Modifier.padding(top = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        Icon(
                            AppIcons.micOff, null,
                            Modifier.size(18.dp),
                            tint = Color.White.copy(alpha = 0.8f),
                        )
                        Text(
                            s.microphoneOff,
                            style = MaterialTheme.typography.bodyMedium,
                            color = Color.White.copy(alpha = 0.8f),
                        )
                    }
                }

                // Shown for an outgoing demo call until it ends.
                if (c.demo && c.outgoing && c.phase != CallPhase.ENDED) {
                    Text(
                        s.demoCallHint,
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .widthIn(max = 340.dp),
                        style = MaterialTheme.typography.bodySmall,
                        color = Color.White.copy(alpha = 0.65f),
                        textAlign = TextAlign.Center,
                    )
                }

                Spacer(Modifier.weight(1f))
            }

            // Three button sets: ENDED gives one Close button that calls onHangUp; an incoming
            // call while RINGING gives decline and accept; every other case, including outgoing
            // ringing and connecting, gives the controls and a hang-up button.
            if (c.phase == CallPhase.ENDED) {
                RoundButton(
                    Icons.Filled.Close, s.close,
                    Color.White.copy(alpha = 0.16f), onClick = onHangUp,
                )
            } else if (!c.outgoing && c.phase == CallPhase.RINGING) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(56.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    RoundButton(
                        AppIcons.callEnd, s.declineCall,
                        HangUpRed, onClick = onDecline,
                    )
                    // The accept icon follows whether the incoming call is a video call.
                    RoundButton(
                        icon = if (c.video) AppIcons.videocam
                        else Icons.Filled.Call,
                        label = s.acceptCall, color = AnswerGreen,
                        onClick = {
                            scope.launch {
                                // Runs in the composition's scope because onAccept suspends; it
                                // receives canVideo and both permission handles along with the
                                // call state.
                                callScreenAccept(
                                    c, canVideo, microphone, camera,
                                    onAccept,
                                )
                            }
                        },
                    )
                }
            } else {
                Column(
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Here on means muted, so the highlighted button marks a silenced
                        // microphone, while the label names the action a tap performs.
                        SmallButton(
                            if (c.muted) AppIcons.micOff
                            else AppIcons.mic,
                            if (c.muted) s.unmuteMicrophone
                            else s.muteMicrophone,
                            on = c.muted, onClick = onMute,
                        )
                        // The camera button needs both a webrtc call and the client's video
                        // support; the same lambda turns the camera on and off.
                        if (c.webrtc && canVideo) {
                            SmallButton(
                                if (c.cameraOn) AppIcons.videocam
                                else AppIcons.videocamOff,
                                if (c.cameraOn) s.turnCameraOff
                                else s.turnCameraOn,
                                on = c.cameraOn,
                                onClick = onCamera,
                            )
                        }
                        // Switching is offered only while your camera is on and the media reported
                        // that it can switch.
                        if (c.webrtc && c.cameraOn && canSwitchCamera) {
                            SmallButton(
                                AppIcons.switchCamera,
                                s.switchCamera,
                                on = false, onClick = onSwitchCamera,
                            )
                        }
                        // Screen sharing requires webrtc, the client's support and an ACTIVE call.
                        if (c.webrtc && canShareScreen && active) {
                            SmallButton(
                                if (c.screenOn) AppIcons.stopScreenShare
                                else AppIcons.screenShare,
                                if (c.screenOn) s.stopSharingScreen
                                else s.shareScreen,
                                on = c.screenOn, onClick = onScreen,
                            )
                        }
                        // Выбор динамика — только там, где CallAudio это позволяет.
                        if (CallAudio.canChoose && active) {
                            // Labelled with the opposite of the current state, for example
                            // speakerOff while the speaker is on.
                            SmallButton(
                                AppIcons.speaker,
                                if (c.speaker) s.speakerOff else s.speakerOn,
                                on = c.speaker, onClick = onSpeaker,
                            )
                        }
                    }
                    // Every call that is not ended and not incoming-ringing can be hung up from
                    // here.
                    RoundButton(
                        AppIcons.callEnd, s.hangUp,
                        HangUpRed, onClick = onHangUp,
                    )
                }
            }
        }
    }
}

@Composable
private fun status(c: CallState, s: Strings): String {
    // Timer state is keyed on the answer time: a new answeredAt resets now to 0 and restarts the
    // ticker.
    val answeredAt = c.answeredAt
    var now by remember(answeredAt) { mutableStateOf(0L) }
    // With no answer time the effect returns at once and now stays 0; otherwise it updates every
    // 500 ms, so the shown seconds lag the real time by at most half a second.
    LaunchedEffect(answeredAt) {
        val since = c.answeredAt ?: return@LaunchedEffect
        // The loop ends only when the effect is cancelled, that is, when answeredAt changes or
        // status leaves composition.
        while (true) {
            now = since.elapsedNow().inWholeMilliseconds
            delay(500)
        }
    }
    // For example, ACTIVE with webrtc and not yet connected shows callConnecting even though the
    // timer runs; ACTIVE with peerScreen at now = 65 000 shows the duration for 65 000 ms, then "
    // · " and peerSharesScreen.
    return when (c.phase) {
        CallPhase.CONNECTING -> s.callConnecting
        CallPhase.RINGING -> if (c.outgoing) s.callRinging
        else if (c.video) s.incomingVideoCall else s.incomingCall
        CallPhase.ACTIVE -> when {
            // медиа ещё не соединилось — показываем «соединение…», а не время
            c.webrtc && !c.connected -> s.callConnecting
            c.peerScreen -> formatDuration(now) + " · " + s.peerSharesScreen
            else -> formatDuration(now)
        }
        // Reasons starting with "mic_" go to s.error with the reason, any other reason to
        // callEnded; a missing reason is shown as callEnded("hangup").
        CallPhase.ENDED -> c.endReason?.let { reason ->
            if (reason.startsWith("mic_")) {
                s.error(reason, 400)
            } else {
                s.callEnded(reason)
            }
        } ?: s.callEnded("hangup")
    }
}

/**
 * Large circular button with its text under it, 8 dp apart; the label also serves as the icon's
 * content description.
 */
@Composable
fun RoundButton(
    icon: ImageVector,
    label: String,
    color: Color,
    iconTint: Color = Color.White,
    onClick: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier.size(68.dp),
            shape = CircleShape,
            color = color,
            contentColor = iconTint,
        ) {
            Box(contentAlignment = Alignment.Center) {
                Icon(icon, label, Modifier.size(30.dp))
            }
        }
        Text(
            label, style = MaterialTheme.typography.labelMedium,
            color = Color.White.copy(alpha = 0.85f),
        )
    }
}

/**
 * Has no visible caption, so label reaches the user only as the icon's content description; on
 * turns the circle solid white with a CallDeep icon instead of a faint white fill with a white
 * icon.
 */
@Composable
fun SmallButton(
    icon: ImageVector,
    label: String,
    on: Boolean,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = Modifier.size(SMALL),
        shape = CircleShape,
        color = if (on) Color.White else Color.White.copy(alpha = 0.16f),
        contentColor = if (on) CallDeep else Color.White,
    ) {
        Box(contentAlignment = Alignment.Center) {
            Icon(icon, label, Modifier.size(24.dp))
        }
    }
}
