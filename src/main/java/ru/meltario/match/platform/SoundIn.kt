/*
 * Handle for an opened microphone, whose samples go to the callback given at open.
 */
package ru.meltario.match.platform

interface SoundIn {
    fun close()
}
