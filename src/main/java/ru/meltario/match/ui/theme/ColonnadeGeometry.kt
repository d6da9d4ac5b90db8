package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/** The columns as the scene lays them: a symmetric run marching out to both edges, so the
 * façade stays centered whatever the screen width. */
internal class ColonnadeGeometry(
    size: Size,
    horizonShare: Float,
    maxUnit: Float,
    fixedUnit: Float?,
) : SceneGeometry(size, horizonShare, maxUnit, fixedUnit, 1.9f) {
    val middle = at(0.5f)

    /** The eye the columns are drawn in, a touch above the horizon line. */
    val eye = horizon - u * 0.1f

    /** Where the columns stand. */
    val base = horizon - u * 0.03f

    /** Column shaft width, scaled with the unit. */
    val columnWidth = u * 0.045f

    /** Where the architrave runs: the line the columns carry and the pediment stands on. */
    val architrave = horizon - u * 0.235f

    /** The cornice line, a little more than a column width above the architrave. */
    val roof = architrave - columnWidth * 1.22f

    /** The gable's ridge. */
    val apex = roof - u * 0.075f

    /** Distance between neighbouring columns: a sixth of the span, but at most 0.2 units. */
    val step = if (span > 0) minOf(span / 6f, u * 0.2f) else 0f
    val columns = buildList {
        // A zero or negative step leaves the list empty and avoids the division below.
        if (step <= 0f) return@buildList
        // Enough pairs that the outermost column, at middle − (pairs − 0.5)·step, lies past the
        // left edge. E.g. middle 200, step 40, columnWidth 4.5 gives 208 / 40 → 5, plus 2 = 7
        // pairs, and the last sits at −60.
        val pairs = ((middle + columnWidth * 2) / step).toInt() + 2
        // Columns sit half a step off the middle on each side, so no column stands on the centre
        // line. Each pair is mirrored about it.
        for (k in 0 until pairs) { add(middle - (k + 0.5f) * step); add(middle + (k + 0.5f) * step) }
        // Pairs are added alternating left and right, so sorting puts the columns in order from
        // left to right.
        sort()
    }

    // The gable's feet: just outside the second column on either side of the middle.
    val gableLeft = middle - step * 1.5f - columnWidth * 0.9f
    /**
     * Second columns stand at middle ± 1.5·step; the extra 0.9 column width moves each foot just
     * past that shaft.
     */
    val gableRight = middle + step * 1.5f + columnWidth * 0.9f

    /** The sun, high on the right. */
    val sun = Offset(at(0.86f), horizon - u * 0.34f)

    /** The moon, high on the left. */
    val moon = Offset(at(0.15f), horizon - u * 0.33f)

    /** The scales, in the middle just below the horizon. */
    val scales = Offset(middle, horizon + u * 0.012f)

    /** The lectern, on the left just below the horizon. */
    val lectern = Offset(at(0.21f), horizon + u * 0.02f)
}
