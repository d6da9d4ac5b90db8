package ru.meltario.match.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.meltario.match.media.Animation
import ru.meltario.match.media.AvatarImage

/**
 * Плеер, который декодирует кадры на лету и показывает их с задержками, полученными от плеера.
 *
 * Из задержки текущего кадра вычитается время, потраченное на декод следующего.
 */
internal suspend fun framesPlayerLoop(
    image: AvatarImage.Animated,
    frames: Animation.Frames,
    frame: MutableState<ImageBitmap>,
) {
    // Сразу показываем первый кадр.
    frame.value = image.firstFrame
    val player = frames.player()
    var shownFor = try {
        withContext(Dispatchers.Default) { player.shownFor() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return // декод упал — остаётся превью из image.firstFrame
    }
    // With a single frame nothing is animated and the first frame stays. Otherwise the loop runs
    // until the coroutine is cancelled.
    while (player.frameCount > 1) {
        val sinceRequest = TimeSource.Monotonic.markNow()
        // Decoding runs on Default so it stays off the UI thread. The frame is shown only after
        // the wait below.
        val (nextShownFor, nextBitmap) = withContext(Dispatchers.Default) { player.nextFrame() }
        // Subtract the decode time already spent so each frame stays on screen for its own delay.
        // For example, with shownFor 100 ms and a 30 ms decode, the loop waits 70 ms. If decoding
        // takes longer than shownFor, the value is negative and delay returns at once.
        val remaining = shownFor - sinceRequest.elapsedNow().inWholeMilliseconds // доспать остаток
        delay(remaining)
        frame.value = nextBitmap
        shownFor = nextShownFor
    }
}
