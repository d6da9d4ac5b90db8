package ru.meltario.match.data

/**
 * A frame delivered by a live conversation transport.
 */
sealed interface RealtimeFrame {
    /** A typed signalling/text message. */
    class Message(val message: RealtimeMessage) : RealtimeFrame

    /** A raw sound packet. */
    class Sound(val bytes: ByteArray) : RealtimeFrame
}
