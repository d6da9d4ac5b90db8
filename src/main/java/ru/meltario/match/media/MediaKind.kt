package ru.meltario.match.media

enum class MediaKind {
    JPEG, PNG, GIF, WEBP, MP4, MATROSKA, WAV, OTHER;

    val isVideo: Boolean get() = this == MP4 || this == MATROSKA

    companion object {
        /** HEIC/AVIF reuse the `ftyp` box MP4 uses, behind a different brand. */
        private val PICTURE_BRANDS = setOf(
            "heic", "heix", "heim", "heis", "hevc", "hevx",
            "mif1", "msf1", "avif", "avis",
        )

        // Bare QuickTime boxes that show up at the start of some MP4s.
        private val QUICKTIME_BOXES = setOf("moov", "mdat", "wide", "free", "skip", "pnot")

        /** The container is read from its bytes, never the filename: a renamed file
         *  reveals its real kind here too. */
        fun of(bytes: ByteArray): MediaKind = when {
            // Order matters: fixed magic numbers are tested first, and the looser box-name checks
            // only afterwards.
            bytes.startsWith(0xFF, 0xD8, 0xFF) -> JPEG
            bytes.startsWith(0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A) -> PNG
            Gif.isGif(bytes) -> GIF
            Webp.isWebp(bytes) -> WEBP
            Wav.isWav(bytes) -> WAV
            // Bytes 4..8 of an ISO box file read "ftyp" and bytes 8..12 hold the major brand.
            bytes.size >= 12 && bytes.ascii(4, 8) == "ftyp" -> {
                // Picture brands are reported as OTHER so still images in this container are not
                // treated as video.
                if (bytes.ascii(8, 12).lowercase() in PICTURE_BRANDS) OTHER else MP4
            }
            // Bytes 4..8 are read as a box type, with no ftyp present.
            bytes.size >= 8 && bytes.ascii(4, 8) in QUICKTIME_BOXES -> MP4
            bytes.startsWith(0x1A, 0x45, 0xDF, 0xA3) -> MATROSKA
            else -> OTHER
        }
    }
}

private fun ByteArray.startsWith(vararg magic: Int): Boolean =
    if (size < magic.size) false else magic.indices.all { this[it] == magic[it].toByte() }

internal fun ByteArray.ascii(from: Int, to: Int): String =
    if (size < to) "" else CharArray(to - from) { (this[from + it].toInt() and 0xFF).toChar() }.concatToString()

/** [count] little-endian bytes at [from], as an unsigned number. */
internal fun ByteArray.le(from: Int, count: Int): Int {
    var value = 0
    // Reads from the highest byte down; count must stay at most 4, and 4 bytes with the top bit
    // set come out negative.
    for (i in count - 1 downTo 0) value = (value shl 8) or (this[from + i].toInt() and 0xFF)
    return value
}
