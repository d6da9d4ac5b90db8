package ru.meltario.match.offline

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

class OfflineServer(
    private val storage: OfflineStorage,
    private val clock: () -> Long = { System.currentTimeMillis() },
) {
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        // Null fields are left out of the stored JSON.
        explicitNulls = false
    }
    // Serializes every load, modify and write, so two concurrent calls cannot read the same
    // nextMessageId and produce duplicate message ids.
    private val lock = Mutex()

    /** Текущее состояние в памяти; null пока не загружено/сброшено. */
    private var cached: World? = null

    /** Файлы вложений в памяти (ключ → байты). */
    private val files = mutableMapOf<String, ByteArray>()

    /** Звонок в группе; при неизвестной группе — тихо игнорируем. */
    suspend fun recordGroupCall(groupId: String, caller: String, durationMs: Long, video: Boolean) = lock.withLock {
        val w = load()
        // An unknown group returns Unit without touching the cache or storage.
        if (w.groups.none { it.id == groupId }) return@withLock
        // A group call is stored with an empty matchId and the group in chatId, so it belongs to
        // the group chat rather than a match.
        val msg = Message(
            id = w.nextMessageId,
            matchId = "",
            senderId = caller,
            text = "",
            sentAt = clock(),
            kind = "call",
            callDurationSec = durationMs,
            callVideo = video,
            chatId = groupId,
        )
        val updated = w.copy(
            messages = w.messages + msg,
            nextMessageId = w.nextMessageId + 1,
        )
        // The cache is set before the write, so a failed write leaves memory ahead of storage.
        cached = updated
        storage.write(json.encodeToString(World.serializer(), updated))
    }

    /** Звонок в матче; при неизвестном матче — тихо игнорируем. */
    suspend fun recordCall(matchId: String, caller: String, durationMs: Long) = lock.withLock {
        val w = load()
        if (w.matches.none { it.id == matchId }) return@withLock
        val msg = Message(
            id = w.nextMessageId,
            matchId = matchId,
            senderId = caller,
            text = "",
            sentAt = clock(),
            kind = "call",
            callDurationSec = durationMs,
        )
        val updated = w.copy(
            messages = w.messages + msg,
            nextMessageId = w.nextMessageId + 1,
        )
        cached = updated
        storage.write(json.encodeToString(World.serializer(), updated))
    }

    /**
     * Сброс:
     * - выбросить кэш;
     * - очистить in-memory файлы;
     * - записать в хранилище пустую строку.
     */
    suspend fun reset() = lock.withLock {
        // Dropping the cache makes the next load read the empty stored string.
        cached = null
        files.clear()
        storage.write("")
    }

}
