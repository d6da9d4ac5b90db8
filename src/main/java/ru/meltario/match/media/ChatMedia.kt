package ru.meltario.match.media

/**
 * Виды и лимиты вложений чата.
 */
object ChatMedia {
    /** Виды сообщений. */
    const val KIND_TEXT = "text"
    const val KIND_IMAGE = "image"
    const val KIND_VIDEO = "video"
    const val KIND_VOICE = "voice"
    const val KIND_CALL = "call"
    const val KIND_DELETED = "deleted"

    /** Картинки: размер файла и стороны. */
    const val MAX_IMAGE_BYTES = 12L * 1024 * 1024
    const val IMAGE_SIDE = 2048
    const val PREVIEW_SIDE = 480

    /** Видео: размер файла, длительность и сторона. */
    const val MAX_VIDEO_BYTES = 80L * 1024 * 1024
    const val VIDEO_SECONDS = 120
    const val VIDEO_SIDE = 1280

    /** Наибольшая длительность голосового, в секундах. */
    const val VOICE_SECONDS = 180

    /** Частота дискретизации голоса, Гц. */
    const val VOICE_RATE = 16_000
    /**
     * Equals 180 × 16,000 × 6 + 44 = 17,280,000 + 44. Change it together with VOICE_SECONDS and
     * VOICE_RATE.
     */
    val MAX_VOICE_BYTES = 17_280_044L

    /** Число столбиков в волне голосового. */
    const val WAVEFORM_BARS = 40

    /** Наибольшая высота столбика волны. */
    const val WAVEFORM_MAX = 9

    /** Сэмплов в кадре звонка: 20 мс при [VOICE_RATE]. */
    const val CALL_FRAME_SAMPLES = VOICE_RATE / 1_000 * 20

    /** Сколько длится вызов, мс. */
    const val RING_MS = 30_000L
}
