/*
 * Draws the layers of an animated bay scene on a Compose DrawScope: sky gradient, twinkling stars,
 * clouds, sun or moon, and water with reflection, glitter and moving wave bands, plus a calm paper
 * backdrop. One looping time value from bayTime (0..1, or fixed through LocalSceneMoment) is
 * passed as t to the draw functions, so every motion in a frame stays in step. Scatter positions
 * come from hash01 with fixed salts, so stars and flecks hold their places from frame to frame.
 * Sizes scale from a SceneGeometry value; mirrorOf builds a reflection layer from other
 * GraphicsLayers, which drawSceneWater then paints under its flecks and waves.
 */
package ru.meltario.match.ui.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.ranges.coerceIn

/** Set of rewards provided to scene drawing. */
val LocalRewards: ProvidableCompositionLocal<Set<String>> = staticCompositionLocalOf { emptySet() }

const val TAU = 6.2831855f
/**
 * Used as the tween duration, so one full 0..1 pass of the animated bayTime lasts 24 seconds
 * before it restarts.
 */
private const val LOOP_MS = 24_000

// фиксированный момент сцены (0..1); если задан, bayTime не анимируется
val LocalSceneMoment = staticCompositionLocalOf<Float?> { null }

// верхний предел юнита сцены
val SCENE_MAX_UNIT = 460.dp

// детерминированный хэш индекса с солью, результат в [0, 1)
fun hash01(i: Int, salt: Int): Float {
    // Int multiplication wraps on overflow, so any index and salt give a defined mix; the ushr
    // steps fold high bits down into the low ones.
    var x = i * 374_761_393 + salt * 668_265_263
    x = (x xor (x ushr 13)) * 1_274_126_177
    x = x xor (x ushr 16)
    // Keeps the low 24 bits (0..16777215) and divides by 2^24, which keeps the result below 1; a
    // masked value of 8388608 gives 0.5.
    return (x and 0xFFFFFF) / 16_777_216f
}

// волна — две синусоиды: основная и короткая с удвоенной встречной фазой
private fun swell(x: Float, amplitude: Float, wavelength: Float, phase: Float): Float =
    amplitude * kotlin.math.sin(TAU * x / wavelength + phase) +
        0.35f * amplitude * kotlin.math.sin(TAU * x / (wavelength * 0.47f) - 2 * phase)

// залитый контур воды: волна сверху, низ по bottom, шаг 6 px
fun waterPath(
    width: Float,
    base: Float,
    amplitude: Float,
    wavelength: Float,
    phase: Float,
    bottom: Float,
) = Path().apply {
    // Starting at the bottom-left corner and closing at the bottom-right makes the filled area the
    // water under the wave.
    moveTo(0f, bottom)
    var x = 0f
    while (x < width) {
        lineTo(x, base + swell(x, amplitude, wavelength, phase))
        x += 6f
    }
    // The 6 px loop stops short of the edge; with width 20 it samples x = 0, 6, 12, 18, so this
    // line adds the exact right end.
    lineTo(width, base + swell(width, amplitude, wavelength, phase))
    lineTo(width, bottom)
    close()
}

// только линия гребня волны, без заливки
fun crestPath(
    width: Float,
    base: Float,
    amplitude: Float,
    wavelength: Float,
    phase: Float,
) = Path().apply {
    // The first point is set here and the loop starts at 6; the path is never closed, so it suits
    // a stroke only.
    moveTo(0f, base + swell(0f, amplitude, wavelength, phase))
    var x = 6f
    while (x < width) {
        lineTo(x, base + swell(x, amplitude, wavelength, phase))
        x += 6f
    }
    lineTo(width, base + swell(width, amplitude, wavelength, phase))
}

// общее время сцены 0..1 по кругу; [LocalSceneMoment] задаёт его явно,
// при [animate]=false застывает на 0.18
@Composable
fun bayTime(animate: Boolean): State<Float> {
    // A forced moment wins over animate; keying remember on it rebuilds the state whenever the
    // forced value changes.
    val forced = LocalSceneMoment.current
    return if (forced != null) remember(forced) { mutableFloatStateOf(forced) }
    else if (animate) {
        rememberInfiniteTransition(label = "bay").animateFloat(
            initialValue = 0f, targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(LOOP_MS, easing = LinearEasing)),
            label = "time",
        )
    } else remember { mutableFloatStateOf(0.18f) }
}

// --- small helpers ----------------------------------------------------------

fun mixF(a: Float, b: Float, f: Float) = a + (b - a) * f

/**
 * Shapes in block are drawn into one offscreen layer and faded together, so where they overlap no
 * darker seam shows; restore must follow the block.
 */
inline fun DrawScope.asOne(alpha: Float, block: DrawScope.() -> Unit) {
    drawContext.canvas.saveLayer(Rect(Offset.Zero, size), Paint().apply { this.alpha = alpha })
    block()
    drawContext.canvas.restore()
}

/**
 * Linear point between a and b: f = 0 gives a, f = 1 gives b, 0.5 the midpoint.
 */
fun pointOn(a: Offset, b: Offset, f: Float) =
    Offset(mixF(a.x, b.x, f), mixF(a.y, b.y, f))

/** Edge progress → scene phase: 0 while `t < start`, 1 once `t ≥ end`, smooth between. */
fun phase(t: Float, start: Float, end: Float): Float {
    // With start 0.25 and end 0.75, t = 0.375 gives x = 0.25 and a result of 0.0625 × 2.5 =
    // 0.15625, while t = 0.5 gives 0.5.
    val x = ((t - start) / (end - start)).coerceIn(0f, 1f)
    return x * x * (3 - 2 * x) // smoothstep
}

fun DrawScope.drawSceneSky(g: SceneGeometry, colors: List<Color>) {
    // The gradient runs only over the last 0.62 × g.u above the horizon; the rect above that takes
    // the first color.
    drawRect(
        Brush.verticalGradient(
            colors, startY = g.horizon - g.u * 0.62f, endY = g.horizon,
        ), size = Size(g.w, g.horizon)
    )
}

fun DrawScope.drawStarField(
    g: SceneGeometry, t: Float, count: Int, salt: Int,
    share: Float = 0.8f, alpha: Float = 0.85f,
) {
    // Position uses salts salt and salt+1, twinkle phase salt+2 and size salt+3, so each star
    // keeps its place and differs only in brightness over time.
    repeat(count) { i ->
        val twinkle = 0.35f + 0.65f * abs(sin(2 * PI.toFloat() * ((i % 3 + 1) * t + hash01(i, salt + 2))))
        val color = Color.White.copy(alpha = alpha * twinkle)
        val radius = 0.6.dp.toPx() + hash01(i, salt + 3) * 1.dp.toPx()
        // Stars fill the full width but only the top share of the sky height, 80% by default.
        val at = Offset(hash01(i, salt) * g.w, hash01(i, salt + 1) * g.horizon * share)
        drawCircle(color, radius, at)
    }
}

/** Облако радиуса [r] с центром [center]. */
fun DrawScope.drawCloud(center: Offset, r: Float, color: Color) {
    // The top-left is moved back by half of the 3.2r × 1.2r size, so the oval is centered on
    // center.
    drawOval(color, center - Offset(r * 1.6f, r * 0.6f), Size(r * 3.2f, r * 1.2f))
}

fun DrawScope.drawSceneSun(
    at: Offset, radius: Float, t: Float,
    disc: List<Color>, glow: Color, rays: Color?,
) {
    // The glow fades to transparent over four radii; it is drawn first so that rays and disc paint
    // over it.
    drawCircle(
        Brush.radialGradient(listOf(glow, Color.Transparent), at, radius * 4f), radius * 4f, at,
    )
    if (rays != null) {
        // Over one full t cycle the ray set turns by 30 degrees, the spacing of the 12 rays.
        rotate(t * 30f, at) {
            repeat(12) { i ->
                val a = 2 * PI.toFloat() * i / 12
                val r1 = radius * 1.35f
                // Rays start at 1.35 radius, outside the disc, and alternate long (2.05) and short
                // (1.75).
                val r2 = radius * (if (i % 2 == 0) 2.05f else 1.75f)
                drawLine(
                    rays,
                    at + Offset(cos(a) * r1, sin(a) * r1),
                    at + Offset(cos(a) * r2, sin(a) * r2),
                    strokeWidth = radius * 0.12f, cap = StrokeCap.Round,
                )
            }
        }
    }
    // Moving the gradient center up-left by a quarter radius puts the disc's highlight off center.
    drawCircle(
        Brush.radialGradient(disc, at - Offset(radius * 0.25f, radius * 0.25f), radius * 1.3f),
        radius, at,
    )
}

fun DrawScope.drawSceneMoon(
    at: Offset, radius: Float,
    disc: List<Color>, glow: Color, crescent: Boolean,
) {
    drawCircle(
        Brush.radialGradient(listOf(glow, Color.Transparent), at, radius * 5f), radius * 5f, at,
    )
    val lit = Brush.radialGradient(disc, at - Offset(radius * 0.4f, radius * 0.2f), radius * 1.4f)
    if (crescent) {
        drawPath(
            Path().apply {
                // The crescent is the full disc minus a 0.92-radius circle shifted 0.5 radius
                // right and 0.2 up, leaving the lit edge on the left.
                val body = Path().apply { addOval(Rect(at, radius)) }
                val bite = Path().apply {
                    addOval(Rect(at + Offset(radius * 0.5f, -radius * 0.2f), radius * 0.92f))
                }
                op(body, bite, PathOperation.Difference)
            },
            lit,
        )
    } else {
        drawCircle(lit, radius, at)
        // Two faint spots in the last disc color give the full moon surface marks.
        drawCircle(disc.last().copy(alpha = 0.45f), radius * 0.18f, at + Offset(radius * 0.25f, radius * 0.1f))
        drawCircle(disc.last().copy(alpha = 0.35f), radius * 0.12f, at + Offset(-radius * 0.3f, radius * 0.35f))
    }
}

fun DrawScope.drawSceneWater(
    g: SceneGeometry, t: Float, waters: Waters,
    mirror: GraphicsLayer?, lightX: Float?,
) {
    val w = g.w
    val u = g.u
    val horizon = g.horizon
    val below = g.below
    // body
    drawRect(
        Brush.verticalGradient(waters.colors, startY = horizon, endY = g.h),
        topLeft = Offset(0f, horizon), size = Size(w, below),
    )
    // reflection of the scene above
    if (mirror != null) {
        // The reflection goes on just above the body gradient, so shimmer, glitter and waves drawn
        // later sit on top of it.
        drawLayer(mirror)
        // shimmer flecks across the still surface
        repeat(22) { i ->
            val y = horizon + hash01(i, 611) * below * 0.55f
            val drift = sin(2 * PI.toFloat() * (t * (1 + i % 2) + hash01(i, 613))) * u * 0.02f
            val x = hash01(i, 612) * w + drift
            val half = u * (0.03f + 0.05f * hash01(i, 614))
            drawLine(
                waters.colors[0].copy(alpha = 0.55f),
                Offset(x - half, y), Offset(x + half, y),
                strokeWidth = 1.4f.dp.toPx(), cap = StrokeCap.Round,
            )
        }
    }
    // light-track glitter going down the water
    if (lightX != null) {
        repeat(14) { i ->
            val depth = (i + 0.5f) / 14f
            val y = horizon + depth * below * 0.45f
            val flick = 0.5f + 0.5f * sin(2 * PI.toFloat() * (t * 6 + i * 0.37f))
            val half = u * (0.07f - depth * 0.04f) * (0.55f + 0.45f * flick)
            // The whole track wavers slightly around lightX, twice per loop, with phase set by
            // depth.
            val x = lightX + sin(2 * PI.toFloat() * (t * 2 + depth)) * u * 0.012f
            drawLine(
                waters.glitter.copy(alpha = 0.55f * (1f - depth) * flick),
                Offset(x - half, y), Offset(x + half, y),
                strokeWidth = 1.6f.dp.toPx(), cap = StrokeCap.Round,
            )
        }
    }
    // wave crests with foam
    listOf(0.18f, 0.45f, 0.75f).forEachIndexed { i, lift ->
        val base = horizon + below * lift
        val amp = u * (0.005f + 0.004f * i)
        val len = w * (0.3f + 0.18f * i)
        // Even bands travel with t and the odd one against it, each offset by 1.7 radians per
        // index.
        val phase = 2 * PI.toFloat() * (if (i % 2 == 0) t else -t) + i * 1.7f
        // Each fill reaches g.h, so a lower band overdraws the one above it below its own crest.
        drawPath(waterPath(w, base, amp, len, phase, g.h), waters.waves[i])
        val crest = crestPath(w, base, amp, len, phase)
        drawPath(
            crest,
            waters.foam.copy(alpha = waters.foam.alpha * (0.5f + 0.2f * i)),
            style = Stroke(width = (1f + 0.4f * i).dp.toPx()),
        )
    }
}

// --- Mirror / painterly helpers --------------------------------------------

/** A still layer of `layers` flipped and squashed below `horizon`, faded by `alpha`. */
fun CacheDrawScope.mirrorOf(
    horizon: Float, alpha: Float, vararg layers: GraphicsLayer,
): GraphicsLayer = stillLayer {
    // The clip is set before the scale, so only the flipped copy below the horizon shows; a point
    // 100 px above the horizon lands 42 px below it.
    clipRect(top = horizon) {
        scale(scaleX = 1f, scaleY = -0.42f, pivot = Offset(0f, horizon)) {
            for (layer in layers) drawLayer(layer)
        }
    }
}.also { it.alpha = alpha }

/** Calm paper background washed from the palette; returns its deepest tint. */
fun DrawScope.drawCalmPaper(colors: ColorScheme, dark: Boolean): Color {
    // Dark themes shade the top 25% toward black; light ones lighten it 60% toward white.
    val topWash = if (dark) lerp(colors.background, Color.Black, 0.25f) else lerp(colors.background, Color.White, 0.6f)
    val bottomWash = lerp(colors.background, colors.primary, if (dark) 0.14f else 0.08f)
    drawRect(
        Brush.verticalGradient(
            listOf(topWash, colors.background, bottomWash),
        ),
    )
    // bottomWash is returned so callers can match other drawing to the paper's deepest tint.
    return bottomWash
}
