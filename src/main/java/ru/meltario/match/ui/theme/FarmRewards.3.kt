package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform

// Яблоня — крона из перекрывающихся кружков. Рисуется от точки `foot` в масштабе `tall`.
fun DrawScope.drawAppleTree(foot: Offset, tall: Float, k: FarmRewardColors) {
    // Translate then scale about the origin, so every coordinate below is a fraction of `tall`
    // measured from `foot`, with negative y going up. With tall = 200, the trunk top at -0.48
    // lands 96 px above the foot.
    withTransform({
        translate(foot.x, foot.y)
        scale(tall, tall, pivot = Offset.Zero)
    }) {
        // Stroke widths are scaled as well: 0.07 at tall = 200 gives a 14 px trunk.
        drawLine(k.bark, Offset(0f, 0f), Offset(0f, -0.48f), 0.07f)
        // Веточки
        drawLine(k.bark, Offset(0f, -0.40f), Offset(-0.12f, -0.56f), 0.035f)
        drawLine(k.bark, Offset(0f, -0.36f), Offset(0.14f, -0.52f), 0.035f)
        val crown = listOf(
            Offset(-0.18f, -0.62f) to 0.20f,
            Offset(0.18f, -0.62f) to 0.20f,
            Offset(0f, -0.76f) to 0.24f,
            Offset(0f, -0.56f) to 0.20f,
        )
        crown.forEach { (c, r) -> drawCircle(k.crown, r, c) }
        // Drawn after the crown circles so the highlight sits on top.
        drawCircle(k.crownLight, 0.14f, Offset(-0.08f, -0.80f))
        // Яблоки с бликом рисуются только не в ink-стилях.
        if (!k.ink) {
            val apples = listOf(
                Offset(-0.22f, -0.58f),
                Offset(0.10f, -0.70f),
                Offset(0.24f, -0.54f),
                Offset(-0.06f, -0.48f),
                Offset(0.02f, -0.86f),
                Offset(-0.26f, -0.74f),
            )
            apples.forEach { c ->
                drawCircle(k.apple, 0.04f, c)
                // The highlight is shifted up and to the left of each apple's centre.
                drawCircle(Color.White.copy(alpha = 0.5f), 0.012f, c - Offset(0.012f, 0.012f))
            }
        }
    }
}
