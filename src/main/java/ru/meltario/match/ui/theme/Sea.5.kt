package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * Батискаф: корпус с бликом, рубка, иллюминатор, винт сзади
 * и огонёк на носу. Цвет иллюминатора и яркость огонька зависят от [lit].
 */
private fun DrawScope.drawBathyscaphe(at: Offset, s: Float, t: Float, lit: Boolean) {
    // The gradient spans at.y−0.2·s to at.y+0.22·s, exactly the hull's height.
    val hull = Color(0xFFF2A33A)
    val hullDark = Color(0xFFC0711C)
    // The same dark colour is used for the hitch, porthole rim, shaft and propeller.
    val tube = Color(0xFF1C2630)

    // Сцепка под корпусом
    drawRoundRect(
        color = tube,
        topLeft = at + Offset(-s * 0.38f, s * 0.18f),
        size = Size(s * 0.76f, s * 0.07f),
        cornerRadius = CornerRadius(s * 0.03f, s * 0.03f)
    )
    // Корпус — капля с плавным градиентом, без единого угла
    drawRoundRect(
        brush = Brush.verticalGradient(listOf(hull, hullDark), at.y - s * 0.2f, at.y + s * 0.22f),
        topLeft = at - Offset(s * 0.5f, s * 0.2f),
        size = Size(s, s * 0.42f),
        cornerRadius = CornerRadius(s * 0.21f, s * 0.21f)
    )
    // Блик на корпусе
    drawLine(
        color = Color.White.copy(alpha = 0.45f),
        start = at + Offset(-s * 0.35f, -s * 0.12f),
        end = at + Offset(s * 0.15f, -s * 0.12f),
        strokeWidth = s * 0.035f,
        cap = StrokeCap.Round
    )
    // Рубка над корпусом
    drawRoundRect(
        color = hull,
        topLeft = at + Offset(-s * 0.12f, -s * 0.34f),
        size = Size(s * 0.24f, s * 0.16f),
        cornerRadius = CornerRadius(s * 0.05f, s * 0.05f)
    )
    // Иллюминатор: обруч тёмный, стекло в центре
    drawCircle(color = tube, radius = s * 0.16f, center = at + Offset(s * 0.3f, s * 0.06f))
    // The glass (radius 0.1·s) shares the rim's centre, leaving a 0.06·s dark ring.
    drawCircle(
        color = if (lit) Color(0xFFBFF2FF) else Color(0xFF5A7A8A),
        radius = s * 0.1f,
        center = at + Offset(s * 0.3f, s * 0.06f)
    )
    drawCircle(
        color = Color.White.copy(alpha = 0.6f),
        radius = s * 0.03f,
        center = at + Offset(s * 0.27f, s * 0.03f)
    )
    // Винт сзади подрагивает
    val wobble = abs(sin((60 * PI).toFloat() * t))
    // wobble stays in 0..1 and repeats every 1/60 of t. For example, t = 1/120 gives sin(π/2) = 1.
    drawLine(
        color = tube,
        start = at + Offset(-s * 0.5f, 0f),
        end = at + Offset(-s * 0.6f, 0f),
        strokeWidth = s * 0.035f,
        cap = StrokeCap.Butt
    )
    // The top offset is always half the height, so the blade stays centred on the shaft. At wobble
    // 0 it keeps a 0.03·s sliver, and at wobble 1 it is 0.27·s tall.
    drawOval(
        color = tube,
        topLeft = at + Offset(-s * 0.64f, -s * (0.12f * wobble + 0.015f)),
        size = Size(s * 0.05f, s * (0.24f * wobble + 0.03f))
    )
    // Огонёк на носу: ярче, когда свет включён
    drawCircle(
        color = Color(0xFFFFF6D0).copy(alpha = if (lit) 1f else 0.4f),
        radius = s * 0.03f,
        center = at + Offset(s * 0.48f, -s * 0.02f)
    )
}
