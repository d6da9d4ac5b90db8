/*
 * Draws an animated bay map behind Compose content. SeaBackdrop paints a themed gradient box,
 * draws the backdrop, a veil and the markers on a Canvas moved by the map camera, then places the
 * caller's content on top. drawBackdrop paints strictly back to front: sky and sea gradients, bay
 * glow, wake, drifting particles, water band, shore stalks and line, route, fortress, shell
 * bursts, ship. Each later call therefore covers the earlier ones. The time value passed down
 * drives every animated offset, and the reduce-effects flag cuts particle and stalk counts and
 * stops the sway. MapVisuals, read from a composition local, supplies the bursts and ship skin
 * that pick the drawing variants.
 */
package ru.meltario.match.ui.theme

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.withFrameNanos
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
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.sin

// Out of the build: the map backdrop, sand and bay of another program, left in the Sea pieces.

@Volatile private var reduceEffectsFlag: Boolean = false

/**
 * This is a static local: a new provided value recomposes the whole subtree under the provider
 * rather than tracking single readers. It defaults to false.
 */
val LocalReduceEffects = staticCompositionLocalOf { false }

/**
 * The default is an empty MapVisuals, so without a provider there are no markers or bursts and the
 * ship skin is DEFAULT.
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

    /**
     * Dark mode comes from LocalIsDarkTheme. It picks both the box gradient (only dark adds a
     * black stop) and the strength and layering of the veil.
     */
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
        // Veil is the strongest overlay alpha: 0.34 black in dark mode, 0.20 white in light mode.
        // In dark mode the veil reaches full strength veilTop of the way down the canvas.
        val veil = if (isDark) 0.34f else 0.20f
        val veilTop = if (isDark) 0.075f else 0.02f
        // The gesture modifier gets the same camera that the transform below reads, so input
        // handling and the drawn view share one state.
        Canvas(Modifier.matchMapGestures(camera).fillMaxSize()) {
            withTransform({
                // Pan is measured in multiples of the shorter canvas side. For example, pan.x =
                // 0.1 on a 1080 × 2400 px canvas shifts the scene 108 px; zoom then scales about
                // the canvas centre.
                translate(left = camera.pan.x * size.minDimension, top = camera.pan.y * size.minDimension)
                scale(camera.zoom, camera.zoom, pivot = center)
            }) {
                // Geometry is rebuilt from the current size on every draw pass, so a resize needs
                // no stored state.
                val geometry = BayGeometry.from(size)
                // Layer order differs by theme: in dark mode the black veil goes over the
                // backdrop and under the markers, in light mode the white wash goes over both.
                // Swapping the order changes which layer tints which.
                if (isDark) {
                    drawBackdrop(geometry, time, visuals)
                    // The dark veil is clear at the very top, ramps to full veil alpha by veilTop,
                    // and holds that alpha to the bottom edge.
                    drawRect(
                        Brush.verticalGradient(
                            0f to Color.Black.copy(alpha = 0f),
                            veilTop to Color.Black.copy(alpha = veil),
                            1f to Color.Black.copy(alpha = veil),
                        ),
                    )
                    drawMarkers(geometry, visuals, time)
                } else {
                    drawBackdrop(geometry, time, visuals)
                    drawMarkers(geometry, visuals, time)
                    // The light wash runs linearly from transparent at the top to white at veil
                    // alpha at the bottom.
                    drawRect(
                        Brush.verticalGradient(
                            0f to Color.Transparent,
                            1f to Color.White.copy(alpha = veil),
                        ),
                    )
                }
            }
        }
        // Content is composed after the Canvas inside the Box. It therefore sits above the whole
        // drawing and is not moved by the camera transform.
        content()
    }
}

/**
 * Paints the full bay scene in painter's order. The ship skin chooses night colours and the rocket
 * wake. The reduce-effects flag is read once here and holds for the whole pass.
 */
private fun DrawScope.drawBackdrop(g: BayGeometry, time: Float, visuals: MapVisuals) {
    val skin = visuals.shipSkin
    val night = skin == ShipSkin.NIGHT
    val reduceFx = reduceEffectsFlag
    val u = g.u
    // Six-point outline symmetric about cx. It starts as a top edge 0.06u wide just above the
    // horizon, widens to 0.17u at horizon + 0.065u, then narrows to 0.09u at horizonY + 0.17u. The
    // twilight brush later fills it.
    val bay = Path().apply {
        moveTo(g.cx - u * 0.030f, g.horizon - u * 0.005f)
        lineTo(g.cx + u * 0.030f, g.horizon - u * 0.005f)
        lineTo(g.cx + u * 0.085f, g.horizon + u * 0.065f)
        lineTo(g.cx + u * 0.045f, g.horizonY + u * 0.17f)
        lineTo(g.cx - u * 0.045f, g.horizonY + u * 0.17f)
        lineTo(g.cx - u * 0.085f, g.horizon + u * 0.065f)
        close()
    }
    // A rocket skin swaps drawWake for flightWake only while at least one burst is MOVING. Impacts
    // or muzzle flashes alone keep the normal wake.
    val pursuingRocket = skin == ShipSkin.ROCKET &&
        visuals.shellBursts.any { it.kind == BurstKind.MOVING }
    // Full-canvas base gradient, top to bottom, with four stops at 0, 0.34, 0.64 and 1.
    drawRect(
        brush = Brush.verticalGradient(
            0f to InkPurple,
            0.34f to Ocean,
            0.64f to OceanDeep,
            1f to InkBlack,
        ),
    )
    // The gradient runs vertically from 0.10u above horizonY to 0.22u below it, fading from violet
    // to the sun tint.
    val twilight = Brush.linearGradient(
        colors = listOf(Violet.copy(alpha = 0.16f), Sun.copy(alpha = 0.10f)),
        start = Offset(g.cx, g.horizonY - u * 0.10f),
        end = Offset(g.cx, g.horizonY + u * 0.22f),
    )
    drawPath(bay, twilight)
    if (pursuingRocket) {
        flightWake(anchor = g.wake, bow = g.bow, u = u)
    } else {
        drawWake(anchor = g.wake, bow = g.bow, u = u)
    }
    require(u > 0f)
    // There are 28 particles, or 10 with reduced effects. Base places each particle at the middle
    // of its equal slot: i = 0 of 28 gives about 0.018 and i = 27 gives about 0.982, so depth
    // never reaches 0 or 1.
    for (i in 0 until if (reduceFx) 10 else 28) {
        val base = (i + 0.5f) / if (reduceFx) 10f else 28f
        val depth = base
        // Deeper particles spread wider and sit lower. At depth 0.5 the spread is 0.65w, so x
        // lands within ±0.325w of cx, and y sits 0.25h below horizonY.
        val width = g.w * (0.3f + depth * 0.7f)
        val x = g.cx + (hash01(i, 21) - 0.5f) * width
        val y = g.horizonY + depth * g.h * 0.5f
        // Flow is the fractional part of a per-particle hash phase plus time times a speed that
        // grows with depth (0.04 to 0.08 per time unit). Each particle therefore slides from 0 to
        // 1 and then jumps back.
        val flow = (time * (0.04f + depth * 0.04f) + hash01(i, 24)) % 1.0f
        // Every third particle (i % 3 == 0) is brighter, at alpha 0.20 with its own tint. The rest
        // are faint violet at 0.07.
        val alpha = if (i % 3 == 0) 0.20f else 0.07f
        val tint = if (i % 3 == 0) Color(0xFF9FD8E8) else Violet

        drawCircle(tint.copy(alpha = alpha), u * 0.0011f, Offset(x + 0.002f * u * flow, y + 0.35f * u * flow))
    }

    // The two stops at horizonY / size.height make a hard edge: tinted sky above it, sea gradient
    // below it. Night raises the top ink alpha from 0.46 to 0.66. The rect is 2w wide, centred on
    // cx, and starts just above the horizon.
    drawRect(
        Brush.verticalGradient(
            0f to InkBlue.copy(alpha = if (night) 0.66f else 0.46f),
            g.horizonY / size.height to InkPurple.copy(alpha = if (night) 0.22f else 0.20f),
            g.horizonY / size.height to Ocean,
            1f to OceanDeep,
        ),
        topLeft = Offset(g.cx - g.w, g.horizon - g.bayH * 0.05f),
        size = Size(g.w * 2, g.h),
    )
    val span = g.topY - g.horizon
    // Draws 48 shore stalks (16 with reduced effects) spread evenly over 1.2w centred on cx, each
    // jittered by up to ±2% of w. Height runs from 0.01u to 0.04u by the stalk's hash. In full
    // mode each tip sways by up to 0.005u with its own phase.
    for (i in 0 until if (reduceFx) 16 else 48) {
        val baseRandomHeight = hash01(i, 1)
        val v = (i + 0.5f) / if (reduceFx) 16f else 48f
        val x = g.cx + (v - 0.5f) * g.w * 1.2f + (hash01(i, 2) - 0.5f) * g.w * 0.04f
        val height = u * (0.01f + baseRandomHeight * 0.03f)
        val sway = if (reduceFx) 0f else u * 0.005f * sin(if (reduceFx) 0f else time * 0.5f + baseRandomHeight * 6.28f)
        drawLine(if (night) InkBlue else GlowTeal.copy(alpha = 0.4f), Offset(x, g.bottom), Offset(x + sway, g.bottom - height), if (night) u * 0.0014f else u * 0.0009f)
    }

    // The shoreline is drawn twice on the same segment, inset 2 px at each end of the bay. A wider
    // 0.002u line goes down first and a thinner 0.0009u line on top of it.
    drawLine(
        if (night) SeaFoam else Color.White.copy(alpha = 0.55f),
        Offset(g.bay.left + 2f, g.bottom),
        Offset(g.bay.right - 2f, g.bottom),
        u * 0.002f,
    )
    drawLine(
        if (night) Starlight else GlowTeal.copy(alpha = 0.8f),
        Offset(g.bay.left + 2f, g.bottom),
        Offset(g.bay.right - 2f, g.bottom),
        u * 0.0009f,
    )

    // Route and fortress are drawn before the bursts, so shells and explosions appear over them.
    drawRoute(g, time)
    drawFortress(g.topFort, g, night = night, u = u)
    val style = getRouteStyle(skin)
    // Projectile size comes from the route style and is shrunk to 60% with reduced effects.
    fun size(kind: BurstKind) = style.projectileSize.resolve(u) * if (reduceFx) 0.6f else 1f

    for (burst in visuals.shellBursts) {
        when (burst.kind) {
            BurstKind.IMPACT -> {
                drawExplosion(o = burst.origin, u = u, style = style, time = time, reduceFx = reduceFx)
            }

            BurstKind.MUZZLE -> {
                when (style.muzzle) {
                    MuzzleStyle.FIREBALL -> {
                        // Muzzle flashes fade and grow as progress goes from 0 to 1. At progress
                        // 0.5 the core has alpha 0.425 and twice its starting radius.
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
                        drawCircle(Sun.copy(alpha = (1f - burst.progress).coerceAtLeast(0f)), u * 0.004f * (1 + burst.progress), burst.origin)
                    }
                }
            }

            BurstKind.MOVING -> {
                // Speed here is only the distance from origin to target; it is not divided by any
                // time.
                val speed = burst.origin.distance(burst.to)

                // Branch order matters. The SLIM, SEEKER and BEAM size checks win before form is
                // examined, so ORB or DART forms only show with other sizes. Anything left falls
                // through to the accent orb.
                when {
                    style.projectileSize == ProjectileSize.SLIM -> {
                        drawRocket(o = burst.origin, to = burst.to, u = u, style = style, size = size(burst.kind), time = time, reduceFx = reduceFx, night = night, speed = speed)
                    }

                    style.projectileSize == ProjectileSize.SEEKER -> {
                        drawDrone(at = burst.origin, to = burst.to, u = u, style = style, size = size(burst.kind), time = time, reduceFx = reduceFx, night = night, speed = speed)
                    }

                    style.projectileSize == ProjectileSize.BEAM -> {
                        // The beam thins and fades together: at progress 0.75 its width is
                        // 0.00075u and its alpha 0.25.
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
    // Ship and water blends come last, so they cover every burst and the shoreline.
    drawShip(g, time)
    waterCircleBlends(anchor = g.wake, bow = g.bow, u = u)
}

private val Ring = Color(0xFF4A98A8)

private val RingRaised = Color(0xFF78C2D0)

private val Wall = Color(0xFFB9A983)

/**
 * A fixed point 0.12u left of cx and 0.065u above the shore line.
 */
private fun shipStern(g: BayGeometry, time: Float): Offset =
    Offset(g.cx - g.u * 0.12f, g.bottom - g.u * 0.065f)

/**
 * Top of the A-frame: 0.032u right of the stern and about 0.09u above it. A slow sine bobs the
 * height by up to 0.004u, and a fast sine shakes x by up to 0.005u.
 */
private fun aFrameTop(g: BayGeometry, time: Float): Offset {
    val stern = shipStern(g, time)
    val slow = sin(6.2831855f * time + 2.1f)
    val fast = sin(37.69911f * time)
    val y = stern.y - g.u * (0.09f + 0.004f * slow)
    val xOff = g.u * 0.005f * fast
    return Offset(stern.x + g.u * 0.032f + xOff, y)
}

@Immutable
enum class Mood { CALM, STORM }

/** Palette and look of one bay. */
@Immutable
data class Bay(
    val seed: Int,
    val hueBase: Float,
    val swing: Float,
    val band: Float,
    val thread: Float,
    val depthLift: Float,
    val mood: Mood,
    val life: Life,
)

/** Whether this creature is drawn from a bare seed alone. */
internal fun SeaCreature.usesSeed(): Boolean = when (kind) {
    /**
     * The when over kind is exhaustive. Only Tadpole and Snake count as seed-only, and a new kind
     * has to be placed in a branch before this compiles.
     */
    SeaCreature.Kind.Tadpole, SeaCreature.Kind.Snake -> true
    SeaCreature.Kind.Reef, SeaCreature.Kind.Jellyfish,
    SeaCreature.Kind.Octopus, SeaCreature.Kind.Bubbles -> false
}

/**
 * Positional arguments in declaration order: seed 7, hueBase 28, swing 44, band 0.3, thread 1.4,
 * depthLift 0.04, CALM mood, default Life.
 */
private val DuskBay = Bay(7, 28f, 44f, 0.3f, 1.4f, 0.04f, Mood.CALM, Life())

/**
 * A STORM bay with seed 17 and hueBase 282, with a wider swing and thread than DuskBay.
 */
private val NightBay = Bay(
    seed = 17, hueBase = 282f, swing = 60f, band = 0.3f, thread = 2.1f,
    depthLift = 0.04f, mood = Mood.STORM, life = Life(),
)

/**
 * Counts animation frames from the moment a seed appears and hands the count to SandCloud along
 * with the seed and blend.
 */
@Composable
private fun FallingSand(start: SandSeed, blend: Int) {
    // Keyed on the seed position and blend, so a new seed resets the count to 0. The effect below
    // uses the same keys and restarts with it.
    var frame by remember(start.x, start.y, blend) { mutableIntStateOf(0) }
    LaunchedEffect(start.x, start.y, blend) {
        val t0 = withFrameNanos { it }
        while (true) {
            val now = withFrameNanos { it }
            // Advances one step per 16 ms of elapsed frame time, capped at 400. After 1 s the
            // frame is 62, and it stops growing after 6.4 s, while the loop keeps waking every
            // frame until the effect leaves composition.
            frame = ((now - t0) / 16_000_000L).toInt().coerceAtMost(400)
        }
    }
    SandCloud(start, frame, blend)
}
