package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.sin

// Daytime palette.
private val DayHorn = Horn(
    false,
    listOf(Color(0xFF1D3B33), Color(0xFF3F6B5A), Color(0xFFC9D6B8), Color(0xFFF2EBD3)),
    Color(0x1A1D3B33),
    Color(0x40A6841C),
    listOf(Color(0xFFFFF0B0), Color(0xFFF2C64A), Color(0xFFC9951E)),
    Color(0xFFA67C12),
    Color(0x66FFE08A),
    Color(0xFFB4C29E),
    Color(0xFF2E8B57),
    Color(0xFFC0392B),
    listOf(Color(0xFF9FB8A8), Color(0xFF557A6A), Color(0xFF22433A)),
    listOf(Color(0x332E5A4C), Color(0x40234A3E), Color(0x55163A30)),
    Color(0x66F2EBD3),
    Color(0xFFFFF0B0),
    Color(0xFF24457A),
    Color(0xFFE9E2CC),
    listOf(Color(0xFFC0392B), Color(0xFF24457A), Color(0xFF2E8B57), Color(0xFFD9A43A), Color(0xFF8A6A0F)),
    Color(0xE6142A24),
    Color(0xFFFFE08A),
    Color(0xFF8FA58A),
    Color(0xFFFFE08A),
)

// Night-time palette.
private val NightHorn = Horn(
    true,
    listOf(Color(0xFF040B09), Color(0xFF0C201B), Color(0xFF1A3630), Color(0xFF2A4840)),
    Color(0x14A9D6C4),
    Color(0x33A9B3BC),
    listOf(Color(0xFFFFFFFF), Color(0xFFD6DDE3), Color(0xFF98A4AF)),
    Color(0xFF7E8A96),
    Color(0x4DE8EEF2),
    Color(0xFF12241F),
    Color(0xFF3FD38A),
    Color(0xFFFF5A4A),
    listOf(Color(0xFF1C3A33), Color(0xFF0F2420), Color(0xFF050D0B)),
    listOf(Color(0x33325E52), Color(0x40244A40), Color(0x55163830)),
    Color(0x4D9AD6C4),
    Color(0xFFE8EEF2),
    Color(0xFF13233F),
    Color(0xFF3A4A44),
    listOf(Color(0xFF6A2A22), Color(0xFF1C3460), Color(0xFF1F5A3A), Color(0xFF7A5A20), Color(0xFF4A3A0A)),
    Color(0xE6000000),
    Color(0xFF3FD38A),
    Color(0xFF16302A),
    Color(0xFFFFE08A),
)

private fun hornOf(dark: Boolean): Horn = if (dark) NightHorn else DayHorn

private fun DrawScope.drawRosette(
    center: Offset, radius: Float, petals: Int, color: Color, turn: Float = 0f,
) {
    // The stroke is a hairline 1 pixel wide, whatever the radius.
    val stripe = Stroke(width = 1f)
    withTransform({ rotate(turn, center) }) {
        // Petals: ovals spread evenly over half a turn around the centre.
        for (p in 0 until petals) {
            // The step is 180 over petals, not 360, because an oval is symmetric end to end. A
            // full turn would lay each petal over another one.
            withTransform({ rotate(180f * p / petals, center) }) {
                drawOval(color = color, topLeft = center - Offset(radius, radius * 0.34f),
                    size = Size(radius * 2, radius * 0.68f), style = stripe)
            }
        }
        // Each petal oval reaches out to its two tips, so there are two tips per petal; tip
        // circles sit 8% beyond the oval ends. With 6 petals that gives 12 tips, 30 degrees apart.
        val tips = petals * 2
        for (t in 0 until tips) {
            val ta = TWO_PI * t / tips
            drawCircle(color, radius = radius * 0.1f,
                center = center + Offset(cos(ta), sin(ta)) * (radius * 1.08f), style = stripe)
        }
    }
}

// ═════════════════════════════════ shared scene ═════════════════════════════════

// Backdrop scene drawn with the palette of the current theme.
@Composable
private fun HornScene(
    modifier: Modifier,
    horizon: Float,
    animate: Boolean,
    maxUnit: Float,
    unit: Dp,
) {
    val decor = LocalDecor.current
    val h = hornOf(decor.dark)
    val s = LocalRewards.current
    val t = bayTime(animate)
    val measurer = rememberTextMeasurer()
    Spacer(modifier.drawWithCache {
        val w = size.width
        val sky = h.sky
        // The roof highlight is 60% of the way from the first roof colour toward the third sky
        // colour.
        val roofLight = mixColors(h.roof[0], sky[2], 0.6f)

        val hL = h.horizonLine(horizon)
        // date from wall-clock — no remember, rebuilds only when the size changes.
        val date = Calendar.getInstance().let { it.get(Calendar.MONTH) to it.get(Calendar.DAY_OF_MONTH) }
        // Everything computed above is cached. Only this lambda runs on every frame, so the
        // animated time t gets picked up without redoing the palette mixing.
        onDrawBehind { hornSceneDraw(horizon, maxUnit, unit, h, t, measurer, s, hL, w, sky, roofLight, date) }
    })
}

/**
 * This is 2π rounded to Float, used as a full turn in radians for the tip angles.
 */
private const val TWO_PI = 6.2831855f
