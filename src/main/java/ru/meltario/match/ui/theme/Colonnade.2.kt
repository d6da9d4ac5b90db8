package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.max
import kotlin.math.sin

private val DayColonnade = Colonnade(
    false,
    listOf(
        Color(0xFF2E3D74), Color(0xFF5876B3), Color(0xFFA6C0E0), Color(0xFFE8EEF2)
    ),
    listOf(Color(0xFFFFFDF4), Color(0xFFFFE48A)),
    Color(0x99FFE9A8),
    Color(0xF2FFFFFF),
    listOf(Color(0xFF86AED0), Color(0xFF4F82B0)),
    Color(0xE6FFF6D8),
    Color(0xFF9DB0C8),
    listOf(Color(0xFFFBF8F1), Color(0xFFE0D8C9), Color(0xFFB9AE9C)),
    Color(0xFFFFFDF0),
    Color(0xFFD5CBBA),
    listOf(Color(0xFFDDD3C1), Color(0xFFC7B89F), Color(0xFF9A8A70)),
    Color(0x40786A55),
    Color(0x66FFF8E0),
    Color(0xFFD2A84E),
    Color(0xFF8E6A26),
    Color(0xFFFFF0B8),
    Color(0xFF7D2141),
    Color(0xFFFAF5E8),
    Color(0x803A2A20),
)

private val NightColonnade = Colonnade(
    true,
    listOf(
        Color(0xFF05060F), Color(0xFF0B0E24), Color(0xFF1A2042), Color(0xFF2A3156)
    ),
    listOf(Color(0xFFF8FBFF), Color(0xFFC9DCF0)),
    Color(0x59BFE3FF),
    Color(0xCC2A3152),
    listOf(Color(0xFF1E2A4C), Color(0xFF0F1730)),
    Color(0xB3D6E6FF),
    Color(0xFF121A33),
    listOf(Color(0xFFC6C3D4), Color(0xFF8C88A2), Color(0xFF5C5870)),
    Color(0xFFE6F0FF),
    Color(0xFF6C6880),
    listOf(Color(0xFF4E4A60), Color(0xFF302D3D), Color(0xFF15141E)),
    Color(0x33D0CBE6),
    Color(0x33D2E2FF),
    Color(0xFFAE8840),
    Color(0xFF5E4720),
    Color(0xFFE8D7A8),
    Color(0xFF4C1227),
    Color(0xFFCFCBD8),
    Color(0x80202030),
)

private const val ENTABLATURE = 1.22f

private fun colonnadeOf(dark: Boolean): Colonnade = if (dark) NightColonnade else DayColonnade

@Composable
private fun ColonnadeScene(
    modifier: Modifier,
    horizon: Float,
    animate: Boolean,
    maxUnit: Dp,
    unit: Dp?,
) {
    val col = colonnadeOf(LocalDecor.current.dark)
    val open = LocalRewards.current
    val time = bayTime(animate)
    // Keyed on the State object returned by bayTime, not its value, so the cache is not rebuilt
    // every frame; time.value is read inside onDrawBehind, where a change only redraws.
    val draw: CacheDrawScope.() -> DrawResult = remember(horizon, maxUnit, unit, col, time, open) {
        {
            // A fixed unit wins; otherwise the scene scales with its width, capped by maxUnit
            val u = unit?.toPx() ?: minOf(size.width, maxUnit.toPx())
            val g = ColonnadeGeometry(size, horizon, u)
            // Geometry is built once per cache pass and reused by every draw until size or a key
            // changes.
            onDrawBehind {
                drawBeyond(g, time.value, col)
                drawColonnade(g, time.value, col, open)
            }
        }
    }
    Spacer(modifier.drawWithCache(draw))
}

// Sky, sun or moon, drifting clouds, far islands and the sea with its glitter path
private fun DrawScope.drawBeyond(g: ColonnadeGeometry, t: Float, col: Colonnade) {
    val u = g.u
    drawSceneSky(g, col.sky)
    val light = if (col.night) g.moon else g.sun
    if (col.night) {
        drawStarField(g, t, 40, 1201)
        drawSceneMoon(light, u * 0.04f, col.disc, col.glow, false)
    } else {
        drawSceneSun(light, u * 0.042f, t, col.disc, col.glow, col.disc[1].copy(alpha = 0.35f))
    }
    repeat(4) { i ->
        val x = (hash01(i, 1202) + t * (1 + i % 2)) % 1f * (g.w + u * 0.8f) - u * 0.4f
        // At night the clouds hang around the moon, by day just above the horizon
        val y = if (col.night) {
            // The two later clouds sit a further 0.08 units higher, so the four clouds form two
            // bands around the moon.
            light.y + u * (0.04f * hash01(i, 1203) - 0.02f) - (if (i >= 2) u * 0.08f else 0f)
        } else {
            // With u = 1000 the clouds sit between 150 and 390 px above the horizon.
            g.horizon - u * (0.15f + 0.24f * hash01(i, 1203))
        }
        drawCloud(Offset(x, y), u * (0.022f + 0.012f * hash01(i, 1204)), col.cloud)
    }
    val islands = Path().apply {
        // Both islands start and end on the eye line, so closing the path leaves a flat base that
        // the sea rect then butts against.
        moveTo(g.at(-0.3f), g.eye)
        lineTo(g.at(-0.3f), g.eye - u * 0.02f)
        quadraticTo(g.at(0.04f), g.eye - u * 0.04f, g.at(0.2f), g.eye - u * 0.012f)
        quadraticTo(g.at(0.28f), g.eye - u * 0.008f, g.at(0.36f), g.eye)
        close()
        moveTo(g.at(0.6f), g.eye)
        quadraticTo(g.at(0.78f), g.eye - u * 0.03f, g.at(1.3f), g.eye - u * 0.014f)
        lineTo(g.at(1.3f), g.eye)
        close()
    }
    drawPath(islands, col.island)
    drawRect(
        Brush.verticalGradient(col.sea, g.eye, g.base),
        topLeft = Offset(0f, g.eye),
        size = Size(g.w, g.base - g.eye),
    )
    // Glitter path under the sun or moon; 6.2831855f is 2π
    repeat(10) { i ->
        val depth = (i + 0.5f) / 10f
        // Each line shimmers five times per time unit, and the 0.37 phase step keeps neighbouring
        // lines out of step.
        val shimmer = 0.5f + 0.5f * sin(6.2831855f * (5 * t + i * 0.37f))
        val y = g.eye + (g.base - g.eye) * depth
        // Lines widen with depth, so the path fans out toward the viewer; at depth 0.95 and full
        // shimmer, half is about 0.0405 units.
        val half = u * (0.012f + 0.03f * depth) * (0.5f + 0.5f * shimmer)
        // The whole path sways by at most 0.01 units about the light's x.
        val x = light.x + sin(6.2831855f * (2 * t + depth)) * u * 0.01f
        drawLine(
            col.glitter.copy(alpha = col.glitter.alpha * shimmer),
            Offset(x - half, y),
            Offset(x + half, y),
            strokeWidth = max(1f, u * 0.003f),
            cap = StrokeCap.Round,
        )
    }
    // Scattered wave highlights
    repeat(16) { i ->
        val y = g.eye + (g.base - g.eye) * (0.15f + 0.8f * hash01(i, 1205))
        // Seeds 1205 to 1208 differ from the cloud and star seeds, so highlight positions stay
        // independent of the other layers.
        val x = hash01(i, 1206) * g.w + sin(6.2831855f * (t + hash01(i, 1207))) * u * 0.012f
        val half = u * (0.006f + 0.01f * hash01(i, 1208))
        drawLine(
            Color.White.copy(alpha = 0.22f),
            Offset(x - half, y),
            Offset(x + half, y),
            strokeWidth = 1f,
        )
    }
}
