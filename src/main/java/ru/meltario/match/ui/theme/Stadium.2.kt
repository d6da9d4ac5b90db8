package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.Dp

/** The stadium backdrop; geometry and cached layers are rebuilt when the size changes. */
@Composable
private fun StadiumScene(
    modifier: Modifier,
    horizon: Float,
    animate: Boolean,
    maxUnit: Dp,
    unit: Dp?,
) {
    val st = stadiumOf(LocalDecor.current.dark)
    val open = LocalRewards.current
    // Looping clock shared with the bay scene.
    val time = bayTime(animate)
    return Spacer(
        modifier = modifier.drawWithCache {
            val g = StadiumGeometry(
                u = (unit ?: maxUnit).toPx(),
                w = size.width,
                horizon = horizon,
                maxUnit = maxUnit.toPx(),
            )
            // Parts that never move are recorded once per size and replayed every frame.
            val still = obtainGraphicsLayer().apply {
                record {
                    drawSceneHills(g, st)
                }
            }
            // Flat pitch markings, clipped to the ground below the horizon.
            val field = obtainGraphicsLayer().apply {
                record {
                    /**
                     * The clip keeps the stripes and lines from spilling above the horizon onto
                     * the sky.
                     */
                    clipRect(0f, g.horizon, size.width, size.height) {
                        drawPitchStripes(g)
                        drawFieldLines(g)
                    }
                }
            }
            onDrawBehind {
                drawStadiumScene(time.value, g, st, still, field, open)
            }
        },
    )
}

/** Day palette. */
private val DayStadium = Stadium(
    false,
    listOf(Color(0xFF1E58A8), Color(0xFF3C82CC), Color(0xFF8DC4EC), Color(0xFFD6ECF9)),
    listOf(Color(0xFFFFFDF2), Color(0xFFFFE17A)),
    Color(0x80FFE9A8),
    Color(0xF2FFFFFF),
    listOf(Color(0xFF9BB7CC), Color(0xFF7FA0B8)),
    listOf(Color(0xFF4F9ED0), Color(0xFF2E7CB0)),
    listOf(Color(0xFF86C47A), Color(0xFF3F9A47)),
    Color(0x1AFFFFFF),
    listOf(Color(0xFFDD6A43), Color(0xFFB9432A)),
    Color(0xF2FFFFFF),
    Color(0xFFCDD3DB),
    Color(0xFF8E98A6),
    listOf(Color(0xFF2F6FD6), Color(0xFFF08A3A), Color(0xFFF4F6F8)),
    Color(0xFFE9EDF2),
    Color(0xFF5B6577),
    Color(0xFFE9EEF3),
    Color(0xFF2B3440),
    Color(0xFF0E141B),
    Color(0xFFFFB13B),
    listOf(Color(0xFFFFFFFF), Color(0xFFF08A3A), Color(0xFF2F6FD6), Color(0xFFFFD23B), Color(0xFFE5484D)),
    Color(0xFF233142),
    listOf(Color(0xFF2F6FD6), Color(0xFFE5484D), Color(0xFFFFC23B)),
    Color(0xFFE9B48A),
)

/** Night palette. */
private val NightStadium = Stadium(
    true,
    listOf(Color(0xFF03060F), Color(0xFF08122A), Color(0xFF10204A), Color(0xFF1A2E5C)),
    listOf(Color(0xFFF7FBFF), Color(0xFFC9DDF0)),
    Color(0x4DBFE3FF),
    Color(0x40343C70),
    listOf(Color(0xFF0D182E), Color(0xFF0A1324)),
    listOf(Color(0xFF0E2A48), Color(0xFF081C34)),
    listOf(Color(0xFF1F4A2A), Color(0xFF2E6B39)),
    Color(0x14FFFFFF),
    listOf(Color(0xFF7A2E1A), Color(0xFF9A3A22)),
    Color(0xE6FFFFFF),
    Color(0xFF2A3242),
    Color(0xFF1A2030),
    listOf(Color(0xFF3B5FA8), Color(0xFF9A5A2E), Color(0xFF5A6478)),
    Color(0xFF3A4458),
    Color(0xFF2A3346),
    Color(0xFFFFFBEA),
    Color(0xFF1A2130),
    Color(0xFF05080D),
    Color(0xFFFF8A2B),
    listOf(Color(0xFFC9D2DE), Color(0xFFB0683A), Color(0xFF3B5FA8), Color(0xFFB59A3A), Color(0xFFA8454A)),
    Color(0xFF101826),
    listOf(Color(0xFF4F86E6), Color(0xFFFF6A6A), Color(0xFFFFD25A)),
    Color(0xFFC99A76),
)

/** The palette for the current theme. */
private fun stadiumOf(dark: Boolean): Stadium = if (dark) NightStadium else DayStadium

/** Draws one frame back to front: sky, bay, the cached layers, then the live elements on top. */
private fun DrawScope.drawStadiumScene(
    t: Float,
    g: StadiumGeometry,
    st: Stadium,
    still: GraphicsLayer,
    field: GraphicsLayer,
    open: Set<String>,
) {
    // The reward palette follows the scene palette, so rewards switch between day and night with
    // the theme.
    val k = if (st.night) StadiumRewardColors.night else StadiumRewardColors.day
    drawSceneSky(g, st.sky)
    if (st.night) {
        // The second number acts as a seed, giving the star field a fixed layout from frame to
        // frame.
        drawStarField(g, t, 40, 801)
        drawSceneMoon(g.light, g.u * 0.045f, st.disc, st.glow, false)
    } else {
        drawSceneSun(g.light, g.u * 0.055f, t, st.disc, st.glow, st.disc[1].copy(alpha = 0.4f))
        // Three clouds drifting across the sky; the middle one moves twice as fast.
        for (i in 0..2) {
            // hash01(i, 811) gives each cloud its own start offset along the loop; % 1f wraps it
            // back to the start, and the span is 1.4 widths from 0.2 widths left of the edge, so a
            // cloud fully leaves the screen before it reappears.
            val cx = (hash01(i, 811) + t * (if (i == 1) 2 else 1)) % 1f * (g.w * 1.4f) - g.w * 0.2f
            val cy = g.horizon - g.u * (0.16f + 0.14f * hash01(i, 812))
            drawCloud(Offset(cx, cy), g.u * (0.04f + 0.025f * hash01(i, 813)), st.cloud)
        }
    }
    if ("first_day" in open) {
        drawSalute(Offset(g.at(0.27f), g.horizon - g.u * 0.4f), g.u * 0.055f, SaluteColors.of(st.night), t)
    }
    // A jet team crosses the sky, trailing smoke.
    if ("call" in open) {
        val span = g.w * 1.3f + g.u * 0.8f
        // The +0.3 shifts the jet team's phase so it is not in step with the other looped
        // elements; the same % 1f wrap restarts it from 0.1 widths left of the screen.
        val jx = -g.w * 0.1f + span * (((t + 0.3f) % 1f))
        drawJetTeam(Offset(jx, g.horizon - g.u * 0.5f), g.u * 0.04f, k, g.u * 0.8f)
    }

    drawBay(g, t, st)
    // Order matters: the hills go over the bay, the cauldron sits behind the floodlights, and the
    // runners are drawn last so they stay in front of the field.
    drawLayer(still)
    if ("event" in open) {
        drawCauldron(Offset(g.at(0.53f), g.horizon - g.u * 0.004f), g.u * 0.17f, k, t)
    }
    drawFloodlights(g, t, st)
    drawScoreboardTime(g, t, st)
    drawFlags(g, t, st)
    drawLayer(field)

    // Unlocked rewards, between the field and the runners.
    if (open.isNotEmpty()) drawStadiumRewards(g, t, open, k)
    drawRunners(g, t, st)

    // A skydiver drops in from the upper left and lands on the front row, just past the centre spot.
    if ("message" in open) {
        val runIn = g.horizon + g.below * 0.12f
        val stand = g.at(0.33f)
        val scale = g.u * 0.1f
        run {
            // The stand point is lifted by almost one scale so the figure's feet, not its centre,
            // rest on the run-in line.
            val standSpot = Offset(stand, runIn - scale * 0.98f)
            val from = Offset(g.at(0.2f), g.horizon - g.u * 0.8f)
            // The canopy stays fully open until the last 8% of the loop, then closes as the diver
            // lands.
            val canopy = 1f - phase(t, 0.92f, 1f)
            // The diver moves from the upper left at t = 0 to the standing spot at t = 1, so the
            // landing lines up with the canopy closing.
            drawSkydiver(pointOn(from, standSpot, t), scale, k, t, canopy)
        }
    }
}
