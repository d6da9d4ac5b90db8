/*
 * Builds the chat composer row. It shows a text field with an optional attach button and either a
 * send button or a hold-to-record mic button, and it swaps in a recording bar once a recording is
 * locked. ChatInput reads the draft, hold state and recorder from ChatViewModel and sends edits,
 * sends and mic events back to it. MicButton turns one touch into press, drag, lock, cancel and
 * release callbacks. Its horizontal offset goes up through dragX into HoldBar, which slides and
 * fades the cancel hint over the same CANCEL_DISTANCE that triggers a cancel.
 */
package ru.meltario.match.ui.chat

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isMetaPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.LocalWideLayout
import ru.meltario.match.ui.common.formatDuration
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Picks one of three layouts from vm.recorder.recording and vm.hold: the recording bar when a
 * recording is locked, the hold bar while holding, and the text field otherwise.
 */
@Composable
fun ChatInput(
    vm: ChatViewModel,
    canAttach: Boolean,
    canRecord: Boolean,
    attachLabel: String,
    onAttach: () -> Unit,
    onMic: () -> Unit,
) {
    val s = LocalStrings.current
    val wide = LocalWideLayout.current
    val scope = rememberCoroutineScope()

    // a locked recording replaces the input row with the recording bar
    if (vm.recorder.recording && vm.hold == HoldState.LOCKED) {
        RecordingBar(
            recorder = vm.recorder,
            onCancel = vm::cancelRecording,
            onSend = vm::finishRecording,
            modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(12.dp),
        )
        return
    }

    // Horizontal finger offset in pixels from the mic press point, negative when sliding left;
    // MicButton writes it and HoldBar reads it. Because it is remembered after the early return,
    // it leaves composition while the recording bar is shown and starts again at 0 when the row
    // comes back.
    var dragX by remember { mutableStateOf(0f) }

    Row(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // While holding, the hold bar takes the text field's weighted slot, which hides both the
        // attach button and the draft.
        if (vm.hold == HoldState.HOLDING) {
            HoldBar(vm, dragX, Modifier.weight(1f))
        } else {
            if (canAttach) {
                IconButton(onClick = onAttach) { Icon(AppIcons.attach, contentDescription = attachLabel) }
            }
            OutlinedTextField(
                value = vm.draft,
                onValueChange = vm::editDraft,
                modifier = Modifier.weight(1f).onPreviewKeyEvent { e ->
                    if (e.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                    // Ctrl+V or Cmd+V also starts a clipboard send when attaching is allowed.
                    // Returning false still lets the field handle the keystroke as a normal paste.
                    if (e.key == Key.V && (e.isCtrlPressed || e.isMetaPressed) && canAttach) {
                        scope.launch { chatInputClipboardSend(vm) }
                        return@onPreviewKeyEvent false
                    }
                    // On wide layouts a plain Enter sends and consumes the key. Shift+Enter, or
                    // any Enter on narrow layouts, falls through so the field inserts a newline.
                    val enter = e.key == Key.Enter || e.key == Key.NumPadEnter
                    if (wide && enter && !e.isShiftPressed) {
                        vm.send(); true
                    } else false
                },
                maxLines = 5,
                shape = RoundedCornerShape(24.dp),
                placeholder = { Text(if (wide) s.messageHintWide else s.messageHint) },
            )
        }

        // && binds tighter than ||, so this reads as (draft not blank and not holding) or
        // recording unavailable. For example, canRecord false with an empty draft shows a disabled
        // send button. During a hold the mic button stays even if the draft has text, so its
        // running gesture handler stays in composition.
        if (vm.draft.isNotBlank() && vm.hold != HoldState.HOLDING || !canRecord) {
            // Disabled while vm.sending, so a tap during a send does nothing.
            FilledIconButton(onClick = vm::send, enabled = vm.draft.isNotBlank() && !vm.sending) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = s.send)
            }
        } else {
            // The press goes to the caller's onMic, while release, cancel and lock go straight to
            // the view model.
            MicButton(
                holding = vm.hold == HoldState.HOLDING,
                onPress = onMic,
                onRelease = vm::releaseMic,
                onCancel = vm::cancelRecording,
                onLock = vm::lockMic,
                onDrag = { dragX = it },
            )
        }
    }
}

/**
 * Leftward drag that cancels a hold; HoldBar also uses it as the hint's full travel.
 */
private val CANCEL_DISTANCE = 110.dp
/**
 * Upward drag that locks the recording.
 */
private val LOCK_DISTANCE = 80.dp

@Composable
private fun HoldBar(vm: ChatViewModel, dragX: Float, modifier: Modifier) {
    val s = LocalStrings.current
    // Alpha runs from 1 down to 0.25 over 700 ms and back, repeating forever.
    val pulse by rememberInfiniteTransition().animateFloat(
        1f, 0.25f, infiniteRepeatable(tween(700), RepeatMode.Reverse),
    )
    val cancelPx = with(LocalDensity.current) { CANCEL_DISTANCE.toPx() }
    Surface(
        modifier = modifier.height(52.dp),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.surface,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The dot's alpha is the larger of the pulse and four times the recorder level capped
            // at 1. A level of 0.1 keeps it at least 0.4, and any level of 0.25 or more holds it
            // fully opaque.
            Box(
                Modifier.size(12.dp).clip(CircleShape).background(
                    MaterialTheme.colorScheme.error.copy(alpha = max(pulse, (vm.recorder.level * 4).coerceAtMost(1f))),
                ),
            )
            Text(formatDuration(vm.recorder.elapsedMs), style = MaterialTheme.typography.titleMedium)
            // slide to cancel hint, shifted by the drag
            Row(
                modifier = Modifier.weight(1f).offset { IntOffset((dragX.coerceIn(-cancelPx, 0f)).roundToInt() / 2, 0) }
                    .alpha(1f - (-dragX / cancelPx).coerceIn(0f, 0.8f)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The enclosing row shifts by half of dragX clamped to [-cancelPx, 0] and fades by
                // the drag fraction capped at 0.8. With cancelPx 220, dragX -100 moves it 50 px
                // left at alpha about 0.55, and dragX -300 clamps to -220, moving it 110 px at
                // alpha 0.2. A rightward drag leaves it in place at full alpha.
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(s.slideToCancel, style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // Only the up arrow carries a description for the lock gesture; the lock icon beside
            // it is decorative.
            Icon(Icons.Filled.KeyboardArrowUp, s.lockRecording, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            Icon(AppIcons.lock, null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
private fun MicButton(
    holding: Boolean,
    onPress: () -> Unit,
    onRelease: (Long) -> Unit,
    onCancel: () -> Unit,
    onLock: () -> Unit,
    onDrag: (Float) -> Unit,
) {
    val s = LocalStrings.current
    val density = LocalDensity.current
    // The gesture compares raw pointer offsets in pixels against these converted thresholds.
    val cancelPx = with(density) { CANCEL_DISTANCE.toPx() }
    val lockPx = with(density) { LOCK_DISTANCE.toPx() }

    // latest callbacks for the always-alive gesture handler
    val pressState by rememberUpdatedState(onPress)
    val releaseState by rememberUpdatedState(onRelease)
    val cancelState by rememberUpdatedState(onCancel)
    val lockState by rememberUpdatedState(onLock)
    val dragState by rememberUpdatedState(onDrag)

    // Holding switches the button to the error color and grows it from 48 to 56 dp. The pointer
    // handler keeps running across this change because its key is Unit.
    val container = if (holding) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
    val onContainer = MaterialTheme.colorScheme.onPrimary
    val size = if (holding) 56.dp else 48.dp
    Surface(
        modifier = Modifier.size(size)
            .semantics(mergeDescendants = false) {
                contentDescription = s.recordVoice
                role = Role.Button
                onClick(label = s.recordVoice) {
                    // accessibility click: press and release at once
                    pressState()
                    releaseState(0)
                    // Reports the accessibility action as handled.
                    true
                }
            }
            .pointerInput(Unit) {
                // Each loop handles one touch sequence. requireUnconsumed = false accepts a down
                // even if another handler already consumed it, and consuming it keeps parents from
                // reacting.
                awaitEachGesture {
                    val down = awaitFirstDown(requireUnconsumed = false)
                    down.consume()
                    // Wall-clock start of the hold, used to report the held time in milliseconds
                    // on release.
                    val startTime = System.currentTimeMillis()
                    pressState()
                    var locked = false
                    var cancelled = false
                    // Follows this pointer until it lifts or is cancelled, calling the block for
                    // each move.
                    drag(down.id) { change ->
                        change.consume()
                        // Offsets are measured from the original down point, so thresholds apply
                        // to total travel; moving up or left gives negative dy or dx.
                        val dx = change.position.x - down.position.x
                        val dy = change.position.y - down.position.y
                        // Reported on every move, including after lock or cancel.
                        dragState(dx)
                        // Lock is tested before cancel. With lockPx 160 and cancelPx 220, a move
                        // to dx -230, dy -170 locks, while dx -230, dy -50 cancels. Once locked,
                        // no branch acts again.
                        when {
                            locked -> Unit
                            -dy >= lockPx -> { locked = true; lockState() }
                            -dx >= cancelPx -> { cancelled = true; cancelState() }
                        }
                    }
                    when {
                        // A locked or cancelled gesture leaves the outcome to those callbacks, so
                        // release fires only for a plain press. For example, a 1500 ms hold calls
                        // releaseState(1500).
                        locked || cancelled -> Unit
                        else -> releaseState(System.currentTimeMillis() - startTime)
                    }
                }
            },
        shape = CircleShape,
        color = container,
        contentColor = onContainer,
    ) {
        // Decorative; the Surface's semantics supply the description.
        Icon(
            Icons.Filled.Mic,
            contentDescription = null,
            modifier = Modifier.padding(12.dp).size(24.dp),
        )
    }
}
