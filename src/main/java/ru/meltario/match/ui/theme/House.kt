package ru.meltario.match.ui.theme

// Building kinds with their relative width and height.
internal enum class House(val width: Float, val tall: Float) {
    /**
     * Width and tall are shares, not pixels; THEATRE is both the widest and tallest, MANSARD is
     * narrower than it is tall.
     */
    THEATRE(0.34f, 0.24f),
    MERCHANT(0.28f, 0.19f),
    TURRET(0.30f, 0.23f),
    CLOCK(0.24f, 0.20f),
    MANSARD(0.20f, 0.21f),
}
