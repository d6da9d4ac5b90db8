package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.sin

/** Ink things in the header band, standing just above its lower edge. */
fun DrawScope.drawFarmHeaderThings(open: Set<String>, dark: Boolean) {
    // Nothing is drawn until at least one thing is open.
    if (open.isEmpty()) return
    val h = size.height
    val ink = if (dark) Color(0xFF040A06).copy(alpha = 0.80f) else Color(0xFF1E3A24).copy(alpha = 0.75f)
    val px = 1.dp.toPx()
    // Ground sits 12 dp above the band's lower edge and things scale with 30% of the band height,
    // so they grow with the header rather than with dp.
    drawInkFarmThings(
        open = open,
        k = FarmRewardColors.ink(ink),
        ground = h - 12 * px,
        scale = h * 0.30f,
        at = { it * size.width },
        place = listOf(0.020f, 0.130f, 0.170f, 0.330f, 0.655f, 0.725f, 0.765f, 0.810f, 0.900f, 0.355f),
    )
}

/**
 * The calm motif as a whisper of a single ink colour on the plain
 * background.
 */
fun DrawScope.drawCalmFarmThings(open: Set<String>, colors: ColorScheme, dark: Boolean) {
    if (open.isEmpty()) return
    val px = 1.dp.toPx()
    val ink = colors.primary.copy(alpha = if (dark) 0.14f else 0.09f)
    drawInkFarmThings(
        open = open,
        k = FarmRewardColors.ink(ink),
        ground = size.height - 26 * px,
        scale = 70 * px,
        at = { it * size.width },
        place = listOf(0.20f, 0.36f, 0.22f, 0.42f, 0.46f, 0.60f, 0.53f, 0.66f, 0.50f, 0.80f),
    )
}

// ─── the open card ───────────────────────────────────────────────────────────

/** The still centrepiece of the open card; each kind is a different scene. */
fun DrawScope.drawFarmIcon(id: String, k: FarmRewardColors) {
    val w = size.width
    val h = size.height
    // The shorter side sizes the scene, so it fits either orientation of the card.
    val s = minOf(w, h)
    val c = center
    // An unknown id draws nothing.
    when (id) {
        "match" -> {
            drawGoat(c + Offset(-s * 0.18f, s * 0.36f), s * 0.36f, k.goat, k, 0.20f)
            drawGoat(c + Offset(s * 0.20f, s * 0.38f), s * 0.30f, k.goat2, k, 0.80f, blessed = true)
        }
        "call" -> drawSmartTractor(c + Offset(s * 0.04f, s * 0.30f), s * 0.88f, k, 0f, 1f)
        "voice" -> drawRoosterOnFence(c + Offset(s * 0.05f, s * 0.46f), s * 0.88f, k, 1f)
        "photo" -> drawSunflower(c + Offset(-s * 0.05f, s * 0.46f), s * 0.90f, k)
        "portrait" -> drawStorkNest(c + Offset(-s * 0.05f, s * 0.46f), s * 0.82f, k)
        "event" -> drawPivot(c + Offset(-s * 0.47f, s * 0.30f), s * 0.94f, k, 0.30f, 2, 0.36f)
        "message" -> drawCropDrone(c - Offset(0f, s * 0.12f), s * 0.86f, k, payload = 1f, sprinkle = true)
        "like" -> drawAppleTree(c + Offset(0f, s * 0.46f), s * 0.88f, k)
    }
}

// ─── the calm page ───────────────────────────────────────────────────────────

/** The calm page, drawn in faint ink on its paper. */
fun DrawScope.drawCalmFarm(colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    val px = 1.dp.toPx()
    // Paper goes down first so the ink motifs paint over it.
    drawCalmPaper(colors, dark)

    // A Petri dish and a strand of DNA, in the same faint ink.
    val ink = colors.primary.copy(alpha = if (dark) 0.14f else 0.09f)
    drawPetri(Offset(w - 90 * px, h - 110 * px), radius = 62 * px, ink = ink, stroke = 1.5f * px)
    drawHelixOutline(Offset(44 * px, h - 30 * px), tall = 150 * px, radius = 16 * px, ink = ink, stroke = 1.4f * px)
}

/** A thin DNA double-helix as pure outline — one strand, the other, and rungs. */
private fun DrawScope.drawHelixOutline(
    foot: Offset,
    tall: Float,
    radius: Float,
    ink: Color,
    stroke: Float,
) {
    val steps = 40
    // One and a half turns over the full height.
    for (offset in listOf(0f, PI.toFloat())) {
        val path = Path()
        // The range 0..steps is inclusive, so 41 points close the strand exactly at the top,
        // foot.y − tall.
        for (k in 0..steps) {
            val f = k / steps.toFloat()
            // Phase 3πf gives one and a half turns as f goes 0→1; the second strand adds π, so it
            // sits mirrored across the axis and the two cross every third of the height.
            val p = Offset(foot.x + radius * sin(3f * PI.toFloat() * f + offset), foot.y - tall * f)
            if (k == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y)
        }
        drawPath(path, ink, style = Stroke(width = stroke))
    }
    // Base pairs.
    for (k in 1 until steps step 3) {
        val f = k / steps.toFloat()
        val y = foot.y - tall * f
        val a = Offset(foot.x + radius * sin(3f * PI.toFloat() * f), y)
        val b = Offset(foot.x + radius * sin(3f * PI.toFloat() * f + PI.toFloat()), y)
        drawLine(ink, a, b, strokeWidth = stroke * 0.7f)
    }
}
