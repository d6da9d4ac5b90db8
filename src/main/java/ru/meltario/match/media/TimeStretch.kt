package ru.meltario.match.media

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Changes a clip's playback speed without changing its pitch. Each output frame is
 * read from the source at the sped-up position and cross-faded with the tail of the
 * previous frame; the read position is aligned by correlation so phase doesn't slip.
 */
class TimeStretch(private val samples: ShortArray, rate: Int, start: Int = 0) {
    /**
     * At 44100 Hz, hopOut is 661 samples, frame is 1322 and tolerance is 352.
     */
    private val hopOut = rate * 15 / 1000          // 15 ms of output contributed each frame
    private val overlap = hopOut                   // and the same again for the cross-fade

    private val frame = hopOut + overlap           // input samples one frame reads
    private val tolerance = rate * 8 / 1000        // ±8 ms search range for alignment

    private val window = FloatArray(overlap) {
        (0.5 - 0.5 * cos(PI * it / overlap)).toFloat()  // raised cosine
    }

    var speed: Double = 1.0
    var position: Int = start.coerceIn(0, samples.size)
        private set

    private var tail = FloatArray(0)               // what the last frame left for the next
    private var exact: Double = start.toDouble()   // nominal input position, before rounding

    val finished: Boolean get() = position >= samples.size

    /** The next frame's PCM, or null when the clip is exhausted. */
    fun next(): ShortArray? {
        if (finished) return null
        val target = exact.roundToInt()
        // Near the end, too few samples remain for a frame plus search, so the rest is copied
        // unchanged.
        if (speed == 1.0 || target + frame + tolerance >= samples.size) return plain()

        // The first frame has no tail to align with, so it is read at the nominal position.
        val start = if (tail.isEmpty()) target else bestMatch(target, position)
        val out = ShortArray(hopOut)
        for (i in 0 until hopOut) {
            // The window rises from 0, so the output starts on the old tail and fades into the new
            // read.
            val sample = if (tail.isEmpty()) samples[start + i].toFloat()
            else tail[i] * (1 - window[i]) + samples[start + i] * window[i]
            out[i] = sample.roundToInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
        }

        // Position follows where the match was actually found, not where the search started.
        tail = FloatArray(overlap) { samples[start + hopOut + it].toFloat() }
        position = start + hopOut
        // exact advances by speed-scaled hops, so speed 2.0 moves 1322 input samples per 661
        // output samples.
        exact += hopOut * speed
        return out
    }

    /** Copies up to one hop unchanged, never past the end of the clip. */
    private fun plain(): ShortArray {
        val n = minOf(hopOut, samples.size - position)
        val out = samples.copyOfRange(position, position + n)
        position += n
        // Re-syncs the nominal position so a later speed change continues from where copying
        // stopped.
        exact = position.toDouble()
        tail = FloatArray(0)
        return out
    }

    /**
     * Where to begin reading so this frame lines up with the previous tail, searched
     * within ±tolerance of the nominal position.
     */
    private fun bestMatch(target: Int, natural: Int): Int {
        val from = (target - tolerance).coerceAtLeast(0)
        // Upper bound keeps a whole frame inside the clip from any candidate start.
        val to = (target + tolerance).coerceAtMost(samples.size - frame)
        // Nowhere to search: clamp the target instead.
        if (from >= to || natural + overlap > samples.size) return target.coerceIn(0, samples.size - frame)

        fun corr(start: Int, step: Int): Double {
            var dot = 0.0
            // Tiny base energy prevents division by zero on silent input.
            var energy = 1e-9
            var i = 0
            while (i < overlap) {
                val a = samples[start + i].toDouble()
                dot += a * samples[natural + i]
                energy += a * a
                i += step
            }
            return dot / sqrt(energy)  // normalise, so a loud stretch doesn't always win
        }

        // Coarse first, then refine to full resolution around the winner.
        var best = target.coerceIn(from, to)
        var bestScore = Double.NEGATIVE_INFINITY
        // Coarse pass checks every second start using every fourth sample, roughly eight times
        // cheaper than a full search.
        for (start in from..to step 2) {
            val score = corr(start, 4)
            if (score > bestScore) { bestScore = score; best = start }
        }
        val coarse = best
        bestScore = Double.NEGATIVE_INFINITY
        // Refinement tests every start within 2 of the coarse winner at full resolution.
        for (start in (coarse - 2).coerceAtLeast(from)..minOf(coarse + 2, to)) {
            val score = corr(start, 1)
            if (score > bestScore) { bestScore = score; best = start }
        }
        return best
    }
}
