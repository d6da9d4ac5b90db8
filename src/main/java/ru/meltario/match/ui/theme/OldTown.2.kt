package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.max
import kotlin.ranges.coerceIn

private val DayTown = OldTown(
    false,
    listOf(Color(0xFF1F2B45), Color(0xFF4B6487), Color(0xFFAFC2D2), Color(0xFFEEE6D2)),
    Color(0x401F2B45),
    Color(0xFFFFF3D2),
    Color(0x66FFE7A8),
    Color(0xFF3A2817),
    listOf(Color(0xFFEADBB9), Color(0xFFE0CCA4), Color(0xFFE6D4B0), Color(0xFFD8C29A), Color(0xFFEBDDBF)),
    Color(0xFF8A6E52),
    Color(0xFF5A4630),
    Color(0xFF5A4630),
    Color(0xFFF2E6CC),
    Color(0xFFA33B3B),
    Color(0xFF2F5C8A),
    Color(0xFFDCCCAA),
    Color(0xFFC9B48E),
    Color(0xFFA8432E),
    Color(0xFFF1E3C4),
    Color(0xFFF4ECD8),
    Color(0x00FFC768),
    Color(0xFFFBF6EA),
    Color(0x99F4EBD6),
    Color(0xFF3A2817),
)

private val NightTown = OldTown(
    true,
    listOf(Color(0xFF05070F), Color(0xFF0E1430), Color(0xFF233057), Color(0xFF3A4670)),
    Color(0x14FFFFFF),
    Color(0xFFF3EEDC),
    Color(0x40E8E2C8),
    Color(0xFF8D90AC),
    listOf(Color(0xFF2C2D42), Color(0xFF26273A), Color(0xFF30314A), Color(0xFF232436), Color(0xFF2E2F45)),
    Color(0xFF1A1B2C),
    Color(0xFF12131F),
    Color(0xFFFFD08A),
    Color(0xFF3B3C55),
    Color(0xFFB8453E),
    Color(0xFF2A4468),
    Color(0xFF2A2A3A),
    Color(0xFF1E1E2C),
    Color(0xFF8E3526),
    Color(0xFFFFD69A),
    Color(0xFFFFE3A0),
    Color(0x80FFC768),
    Color(0xFFE8E4D8),
    Color(0x668A8DA8),
    Color(0xFF0A0B14),
)

private val RightOfTheatre = listOf(House.MERCHANT, House.CLOCK, House.MANSARD, House.TURRET, House.MANSARD)

private val LeftOfTheatre = listOf(House.TURRET, House.MANSARD, House.CLOCK, House.MERCHANT, House.MANSARD)

private fun townOf(dark: Boolean) = if (dark) NightTown else DayTown

@Composable
private fun OldTownScene(modifier: Modifier, horizon: Float, animate: Boolean, maxUnit: Dp, unit: Dp?) {
    val town = townOf(LocalDecor.current.dark)
    val open = LocalRewards.current
    val time = bayTime(animate)
    // кэш рисования пересобирается только при смене параметров сцены
    val build: CacheDrawScope.() -> DrawResult = remember(horizon, maxUnit, unit, town, time, open) {
        { oldTownSceneDraw(horizon, maxUnit, unit, town, time, open, this) }
    }
    Spacer(modifier.drawWithCache(build))
}

private fun DrawScope.drawTownSky(g: OldTownGeometry, town: OldTown) {
    drawSceneSky(g, town.sky)

    // горизонтальная штриховка неба, гаснущая к горизонту
    val pitch = max(2.5f, g.u * 0.0075f)
    val deep = g.horizon - g.u * 0.62f
    // Lines start half a pitch below the top and repeat every pitch down to the horizon. With u =
    // 1000 the pitch is 7.5, so the lines fall at y = 3.75, 11.25 and so on.
    var y = pitch / 2f
    while (y < g.horizon) {
        // f is 0 at or above deep and rises linearly to 1 at the horizon, which lies 0.62·u below
        // deep. Squaring it below keeps the hatch near full strength for longer, then fades it
        // faster close to the horizon.
        val f = ((y - deep) / (g.horizon - deep)).coerceIn(0f, 1f)
        val fade = f * f
        val hatch = town.hatch.alpha * (1f - fade)
        // Lines whose alpha has dropped to 0.01 or less are skipped. This avoids a draw call for
        // strokes that are almost invisible near the horizon.
        if (hatch > 0.01f) {
            drawLine(
                town.hatch.copy(alpha = hatch), Offset(0f, y), Offset(g.w, y),
                strokeWidth = max(0.6f, g.u * 0.0012f),
            )
        }
        y += pitch
    }

}

/** Облако как единое тело: силуэт собран union-ом примитивов. */
private fun cloudShape(s: Float): Path {
    val parts = listOf(
        Path().apply { addOval(Rect(Offset.Zero, s)) },
        Path().apply { addOval(Rect(Offset(-s * 1.1f, s * 0.25f), s * 0.8f)) },
        Path().apply { addOval(Rect(Offset(s * 1.15f, s * 0.2f), s * 0.9f)) },
        Path().apply { addRect(Rect(Offset(-s * 1.1f, s * 0.25f), Size(s * 3.2f, s * 0.85f))) },
    )
    // The parts are merged one after another, each step building a new Path from the previous
    // result. This needs at least one part, because reduce throws on an empty list.
    return parts.reduce { a, b -> Path().apply { op(a, b, PathOperation.Union) } }
}
