package ru.meltario.match.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import ru.meltario.match.media.Animation
import ru.meltario.match.media.AvatarImage

/**
 * Smallest size meant for playing animated avatars.
 */
public val AnimatedAvatarMinSize = 72.dp

/**
 * Picture for a resolved avatar [image]:
 *
 * - [AvatarImage.Still] - a plain [Image].
 * - [AvatarImage.Animated] with [animate] - the [Animation] is played:
 *   [Animation.Native] paints through its own painter, [Animation.Frames] is
 *   ticked by a loop bound to the view's lifecycle.
 * - [AvatarImage.Animated] without [animate] - the static
 *   [AvatarImage.Animated.firstFrame].
 */
@Composable
public fun AvatarPicture(
    image: AvatarImage,
    animate: Boolean,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
) {
    when (image) {
        is AvatarImage.Still -> Image(
            image.bitmap, contentDescription, modifier,
            contentScale = contentScale,
        )
        is AvatarImage.Animated if animate -> when (val anim = image.animation) {
            is Animation.Native -> Image(
                anim.rememberPainter(), contentDescription, modifier,
                contentScale = contentScale,
            )
            is Animation.Frames -> FramesPlayer(image, anim, modifier, contentDescription, contentScale)
        }
        is AvatarImage.Animated -> Image(
            image.firstFrame, contentDescription, modifier,
            contentScale = contentScale,
        )
        else -> {}
    }
}

/**
 * Plays [frames] while the view's lifecycle is at least started, starting
 * from the image's first frame.
 */
@Composable
private fun FramesPlayer(
    image: AvatarImage.Animated,
    frames: Animation.Frames,
    modifier: Modifier,
    contentDescription: String?,
    contentScale: ContentScale,
) {
    // Seeded with the first frame so nothing blank shows before the loop runs.
    var frame by remember(image) { mutableStateOf(image.firstFrame) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle too, so a new owner cancels the loop bound to the old one.
    LaunchedEffect(image, lifecycle) {
        // The block is cancelled when the lifecycle drops below STARTED and rerun on return, so
        // playback restarts from the first frame instead of resuming.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val player = frames.player()
            frame = image.firstFrame
            // Advancing past the frame already on screen yields how long it stays.
            var shownFor = withContext(Dispatchers.Default) { player.next() }
            while (true) {
                // A zero or negative value from next() gives no pause, so the loop then advances
                // as fast as the decoding on Dispatchers.Default allows.
                delay(shownFor.toLong())
                // next() and picture() run on the same background hop, so the picture always
                // belongs to the frame whose duration was just read.
                val (duration, picture) = withContext(Dispatchers.Default) { player.next() to player.picture() }
                frame = picture
                shownFor = duration
            }
        }
    }
    Image(
        frame, contentDescription, modifier,
        contentScale = contentScale,
    )
}
