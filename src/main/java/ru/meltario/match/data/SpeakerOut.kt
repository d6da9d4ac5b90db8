package ru.meltario.match.data

import ru.meltario.match.platform.SoundOut
import ru.meltario.match.platform.openSpeaker

/** Динамик платформы; null, если вывести звук некуда. */
object SpeakerOut {
    /**
     * Returns null when the platform has no output device, so callers must handle a missing
     * speaker. echoCancel is passed through unchanged.
     */
    fun open(rate: Int, echoCancel: Boolean): SoundOut? = openSpeaker(rate, echoCancel)
}
