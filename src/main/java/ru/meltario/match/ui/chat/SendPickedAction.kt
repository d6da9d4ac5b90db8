/*
 * Reads and sends picked files one at a time. A file that is over the size cap or fails to read is
 * skipped, so the rest still go out.
 */
package ru.meltario.match.ui.chat

import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.readBytes
import io.github.vinceglb.filekit.size

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

import ru.meltario.match.data.ChatOptions

internal class SendPickedAction(
    private val files: List<PlatformFile>,
    private val opts: ChatOptions,
    private val viewModel: ChatViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (f in files) {
            // Не меньше 40 МиБ; для видео допускается больший предел из настроек чата.
            val cap = if (opts.videos) maxOf(opts.maxVideoBytes, ChatViewModel.MAX_PICKED_PHOTO) else ChatViewModel.MAX_PICKED_PHOTO
            // The message shows cap in whole MiB, rounded down, so a cap of 50.5 MiB is shown as
            // 50. The file is not read.
            if (f.size() > cap) { viewModel.error = { it.fileTooLarge((cap / (1024 * 1024)).toInt()) }; continue }
            val bytes = try {
                f.readBytes()
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so stopping the coroutine ends the loop instead of
                // turning into an error message.
                throw e
            } catch (e: Exception) {
                // Any other read failure sets error and skips the file. Each new error replaces
                // the one before it.
                viewModel.error = chatErrorMsg(e)
                continue
            }
            viewModel.sendOne(bytes, opts)
        }
    }
}
