/*
 * Turns typing notices for the open chat into typing state that expires 6 s after the latest
 * notice. In a group, each known sender has an entry in typingIds and its own clear job in
 * typingUntil. Otherwise the single partnerTyping flag and the typingShown job are used.
 */
package ru.meltario.match.ui.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import ru.meltario.match.data.TypingNotice

internal class TypingNoticeCollector(
    private val viewModel: ChatViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<TypingNotice> {
    override suspend fun emit(value: TypingNotice) {
        val notice = value
        if (notice.chat != viewModel.chat) return // не наш чат
        val who = notice.userId
        if (viewModel.groupId != null && who != null) {
            // В группе много участников: показываем каждого, кто сейчас печатает.
            if (who !in viewModel.typingIds) viewModel.typingIds.add(who)
            // Cancelling the old job before launching a new one restarts the timer. For example,
            // notices at 0 s and 4 s keep the member shown until 10 s.
            viewModel.typingUntil.remove(who)?.cancel()
            viewModel.typingUntil[who] = scope.launch(block = TypingClearJob(viewModel, who))
        } else {
            // В 1:1 собеседник один: общий флаг.
            viewModel.partnerTyping = true
            viewModel.typingShown?.cancel()
            viewModel.typingShown = scope.launch(block = PartnerTypingClearJob(viewModel))
        }
    }
}
