package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp
import kotlin.math.min

/**
 * Draws faint stadium silhouettes only for the ids in open; an empty set draws nothing. Ink alpha
 * is higher in dark theme, 0.13 against 0.08, so it stays faintly visible.
 */
internal fun DrawScope.drawCalmStadiumThings(open: Set<String>, colors: ColorScheme, dark: Boolean) {
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    // Baseline sits 26 dp above the bottom edge; most items stand on it, two float higher.
    val ground = h - 26 * dp
    val k = StadiumRewardColors.ink(colors.primary.copy(alpha = if (dark) 0.13f else 0.08f))
    drawInkStadiumThings(
        open, k, 56 * dp,
        listOf(
            Offset(w * 0.20f, ground),
            Offset(w * 0.34f, ground),
            Offset(w * 0.05f, ground),
            Offset(w * 0.52f, ground),
            Offset(w * 0.24f, h - 230 * dp),
            Offset(w * 0.68f, ground),
            Offset(w * 0.56f, h - 270 * dp),
            Offset(w * 0.84f, ground),
            Offset(w * 0.95f, ground),
        )
    )
}

/**
 * Draws one reward icon chosen by id, scaled to the shorter side s of the draw area so it stays
 * square in a non-square box; offsets and sizes are fractions of s, e.g. s = 100 puts the goal at
 * 86 wide.
 */
internal fun DrawScope.drawStadiumIcon(id: String, k: StadiumRewardColors) {
    val s = min(size.width, size.height)
    val c = center
    // Unknown ids draw nothing.
    when (id) {
        "match"     -> drawGoal(c + Offset(-s * 0.03f, s * 0.20f), s * 0.86f, k, 0.10f,
            if (k.night) k.white else Color(0xFF8C97A6))
        "portrait"  -> drawPodium(c + Offset(0f, s * 0.22f), s * 0.92f, k)        // The podium.
        "event"     -> drawCauldron(c + Offset(0f, s * 0.47f), s * 0.66f, k, 0.2f)
        "first_day" -> drawStatueIcon(StatueColors.of(k.night))
        "like"      -> drawBasketballHoop(c + Offset(-s * 0.19f, s * 0.47f), s * 0.92f, k, 0.10f)
        // Clipped to the icon bounds.
        "voice"     -> clipRect { drawLoudspeakers(c + Offset(0f, s * 0.90f), s * 1.40f, k, 0.10f) }
        "call"      -> clipRect { drawJetTeam(c + Offset(s * 0.36f, -s * 0.16f), s * 0.30f, k, s * 0.50f) }
        "message"   -> drawSkydiver(c + Offset(s * 0.06f, -s * 0.38f), s * 0.75f, k, 0.1f)
        "photo"     -> drawPhotoFinish(c + Offset(-s * 0.06f, s * 0.47f), s * 0.9f, k, 0f)
    }
}
