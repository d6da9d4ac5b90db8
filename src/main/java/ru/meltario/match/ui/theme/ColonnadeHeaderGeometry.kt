package ru.meltario.match.ui.theme

import kotlin.math.min

/**
 * Layout of the colonnade in the header strip.
 */
internal class ColonnadeHeaderGeometry(w: Float, h: Float, dp: Float, surf: Boolean) {
    /** The floor line, raised higher when [surf] is set. */
    val floor = h - (if (surf) 12f else 3f) * dp
    /**
     * Columns take at most 45% of the strip and never exceed 66 dp. A 100 dp strip gives 45 dp.
     */
    val tall = min(h * 0.45f, 66f * dp)
    val width = tall * 0.17f
    val base = floor - width * 0.4f
    val architrave = base - tall
    val roof = architrave - width * 1.22f
    val step = width * 4.2f
    /** The vanishing point, four tenths of the way up the columns. */
    val eye = base - tall * 0.4f
    /** The header's columns, laid out around the centre. */
    val columns = columnsAbout(w / 2f, step, -step, w + step)
}
