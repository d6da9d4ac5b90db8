/*
 * Sink for blocks of 16-bit PCM samples, opened by openSpeaker at a chosen sample rate.
 */
package ru.meltario.match.platform

interface SoundOut {
    fun write(samples: ShortArray)
    val queuedMs: Int
    fun close()
}
