/*
 * Lists the forty-four props that drawMotif can draw, written in eleven groups of four. The
 * constants carry no data of their own; MotifPen's draw receives the chosen one.
 */
package ru.meltario.match.ui.theme

/**
 * A small prop, drawn by [drawMotif].
 */
enum class Motif {
    BRACES,
    CHIP,
    NODES,
    PROMPT,

    ATOM,
    FLASK,
    CRYSTAL,
    WAVE,

    GEAR,
    NUT,
    TRUSS,
    SET_SQUARE,

    PETRI,
    TUBE,
    WHEAT,
    MOLECULE,

    DNA,
    LEAF,
    CELL,
    PULSE,

    CHART,
    BARS,
    COIN,
    PIE,

    SCALES,
    COLUMN,
    GAVEL,
    SCROLL,

    WAVES,
    LANTERN,
    FAN,
    MOUNTAIN,

    BOOK,
    QUILL,
    PALETTE,
    MIC,

    PENCIL,
    APPLE,
    CAP,
    BLOCKS,

    BALL,
    STOPWATCH,
    MEDAL,
    DUMBBELL,
}
