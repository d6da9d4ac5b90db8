/*
 * Shows full-screen, swipeable viewers for chat image attachments and for profile photos. Both
 * public entry points turn their ids into ViewerPhoto values, each holding a cache lookup and a
 * loader taken from the repository, and pass them to PhotoPager. PhotoPager hosts a
 * HorizontalPager inside a full-width Dialog, with a page counter, arrow buttons and a close
 * button. Each page is a ZoomablePhoto that first shows what atHand returns, swaps in the result
 * of load, and applies pinch, double-tap and one-finger pan transforms through a graphics layer.
 * Scale and offset are kept per photo id and limited by bounded.
 */
package ru.meltario.match.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.launch
import ru.meltario.match.data.MessageFileDto
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.media.AvatarImage
import ru.meltario.match.ui.common.AvatarPicture
import ru.meltario.match.ui.common.LocalRepository

/**
 * Полноэкранный просмотр изображений сообщения (Dialog):
 * HorizontalPager со стрелками, [ZoomablePhoto] с щипком/двойным
 * тапом/панорамированием. Картинка берётся из вложений чата через
 * репозиторий.
 */
@Composable
fun PhotoViewer(
    files: List<MessageFileDto>,
    start: Int,
    onClose: () -> Unit,
) {
    val repo = LocalRepository.current
    val description = LocalStrings.current.messageKind("image")
    // remember(files) rebuilds the list only when files changes, so recompositions keep the same
    // ViewerPhoto objects. atHand checks the cache with the false flag first and then with true.
    // load asks only with false, and getOrNull turns a failure into null, which leaves the cached
    // picture on screen.
    val photos = remember(files) {
        files.map { file ->
            ViewerPhoto(
                id = file.id,
                atHand = { repo.cachedChatPicture(file.id, false) ?: repo.cachedChatPicture(file.id, true) },
                load = { repo.chatPicture(file.id, false).getOrNull() },
            )
        }
    }
    PhotoPager(photos, start, description, onClose)
}

/**
 * Полноэкранный просмотр фотографий профиля.
 */
@Composable
fun ProfilePhotoViewer(
    ids: List<String>,
    start: Int,
    onClose: () -> Unit,
) {
    val repo = LocalRepository.current
    val photos = remember(ids) {
        // The arguments are positional: id, then the cache lookup, then the loader.
        ids.map { id -> ViewerPhoto(id, { repo.cachedPhoto(id) }, { repo.photo(id) }) }
    }
    PhotoPager(photos, start, LocalStrings.current.profilePhoto, onClose)
}

@Composable
private fun PhotoPager(
    files: List<ViewerPhoto>,
    start: Int,
    description: String,
    onClose: () -> Unit,
) {
    val s = LocalStrings.current
    // Нечего показывать — сразу закрываемся.
    if (files.isEmpty()) {
        // onClose runs once from an effect, not during composition itself. The early return means
        // no Dialog is ever built for an empty list.
        LaunchedEffect(Unit) { onClose() }
        return
    }
    // The start index is clamped into range. For example, start 7 with 3 files opens page 2, and a
    // negative start opens page 0.
    val pager = rememberPagerState(
        initialPage = start.coerceIn(0, files.lastIndex),
        pageCount = { files.size },
    )
    val scope = rememberCoroutineScope()
    // Turning off the platform default width lets the black backdrop fill the whole screen. Back
    // presses and outside taps also go through onClose.
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(
            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.97f)),
            contentAlignment = Alignment.TopStart,
        ) {
            // Keying pages by photo id keeps each page's remembered picture, scale and offset tied
            // to its photo rather than to a position.
            HorizontalPager(
                state = pager,
                modifier = Modifier.fillMaxSize(),
                key = { files[it].id },
            ) { page ->
                ZoomablePhoto(files[page], description, onClose)
            }
            // The counter and arrows appear only when there is more than one photo. The counter is
            // 1-based, so page 0 of 3 reads "1 / 3".
            if (files.size > 1) {
                Text(
                    "${pager.currentPage + 1} / ${files.size}",
                    modifier = Modifier.align(Alignment.TopCenter).statusBarsPadding().padding(top = 18.dp),
                    color = Color.White.copy(alpha = 0.85f),
                    style = MaterialTheme.typography.titleSmall,
                )
                // animateScrollToPage suspends, so each arrow launches it in the composition's
                // coroutine scope. Each arrow is hidden at its end of the list.
                if (pager.currentPage > 0) {
                    IconButton(
                        onClick = { scope.launch { pager.animateScrollToPage(pager.currentPage - 1) } },
                        modifier = Modifier.align(Alignment.CenterStart).padding(8.dp),
                    ) {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = s.previousPhoto, tint = Color.White)
                    }
                }
                if (pager.currentPage < files.lastIndex) {
                    IconButton(
                        onClick = { scope.launch { pager.animateScrollToPage(pager.currentPage + 1) } },
                        modifier = Modifier.align(Alignment.CenterEnd).padding(8.dp),
                    ) {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = s.nextPhoto, tint = Color.White)
                    }
                }
            }
            // The close button is shown in every case, including single-photo viewers.
            IconButton(
                onClick = onClose,
                modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(8.dp),
            ) {
                Icon(Icons.Filled.Close, contentDescription = s.close, tint = Color.White)
            }
        }
    }
}

@Composable
private fun ZoomablePhoto(file: ViewerPhoto, description: String, onTap: () -> Unit) {
    // Сразу показываем то, что уже есть в кэше, и в фоне грузим оригинал.
    val picture = remember(file.id) { mutableStateOf<AvatarImage?>(file.atHand()) }
    // loading stays true until load returns. The spinner reads it only while no picture is
    // available.
    val loading = remember(file.id) { mutableStateOf(true) }
    LaunchedEffect(file.id) {
        // A null from load keeps whatever atHand supplied. loading is cleared either way.
        file.load()?.let { picture.value = it }
        loading.value = false
    }

    // Трансформы сбрасываются при смене фотографии (ключ — id).
    val scale = remember(file.id) { mutableStateOf(1f) }
    // The offset is in pixels and becomes the layer translation. It resets to zero whenever the
    // photo id changes.
    val offset = remember(file.id) { mutableStateOf(Offset.Zero) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(file.id) {
                // Щипок: масштаб и сдвиг в допустимых пределах.
                awaitEachGesture {
                    // requireUnconsumed = false lets the pinch start even if another handler has
                    // already consumed the down event.
                    awaitFirstDown(requireUnconsumed = false)
                    do {
                        val event = awaitPointerEvent()
                        if (event.changes.size > 1) {
                            // Only multi-finger events zoom. Each event multiplies the scale,
                            // clamped to 1..MAX_ZOOM; for example, 4 × 1.5 = 6 becomes 5.
                            val newScale = (scale.value * event.calculateZoom()).coerceIn(1f, MAX_ZOOM)
                            scale.value = newScale
                            // Bounds shrink as scale drops, so the offset is re-clamped. With
                            // width 1000, maxX is 1000 at 3× but 500 at 2×.
                            offset.value = if (newScale == 1f) Offset.Zero else bounded(offset.value, newScale)
                            // Consuming the changes keeps the pager from scrolling during a pinch.
                            event.changes.forEach { it.consume() }
                        }
                    } while (event.changes.any { it.pressed })
                }
            }
            .pointerInput(file.id) {
                // Double tap toggles between 1× and 2.5×. Waiting for a possible second tap delays
                // the single-tap close slightly.
                detectTapGestures(
                    onDoubleTap = { tap ->
                        if (scale.value > 1f) {
                            scale.value = 1f; offset.value = Offset.Zero
                        } else {
                            scale.value = 2.5f
                            // Центрируем место тапа на экране.
                            val center = Offset(size.width / 2f, size.height / 2f)
                            // The factor 1.5 is 2.5 − 1, so the tapped point moves to the centre.
                            // With width 1000 and a tap at x = 100, the offset is (500 − 100) ×
                            // 1.5 = 600, inside the 750 limit that bounded gives at 2.5×.
                            offset.value = (center - tap) * 1.5f
                        }
                    },
                    onTap = { if (scale.value == 1f) onTap() },
                )
            }
            .pointerInput(file.id) {
                // Панорамирование одним пальцем при увеличении; в 1× свайп
                // остаётся пейджеру.
                awaitPointerEventScope {
                    // The loop lives as long as this pointerInput block, which restarts when the
                    // photo id changes.
                    while (true) {
                        val event = awaitPointerEvent()
                        // One-finger pan runs only when zoomed; at 1× the event is left unconsumed
                        // so the pager still gets the horizontal swipe. Two-finger events are
                        // handled by the pinch detector above. The pan offset here is clamped to
                        // the same bounds as the pinch.
                        if (scale.value > 1f && event.changes.size == 1) {
                            val change = event.changes.first()
                            // positionChange is the finger's movement since the previous event. It
                            // is added to the offset and then clamped.
                            offset.value = bounded(offset.value + change.positionChange(), scale.value)
                            change.consume()
                        }
                    }
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // Отступы от статус-бара и панели навигации.
        picture.value?.let {
            AvatarPicture(
                it,
                true,
                Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(12.dp)
                    .graphicsLayer {
                        // The layer scales around its centre, after the system-bar padding and the
                        // 12.dp padding are applied.
                        scaleX = scale.value
                        scaleY = scale.value
                        translationX = offset.value.x
                        translationY = offset.value.y
                    },
                description,
                ContentScale.Fit,
            )
        }
        // If loading finishes with no picture at all, the box is left empty.
        if (loading.value && picture.value == null) {
            CircularProgressIndicator(color = Color.White)
        }
    }
}

/**
 * MAX_ZOOM is the upper limit for pinch zoom. The fixed double-tap scale of 2.5 sits below it.
 */
private const val MAX_ZOOM = 5f

/** Прижимаем сдвиг, чтобы картинка не уезжала за видимую область при увеличении. */
private fun PointerInputScope.bounded(o: Offset, s: Float): Offset {
    // A scaled layer overflows the box by size × (s − 1), half on each side. For example, width
    // 1080 at 2× allows ±540. At 1× both limits are 0. The limits use the pointer box size, not
    // the padded image area.
    val maxX = size.width * (s - 1) / 2f
    val maxY = size.height * (s - 1) / 2f
    return Offset(
        o.x.coerceIn(-maxX, maxX),
        o.y.coerceIn(-maxY, maxY),
    )
}
