package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Ночная палитра светила: диск и ореол. */
private val NightColonnade = Colonnade(
    listOf(Color(0xFFF4F1E6), Color(0xFFB9C0D8)),
    Color(0x40B9C6FF),
)

/** Задник: небо, светило с ореолом, колоннада и лучи между колоннами. */
internal fun DrawScope.drawColonnadeFrame(dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()

    val sky = if (dark) {
        listOf(Color(0xFF05060F), Color(0xFF111633), Color(0xFF2A3258))
    } else {
        listOf(Color(0xFF1C0610), Color(0xFF4C1227), Color(0xFF98444F))
    }
    drawRect(Brush.verticalGradient(sky))

    // Пол — от него ведём отсчёт.
    val floor = h - 34f * dp
    // The colonnade takes 38% of the frame height but no more than 340 dp, so tall screens do not
    // get giant columns.
    val height = minOf(h * 0.38f, 340f * dp)
    // Мера колоннады: толщина ствола и шаг между стволами.
    val front = height * 0.12f
    // Example: with a height of 300 px the shaft is 36 px thick and the step is 158.4 px.
    val rhythm = front * 4.4f

    val base = floor - front * 0.5f     // базы на полу
    val fret = base - height            // фриз
    // The order downward is cornice, frieze line, bases, floor, so each value derives from the one
    // below it.
    val corona = fret - front * 1.22f   // антаблемент

    // Днём и ночью цвета свечения разные, форма одна: диск и широкий ореол вокруг него.
    val light = Offset(w * 0.12f, corona - height * 0.3f)
    val sun = if (dark) NightColonnade.disc else listOf(Color(0xFFFFF4E8), Color(0xFFF2B49A))
    val glow = if (dark) NightColonnade.glow else Color(0x66FFC2A6)
    drawCircle(
        Brush.radialGradient(listOf(glow, Color.Transparent), light, 220f * dp),
        radius = 220f * dp,
        center = light,
    )
    drawCircle(Brush.radialGradient(sun, light - Offset(12f * dp, 12f * dp), 64f * dp), 46f * dp, light)

    // Columns are spaced from the middle outward and reach one rhythm past each edge, so the row
    // never ends with a gap at the border.
    val columns = columnsAbout(w / 2f, rhythm, -rhythm, w + rhythm)
    val stone = if (dark) Color(0xFF0B0C1A) else Color(0xFF210710)

    // Сначала весь камень сливается в одну фигуру, только потом ей даётся прозрачность.
    // Иначе перекрывающиеся стволы и цоколь проявляются поверх друг друга разными оттенками.
    val ink = Rect(Offset.Zero, size)
    // The layer alpha applies once to the merged stone, so an overlap of base, shaft and cornice
    // is never darker than a single part.
    drawContext.canvas.saveLayer(ink, Paint().apply { alpha = 0.94f })
    drawRect(stone, Offset(0f, base), Size(w, h - base))
    for (x in columns) drawColumnShape(x, base, fret, front, stone)
    drawRect(stone, Offset(0f, corona), Size(w, fret - corona))
    drawContext.canvas.restore()

    // Лучи света в просветах между колоннами, поверх готовой сцены.
    val beam = if (dark) Color(0x2ED2E2FF) else Color(0x38FFCFB4)
    val canvasContext = drawContext
    val saved = canvasContext.size
    canvasContext.canvas.save()
    try {
        // The clip keeps shafts that start from a light above the frame or run past the sides
        // inside the frame bounds.
        canvasContext.transform.clipRect(0f, 0f, size.width, size.height, ClipOp.Intersect)
        for ((shaft, intervalAxis) in shaftsOf(light, columns, front, fret, base)) {
            drawShaft(shaft, intervalAxis, light, beam)
        }
    } finally {
        canvasContext.canvas.restore()
        // The canvas restore does not reset the draw context size, so it is put back here by hand,
        // even if a shaft draw throws.
        canvasContext.size = saved
    }
}

/** Ряд зубчиков-дентикулов: полоса с линией гребня и прямоугольные зубцы над ней. */
private fun DrawScope.drawDentils(
    left: Float, right: Float, top: Float, unit: Float,
    fill: Color, crest: Color, dp: Float,
) {
    val step = unit * 0.7f                  // ширина зубца
    val tooth = unit * 0.45f                // просвет между зубцами
    val y = top + unit * 0.55f              // верх полосы
    // The extra 1 px covers seams between the strip and the teeth above it.
    drawRect(fill, Offset(left, y), Size(right - left, unit * 0.45f + 1f))
    drawLine(crest, Offset(left, y), Offset(right, y), strokeWidth = dp)

    // The first tooth starts half a gap in, and the last one may run past the right edge.
    var x = left + tooth / 2f
    while (x < right) {
        drawRect(fill, Offset(x, top), Size(step, unit * 0.56f))
        drawRect(crest, Offset(x, top), Size(step, unit * 0.56f), style = Stroke(width = dp))
        x += step + tooth
    }
}

/** Круглый медальон с весами. */
internal fun DrawScope.drawScalesBubble(colors: ColorScheme) {
    val r = size.minDimension / 2f
    drawCircle(color = colors.secondaryContainer, radius = r * 0.94f)
    drawScalesIcon(center, r * 1.2f, colors.primary.copy(alpha = 0.3f), Dp(1.8f).toPx())
}
