package ru.meltario.match.data

/**
 * A conversation link delivering the unified [RealtimeFrame] stream.
 */
interface RealtimeLink {

    /** Suspends until a frame arrives. */
    suspend fun receive(): RealtimeFrame?

    /** Sends a typed text/signalling frame. */
    suspend fun send(message: RealtimeMessage)

    /** Sends a raw sound packet without waiting. */
    fun sendSound(frame: ByteArray)

    /** Tears the transport down. */
    suspend fun close()

    /** True for a local-only demo link. */
    val demo: Boolean get() = false
}
