package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.sin

private fun DrawScope.drawMaglev(
    geometry: CityGeometry,
    t: Float,
    city: City,
) {
    val u = geometry.u
    val length = u * 0.24f
    // The train crosses the whole width twice per cycle, entering and leaving off-screen.
    val stride = geometry.w + length + u * 0.3f
    // The fraction t * 2 % 1 restarts at t = 0.5. For example, t = 0.75 gives 0.5, putting the
    // nose half a stride past its start of -0.1u.
    val nose = -u * 0.1f + (t * 2f % 1f) * stride
    val tail = nose - length
    val bottom = geometry.track - u * 0.005f
    val top = bottom - u * 0.016f
    // This fading trail runs 0.25u behind the tail, going from transparent up to the band colour.
    drawLine(
        brush = Brush.horizontalGradient(
            listOf(Color.Transparent, city.trainBand.copy(alpha = 0.8f)),
            tail - u * 0.25f,
            tail,
        ),
        start = Offset(tail - u * 0.25f, bottom - u * 0.006f),
        end = Offset(tail, bottom - u * 0.006f),
        strokeWidth = max(1.5f, u * 0.006f),
        cap = StrokeCap.Round,
    )
    // The rear top corner is rounded, and the nose curves down over its last 0.03u.
    val body = Path().apply {
        moveTo(tail, bottom)
        lineTo(tail, top + u * 0.004f)
        quadraticTo(tail, top, tail + u * 0.006f, top)
        lineTo(nose - u * 0.03f, top)
        quadraticTo(nose, top + u * 0.002f, nose, bottom)
        close()
    }
    drawPath(body, color = city.train)
    drawLine(
        color = city.trainBand,
        start = Offset(tail + u * 0.008f, top + u * 0.006f),
        end = Offset(nose - u * 0.025f, top + u * 0.006f),
        strokeWidth = max(1.2f, u * 0.0045f),
    )
    if (city.night) {
        // At night the band gets a wider faint glow.
        drawLine(
            color = city.trainBand.copy(alpha = 0.3f),
            start = Offset(tail + u * 0.008f, top + u * 0.006f),
            end = Offset(nose - u * 0.025f, top + u * 0.006f),
            strokeWidth = max(3f, u * 0.012f),
        )
    }
    // A darker underside line sits along the base.
    drawLine(
        color = lerp(city.train, Color.Black, 0.25f),
        start = Offset(tail, bottom),
        end = Offset(nose, bottom),
        strokeWidth = geometry.line,
    )
    drawCircle(
        if (city.night) Color.White else city.trainBand,
        radius = u * 0.002f,
        center = Offset(nose - u * 0.004f, bottom - u * 0.004f),
    )
}

private fun DrawScope.drawBeacons(
    geometry: CityGeometry,
    t: Float,
    city: City,
) {
    if (!city.night) return
    val u = geometry.u
    val red = Color(0xFFFF4A3D)
    // The mast comes first, so it always takes phase index 0 and the pylons follow in list order.
    buildList {
        add(geometry.mastTop)
        geometry.pylons.forEach { add(Offset(it, geometry.pylonTop)) }
    }.forEachIndexed { i, point ->
        // Each beacon blinks with its own phase offset.
        val blink = if (sin(2f * PI.toFloat() * (t * 6f + i * 0.3f)) > 0f) 1f else 0.2f
        drawCircle(
            red.copy(alpha = blink),
            radius = max(1f, u * 0.0028f),
            center = point,
        )
        drawCircle(
            red.copy(alpha = 0.25f * blink),
            radius = u * 0.012f,
            center = point,
        )
    }
}
