package ru.meltario.match.ui.guide

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform

// The chipmunk guide: tail, feet, body, acorn, ears, head and face.

private val Ink = Color(0xFF24864A)
private val Blush = Color(0xFFFF8FAF)
private val ChipFur = Color(0xFFE08A3A)
private val ChipFeet = Color(0xFFD07832)
private val ChipDark = Color(0xFF7A4220)
private val ChipLight = Color(0xFFF7D9A8)
private val ChipEar = Color(0xFFF4C8A0)
private val ChipNose = Color(0xFF4A2A18)
private val NutBody = Color(0xFFB8803E)
private val NutCap = Color(0xFF6B4A24)
private val NutGlow = Color(0xFFFFF3C7)

/**
 * Coordinates assume a 100-unit-wide canvas centred on x = 50; the caller must scale the DrawScope
 * to fit. Later draws paint over earlier ones, so the step order sets the layering.
 */
private fun DrawScope.drawChipmunkGuideBody(sway: Float, happy: Boolean, blink: Float) {
    // At sway = 1 the tail tilts 5 degrees, and at sway = -1 it tilts -5 degrees.
    val swayDeg = sway * 5f
    // Rotates the drawing around the tail base by the sway angle.
    fun tilt(block: DrawScope.() -> Unit) {
        // The pivot sits at the tail base, next to the path start (62, 86), so the base stays put
        // while the tip swings.
        withTransform({ rotate(swayDeg, Offset(64f, 86f)) }, block)
    }

    // Tail free of the body (big sweeping chipmunk tail), drawn behind.
    tilt {
        val tail = Path().apply {
            moveTo(62f, 86f)
            cubicTo(86f, 82f, 92f, 52f, 80f, 34f)
            cubicTo(74f, 25f, 64f, 26f, 66f, 34f)
        }
        drawPath(tail, ChipFur, style = Stroke(15f, cap = StrokeCap.Round, join = StrokeJoin.Round))
        drawPath(tail, ChipDark, style = Stroke(3.5f, cap = StrokeCap.Round, join = StrokeJoin.Round))
    }
    drawOval(ChipFeet, Offset(33f, 87f), Size(13f, 6.5f))
    drawOval(ChipFeet, Offset(54f, 87f), Size(13f, 6.5f))
    val body = Path().apply {
        moveTo(50f, 44f)
        cubicTo(65f, 44f, 73f, 57f, 72f, 71f)
        cubicTo(71f, 85f, 62f, 91f, 50f, 91f)
        cubicTo(38f, 91f, 29f, 85f, 28f, 71f)
        cubicTo(27f, 57f, 35f, 44f, 50f, 44f)
        close()
    }
    drawPath(body, ChipFur)
    drawOval(ChipLight, Offset(37f, 55f), Size(26f, 34f))

    // Acorn held over the belly, with a warm glow that pulses with the sway.
    run {
        val glowCenter = Offset(50f, 67f)
        val glow = Brush.radialGradient(
            listOf(NutGlow.copy(alpha = 0.45f + 0.15f * sway), NutGlow.copy(alpha = 0f)),
            center = glowCenter,
            radius = 15f,
        )
        drawCircle(glow, radius = 15f, center = glowCenter)
    }
    drawOval(NutBody, Offset(44f, 61f), Size(12f, 14f))
    drawArc(NutCap, 180f, 180f, true, Offset(42.5f, 57.5f), Size(15f, 9f))
    drawLine(NutCap, Offset(50f, 58f), Offset(51.5f, 55f), 1.4f, cap = StrokeCap.Round)
    drawLine(NutGlow, Offset(50f, 65f), Offset(50f, 72f), 1.3f, cap = StrokeCap.Round)
    drawLine(NutGlow, Offset(50f, 65f), Offset(48.4f, 66.6f), 1.3f, cap = StrokeCap.Round)

    // The paws are drawn after the acorn so they overlap it and look like they are gripping it.
    drawOval(ChipFur, Offset(38.5f, 63f), Size(8f, 7f))
    drawOval(ChipFur, Offset(53.5f, 63f), Size(8f, 7f))

    for (ex in listOf(35f, 65f)) {
        drawCircle(ChipFur, radius = 6.5f, center = Offset(ex, 19f))
        drawCircle(ChipEar, radius = 3.3f, center = Offset(ex, 19.5f))
    }
    // The head circle is drawn after the ears so it hides their inner halves.
    drawCircle(ChipFur, radius = 19f, center = Offset(50f, 34f))
    drawLine(ChipDark, Offset(50f, 16f), Offset(50f, 27f), 3.2f, cap = StrokeCap.Round)

    // A happy face gets puffed cheeks with a radius of 7.6 instead of 6.
    val cheekR = if (happy) 7.6f else 6f
    drawCircle(ChipLight, cheekR, Offset(39f, 43f))
    drawCircle(ChipLight, cheekR, Offset(61f, 43f))
    drawOval(ChipLight, Offset(42f, 37f), Size(16f, 13f))
    drawLine(ChipLight, Offset(34f, 27.5f), Offset(45f, 29.5f), 2.2f, cap = StrokeCap.Round)
    drawLine(ChipLight, Offset(55f, 29.5f), Offset(66f, 27.5f), 2.2f, cap = StrokeCap.Round)
    drawLine(ChipDark, Offset(32.5f, 32f), Offset(46f, 34f), 2.6f, cap = StrokeCap.Round)
    drawLine(ChipDark, Offset(54f, 34f), Offset(67.5f, 32f), 2.6f, cap = StrokeCap.Round)
    drawCircle(Blush, 3f, Offset(37f, 44.5f))
    drawCircle(Blush, 3f, Offset(63f, 44.5f))

    // Eyes are drawn after the blush and brows and before the nose, so the nose and mouth sit on
    // top of them; blink and happy are passed through unchanged.
    guideEyes(Offset(42f, 33.5f), Offset(58f, 33.5f), 8f, 9.4f, blink, happy)

    val nose = Path().apply {
        moveTo(47.6f, 39.5f)
        quadraticTo(50f, 38.6f, 52.4f, 39.5f)
        quadraticTo(51.4f, 42.4f, 50f, 42.8f)
        quadraticTo(48.6f, 42.4f, 47.6f, 39.5f)
        close()
    }
    drawPath(nose, ChipNose)
    val mouth = Path().apply {
        moveTo(50f, 42.8f)
        quadraticTo(50f, 44.4f, 47.6f, 44.8f)
        // The second moveTo starts a separate stroke from the nose tip, which makes the two mouth
        // curves mirror each other.
        moveTo(50f, 42.8f)
        quadraticTo(50f, 44.4f, 52.4f, 44.8f)
    }
    drawPath(mouth, Ink, style = Stroke(width = 0.9f, cap = StrokeCap.Round))

    // Two little front teeth (the classic chipmunk tell).
    drawRect(Color.White, Offset(48.3f, 44.4f), Size(1.6f, 2.6f))
    // The 0.2 gap between the two 1.6-wide teeth leaves a visible split at x = 50.
    drawRect(Color.White, Offset(50.1f, 44.4f), Size(1.6f, 2.6f))

}
