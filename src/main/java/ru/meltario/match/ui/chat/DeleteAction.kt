package ru.meltario.match.ui.chat

import androidx.compose.runtime.MutableState
import ru.meltario.match.data.MessageDto

/** Запросить удаление — запомнить сообщение как выбранное для удаления. */
internal class DeleteAction(
    private val m: MessageDto,
    private val deletingState: MutableState<MessageDto?>,
) : () -> Unit {
    /**
     * Only records the message; deletion itself happens where the state is observed.
     */
    override fun invoke() {
        deletingState.value = m
    }
}
