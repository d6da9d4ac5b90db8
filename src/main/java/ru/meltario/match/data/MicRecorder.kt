/*
 * Gives the program one entry point to the platform microphone, passing rate, echo flag and
 * consumer straight through.
 */
package ru.meltario.match.data

import ru.meltario.match.platform.SoundIn
import ru.meltario.match.platform.openMicrophone

/** Микрофон платформы для звонков и голосовых. */
object MicRecorder {
    suspend fun open(rate: Int, echoCancel: Boolean, consume: (ShortArray) -> Unit): SoundIn =
        openMicrophone(rate, echoCancel, consume)
}
