package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.abs
import kotlin.math.max

// ---------- римские заглавные: штучная отливка, не шрифт ----------
// Координаты в одном квадрате font×font с базовой линией y=0 и кровлей букв y=-1;
// ширина — в долях того же квадрата.

private fun capitals(text: String): Pair<Float, List<Pair<Float, Path>>> {
    var penX = 0f
    val placed = ArrayList<Pair<Float, Path>>()
    for (ch in text) {
        val g = capital(ch)
        // Characters without a path, such as a space, still advance the pen, so they leave a gap.
        g.second?.let { placed += penX to it }
        penX += g.first + CAP_TRACKING
    }
    // The trailing tracking is removed so the width ends at the last glyph. Example: "LEX" is 0.58
    // + 0.16 + 0.58 + 0.16 + 0.68 = 2.16. Empty text gives -0.16.
    return (penX - CAP_TRACKING) to placed
}

/** Контурные римские заглавные по центру с [base], высота букв [height]. */
fun DrawScope.drawCapitals(
    text: String,
    base: Offset,
    height: Float,
    color: Color,
) {
    val (totalWidth, placed) = capitals(text)
    // Half the scaled width is subtracted so [base].x is the line's centre.
    val startX = base.x - totalWidth * height / 2f
    for ((x, path) in placed) {
        withTransform({
            // Glyph coordinates are multiplied by height, so y = -1 lands [height] above the
            // baseline.
            translate(left = startX + x * height, top = base.y)
            scale(height, height, pivot = Offset.Zero)
        }) {
            // CAP_STROKE is scaled too, so the line thickness grows with [height].
            drawPath(path, color, style = Stroke(width = CAP_STROKE, join = StrokeJoin.Miter))
        }
    }
}

/**
 * Сусальное золото: без режима ink — тень со сдвигом, основной штрих, тонкий светлый
 * штрих поверх и отблеск у букв рядом с долей ширины [gleam]; в режиме ink — только
 * основной штрих.
 */
private fun DrawScope.drawGilt(
    text: String,
    base: Offset,
    height: Float,
    k: ColonnadeRewardColors,
    gleam: Float,
) {
    val (totalWidth, placed) = capitals(text)
    val startX = base.x - totalWidth * height / 2f
    // Штрих не тоньше 0.9 px после масштабирования.
    val weight = max(0.15f, 0.9f / height)
    for ((x, path) in placed) {
        withTransform({
            translate(left = startX + x * height, top = base.y)
            scale(height, height, pivot = Offset.Zero)
        }) {
            if (!k.ink) {
                // The shadow is offset by 0.07 of the letter height and drawn first, so the main
                // stroke covers it.
                withTransform({ translate(0.07f, 0.07f) }) {
                    drawPath(path, k.marble[2].copy(alpha = 0.8f), style = Stroke(width = weight))
                }
            }
            drawPath(path, k.gold[1], style = Stroke(width = weight, join = StrokeJoin.Miter))
            if (!k.ink) {
                // A narrower light stroke sits over the middle of the gold one.
                drawPath(path, k.gold[0].copy(alpha = 0.35f), style = Stroke(width = weight * 0.35f))
                // Brightness falls off linearly over 0.12 of the line width around [gleam],
                // measured at x + 0.35, roughly a glyph's middle. Example: x = 0.5 on a line 2.0
                // wide gives 0.425, so gleam 0.425 gives full shine and gleam 0.5 gives about
                // 0.38. A gleam of -1 never lights anything.
                val shine = (1f - abs((x + 0.35f) / totalWidth - gleam) / 0.12f).coerceIn(0f, 1f)
                if (shine > 0f) {
                    drawPath(
                        path,
                        k.gold[0].copy(alpha = shine),
                        style = Stroke(width = weight, join = StrokeJoin.Miter),
                    )
                }
            }
        }
    }
}

/** Девиз римскими заглавными сусальным золотом; [twoLines] — в две строки. */
fun DrawScope.drawMaxim(
    base: Offset,
    height: Float,
    k: ColonnadeRewardColors,
    gleam: Float = -1f,
    twoLines: Boolean = false,
) {
    if (twoLines) {
        // The first line is raised 1.6 letter heights, leaving a 0.6-height gap above the second.
        drawGilt("DVRA·LEX", base.copy(y = base.y - height * 1.6f), height, k, gleam)
        drawGilt("SED·LEX", base, height, k, gleam)
    } else {
        drawGilt("DVRA·LEX·SED·LEX", base, height, k, gleam)
    }
}

/** Одна строка девиза: первая ([first]) или вторая, без отблеска. */
fun DrawScope.drawMaximHalf(
    first: Boolean,
    base: Offset,
    height: Float,
    k: ColonnadeRewardColors,
) {
    drawGilt(if (first) "DVRA·LEX" else "SED·LEX", base, height, k, -1f)
}

private const val CAP_STROKE = 0.15f
private const val CAP_TRACKING = 0.16f

/** Одна заглавная в квадрате font×font (базовая линия y=0, кровля y=-1). */
private fun capital(ch: Char): Pair<Float, Path?> {
    return when (ch) {
        'D' -> 0.72f to Path().apply {
            moveTo(0.08f, 0f); lineTo(0.08f, -1f)
            lineTo(0.30f, -1f)
            // A single curve forms the bowl. The close() call then runs back up the stem side to
            // the start.
            cubicTo(0.78f, -1f, 0.78f, 0f, 0.30f, 0f)
            close()
        }
        'V' -> 0.72f to Path().apply {
            moveTo(0.04f, -1f); lineTo(0.36f, 0f); lineTo(0.68f, -1f)
        }
        'R' -> 0.70f to Path().apply {
            moveTo(0.08f, 0f); lineTo(0.08f, -1f); lineTo(0.36f, -1f)
            cubicTo(0.70f, -1f, 0.70f, -0.48f, 0.36f, -0.48f)
            lineTo(0.08f, -0.48f)
            // This starts a separate subpath, so the leg begins on the bowl without joining back.
            moveTo(0.32f, -0.48f); lineTo(0.66f, 0f)
        }
        'A' -> 0.76f to Path().apply {
            moveTo(0.04f, 0f); lineTo(0.38f, -1f); lineTo(0.72f, 0f)
            moveTo(0.18f, -0.36f); lineTo(0.58f, -0.36f)
        }
        'L' -> 0.58f to Path().apply {
            moveTo(0.08f, -1f); lineTo(0.08f, 0f); lineTo(0.55f, 0f)
        }
        'S' -> 0.62f to Path().apply {
            moveTo(0.56f, -0.86f)
            cubicTo(0.44f, -1.02f, 0.08f, -1.02f, 0.08f, -0.76f)
            cubicTo(0.08f, -0.50f, 0.56f, -0.54f, 0.56f, -0.25f)
            cubicTo(0.56f, 0.02f, 0.14f, 0.04f, 0.04f, -0.14f)
        }
        'E' -> 0.58f to Path().apply {
            moveTo(0.55f, -1f); lineTo(0.08f, -1f); lineTo(0.08f, 0f); lineTo(0.55f, 0f)
            moveTo(0.08f, -0.50f); lineTo(0.46f, -0.50f)
        }
        'X' -> 0.68f to Path().apply {
            moveTo(0.04f, -1f); lineTo(0.64f, 0f)
            moveTo(0.64f, -1f); lineTo(0.04f, 0f)
        }
        'Λ' -> 0.72f to Path().apply {
            moveTo(0.04f, 0f); lineTo(0.36f, -1f); lineTo(0.68f, 0f)
        }
        'Σ' -> 0.62f to Path().apply {
            moveTo(0.58f, -1f); lineTo(0.06f, -1f)
            lineTo(0.36f, -0.5f); lineTo(0.06f, 0f); lineTo(0.58f, 0f)
        }
        '\u039F' -> 0.80f to Path().apply {          // греческая Омикрон
            addOval(Rect(0.06f, -1f, 0.74f, 0f))
        }
        '\u039D' -> 0.72f to Path().apply {          // греческая Ню
            moveTo(0.08f, 0f); lineTo(0.08f, -1f)
            lineTo(0.64f, 0f); lineTo(0.64f, -1f)
        }
        'Ω' -> 0.80f to Path().apply {
            moveTo(0.06f, 0f); lineTo(0.28f, 0f)
            cubicTo(0.0f, -0.25f, 0.04f, -1f, 0.4f, -1f)
            cubicTo(0.76f, -1f, 0.80f, -0.25f, 0.52f, 0f)
            lineTo(0.74f, 0f)
        }
        '·' -> 0.34f to Path().apply {          // интерпункт — между словами
            moveTo(0.17f, -0.58f); lineTo(0.24f, -0.50f)
            lineTo(0.17f, -0.42f); lineTo(0.10f, -0.50f); close()
        }
        else -> 0.40f to null
    }
}
