/*
 * Keeps the last written string in a field; read returns null until write runs.
 */
package ru.meltario.match.offline

/** In-memory storage. */
class MemoryOfflineStorage : OfflineStorage {
    var data: String? = null

    override suspend fun read(): String? = data

    override suspend fun write(data: String) {
        this.data = data
    }
}
