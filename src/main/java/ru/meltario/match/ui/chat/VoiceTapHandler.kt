package ru.meltario.match.ui.chat

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import ru.meltario.match.data.MessageFileDto

/**
 * Перемотка голосового сообщения по тапу: позиция тапа по горизонтали
 * переводится в долю ширины области и передаётся в [VoicePlayer.seek].
 */
internal class VoiceTapHandler(
    private val player: VoicePlayer,
    private val file: MessageFileDto,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures { offset: Offset ->
            player.seek(file, offset.x / size.width)
        }
    }
}
