package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.max
import kotlin.math.sin

/**
 * Сердцевидный лист плюща: выемка у черешка, острие вдоль +Y. Рисуется в единичных
 * координатах, которые сдвигаются в [stalk], поворачиваются на [degrees] и
 * масштабируются на [size]. Вне режима туши по листу проходит светлая жилка.
 */
private fun DrawScope.drawHeartLeaf(stalk: Offset, size: Float, degrees: Float, color: Color, k: ColonnadeRewardColors) {
    // The order matters: translate, then rotate about the stalk, then scale. The leaf is drawn in
    // unit coordinates, so strokes scale too; a vein width of 0.05 becomes 0.05 × size pixels.
    withTransform({
        translate(stalk.x, stalk.y)
        rotate(degrees, Offset.Zero)
        scale(size, size, Offset.Zero)
    }) {
        val leaf = Path().apply {
            // The tip sits at (0, 0.95) and the notch at (0, 0.12). Both halves mirror each other
            // across x = 0.
            moveTo(0f, 0.95f)
            cubicTo(-0.3f, 0.7f, -0.55f, 0.45f, -0.5f, 0.2f)
            cubicTo(-0.45f, -0.05f, -0.12f, -0.06f, 0f, 0.12f)
            cubicTo(0.12f, -0.06f, 0.45f, -0.05f, 0.5f, 0.2f)
            cubicTo(0.55f, 0.45f, 0.3f, 0.7f, 0f, 0.95f)
            close()
        }
        drawPath(leaf, color)
        if (!k.ink) {
            // The vein is the leaf colour lightened 30% toward white, running from just below the
            // notch to short of the tip.
            drawLine(lerp(color, Color.White, 0.3f), Offset(0f, 0.15f), Offset(0f, 0.75f), strokeWidth = 0.05f)
        }
    }
}

/**
 * Плющ, обвивающий колонну: листья у основания, спиральный стебель с листьями на
 * черешках и усик с листком на вершине. [t] задаёт фазу покачивания листьев.
 */
fun DrawScope.drawIvy(foot: Offset, height: Float, width: Float, k: ColonnadeRewardColors, t: Float) {
    val radius = width * 0.56f
    // The stem is never thinner than 1 px, even on narrow columns.
    val stem = max(1f, width * 0.05f)
    val leafLength = width * 0.42f

    // Листья у основания, слегка покачиваются.
    listOf(-1f, -0.55f, 0.5f, 0.95f).forEachIndexed { index, side ->
        val sway = (sin(2f * Math.PI.toFloat() * (2f * t + index * 0.21f))) * 5f
        val position = Offset(foot.x + side * width, foot.y + width * 0.05f)
        drawHeartLeaf(position, leafLength * 0.9f, -side * 80f + sway, if (index % 2 == 0) k.leafDark else k.leaf, k)
    }

    // Спиральный стебель; отрезки на задней стороне колонны пропускаются.
    val steps = 60
    var previous = pointAt(foot, radius, height, 0f)
    for (i in 1..steps) {
        val now = pointAt(foot, radius, height, i / steps.toFloat())
        // A segment is drawn only when both ends pass the -0.15 threshold on the second value from
        // pointAt, so crossings never draw half-hidden.
        val frontSegment = now.second > -0.15f && previous.second > -0.15f
        if (frontSegment) drawLine(k.stem, previous.first, now.first, strokeWidth = stem, cap = StrokeCap.Round)
        previous = now
    }

    // Листья на черешках вдоль стебля, поочерёдно в обе стороны; сзади колонны не рисуются.
    repeat(16) { index ->
        val s = (index + 0.5f) / 16f
        val (node, front) = pointAt(foot, radius, height, s)
        // This cutoff is looser than the stem's -0.15, so leaves near the edge still show.
        if (front < -0.35f) return@repeat
        val side = if (index % 2 == 0) -1f else 1f
        // The petiole shrinks toward the top, for example to about 0.66 × leafLength when s =
        // 31/32.
        val petiole = leafLength * (1f - 0.35f * s)
        val tip = node + Offset(side * petiole * 0.32f, petiole * 0.12f)
        drawLine(k.stem, node, tip, strokeWidth = stem * 0.7f)
        val sway = sin(2f * Math.PI.toFloat() * (2f * t + index * 0.13f)) * 7f
        val tone = if (front > 0.3f) k.leaf else k.leafDark
        drawHeartLeaf(tip, petiole, -side * 48f + sway, tone, k)
    }

    // Качающийся усик над вершиной стебля и листок на нём.
    val topNode = pointAt(foot, radius, height, 1f).first
    // The tendril offset swings through two full cycles per unit of t, by up to a quarter of the
    // column width either way.
    val curl = sin(4f * Math.PI.toFloat() * t) * width * 0.25f
    val tendril = Path().apply {
        moveTo(topNode.x, topNode.y)
        quadraticTo(
            topNode.x + width * 0.5f + curl,
            topNode.y - width * 0.6f,
            topNode.x + width * 0.2f + curl,
            topNode.y - width * 1.1f
        )
    }
    drawPath(tendril, k.stem, style = Stroke(width = stem * 0.8f, cap = StrokeCap.Round))
    drawHeartLeaf(
        Offset(topNode.x + width * 0.4f + curl * 0.6f, topNode.y - width * 0.55f),
        leafLength * 0.6f,
        -70f,
        k.leaf,
        k
    )
}
