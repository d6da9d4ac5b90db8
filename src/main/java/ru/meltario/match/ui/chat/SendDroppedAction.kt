/*
 * Sends the dropped byte arrays one after another through sendOne, all with the same options. An
 * empty list sends nothing.
 */
package ru.meltario.match.ui.chat

import kotlinx.coroutines.CoroutineScope

import ru.meltario.match.data.ChatOptions

internal class SendDroppedAction(
    private val files: List<ByteArray>,
    private val viewModel: ChatViewModel,
    private val opts: ChatOptions,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (bytes in files) viewModel.sendOne(bytes, opts)
    }
}
