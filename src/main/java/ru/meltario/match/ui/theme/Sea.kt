package ru.meltario.match.ui.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

const val TAU = 6.2831855f
const val BRIDGE_HEIGHT = 0.16f
const val SEA_DEPTH = 0.3f
/**
 * One full 0→1 cycle of the scene time takes 24 seconds.
 */
private const val LOOP_MS = 24_000

// палитра светлой темы
private val DuskBay = Bay(
    Life(
        Color(0xE60A2E47), Color(0xFF86AABD), Color(0xF2123F5C),
        Color(0x996FA9C4), Color(0xCCA9D3E0),
        listOf(Color(0xFF214A55), Color(0xFF0F2A33)),
        Color(0xFFF08A7E), Color(0xFFF5B39A), Color(0xFFB067B0), Color(0xFFD99A5E),
        Color(0xFFA5693A), Color(0xFFF2A65A), Color(0xFFFFE2B0), Color(0xFF2F6B52),
        Color(0xFFE4677E), Color(0xFFEE7046), Color(0xFFFF8A3D), Color.White,
        Color(0xFF7E929E), Color(0xFFA9BAC3), Color(0xFF4F626E),
    ),
    listOf(
        Color(0xFF061F38), Color(0xFF0C3E63),
        Color(0xFF154F78), Color(0xFF1E6288),
    ),
    18, 0.55f, false,
    listOf(Color(0xFFFFE7B8), Color(0xFFFFB673)),
    Color(0x59FFB870),
    Color(0xD90A3354),
    Color(0xE6062440),
    false,
    listOf(
        Color(0xFF1C6E97), Color(0xFF0D4B72), Color(0xFF04263D),
    ),
    Color(0xFFFFD9A6),
    listOf(
        Color(0x662F8DB4), Color(0x731E729B), Color(0x8C105980), Color(0xB3083A5B),
    ),
    Color(0x59FFFFFF),
)

// палитра тёмной темы
private val NightBay = Bay(
    Life(
        Color(0xF2020A12), Color(0xFF46708A), Color(0xF2041726),
        Color(0xCC4FE3CB), Color(0x9958C7D6),
        listOf(Color(0xFF07202D), Color(0xFF020A11)),
        Color(0xFFC2567A), Color(0xFFD9849A), Color(0xFF7E58C9), Color(0xFF8C6A4F),
        Color(0xFF5E4430), Color(0xFF3FD1B5), Color(0xFFB4F8EA), Color(0xFF1C4A3A),
        Color(0xFFA169E8), Color(0xFFC0503A), Color(0xFFE07A35), Color(0xFFEAF6FF),
        Color(0xFF3A4C58), Color(0xFF55697A), Color(0xFF243440),
    ),
    listOf(
        Color(0xFF01060E), Color(0xFF041528),
        Color(0xFF07243C), Color(0xFF0C3550),
    ),
    46, 0.9f, true,
    listOf(Color(0xFFF7FBFF), Color(0xFFC9DDF0)),
    Color(0x4DBFE3FF),
    Color(0xF2020C16),
    Color(0xF201070E),
    true,
    listOf(
        Color(0xFF0B2F48), Color(0xFF061D30), Color(0xFF020C16),
    ),
    Color(0xFFDDEEFF),
    listOf(
        Color(0x4D1B5675), Color(0x59124460), Color(0x730B3149), Color(0x99061F31),
    ),
    Color(0x804FE3CB),
)

// фиксированный момент сцены (0..1); если задан, bayTime не анимируется
val LocalSceneMoment = staticCompositionLocalOf<Float?> { null }

// верхний предел юнита сцены
private val SCENE_MAX_UNIT = 460.dp

fun Modifier.drawBehindOnce(block: DrawScope.() -> Unit): Modifier =
    drawWithCache { onDrawBehind(block) }

// детерминированный хэш индекса с солью, результат в [0, 1)
fun hash01(i: Int, salt: Int): Float {
    // Int products wrap on overflow, and ushr shifts in zeros, so the result depends only on i and
    // salt.
    var x = i * 374_761_393 + salt * 668_265_263
    x = (x xor (x ushr 13)) * 1_274_126_177
    x = x xor (x ushr 16)
    // Keep 24 bits because a Float holds them exactly, so the maximum 0xFFFFFF / 2^24 = 0.99999994
    // never rounds up to 1.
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
    // Start at the bottom-left so close() runs along the bottom edge and seals the fill.
    moveTo(0f, bottom)
    var x = 0f
    while (x < width) {
        lineTo(x, base + swell(x, amplitude, wavelength, phase))
        x += 6f
    }
    // The 6 px loop can stop short of the edge. For width 100 the last sample is x = 96, so this
    // adds x = 100.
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
    moveTo(0f, base + swell(0f, amplitude, wavelength, phase))
    // x = 0 is already placed by moveTo, so sampling resumes at 6.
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
    // A fixed moment takes precedence over animate.
    val forced = LocalSceneMoment.current
    // Keyed on forced, so a new fixed moment replaces the held state.
    return if (forced != null) remember(forced) { mutableFloatStateOf(forced) }
    else if (animate) {
        rememberInfiniteTransition(label = "bay").animateFloat(
            initialValue = 0f, targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(LOOP_MS, easing = LinearEasing)),
            label = "time",
        )
    } else remember { mutableFloatStateOf(0.18f) }
}

/**
 * Spacer has no content of its own, so the passed modifier must give the scene its size.
 */
@Composable
fun SeaScene(
    modifier: Modifier = Modifier,
    horizon: Float = 0.55f,
    animate: Boolean = true,
    unit: Dp? = null,
) {
    val bay = if (LocalDecor.current.dark) NightBay else DuskBay
    val time = bayTime(animate)
    val open = LocalRewards.current
    Spacer(
        modifier.drawWithCache(
            remember(horizon, unit, bay, time, open) {
                {
                    // The unit never exceeds the width. 460dp at density 2 is 920 px, so on a 720
                    // px wide scene the unit is 720 px.
                    val unitPx = minOf((unit ?: SCENE_MAX_UNIT).toPx(), size.width)
                    onDrawBehind { drawBay(bay, time.value, horizon, unitPx, open) }
                }
            },
        ),
    )
}
