package ru.meltario.match.ui.chat

// Событие относится к нашему чату.
internal class ChatMatchPredicate(
    private val viewModel: ChatViewModel,
) : suspend (String) -> Boolean {
    /**
     * Matches a news event only when its text equals the current chat id.
     */
    override suspend fun invoke(text: String): Boolean =
        text == viewModel.chat
}
