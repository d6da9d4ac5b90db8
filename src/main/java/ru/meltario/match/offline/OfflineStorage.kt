package ru.meltario.match.offline

/**
 * Где держать данные деморежима.
 */
interface OfflineStorage {
    /**
     * Returns null when nothing has been saved yet.
     */
    suspend fun read(): String?
    suspend fun write(data: String)
}
