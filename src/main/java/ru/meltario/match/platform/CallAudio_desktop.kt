package ru.meltario.match.platform

/**
 * Call audio routing. A desktop plays calls through its one output device: there is no earpiece
 * to choose between, so nothing is switched when a call starts, stops or turns the speaker on.
 */
object CallAudio {
    /** Whether the user can choose between earpiece and speaker. */
    val canChoose: Boolean = false

    fun start(speaker: Boolean) {}

    fun setSpeaker(on: Boolean) {}

    fun stop() {}
}
