/*
 * Writes a repeating tone-then-silence cycle to the sound output until the coroutine is cancelled,
 * with the cycle's shape chosen by ringback.
 */
package ru.meltario.match.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import ru.meltario.match.platform.SoundOut

private suspend fun CoroutineScope.startTones(
    client: RealtimeClient,
    ringback: Boolean,
    out: SoundOut,
) {
    val rate = 16_000
    val tone = if (ringback) client.tone(rate, 1000, 425.0, 425.0)
    else client.tone(rate, 1600, 440.0, 480.0)
    // Silence length in samples: ringback gives 16 000 × 3000 / 1000 = 48 000.
    val silence = ShortArray(rate * (if (ringback) 3000 else 2400) / 1000)
    while (isActive) {
        for (part in listOf(tone, silence)) {
            var off = 0
            while (off < part.size) {
                if (out.queuedMs > 200) {
                    delay(40)                                // не забиваем обратным сигналом
                    continue
                }
                // Chunks hold at most rate / 10 = 1600 samples; the last chunk of a part takes
                // whatever remains.
                val n = minOf(rate / 10, part.size - off)
                out.write(part.copyOfRange(off, off + n))
                off += n
                delay(80)
            }
        }
    }
}
