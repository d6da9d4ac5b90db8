package ru.meltario.match.ui.theme

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI

/** One water band: a filled panel of the band colour, then its crest line. Higher bands get a
 *  larger amplitude, a longer wavelength and a thicker, more opaque crest. */
private fun DrawScope.drawBayBand(
    horizon: Float,
    seaHeight: Float,
    bands: List<Float>,
    u: Float,
    w: Float,
    speeds: List<Int>,
    t: Float,
    h: Float,
    bay: Bay,
    i: Int,
) {
    val base = horizon + seaHeight * bands[i]
    // For example, band 0 swings 0.007u and band 2 swings 0.023u.
    val amplitude = u * (0.007f + 0.008f * i)
    // For example, band 0 repeats every 0.24w and band 2 every 0.56w.
    val wavelength = w * (0.24f + 0.16f * i)
    // Speeds are whole numbers, so the phase turns a whole number of times per unit of t and
    // matches at t and t + 1; i * 1.3 keeps the band crests out of step.
    val phase = 2f * PI.toFloat() * speeds[i] * t + i * 1.3f

    // The panel goes first so the crest line is drawn over its own band.
    drawPath(waterPath(w, base, amplitude, wavelength, phase, h), bay.waves[i])

    // Crest opacity scales the foam alpha by 0.45 on band 0 and 0.63 on band 1.
    drawPath(
        crestPath(w, base, amplitude, wavelength, phase),
        bay.foam.copy(alpha = bay.foam.alpha * (0.45f + 0.18f * i)),
        style = Stroke(width = (1f + 0.4f * i).dp.toPx())
    )
}

/** The point on the seabed at [x], two dp below the bed line. */
private fun drawCalmSeaGround(w: Float, top: Float, h: Float, dp: Float, x: Float) =
    Offset(x, seabedY(x, w, top, h) + 2 * dp)

/** The point on the seabed at the given share of the width, two dp below the bed line. */
private fun drawMenuWavesGround(w: Float, top: Float, h: Float, dp: Float, share: Float) =
    Offset(w * share, seabedY(w * share, w, top, h) + 2 * dp)

// ───────────────────────────── Compose ─────────────────────────────

/**
 * Records [block] once into a still layer and replays that layer behind the content.
 * Only what is genuinely still goes in: the block is not re-run on every frame.
 */
private fun CacheDrawScope.drawBehindOnceCache(block: DrawScope.() -> Unit): DrawResult {
    val layer = stillLayer(block)
    return onDrawBehind { drawLayer(layer) }
}

/**
 * The scene's drawing, split by what moves: the skyline, the reef and the station are each
 * recorded into their own still layer, and only the bay reads the time on every frame.
 */
private fun CacheDrawScope.seaSceneCache(
    horizon: Float, unit: Dp?, bay: Bay, time: State<Float>, open: Set<String>
): DrawResult {
    val g = BayGeometry(size, horizon, unit?.toPx(), SCENE_MAX_UNIT.toPx())
    val skyline = stillLayer { drawSkyline(g, bay) }
    val reef = stillLayer { drawReef(g, bay.life) }
    val station = stillLayer { drawStation(g, bay.lights) }
    // time.value is read only inside onDrawBehind, so a new time redraws the frame without
    // re-recording the three still layers.
    return onDrawBehind { drawBay(time.value, g, bay, skyline, reef, station, open) }
}

/**
 * The frame behind the content: the scene's frame art, or the profile's scatter, over the
 * decor's frame brush; a plain frame background when there is neither.
 */
@Composable
private fun Modifier.frameBackgroundModifier(): Modifier {
    val d = LocalDecor.current
    val art = d.scene?.art
    val look = d.look
    return when {
        art != null -> drawBehindOnce(
            remember<DrawScope.() -> Unit>(d, art) {
                {
                    // The frame brush goes down first; the art is drawn over it.
                    drawRect(d.frame)
                    with(art) { frame(d.dark) }
                }
            }
        )
        look != null -> drawBehindOnce(
            remember<DrawScope.() -> Unit>(d, look) {
                {
                    drawRect(d.frame)
                    drawScatter(look, 22, 51, 26f, 54f, frameBackgroundScatterColor(look))
                }
            }
        )
        else -> background(d.frame)
    }
}

/** The profile's drift at the current time. */
private fun DrawScope.heroBackdropDrift(look: ProfileLook, time: State<Float>) {
    drawDrift(look, time.value)
}

/**
 * The screen behind the content: the scene's calm art with the opened rewards, or the
 * profile's ground; the theme background when there is neither.
 */
@Composable
private fun Modifier.screenBackgroundModifier(): Modifier {
    val d = LocalDecor.current
    val colors = MaterialTheme.colorScheme
    val art = d.scene?.art
    val look = d.look
    val open = LocalRewards.current
    return when {
        art != null -> drawBehindOnce(
            remember<DrawScope.() -> Unit>(art, colors, d, open) {
                {
                    with(art) {
                        calm(colors, d.dark)
                        calmRewards(open, colors, d.dark)
                    }
                }
            }
        )
        look != null -> drawBehindOnce(
            remember<DrawScope.() -> Unit>(look, colors, d) {
                {
                    drawProfileGround(look, colors, d.dark)
                }
            }
        )
        else -> background(colors.background)
    }
}
