package ru.meltario.match.ui.theme

/** Башня: горизонтальные границы, верх, вид и зерно. */
class Tower(val left: Float, val right: Float, val top: Float, val kind: Int, val seed: Int) {
    /**
     * This is the midpoint of the bounds, such as left 10 and right 30 giving 20. It is recomputed
     * on every read, and the bounds are not checked for order.
     */
    val middle: Float get() = (left + right) / 2f
}
