package ru.meltario.match.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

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
     * No else branch, so a new Kind fails to compile until it is listed here.
     */
    SeaCreature.Kind.Tadpole, SeaCreature.Kind.Snake -> true
    SeaCreature.Kind.Reef, SeaCreature.Kind.Jellyfish,
    SeaCreature.Kind.Octopus, SeaCreature.Kind.Bubbles -> false
}

private val DuskBay = Bay(7, 28f, 44f, 0.3f, 1.4f, 0.04f, Mood.CALM, Life())

private val NightBay = Bay(
    seed = 17, hueBase = 282f, swing = 60f, band = 0.3f, thread = 2.1f,
    depthLift = 0.04f, mood = Mood.STORM, life = Life(),
)

private fun DrawScope.drawMenuWaves(dark: Boolean) {
    val w = size.width; val h = size.height; val dp = 1.dp.toPx()
    val bank = if (dark) listOf(
        Color(0x40124460), Color(0x590B3149), Color(0x80061F31),
    ) else listOf(
        Color(0x4D1E729B), Color(0x66105980), Color(0x99083A5B),
    )
    for (i in 0..2) {
        // Layer i sits (150 - 42i) dp above the bottom: 150, 108, then 66 dp, each drawn over the
        // last with bank[i].
        drawPath(waterPath(w, h - (150 - i * 42) * dp, (5 + i * 2) * dp, (170 + i * 60) * dp,
            1.1f + i * 1.7f, h), bank[i])
        // Uses the water path's exact arguments so the crest line lies on that layer's top edge;
        // alpha goes 0.12, 0.17, 0.22.
        drawPath(
            crestPath(w, h - (150 - i * 42) * dp, (5 + i * 2) * dp, (170 + i * 60) * dp, 1.1f + i * 1.7f),
            Color(0xFF8FF3E6).copy(alpha = 0.12f + 0.05f * i),
            style = Stroke(1.dp.toPx()),
        )
    }
    for (i in 0 until 7) {
        // Salts 31, 32 and 33 give each bubble separate values for size, x and height.
        val r = (2f + hash01(i, 31) * 3.5f).dp.toPx()
        drawCircle(
            Color.White.copy(alpha = 0.22f), r,
            Offset(w * (0.1f + 0.8f * hash01(i, 32)), h - (40 + hash01(i, 33) * 200f) * dp),
            style = Stroke(1.dp.toPx()),
        )
    }
    // Muted sea life on the seabed below the waves.
    val life = (if (dark) NightBay else DuskBay).life
    val ghost = 0.5f
    val floor = h - 28 * dp

    // a point on the seabed, the given share of the width across
    fun ground(share: Float): Offset = Offset(w * share, floor + (h - floor) * 0.3f - dp)

    drawSeabed(floor, h, life.seabed.map { it.copy(alpha = 0.8f) })

    drawKelp(
        ground(0.06f), 60 * dp, life.kelp.copy(alpha = 0.8f), phase = 0.6f)
    drawBranchCoral(
        ground(0.2f), 50 * dp, life.coral.copy(alpha = ghost))
    drawCrab(
        ground(0.43f), 8 * dp,
        life.crab.copy(alpha = 0.7f), Color.White.copy(alpha = 0.7f), phase = 0.5f)
    drawFanCoral(
        ground(0.63f), 42 * dp, life.fan.copy(alpha = ghost))
    val anemone = ground(0.85f)
    drawAnemone(
        anemone, 32 * dp,
        life.anemone.copy(alpha = ghost), life.tips.copy(alpha = ghost), 0.3f)
    // one clown fish above its anemone
    drawFish(
        c = anemone + Offset(-4 * dp, -40 * dp),
        length = 15 * dp, body = life.clown.copy(alpha = 0.75f), phase = 0.2f,
        stripe = Color.White.copy(alpha = 0.75f), fin = Color.White.copy(alpha = 0.75f))
    // two school fish
    drawFish(
        c = Offset(w * 0.3f, h - 196 * dp),
        length = 17 * dp,
        body = life.school.copy(alpha = 0.5f),
        phase = 0.4f, left = true)
    drawFish(
        c = Offset(w * 0.4f, h - 184 * dp),
        length = 12 * dp,
        body = life.school.copy(alpha = 0.5f),
        phase = -0.3f, left = true)
    // a ray
    drawRay(
        Offset(w * 0.72f, h - 236 * dp), 42 * dp, life.school.copy(alpha = 0.32f), phase = 0.3f)
    // a seal, higher up
    drawSeal(
        Offset(w * 0.36f, h - 280 * dp), 58 * dp,
        life.seal.copy(alpha = 0.6f), life.sealBelly.copy(alpha = 0.6f), phase = 0.3f,
        eye = Color.White,
        spot = life.sealSpots.copy(alpha = 0.6f))
}

@Composable
private fun FallingSand(start: SandSeed, blend: Int) {
    // Same keys as the effect below, so new start or blend values reset the count to 0 and restart
    // the clock together.
    var frame by remember(start.x, start.y, blend) { mutableIntStateOf(0) }
    LaunchedEffect(start.x, start.y, blend) {
        // The clock starts from the first frame after launch, so frame 0 is the first frame drawn.
        val t0 = withFrameNanos { it }
        while (true) {
            val now = withFrameNanos { it }
            // Frames count as 16 ms steps since the first frame, capped at 400; e.g. 1.6 s elapsed
            // gives 100, and from 6.4 s on it stays 400.
            frame = ((now - t0) / 16_000_000L).toInt().coerceAtMost(400)
        }
    }
    SandCloud(start, frame, blend)
}
