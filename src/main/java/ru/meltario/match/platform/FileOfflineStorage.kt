/*
 * Keeps offline data as one string in a single file, doing all disk work on the IO dispatcher;
 * writes go to a temporary file first and then replace the target in one move.
 */
package ru.meltario.match.platform

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.meltario.match.offline.OfflineStorage

/** Бэкенд оффлайн-хранилища на одном JSON-файле; запись идёт через временный файл и атомарную замену. */
internal class FileOfflineStorage(private val file: Path) : OfflineStorage {

    override suspend fun read(): String? = withContext(Dispatchers.IO) {
        // A missing file yields null, not an empty string.
        if (Files.exists(file)) Files.readString(file) else null
    }

    override suspend fun write(data: String) {
        withContext(Dispatchers.IO) {
            Files.createDirectories(file.parent)
            // Creating the temporary file beside the target keeps the atomic move within one
            // directory.
            val tmp = Files.createTempFile(file.parent, "offline-demo", ".tmp")
            Files.writeString(tmp, data)
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
        }
    }
}
