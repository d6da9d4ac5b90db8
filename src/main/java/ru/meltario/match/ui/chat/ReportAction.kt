/*
 * Marks the message as the one being reported by storing it in the shared reportingState when
 * invoked.
 */
package ru.meltario.match.ui.chat

import androidx.compose.runtime.MutableState
import ru.meltario.match.data.MessageDto

/** Пожаловаться — запомнить сообщение как выбранное для жалобы. */
internal class ReportAction(
    private val m: MessageDto,
    private val reportingState: MutableState<MessageDto?>,
) : () -> Unit {
    override fun invoke() {
        reportingState.value = m
    }
}
