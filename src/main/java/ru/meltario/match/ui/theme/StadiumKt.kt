package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/** Призы на живом стадионе: каждый открытый предмет в своей точке сцены. */
private fun DrawScope.drawStadiumRewards(
    g: StadiumGeometry,
    t: Float,
    openIds: Set<String>,
    k: StadiumRewardColors,
) {
    val u = g.u
    if ("photo" in openIds) {
        // Вспышка: пик, когда одна из трёх сдвинутых фаз проходит отметку 0.48.
        val flash = (0 until 3).maxOf { i ->
            (1f - abs((t * 2 + i / 3f) % 1f - 0.48f) / 0.02f).coerceAtLeast(0f)
        }
        drawPhotoFinish(g.onTrack(-1f, g.arch), u * 0.26f * g.arch, k, flash)
    }
    // As with the hoop, the size factor 0.3 repeats the depth argument of onTrack, so farther
    // items are drawn smaller.
    if ("portrait" in openIds) drawPodium(g.onTrack(g.lanes + 1.8f, 0.3f), u * 0.5f * 0.3f, k)
    if ("match" in openIds) drawGoal(g.onTrack(g.lanes + 3.2f, 0.48f), u * 0.62f * 0.48f, k, t)
    if ("like" in openIds) {
        // The size is scaled by the same 0.74 depth fraction as the y-position, so the hoop
        // shrinks towards the horizon.
        drawBasketballHoop(Offset(g.at(0.05f), g.horizon + g.below * 0.74f), u * 0.35f * 0.74f, k, t)
    }
    if ("voice" in openIds) {
        drawLoudspeakers(Offset(g.at(0.94f), g.horizon + g.below * 0.9f), u * 0.34f * 0.9f, k, t)
    }
    if ("first_day" in openIds) drawGoldStatue(g.onTrack(-3.2f, 0.5f), u * 0.25f, StatueColors.of(k.night))
}

// ── чернильный вид предметов ───────────────────────────────────────────────

/** Предметы стадиона в чернильном виде, каждый в своей точке из [spots]. */
private fun DrawScope.drawInkStadiumThings(
    openIds: Set<String>,
    k: StadiumRewardColors,
    u: Float,
    spots: List<Offset>,
) {
    // Indices into spots are fixed per item: 0 photo, 1 portrait, 2 like, 3 match, 4 message, 5
    // voice, 6 call, 7 event, 8 first_day, so spots needs at least nine entries.
    if ("photo" in openIds) drawPhotoFinish(spots[0], u * 0.9f, k, flash = 0f)
    if ("portrait" in openIds) drawPodium(spots[1], u, k)
    if ("like" in openIds) drawBasketballHoop(spots[2], u * 1.2f, k, flick = 0f)
    if ("match" in openIds) drawGoal(spots[3], u * 1.3f, k, shotPhase = 0f)
    if ("message" in openIds) drawSkydiver(spots[4], u * 0.7f, k, seed = 0f)
    if ("voice" in openIds) drawLoudspeakers(spots[5], u * 1.1f, k, swing = 0f)
    // Here u is split between the formation spacing and the leader's own scale, which are passed
    // separately.
    if ("call" in openIds) drawJetTeam(spots[6], u * 0.25f, k, leaderScale = u * 1.2f)
    if ("event" in openIds) drawCauldron(spots[7], u * 1.1f, k, smoke = 0.2f)
    // The ink view uses a statue palette built from the metal colour, while the live stadium
    // builds it from the night colour.
    if ("first_day" in openIds) drawGoldStatue(spots[8], u, StatueColors.ink(k.metal))
}

/**
 * Предметы стадиона в чернильном виде для шапки: ряд по линии земли,
 * самолёты — в небе.
 */
private fun DrawScope.drawStadiumHeaderThings(openIds: Set<String>, dark: Boolean, surface: Boolean) {
    // An empty set would draw nothing, so size and colour work is skipped.
    if (openIds.isEmpty()) return
    val w = size.width
    val h = size.height
    // A header placed on a surface leaves a wider 18 dp margin below the ground line than a plain
    // one at 5 dp.
    val headClear = if (surface) 18.dp.toPx() else 5.dp.toPx()
    val k = StadiumRewardColors.ink(Color.White.copy(alpha = if (dark) 0.30f else 0.38f))
    // For example, with a 100 px tall header the unit is 26 px.
    val u = h * 0.26f
    // Точки заданы в долях ширины; наземные предметы стоят на одной линии.
    val ground = h - headClear
    drawInkStadiumThings(
        openIds = openIds,
        k = k,
        u = u,
        spots = listOf(
            Offset(w * 0.16f, ground),      // фотофиниш
            Offset(w * 0.28f, ground),      // пьедестал
            Offset(w * 0.035f, ground),     // баскетбольное кольцо
            Offset(w * 0.73f, ground),      // ворота
            Offset(w * 0.22f, h * 0.22f),   // парашютист — небо
            Offset(w * 0.97f, ground),      // рупоры
            Offset(w * 0.80f, h * 0.16f),   // реактивная группа — небо
            Offset(w * 0.86f, ground),      // чаша огня
            Offset(w * 0.355f, ground),     // статуя
        ),
    )
}
