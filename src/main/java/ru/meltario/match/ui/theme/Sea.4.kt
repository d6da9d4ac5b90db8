package ru.meltario.match.ui.theme

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.max
import kotlin.math.sin

/**
 * Read once per frame into reduceFx in drawBackdrop, so a single frame never mixes reduced and
 * full effects even if the flag changes mid-draw.
 */
@Volatile private var reduceEffectsFlag: Boolean = false

/**
 * A static local: changing its value recomposes the whole subtree below the provider rather than
 * only the readers.
 */
val LocalReduceEffects = staticCompositionLocalOf { false }

/**
 * A tracked local: only composables that read .current recompose when the visuals change.
 */
val LocalMapVisuals = compositionLocalOf { MapVisuals() }

data class MapVisuals(
    val bayMarkers: List<MarkerEntity> = emptyList(),
    val shellBursts: List<Burst> = emptyList(),
    val shipSkin: ShipSkin = ShipSkin.DEFAULT,
)

@Composable
fun SeaBackdrop(
    modifier: Modifier = Modifier,
    time: Float,
    content: @Composable () -> Unit,
) {
    val visuals = LocalMapVisuals.current
    val deep = MaterialTheme.colorScheme.surface
    val deepLow = MaterialTheme.colorScheme.surfaceContainerLowest

    val isDark = LocalIsDarkTheme.current

    Box(
        modifier =
            modifier.background(
                Brush.linearGradient(
                    colors = if (isDark) listOf(deep, deepLow, Color.Black) else listOf(deep, deepLow),
                    start = Offset(0f, 0f),
                    end = Offset(Float.MAX_VALUE / 4, Float.MAX_VALUE / 4),
                ),
            ),
    ) {
        val camera = LocalMapCamera.current
        val veil = if (isDark) 0.34f else 0.20f
        val veilTop = if (isDark) 0.075f else 0.02f
        Canvas(Modifier.matchMapGestures(camera).fillMaxSize()) {
            withTransform({
                // Pan is a fraction of the shorter side, so pan.x = 0.1 on a 1080-px-wide portrait
                // canvas shifts the map 108 px before zoom is applied about the centre.
                translate(left = camera.pan.x * size.minDimension, top = camera.pan.y * size.minDimension)
                scale(camera.zoom, camera.zoom, pivot = center)
            }) {
                val geometry = BayGeometry.from(size)
                // Layer order differs by theme: in dark mode the black veil goes under the
                // backdrop and markers, in light mode the white wash goes over them. Swapping the
                // order changes which layer tints which.
                if (isDark) {
                    drawRect(
                        Brush.verticalGradient(
                            0f to Color.Black.copy(alpha = 0f),
                            veilTop to Color.Black.copy(alpha = veil),
                            1f to Color.Black.copy(alpha = veil),
                        ),
                    )
                    drawBackdrop(geometry, time, visuals)
                    drawMarkers(geometry, visuals, time)
                } else {
                    drawBackdrop(geometry, time, visuals)
                    drawMarkers(geometry, visuals, time)
                    drawRect(
                        Brush.verticalGradient(
                            0f to Color.Transparent,
                            1f to Color.White.copy(alpha = veil),
                        ),
                    )
                }
            }
        }
        // Content is placed after the Canvas in the Box, so it draws above the map.
        content()
    }
}

private fun DrawScope.drawBackdrop(g: BayGeometry, time: Float, visuals: MapVisuals) {
    val skin = visuals.shipSkin
    val night = skin == ShipSkin.NIGHT
    val reduceFx = reduceEffectsFlag
    val u = g.u
    val bay = Path().apply {
        moveTo(g.cx - u * 0.030f, g.horizon - u * 0.005f)
        lineTo(g.cx + u * 0.030f, g.horizon - u * 0.005f)
        lineTo(g.cx + u * 0.085f, g.horizon + u * 0.065f)
        lineTo(g.cx + u * 0.045f, g.horizonY + u * 0.17f)
        lineTo(g.cx - u * 0.045f, g.horizonY + u * 0.17f)
        lineTo(g.cx - u * 0.085f, g.horizon + u * 0.065f)
        close()
    }
    val pursuingRocket = skin == ShipSkin.ROCKET &&
        visuals.shellBursts.any { it.kind == BurstKind.MOVING }
    // With the rocket skin and at least one moving burst, flightWake is drawn instead of drawWake;
    // the two are never drawn together.
    if (pursuingRocket) {
        flightWake(anchor = g.wake, bow = g.bow, u = u)
    }
    drawRect(
        brush = Brush.verticalGradient(
            0f to InkPurple,
            0.34f to Ocean,
            0.64f to OceanDeep,
            1f to InkBlack,
        ),
    )
    val twilight = Brush.linearGradient(
        colors = listOf(Violet.copy(alpha = 0.16f), Sun.copy(alpha = 0.10f)),
        start = Offset(g.cx, g.horizonY - u * 0.10f),
        end = Offset(g.cx, g.horizonY + u * 0.22f),
    )
    drawPath(bay, twilight)
    if (!pursuingRocket) {
        drawWake(anchor = g.wake, bow = g.bow, u = u)
    }
    // Throws IllegalArgumentException when u is zero or negative; every size and offset below
    // scales with u.
    require(u > 0f)
    for (i in 0 until if (reduceFx) 10 else 28) {
        // Samples sit at bin centres: with 10 particles, i = 0 gives 0.05 and i = 9 gives 0.95, so
        // none lands exactly on the horizon or the bottom edge.
        val base = (i + 0.5f) / if (reduceFx) 10f else 28f
        val depth = base
        val width = g.w * (0.3f + depth * 0.7f)
        val x = g.cx + (hash01(i, 21) - 0.5f) * width
        val y = g.horizonY + depth * g.h * 0.5f
        // Each particle drifts at 0.04 to 0.08 cycles per time unit and wraps to 0 after reaching
        // 1. The hash offsets the phase so particles do not move in step.
        val flow = (time * (0.04f + depth * 0.04f) + hash01(i, 24)) % 1.0f
        // Every third particle is brighter and tinted, so the ratio stays fixed whatever the
        // count.
        val alpha = if (i % 3 == 0) 0.20f else 0.07f
        val tint = if (i % 3 == 0) Color(0xFF9FD8E8) else Violet

        drawCircle(tint.copy(alpha = alpha), u * 0.0011f, Offset(x + 0.002f * u * flow, y + 0.35f * u * flow))
    }

    drawRect(
        Brush.verticalGradient(
            0f to InkBlue.copy(alpha = if (night) 0.66f else 0.46f),
            g.horizonY to InkPurple.copy(alpha = if (night) 0.22f else 0.20f),
            g.horizonY to Ocean,
            1f to OceanDeep,
        ),
        topLeft = Offset(g.cx - g.w, g.horizon - g.bayH * 0.05f),
        size = Size(g.w * 2, g.h),
    )
    val span = g.topY - g.horizon
    for (i in 0 until if (reduceFx) 16 else 48) {
        val baseRandomHeight = hash01(i, 1)
        val v = (i + 0.5f) / if (reduceFx) 16f else 48f
        // Stalks spread across 1.2 times the bay width with up to ±0.02 w of jitter. Heights run
        // from 0.01 u to 0.04 u.
        val x = g.cx + (v - 0.5f) * g.w * 1.2f + (hash01(i, 2) - 0.5f) * g.w * 0.04f
        val height = u * (0.01f + baseRandomHeight * 0.03f)
        // Sway is forced to zero with reduced effects, so the stalks stay still.
        val sway = if (reduceFx) 0f else u * 0.005f * sin(if (reduceFx) 0f else time * 0.5f + baseRandomHeight * 6.28f)
        drawLine(if (night) InkBlue else GlowTeal.copy(alpha = 0.4f), Offset(x, g.bottom), Offset(x + sway, g.bottom - height), if (night) u * 0.0014f else u * 0.0009f)
    }

    drawLine(
        if (night) SeaFoam else Color.White.copy(alpha = 0.55f),
        Offset(g.bay.left + 2f, g.bottom),
        Offset(g.bay.right - 2f, g.bottom),
        u * 0.002f,
    )
    // Same endpoints as the wider line above, drawn second so the thin core sits on top of the
    // wide glow. The 2 px inset keeps both inside the bay edges.
    drawLine(
        if (night) Starlight else GlowTeal.copy(alpha = 0.8f),
        Offset(g.bay.left + 2f, g.bottom),
        Offset(g.bay.right - 2f, g.bottom),
        u * 0.0009f,
    )

    drawRoute(g, time)
    drawFortress(g.topFort, g, night = night, u = u)
    val style = getRouteStyle(skin)
    // The result ignores kind and is cut to 60% when effects are reduced.
    fun size(kind: BurstKind) = style.projectileSize.resolve(u) * if (reduceFx) 0.6f else 1f

    for (burst in visuals.shellBursts) {
        when (burst.kind) {
            BurstKind.IMPACT -> {
                drawExplosion(o = burst.origin, u = u, style = style, time = time, reduceFx = reduceFx)
            }

            BurstKind.MUZZLE -> {
                when (style.muzzle) {
                    MuzzleStyle.FIREBALL -> {
                        // Alpha fades from 1 to 0 as progress goes 0 to 1 while the radius grows
                        // from 1x to 3x. With u = 1000 and progress 0.5, the white core has radius
                        // 12 px.
                        val a = 1f - burst.progress; drawCircle(Color.White.copy(a * 0.85f), u * 0.006f * (1 + burst.progress * 2), burst.origin)
                        drawCircle(style.accent.copy(a * 0.5f), u * 0.012f * (1 + burst.progress * 2), burst.origin)
                    }

                    MuzzleStyle.PUFF -> {
                        drawCircle(Color.White.copy(alpha = (1 - burst.progress) * 0.35f), u * 0.012f * (0.5f + burst.progress), burst.origin)
                    }

                    MuzzleStyle.CUT -> {
                        val a = 1f - burst.progress
                        val o1 = Offset(burst.origin.x - u * 0.015f, burst.origin.y)
                        val o2 = Offset(burst.origin.x + u * 0.015f, burst.origin.y)
                        drawLine(style.accent.copy(a * 0.6f), o1, o2, u * 0.002f)
                        drawLine(style.glow.copy(a * 0.5f), o1, o2, u * 0.005f)
                    }

                    MuzzleStyle.NONE -> {
                        // The clamp keeps alpha non-negative if progress overshoots 1.
                        drawCircle(Sun.copy(alpha = (1f - burst.progress).coerceAtLeast(0f)), u * 0.004f * (1 + burst.progress), burst.origin)
                    }
                }
            }

            BurstKind.MOVING -> {
                // This is the distance between origin and target in pixels, not a rate per time.
                val speed = burst.origin.distance(burst.to)

                // Branches are tried in order, so the SLIM, SEEKER and BEAM sizes win over any
                // form; the form checks are reached only for other sizes.
                when {
                    style.projectileSize == ProjectileSize.SLIM -> {
                        drawRocket(o = burst.origin, to = burst.to, u = u, style = style, size = size(burst.kind), time = time, reduceFx = reduceFx, night = night, speed = speed)
                    }

                    style.projectileSize == ProjectileSize.SEEKER -> {
                        drawDrone(at = burst.origin, to = burst.to, u = u, style = style, size = size(burst.kind), time = time, reduceFx = reduceFx, night = night, speed = speed)
                    }

                    style.projectileSize == ProjectileSize.BEAM -> {
                        // Width and alpha both fall linearly to zero as progress reaches 1.
                        drawBeam(s = burst.origin, d = burst.to, u = u, style = style, width = g.u * 0.003f * (1 - burst.progress), alpha = 1 - burst.progress)
                    }

                    style.form == ProjectileForm.ORB -> {
                        drawCircle(style.glow.copy(alpha = .3f), u * size(burst.kind) * 1.6f, burst.origin)
                        drawCircle(Brush.radialGradient(0f to Color.White, 1f to style.glow.copy(alpha = .3f)), u * size(burst.kind), burst.origin)
                    }

                    style.form == ProjectileForm.DART -> {
                        drawDart(o = burst.origin, d = burst.to, u = u, style = style, speed = speed)
                    }

                    else -> {
                        drawCircle(style.accent.copy(alpha = 0.25f), u * size(burst.kind) * 1.7f, burst.origin)
                        drawCircle(Brush.radialGradient(0f to Color.White, 0.5f to style.accent, 1f to InkPurple), u * size(burst.kind), burst.origin)
                    }
                }
            }
        }
    }
    // The ship is drawn after the bursts so it covers any that overlap it.
    drawShip(g, time)
    waterCircleBlends(anchor = g.wake, bow = g.bow, u = u)
}

private val Ring = Color(0xFF4A98A8)

private val RingRaised = Color(0xFF78C2D0)

private val Wall = Color(0xFFB9A983)

/**
 * time is ignored, so the stern is fixed relative to the bay geometry.
 */
private fun shipStern(g: BayGeometry, time: Float): Offset =
    Offset(g.cx - g.u * 0.12f, g.bottom - g.u * 0.065f)

/**
 * slow completes one cycle per time unit (2π) and fast six (12π). With u = 1000, the top sits 90 ±
 * 4 px above the stern and 32 ± 5 px to its right.
 */
private fun aFrameTop(g: BayGeometry, time: Float): Offset {
    val stern = shipStern(g, time)
    val slow = sin(6.2831855f * time + 2.1f)
    val fast = sin(37.69911f * time)
    val y = stern.y - g.u * (0.09f + 0.004f * slow)
    val xOff = g.u * 0.005f * fast
    return Offset(stern.x + g.u * 0.032f + xOff, y)
}

private fun DrawScope.drawResearchShip(g: BayGeometry, t: Float, night: Boolean) {
    val u = g.u
    val stern = shipStern(g, t)
    val length = u * 0.24f
    val bow = stern.x + length
    val deck = stern.y - u * 0.02f
    val hull = if (night) Color(0xFF3B4C5E) else Color(0xFFE2DDD6)
    val band = if (night) Color(0xFF14243A) else Color(0xFF1F4E8C)
    val shade = if (night) Color(0xFF22303F) else Color(0xFFADA8A2)
    val dark = if (night) Color(0xFF0A121C) else Color(0xFF2A3A4A)
    val lit = Color(0xFFFFD58A)
    // The 0.8 px floor keeps hairlines visible when u is small.
    val thin = max(0.8f, u * 0.0015f)

    // gentle roll around the middle of the hull
    rotate(
        degrees = sin(12.566371f * t + 0.6f) * 0.6f,
        pivot = Offset(stern.x + length / 2, stern.y),
    ) {
        drawPath(
            Path().apply {
                moveTo(stern.x, stern.y + u * 0.01f)
                lineTo(stern.x, deck)
                lineTo(stern.x + length * 0.7f, deck)
                quadraticTo(bow - length * 0.08f, deck - u * 0.004f, bow, deck - u * 0.012f)
                lineTo(bow - length * 0.06f, stern.y + u * 0.01f)
                close()
            },
            hull,
        )
        // waterline stripe
        drawPath(
            Path().apply {
                moveTo(stern.x, stern.y - u * 0.005f)
                lineTo(bow - length * 0.035f, stern.y - u * 0.005f)
                lineTo(bow - length * 0.06f, stern.y + u * 0.01f)
                lineTo(stern.x, stern.y + u * 0.01f)
                close()
            },
            band,
        )
        // portholes
        repeat(8) { k ->
            drawCircle(
                if (night && k % 3 != 1) lit else dark,
                u * 0.0018f,
                Offset(stern.x + length * (0.3f + 0.065f * k), deck + u * 0.007f),
            )
        }

        // superstructure
        val back = stern.x + length * 0.4f
        val front = stern.x + length * 0.78f
        drawRect(hull, Offset(back, deck - u * 0.022f), Size(front - back, u * 0.022f))
        drawLine(shade, Offset(back, deck - u * 0.011f), Offset(front, deck - u * 0.011f), thin)
        var x = back + u * 0.005f
        var k = 0
        // Windows step 0.009 u apart and are 0.005 u wide. The loop stops 0.006 u short of front
        // so the last window does not overrun the superstructure.
        while (x < front - u * 0.006f) {
            drawRect(
                if (night && hash01(k, 1601) > 0.35f) lit else dark,
                Offset(x, deck - u * 0.019f),
                Size(u * 0.005f, u * 0.004f),
            )
            drawRect(
                if (night && hash01(k, 1602) > 0.5f) lit else dark,
                Offset(x, deck - u * 0.008f),
                Size(u * 0.005f, u * 0.004f),
            )
            x += u * 0.009f
            k++
        }

        // bridge
        val bridgeBack = back + (front - back) * 0.35f
        drawPath(
            Path().apply {
                moveTo(bridgeBack, deck - u * 0.022f)
                lineTo(bridgeBack, deck - u * 0.034f)
                lineTo(front - u * 0.003f, deck - u * 0.034f)
                lineTo(front + u * 0.005f, deck - u * 0.022f)
                close()
            },
            hull,
        )
        drawRect(
            if (night) lit.copy(alpha = 0.9f) else dark,
            Offset(bridgeBack + u * 0.004f, deck - u * 0.031f),
            Size(front - bridgeBack - u * 0.006f, u * 0.0045f),
        )

        // mast with a sweeping radar bar and a dome
        val mast = bridgeBack + (front - bridgeBack) * 0.4f
        drawLine(dark, Offset(mast, deck - u * 0.034f), Offset(mast, deck - u * 0.062f), max(1f, u * 0.002f))
        // Six cycles per time unit. The bar's half-length follows sweep and collapses to a point
        // at zero, which reads as a rotating bar seen side on.
        val sweep = sin(37.699112f * t)
        drawLine(
            dark,
            Offset(mast - u * 0.009f * sweep, deck - u * 0.052f),
            Offset(mast + u * 0.009f * sweep, deck - u * 0.052f),
            max(1f, u * 0.0025f),
        )
        drawLine(dark, Offset(mast - u * 0.014f, deck - u * 0.034f), Offset(mast - u * 0.014f, deck - u * 0.039f), thin)
        drawCircle(hull, u * 0.005f, Offset(mast - u * 0.014f, deck - u * 0.043f))
        // The outline is drawn after the fill so it stays visible on the dome.
        drawCircle(dark, u * 0.005f, Offset(mast - u * 0.014f, deck - u * 0.043f), style = Stroke(thin))

        // funnel
        drawRect(hull, Offset(back - u * 0.012f, deck - u * 0.03f), Size(u * 0.011f, u * 0.03f))
        drawRect(band, Offset(back - u * 0.012f, deck - u * 0.026f), Size(u * 0.011f, u * 0.004f))
        drawRect(dark, Offset(back - u * 0.012f, deck - u * 0.031f), Size(u * 0.011f, u * 0.002f))

        // A-frame at the stern
        val frame = Color(0xFFE0A030)
        val top = aFrameTop(g, t)
        drawLine(frame, Offset(stern.x + u * 0.014f, deck), top, max(1.2f, u * 0.0032f), cap = StrokeCap.Round)
        drawLine(
            frame,
            Offset(stern.x + u * 0.024f, deck),
            top + Offset(u * 0.004f, 0f),
            max(1f, u * 0.0024f),
            cap = StrokeCap.Round,
        )
        drawLine(frame, top - Offset(u * 0.002f, 0f), top + Offset(u * 0.008f, 0f), max(1.2f, u * 0.003f))

        // flag pole and waving flag
        val pole = Offset(stern.x + u * 0.004f, deck)
        drawLine(dark, pole, pole - Offset(0f, u * 0.022f), thin)
        // Four flag cycles per time unit. Only the control points move, so the flag's corners stay
        // put.
        val wave = sin(25.132742f * t) * u * 0.0015f
        drawPath(
            Path().apply {
                moveTo(pole.x, pole.y - u * 0.022f)
                quadraticTo(pole.x - u * 0.006f, pole.y - u * 0.022f + wave, pole.x - u * 0.012f, pole.y - u * 0.021f)
                lineTo(pole.x - u * 0.012f, pole.y - u * 0.014f)
                quadraticTo(pole.x - u * 0.006f, pole.y - u * 0.015f + wave, pole.x, pole.y - u * 0.015f)
                close()
            },
            band,
        )

        if (night) {
            // masthead light with halo
            drawCircle(Color.White, u * 0.0022f, Offset(mast, deck - u * 0.063f))
            drawCircle(
                Brush.radialGradient(
                    listOf(Color.White.copy(alpha = 0.4f), Color.Transparent),
                    center = Offset(mast, deck - u * 0.063f),
                    radius = u * 0.012f,
                ),
                u * 0.012f,
                Offset(mast, deck - u * 0.063f),
            )
            // starboard light
            drawCircle(Color(0xFF5AFF8A), u * 0.002f, Offset(front, deck - u * 0.026f))
            // deck floodlight
            val flood = Offset(stern.x + u * 0.01f, deck - u * 0.02f)
            drawCircle(
                Brush.radialGradient(
                    listOf(lit.copy(alpha = 0.35f), Color.Transparent),
                    center = flood,
                    radius = u * 0.04f,
                ),
                u * 0.04f,
                flood,
            )
        }
    }
}
