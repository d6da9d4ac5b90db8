package ru.meltario.match.platform

import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget

import java.awt.EventQueue
import java.awt.Image
import java.awt.Toolkit
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.dnd.DropTargetDropEvent
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

import javax.imageio.ImageIO

import kotlin.concurrent.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.meltario.match.data.CalendarEvent
import ru.meltario.match.data.icsOf

val canStreamVideo: Boolean = false

val keepsConnectionInBackground: Boolean = false

/**
 * На десктопе пушей и календаря нет — но событие всё равно сохраним в файл `.ics`
 * и откроем системным обработчиком: пусть пользователь сам решит, в какой календарь
 * его добавить.
 */
@Suppress("TooGenericExceptionCaught")
fun addToCalendar(event: CalendarEvent): Boolean = try {
    // Only letters, digits and '-' survive, capped at 40 chars, so the id cannot add path
    // separators or dots to the temp file name; an empty id still gives a valid name.
    val safe = event.id.filter { it.isLetterOrDigit() || it == '-' }.take(40)
    val file = Path.of(System.getProperty("java.io.tmpdir"), "studiosus-event-$safe.ics")
    // The same id overwrites the previous file, so re-adding one event leaves a single file in
    // tmpdir.
    Files.writeString(file, icsOf(event, System.currentTimeMillis()))
    openWithSystem(file)
} catch (t: Throwable) { false }

/** Уведомлений на десктопе нет — всегда «разрешено». */
@Composable
fun rememberNotificationPermission(): suspend () -> Boolean = remember<suspend () -> Boolean> { { true } }

/**
 * Drop файлов на Compose API: `dragAndDropTarget` ловит перетаскивание
 * из ОС в окно (`DropTargetDropEvent.transferable`). Файлы читаем в фоновом потоке,
 * UI не блокируется.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.fileDropTarget(
    onFiles: (List<ByteArray>) -> Unit,
): Modifier = dragAndDropTarget(
    shouldStartDragAndDrop = { true },
    target = object : DragAndDropTarget {
        override fun onDrop(event: DragAndDropEvent): Boolean {
            val dropEvent = event.nativeEvent as? DropTargetDropEvent ?: return false
            val transferable = dropEvent.transferable ?: return false
            // Финдер/проводник кладёт в transferable список путей; картинкой из
            // браузера — плоский `imageFlavor` (drag без сохранения файла).
            val files = droppedFiles(transferable)
            // A file list wins over an image flavor: when both are offered, only the listed files
            // are read.
            val picture = if (files.isEmpty()) clipboardPicture(transferable) else null
            if (files.isEmpty() && picture == null) return false
            // Disk reads happen off the event thread, and onFiles runs back on it via invokeLater;
            // being a daemon, the thread does not keep the app alive on exit.
            thread(name = "dropped-files", isDaemon = true) {
                val images = picture?.let { listOf(it) }
                    ?: files.mapNotNull { file -> runCatching { file.readBytes() }.getOrNull() }
                // Files that fail to read are dropped silently; if none remain, onFiles is not
                // called even though the drop was accepted.
                if (images.isNotEmpty()) EventQueue.invokeLater { onFiles(images) }
            }
            // True means the drop was taken once files or a picture were found, before any byte is
            // read.
            return true
        }
    },
)

/**
 * «Вставить из буфера»: платформенной read-операции в common-API
 * нет, поэтому достаём картинку из буфера обмена напрямую — так же, как
 * `fileDropTarget` поверх AWT (java.awt.Toolkit/Clipboard). Файл, скопированный
 * в Проводнике/Finder (списком путей), идёт запасным вариантом: тогда отдаём байты
 * самого файла. Чтение идёт на Dispatchers.IO.
 */
suspend fun clipboardImage(): ByteArray? = withContext(Dispatchers.IO) {
    // Any failure reading the clipboard, including a file too large for memory, yields null rather
    // than an exception.
    runCatching {
        val transferable = Toolkit.getDefaultToolkit().systemClipboard.getContents(null)
            ?: return@withContext null
        clipboardPicture(transferable)
            ?: droppedFiles(transferable).firstOrNull()?.readBytes()
    }.getOrNull()
}

/** Расширения файлов, которые десктоп принимает как вложения — общий фильтр для
 *  drop-зоны и clipboardImage. */
private val MEDIA_EXTENSIONS = setOf(
    "jpg", "jpeg", "png", "gif", "webp", "heic", "heif",
    "mp4", "mov", "m4v", "webm", "mkv",
)

/**
 * Файлы из данных перетаскивания/буфера: проводник кладёт список путей разом,
 * если транзакция поддерживает файловый flavor; картинка без пути (drag из
 * браузера) сюда не просочится. Не больше 10 файлов по 80 МБ: гигабайтный mov
 * не должен встать в память целиком.
 */
private fun droppedFiles(transferable: Transferable): List<File> {
    // Without a file-list flavor the result is empty, not null, so callers may fall back to the
    // image flavor.
    if (!transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) return emptyList()
    val listed = runCatching {
        @Suppress("UNCHECKED_CAST")
        transferable.getTransferData(DataFlavor.javaFileListFlavor) as List<*>
    }.getOrDefault(emptyList<Any>())
    // Entries that are not regular files, have another extension (checked case-insensitively), or
    // exceed 80 MiB (83,886,080 bytes) are skipped before the cap of 10 is applied.
    return listed.filterIsInstance<File>()
        .filter { it.isFile && it.extension.lowercase() in MEDIA_EXTENSIONS && it.length() <= 80L * 1024 * 1024 }
        .take(10)
}

private fun clipboardPicture(transferable: Transferable): ByteArray? {
    if (!transferable.isDataFlavorSupported(DataFlavor.imageFlavor)) return null
    val image = runCatching { transferable.getTransferData(DataFlavor.imageFlavor) as? Image }
        .getOrNull() ?: return null
    // Non-buffered images (such as toolkit images) are drawn onto an ARGB raster so ImageIO can
    // encode them; alpha is kept.
    val raster = image as? BufferedImage
        ?: BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB)
            .also { it.createGraphics().run { drawImage(image, 0, 0, null); dispose() } }
    // A non-BufferedImage whose size is not yet known reports -1, so the copy cannot be built from
    // it; a zero-sized raster would also encode to nothing useful.
    if (raster.width <= 0 || raster.height <= 0) return null
    return ByteArrayOutputStream().use {
        ImageIO.write(raster, "png", it)
        it.toByteArray()
    }
}

/** Камера на десктопе разрешения не спрашивает — всегда «разрешено». */
@Composable
fun rememberCameraPermission(): suspend () -> Boolean = remember<suspend () -> Boolean> { { true } }

fun openBackgroundSettings(): Boolean = false

/** Отдельного слушателя вставки на десктопе нет. */
@Composable
fun PasteAndDropListener(onFiles: (List<ByteArray>) -> Unit) {
}
