package ru.meltario.match.platform

/**
 * Звуковой тракт звонка. На десктопе звук всегда идёт в выбранное системой устройство: ни выбора
 * между динамиком и наушником, ни отдельного режима звонка нет.
 */
object CallAudio {
    /** Можно ли переключать динамик и наушник. */
    val canChoose: Boolean = false

    fun start(speaker: Boolean) {}

    fun setSpeaker(on: Boolean) {}

    fun stop() {}
}
