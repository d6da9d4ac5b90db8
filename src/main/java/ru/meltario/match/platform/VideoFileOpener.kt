package ru.meltario.match.platform

import java.nio.file.Files
import java.nio.file.Path
import java.security.MessageDigest

/**
 * Пишет видео во временный файл (имя — по содержимому, чтобы повторно не копировать) и открывает
 * его системным приложением. Возвращает путь файла и признак того, удалось ли его открыть.
 */
internal fun openVideoFile(video: ByteArray): Pair<Path, Boolean> {
    // Only the first 8 bytes of the hash are kept, giving 16 hex characters in the file name.
    val digest = MessageDigest.getInstance("SHA-256").digest(video)
        .take(8).joinToString("") { "%02x".format(it) }
    val file = Path.of(System.getProperty("java.io.tmpdir"), "studiosus-video-$digest.mp4")
    // A missing file or one whose content differs from the video, such as a partial earlier write, is
    // rewritten. Otherwise the existing copy is reused.
    if (!Files.exists(file) || !Files.readAllBytes(file).contentEquals(video)) Files.write(file, video)
    return file to openWithSystem(file)
}
