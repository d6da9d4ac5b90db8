/*
 * Draws each kind of chat message (text, deleted, image, video, voice and call records) inside one
 * shared bubble, and draws the hands-free recording bar. MessageFrame sets the side and colour
 * from m.mine, puts the sender name above other people's messages and shows the time and, for own
 * messages, the read ticks. It also routes taps: a plain tap calls onClick when one is given and
 * otherwise the long-press action. Images come from the repository cache first and are fetched
 * only on a miss. Voice rows read the playing id, loading id, position, speed and error from one
 * VoicePlayer passed in by the caller, so only the row whose file.id matches shows as playing or
 * loading.
 */
package ru.meltario.match.ui.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.MessageDto
import ru.meltario.match.data.MessageFileDto
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.media.AvatarImage
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.AvatarPicture
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.common.formatDuration
import ru.meltario.match.ui.common.formatTime

// Пузырь сообщения: свои справа (primary), чужие слева; в группе над чужим — имя автора.
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MessageFrame(
    m: MessageDto,
    read: Boolean,
    receipts: Boolean,
    onLongPress: () -> Unit,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val s = LocalStrings.current
    // The same m.mine test picks both the colour here and the end or start alignment below, so the
    // colour and the side always agree.
    val color = if (m.mine) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant
    Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 2.dp),
        contentAlignment = if (m.mine) Alignment.CenterEnd else Alignment.CenterStart) {
        Surface(
            color = color,
            shape = RoundedCornerShape(16.dp),
            modifier = Modifier.widthIn(max = 420.dp).clip(RoundedCornerShape(16.dp))
                .combinedClickable(onClickLabel = s.messageActions, onLongClick = onLongPress) { (onClick ?: onLongPress)() },
        ) {
            Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                // The name appears only on other people's messages that carry a senderName, so a
                // null name adds no empty line.
                if (!m.mine && m.senderName != null) {
                    Text(m.senderName, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
                }
                content()
                // The time row is aligned to the end of the column whatever side the bubble sits
                // on, and it comes after the content so it always closes the bubble.
                Row(Modifier.align(Alignment.End), verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(formatTime(m.createdAt, s), style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // Одна галочка — отправлено, две — прочитано (только при истории чата).
                    if (m.mine && receipts) {
                        // The content description changes together with the icon, so screen
                        // readers announce the same state that the ticks show.
                        Icon(if (read) Icons.Filled.DoneAll else Icons.Filled.Done,
                            if (read) s.messageRead else s.messageSent, Modifier.size(14.dp),
                            tint = MaterialTheme.colorScheme.primary)
                    }
                }
            }
        }
    }
}

@Composable
internal fun Bubble(m: MessageDto, read: Boolean, receipts: Boolean, onLongPress: () -> Unit) {
    // Receipts come from the caller here, while the image, video and voice bubbles always pass
    // true.
    MessageFrame(m, read, receipts, onLongPress) {
        Text(m.text, style = MaterialTheme.typography.bodyLarge)
    }
}

@Composable
internal fun DeletedBubble(m: MessageDto) {
    // Passing false for both flags hides the ticks, and the empty lambda makes both a tap and a
    // long press do nothing.
    MessageFrame(m, false, false, {}) {
        Text(LocalStrings.current.messageDeleted, style = MaterialTheme.typography.bodyMedium,
            fontStyle = FontStyle.Italic, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

// Превью картинки из чата; тап — просмотрщик.
@Composable
private fun ChatPicture(file: MessageFileDto, modifier: Modifier) {
    val repo = LocalRepository.current
    // The state is keyed by file.id and starts from the synchronous cache lookup, so a cached
    // picture shows in the first frame without a spinner.
    var picture by remember(file.id) { mutableStateOf<AvatarImage?>(repo.cachedChatPicture(file.id, true)) }
    LaunchedEffect(file.id) {
        // The fetch runs only after a cache miss. getOrNull turns a failure into null, and the
        // spinner then stays.
        if (picture == null) picture = repo.chatPicture(file.id, true).getOrNull()
    }
    Box(modifier.clip(RoundedCornerShape(10.dp)).background(MaterialTheme.colorScheme.surface), contentAlignment = Alignment.Center) {
        // The picture is laid out at 240.dp whatever modifier is passed, and it is described by
        // the localized kind of file.type.
        picture?.let { AvatarPicture(it, true, Modifier.size(240.dp), LocalStrings.current.messageKind(file.type), ContentScale.Crop) }
            ?: CircularProgressIndicator(Modifier.size(24.dp))
    }
}

@Composable
internal fun ImageMessage(m: MessageDto, file: MessageFileDto, read: Boolean, onOpen: () -> Unit, onLongPress: () -> Unit) {
    // onOpen is passed as onClick, so a tap opens the viewer and only a long press opens the
    // actions.
    MessageFrame(m, read, true, onLongPress, onOpen) {
        ChatPicture(file, Modifier.size(240.dp))
        // A caption shows only when the text has something besides whitespace.
        if (m.text.isNotBlank()) Text(m.text, style = MaterialTheme.typography.bodyLarge)
    }
}

@Composable
internal fun VideoMessage(
    m: MessageDto, file: MessageFileDto, read: Boolean, loading: Boolean, onOpen: () -> Unit, onLongPress: () -> Unit,
) {
    val s = LocalStrings.current
    MessageFrame(m, read, true, onLongPress, onOpen) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // While loading is true, a spinner takes the place of the play icon.
            if (loading) CircularProgressIndicator(Modifier.size(32.dp))
            else Icon(Icons.Filled.PlayArrow, s.openVideo, Modifier.size(32.dp))
            // The duration is added only when durationMs is known; otherwise the label is just the
            // localized video kind.
            Text(s.messageKind("video") + (file.durationMs?.let { " · " + formatDuration(it) } ?: ""))
        }
    }
}

@Composable
internal fun VoiceMessage(
    m: MessageDto,
    file: MessageFileDto,
    player: VoicePlayer,
    read: Boolean,
    onLongPress: () -> Unit,
    transcript: Transcript?,
    onTranscribe: (() -> Unit)?,
) {
    val s = LocalStrings.current
    // Comparing the player's playingId with this file's id means only one voice row shows the
    // pause icon at a time.
    val playing = player.playingId == file.id
    MessageFrame(m, read, true, onLongPress) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            IconButton(onClick = { player.toggle(file) }) {
                // The loading spinner wins over the play and pause icons while this file is the
                // one being loaded.
                if (player.loadingId == file.id) CircularProgressIndicator(Modifier.size(20.dp))
                else Icon(if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow, if (playing) s.pauseVoice else s.playVoice)
            }
            // An unknown duration counts as 0, which keeps the bar empty.
            val total = file.durationMs ?: 0L
            val at = player.positionOf(file.id)
            // Тап по полосе — перемотка (VoiceTapHandler).
            Column(Modifier.width(160.dp)) {
                LinearProgressIndicator(
                    progress = { if (total > 0) (at.toFloat() / total).coerceIn(0f, 1f) else 0f },
                    modifier = Modifier.fillMaxWidth().height(14.dp).padding(vertical = 5.dp)
                        .pointerInput(file.id, VoiceTapHandler(player, file)),
                )
                // The row shows the position while playing or when stopped partway, and the full
                // length before the first play.
                Text(formatDuration(if (playing || at > 0) at else total), style = MaterialTheme.typography.labelSmall)
            }
            // The label follows player.speed, which is shared by all voice rows.
            TextButton(onClick = player::cycleSpeed) { Text(s.speedLabel(player.speed)) }
        }
        // The player's error appears under this message while this file is playing, or while no
        // file is loading. It is a function of Strings, resolved here with the current strings.
        player.error?.takeIf { playing || player.loadingId == null }?.let {
            Text(it(s), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
        when (transcript) {
            is Transcript.Done -> Text(transcript.text.ifBlank { s.noSpeech }, style = MaterialTheme.typography.bodyMedium)
            Transcript.Working -> Text(s.transcribing, style = MaterialTheme.typography.bodySmall)
            // With no transcript and no onTranscribe, nothing is drawn here.
            null -> onTranscribe?.let { TextButton(onClick = it) { Text(s.transcribe) } }
        }
    }
}

// Запись о звонке; [onCallBack] — перезвонить, если звонки доступны.
@Composable
internal fun CallMessage(m: MessageDto, onCallBack: (() -> Unit)?, group: Boolean) {
    val s = LocalStrings.current
    // A null callMs counts as 0, so only a positive duration counts as answered.
    val answered = (m.callMs ?: 0L) > 0
    MessageFrame(m, false, false, {}) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The icon has no content description; the title next to it carries the meaning.
            Icon(if (m.callVideo) AppIcons.videocam else Icons.Filled.Call, null)
            Column {
                // Group chats use their own title; both titles are chosen by direction, whether
                // the call was answered and whether it was a video call.
                Text(if (group) s.groupCallTitle(m.mine, answered, m.callVideo) else s.callTitle(m.mine, answered, m.callVideo))
                if (answered) Text(formatDuration(m.callMs ?: 0L), style = MaterialTheme.typography.labelSmall)
            }
        }
        // The call-back button appears only when the caller passes onCallBack.
        onCallBack?.let { TextButton(onClick = it) { Text(s.callBack) } }
    }
}

// Полоса записи «без рук»: время, уровень, удалить или отправить.
@Composable
internal fun RecordingBar(recorder: VoiceRecorder, onCancel: () -> Unit, onSend: () -> Unit, modifier: Modifier) {
    val s = LocalStrings.current
    Row(modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        IconButton(onClick = onCancel) { Icon(Icons.Filled.Delete, s.deleteRecording) }
        // The dot's alpha is 0.3 + level × 4, capped at 1: a level of 0.1 gives 0.7, and 0.2 or
        // more gives full colour.
        Box(Modifier.size(12.dp).clip(CircleShape).background(
            MaterialTheme.colorScheme.error.copy(alpha = (0.3f + recorder.level * 4).coerceAtMost(1f)))
        )
        Text(formatDuration(recorder.elapsedMs), style = MaterialTheme.typography.titleMedium)
        // weight(1f) gives this text all the space left between the timer and the send button, and
        // maxLines keeps it to one line.
        Text(s.recordingVoice(3), Modifier.weight(1f), style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1)
        FilledIconButton(onClick = onSend) { Icon(Icons.AutoMirrored.Filled.Send, s.sendVoice) }
    }
}
