package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.cos
import kotlin.math.sin

// чашка Петри: кольцо, бортик, девять колоний и дуга-блик.
private fun DrawScope.drawPetri(center: Offset, radius: Float, ink: Color, stroke: Float) {
    drawCircle(ink, radius, center, style = Stroke(stroke))
    drawCircle(
        ink,
        radius * 0.9f,
        center,
        style = Stroke(stroke * 0.7f),
    )
    for (i in 0 until 9) {
        // 6.2831855 is 2π, so hash01 (taken as 0..1) picks each colony's angle around the full
        // circle; salts 1541–1543 give angle, distance and size independent values per index.
        val a = 6.2831855f * hash01(i, 1541)
        // Colonies sit within 0.7 of the radius; with the largest colony radius of 0.14·radius
        // they stay inside the 0.9 rim (0.7 + 0.14 = 0.84).
        val r = radius * 0.7f * hash01(i, 1542)
        val cr = radius * (0.05f + 0.09f * hash01(i, 1543))
        drawCircle(
            ink,
            cr,
            center + Offset(cos(a), sin(a)) * r,
            style = Stroke(stroke * 0.8f),
        )
    }
    // Sweep of 60° starting at 200° puts the highlight on the upper-left of the dish, at 0.75 of
    // the radius.
    drawArc(
        ink,
        200f,
        60f,
        false,
        topLeft = center - Offset(radius * 0.75f, radius * 0.75f),
        size = Size(radius * 1.5f, radius * 1.5f),
        style = Stroke(stroke * 1.2f, cap = StrokeCap.Round),
    )
}

// награды фермы — каждая рисуется, только если её id есть в open.
private fun DrawScope.drawFarmRewards(g: FarmGeometry, t: Float, open: Set<String>, k: FarmRewardColors) {
    val u = g.u
    val gy = g.horizon

    // portrait — аист в гнезде
    if ("portrait" in open) {
        // Wing is 1 between t≈0.45 and 0.55 and 0 outside 0.4..0.6, so the stork flaps once per
        // cycle of t.
        val wing = phase(t, 0.4f, 0.45f) - phase(t, 0.55f, 0.6f)
        drawStorkNest(Offset(g.at(0.705f), gy), u * 0.17f, k, wing)
    }

    // voice — петух на изгороди, периодически кукарекает
    if ("voice" in open) {
        // Time runs three times faster here, so the rooster crows three times per cycle of t.
        val crow = phase((t * 3f) % 1f, 0.10f, 0.14f) - phase((t * 3f) % 1f, 0.30f, 0.34f)
        drawRoosterOnFence(at = Offset(g.at(0.215f), gy + u * 0.010f), s = u * 0.07f, k = k, flap = crow)
    }

    // match — две козы, покачиваясь, пасутся рядом
    if ("match" in open) {
        drawGoat(
            Offset(g.at(0.420f), gy + u * 0.030f), u * 0.040f, k.goat, k,
            bob = 0.5f + 0.5f * sin(12.566371f * t),
        )
        drawGoat(
            Offset(g.at(0.465f), gy + u * 0.034f), u * 0.036f, k.goat2, k,
            bob = 0.5f + 0.5f * sin(12.566371f * t + 2f), flip = true,
        )
    }

    // call — по дорожке проезжает трактор с мигающим экраном
    if ("call" in open) {
        // The 0.30 offset starts the tractor partway along; it travels from -0.10 to 0.68 of the
        // width and wraps back.
        val p = (t + 0.30f) % 1f
        val tiller = (t * 30f)
        // Screen blinks four times per cycle, lit for the first half of each quarter.
        val lit = if ((t * 4f) % 1f < 0.5f) 1f else 0f
        drawSmartTractor(
            Offset(g.at(-0.10f + 0.78f * p), gy + u * 0.050f), u * 0.065f, k,
            tillAngle = tiller, screenLit = lit,
        )
    }

    // like — яблоня
    if ("like" in open) {
        drawAppleTree(Offset(g.at(0.600f), gy + u * 0.070f), u * 0.150f, k)
    }

    // photo — пять покачивающихся подсолнухов
    if ("photo" in open) {
        listOf(0.020f, 0.050f, 0.085f, 0.115f, 0.150f).forEachIndexed { i, fx ->
            val sway = sin(6.2831855f * (t + i * 0.2f))
            drawSunflower(
                Offset(g.at(fx), gy + u * (0.100f + 0.006f * (i % 2))),
                u * (0.085f + 0.010f * (i % 3)), k, sway,
            )
        }
    }

    // event — поворотная установка на всё поле
    if ("event" in open) {
        drawPivot(Offset(g.at(0.050f), gy + u * 0.170f), g.at(0.550f) - g.at(0.050f), k, t)
    }

    // first_day — золотая статуя; ночью — в ночных цветах
    if ("first_day" in open) {
        drawGoldStatue(Offset(g.at(0.470f), gy + u * 0.270f), u * 0.180f, StatueColors.of(k == FarmRewardColors.night))
    }

    // message — дрон-опрыскиватель летает над полем туда и обратно
    if ("message" in open) {
        val sweep = 0.5f + 0.5f * sin(6.2831855f * t)
        val dx = g.at(0.08f + 0.50f * sweep)
        // 37.699112 is 12π: a small six-per-cycle hover on top of the left-right sweep.
        val dy = gy - u * 0.060f + sin(37.699112f * t) * u * 0.004f
        val mist = ((t * 5f) % 1f) < 0.5f
        drawCropDrone(Offset(dx, dy), u * 0.05f, k, if (mist) 1f else 0f, carrying = true)
    }
}

// чернильные, неподвижные варианты наград: каждая стоит на своём месте из place.
private fun DrawScope.drawInkFarmThings(
    open: Set<String>,
    k: FarmRewardColors,
    ground: Float,
    scale: Float,
    at: (Float) -> Float,
    place: List<Float>,
) {
    if ("photo" in open) {
        for (i in 0 until 3) {
            drawSunflower(
                Offset(at(place[0]) + i * scale * 0.18f, ground),
                scale * (0.9f + 0.1f * (i % 2)), k,
            )
        }
    }
    if ("voice" in open) {
        drawRoosterOnFence(at = Offset(at(place[1]), ground), s = scale * 0.7f, k = k, flap = 0f)
    }
    if ("event" in open) {
        drawPivot(Offset(at(place[2]), ground), at(place[3]) - at(place[2]), k, 0f)
    }
    if ("match" in open) {
        drawGoat(Offset(at(place[4]), ground), scale * 0.36f, k.goat, k, bob = 0.6f)
        drawGoat(
            Offset(at(place[4]) + scale * 0.5f, ground), scale * 0.32f, k.goat2, k,
            bob = 0.2f, flip = true,
        )
    }
    if ("like" in open) {
        drawAppleTree(Offset(at(place[5]), ground), scale * 1.1f, k)
    }
    if ("call" in open) {
        drawSmartTractor(Offset(at(place[6]), ground), scale * 0.6f, k, tillAngle = 0f, screenLit = 1f)
    }
    if ("portrait" in open) {
        drawStorkNest(Offset(at(place[7]), ground), scale * 1.2f, k)
    }
    if ("message" in open) {
        drawCropDrone(Offset(at(place[8]), ground - scale * 1.1f), scale * 0.5f, k, 1f, carrying = false)
    }
    if ("first_day" in open) {
        drawGoldStatue(Offset(at(place[9]), ground), scale, StatueColors.ink(k.petals))
    }
}
