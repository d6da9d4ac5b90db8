/*
 * Renders one chat message as a composable function object, choosing the bubble by checks taken in
 * order: a deleted flag wins over the kind, and image, video and voice kinds need a non-null file,
 * otherwise they fall through to the plain text Bubble.
 */
package ru.meltario.match.ui.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ru.meltario.match.data.MessageDto
import ru.meltario.match.data.MessageFileDto

// Выбор вида содержимого сообщения по его типу: удалённое, фото, видео, голосовое, звонок или текст.
internal class ChatMessageContent(
    val m: MessageDto,
    val file: MessageFileDto?,
    val read: Boolean,
    val onLongPress: () -> Unit,
    val vm: ChatViewModel,
    val callBack: ((Boolean) -> Unit)?,
    val groupId: String?,
    val photoState: MutableState<MessageFileDto?>,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        when {
            m.deleted -> DeletedBubble(m)
            m.kind == "image" && file != null -> ImageMessage(
                m, file, read, { photoState.value = file }, onLongPress,
            )
            m.kind == "video" && file != null -> VideoMessage(
                m, file, read,
                loading = vm.loadingVideo == file.id, { vm.openVideo(file) }, onLongPress,
            )
            // The transcribe action is passed as null unless vm.options is non-null with
            // transcripts true.
            m.kind == "voice" && file != null -> VoiceMessage(
                m, file, vm.player, read, onLongPress, vm.transcriptOf(file),
                onTranscribe = { vm.transcribe(file) }.takeIf { vm.options?.transcripts == true },
            )
            // A null callBack gives a null tap handler; otherwise the tap calls it with
            // m.callVideo.
            m.kind == "call" -> CallMessage(
                m, callBack?.let { back -> { back(m.callVideo) } }, groupId != null,
            )
            else -> Bubble(m, read, vm.history, onLongPress)
        }
    }
}
