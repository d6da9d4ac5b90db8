package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Size

/**
 * Координатная рамка сцены.
 *
 * [w],[h] - видимая область рисования; [horizon] - y горизонта, [below] - высота области под ним.
 * [u] - единица сцены: [fixedUnit], если задана, иначе наименьшее из [w], [h] и [maxUnit].
 * [at] переводит горизонтальную долю нужного диапазона в пиксельную x.
 */
open class SceneGeometry(
    size: Size,
    horizonShare: Float,
    maxUnit: Float,
    fixedUnit: Float?,
    bandUnits: Float = 1.8f,
) {
    val w: Float = size.width
    val h: Float = size.height
    /** Линия горизонта: доля [horizonShare] от высоты. */
    val horizon: Float = h * horizonShare
    /**
     * A non-null fixedUnit is used as is, even above w, h or maxUnit. Otherwise with w=400, h=800,
     * maxUnit=300, u=300.
     */
    val u: Float = fixedUnit ?: minOf(w, h, maxUnit)
    val below: Float = h - horizon

    /**
     * Ширина полосы (в числе unit, [bandUnits]), не шире области рисования.
     * Полоса центрирована по горизонтали, [band] - отступ от левого края до неё.
     */
    val span: Float = minOf(w, bandUnits * u)
    /**
     * Since span never exceeds w, band is never negative. With w=1000, u=300, span=540, band=230,
     * and at(1f)=770.
     */
    val band: Float = (w - span) / 2f

    /** Горизонтальная доля [share] полосы [span] -> пиксельная x (0f = левый край, 1f = правый). */
    fun at(share: Float): Float = band + share * span
}
