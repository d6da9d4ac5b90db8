package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp

// Paints a mandarin duck (drake or hen) in unit coordinates: body, head markings, neck, bill and eye details.
private fun DrawScope.drawMandarin(k: InkRewardColors, drake: Boolean) {
    // The body's flat base lies at y = 0 and the shape rises into negative y, so the bird sits on
    // that line.
    val body = Path().apply {
        moveTo(-0.50f, -0.06f)
        cubicTo(-0.52f, -0.20f, -0.32f, -0.30f, -0.02f, -0.28f)
        cubicTo(0.22f, -0.27f, 0.34f, -0.18f, 0.34f, -0.06f)
        lineTo(0.30f, 0.00f)
        lineTo(-0.44f, 0.00f)
        close()
    }
    // Drake body is blended toward pale by 0.55 in colour mode so the darker head and crest stand
    // out against it; in ink mode the factor is 0 and the body stays pure drake colour.
    drawPath(body, if (drake) lerp(k.drake, k.pale, if (k.ink) 0f else 0.55f) else k.hen)

    // The head position anchors the plumes, hair, bill, mask and eye, so moving it moves all of
    // them together.
    val head = Offset(0.30f, -0.42f)
    if (drake) {
        val crest = Path().apply {
            moveTo(-0.12f, -0.26f)
            lineTo(-0.02f, -0.50f)
            lineTo(0.06f, -0.27f)
            close()
        }
        drawPath(crest, k.drake)
        val breast = Path().apply {
            moveTo(0.18f, -0.08f)
            cubicTo(
                0.36f,
                -0.12f,
                0.36f,
                -0.28f,
                0.22f,
                -0.32f,
            )
            lineTo(0.12f, -0.20f)
            close()
        }
        drawPath(breast, k.breast)
        val crownPlumes = Path().apply {
            moveTo(head.x - 0.02f, head.y - 0.10f)
            lineTo(head.x - 0.30f, head.y + 0.02f)
            lineTo(head.x - 0.05f, head.y + 0.08f)
            close()
        }
        drawPath(crownPlumes, k.crest)
    } else {
        val hair = Path().apply {
            moveTo(head.x - 0.02f, head.y - 0.09f)
            lineTo(head.x - 0.20f, head.y)
            lineTo(head.x - 0.05f, head.y + 0.07f)
            close()
        }
        drawPath(hair, k.hen)
    }
    val neckColor = if (drake) k.drake else k.hen
    // The round cap gives the neck a rounded end inside the head circle drawn next, which covers
    // the joint; the 0.12 width is in the same unit coordinates as the paths.
    drawLine(neckColor, Offset(0.22f, -0.24f), head, strokeWidth = 0.12f, cap = StrokeCap.Round)
    drawCircle(if (drake) k.crest else k.hen, radius = 0.11f, center = head)
    val bill = Path().apply {
        moveTo(head.x + 0.08f, head.y - 0.02f)
        lineTo(head.x + 0.22f, head.y + 0.03f)
        lineTo(head.x + 0.08f, head.y + 0.05f)
        close()
    }
    drawPath(bill, if (drake) k.bill else k.black)
    // The fine details below are drawn only when k.ink is false, so the ink rendering keeps just
    // the silhouette shapes.
    if (!k.ink) {
        if (drake) {
            val mask = Path().apply {
                moveTo(head.x - 0.08f, head.y - 0.04f)
                quadraticTo(head.x, head.y - 0.10f, head.x + 0.06f, head.y - 0.02f)
                quadraticTo(head.x, head.y - 0.05f, head.x - 0.08f, head.y - 0.04f)
                close()
            }
            drawPath(mask, k.pale)
            drawOval(k.drake, Offset(head.x - 0.06f, head.y + 0.01f), Size(0.12f, 0.08f))
            repeat(2) { i ->
                drawLine(
                    k.pale,
                    Offset(0.12f + i * 0.05f, -0.24f),
                    Offset(0.18f + i * 0.05f, -0.10f),
                    strokeWidth = 0.012f,
                )
            }
        } else {
            drawCircle(
                k.pale,
                radius = 0.030f,
                center = head + Offset(0.02f, -0.02f),
                style = Stroke(width = 0.012f)
            )
            drawLine(
                k.pale,
                head + Offset(-0.01f, -0.01f),
                head + Offset(-0.12f, 0.02f),
                strokeWidth = 0.010f,
            )
        }
        // The eye goes on last, over the mask, oval and eye ring, and is placed at the same offset
        // as the hen's eye ring so it sits centred inside it.
        drawCircle(k.black, radius = 0.018f, center = head + Offset(0.02f, -0.02f))
    }
}
