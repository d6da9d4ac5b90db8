/*
 * Converts 16-bit PCM to one byte per sample and back, singly or by array, and decoding an encoded
 * sample only approximates it.
 */
package ru.meltario.match.media

/**
 * G.711 μ-law companding: 8 bits per sample.
 */
object MuLaw {
    private const val BIAS = 0x84
    private const val CLIP = 32635

    fun encode(sample: Int): Byte {
        val s = sample.coerceIn(-32768, 32767)
        val sign = if (s < 0) 0x80 else 0
        var magnitude = if (s < 0) -s else s
        if (magnitude > CLIP) magnitude = CLIP
        // The bias keeps magnitude at or above 0x84, so the exponent loop stops by bit 7 at the
        // latest, and the clip keeps the sum within 15 bits.
        magnitude += BIAS

        var exponent = 7
        var mask = 0x4000
        while (exponent > 0 && (magnitude and mask) == 0) {
            exponent--
            mask = mask shr 1
        }
        val mantissa = (magnitude shr (exponent + 3)) and 0x0F
        // Sample 0 gives magnitude 132, exponent 0 and mantissa 0, so the inverted byte is 0xFF,
        // which decode turns back into 0.
        return (sign or (exponent shl 4) or mantissa).inv().toByte()
    }

    fun decode(byte: Byte): Short {
        val u = byte.toInt().inv() and 0xFF
        val sign = u and 0x80
        val exponent = (u shr 4) and 0x07
        val mantissa = u and 0x0F
        val magnitude = ((mantissa shl 3) + BIAS) shl exponent
        return (if (sign != 0) BIAS - magnitude else magnitude - BIAS).toShort()
    }

    fun encode(samples: ShortArray): ByteArray = ByteArray(samples.size) { encode(samples[it].toInt()) }

    fun decode(bytes: ByteArray): ShortArray = ShortArray(bytes.size) { decode(bytes[it]) }
}
