package ru.meltario.match.media

/**
 * Лимиты аватарки.
 */
object AvatarLimits {
    /** Наибольший размер файла. */
    const val MAX_BYTES = 5 * 1024 * 1024

    /** Наибольшая площадь кадра GIF, ширина*высота. */
    const val GIF_MAX_AREA = 640 * 640

    /** Наибольшая сторона кадра GIF. */
    const val GIF_MAX_SIDE = 1024

    /** Наибольшее число кадров GIF. */
    const val GIF_MAX_FRAMES = 1000

    /** Общий предел декодированных пикселей GIF по всем кадрам. */
    const val GIF_MAX_TOTAL_AREA = 50_000_000L

    const val MIN_SIDE = 64

    /** Наибольший размер видео. */
    const val MAX_VIDEO_BYTES = 50L * 1024 * 1024
    /** Длительность видео, в секундах. */
    const val VIDEO_SECONDS = 6
}
