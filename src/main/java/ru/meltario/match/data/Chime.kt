package ru.meltario.match.data

import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin
import kotlinx.coroutines.delay
import ru.meltario.match.platform.SoundOut

/**
 * Звук уведомления: два коротких тона (нисходящих), синтезируются как гудки звонка. Без
 * динамика ничего не играет; динамик закрывается, когда звук доиграл.
 */
suspend fun playChime(out: SoundOut?) {
    out ?: return
    // Samples per second; the 140 ms tone is 16000 * 140 / 1000 = 2240 samples.
    val rate = 16_000
    try {
        for (part in listOf(chimeTone(rate, 140, 880.0), chimeTone(rate, 220, 660.0))) {
            var off = 0
            while (off < part.size) {
                // The line holds half a second; writing waits so no samples are dropped.
                if (out.queuedMs > 200) { delay(40); continue }
                // Chunks of at most rate / 10 = 1600 samples (100 ms), so each write stays well
                // under the half-second the line holds.
                val n = minOf(rate / 10, part.size - off)
                out.write(part.copyOfRange(off, off + n))
                off += n
            }
        }
        // Waits for the queue to drain before closing, or the tail of the second tone would be cut
        // off.
        while (out.queuedMs > 0) delay(40)
    } finally {
        out.close()
    }
}

/**
 * [f] is in Hz and [ms] is the length; the 220 ms tone at 16 kHz is 3520 samples.
 */
private fun chimeTone(rate: Int, ms: Int, f: Double): ShortArray {
    val count = rate * ms / 1000
    val fade = rate / 50 // 20ms
    return ShortArray(count) { i ->
        val t = i.toDouble() / rate
        // A linear 20 ms fade (320 samples at 16 kHz) at both ends avoids clicks; it is 1.0 in
        // between.
        val edge = min(1.0, minOf(i.toDouble() / fade, (count - i).toDouble() / fade))
        (sin(2 * PI * f * t) * edge * 5000).toInt().toShort()
    }
}
