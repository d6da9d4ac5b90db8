/*
 * Defines twelve scene constants; each has only its name and declaration-order ordinal.
 */
package ru.meltario.match.ui.theme

/**
 * Сцена-диорама — идентификатор пейзажа.
 */
enum class Scene {
    SEA,
    PORT,
    CITY,
    LAB,
    STADIUM,
    INK,
    CHALK,
    HORN,
    COLONNADE,
    OLD_TOWN,
    TAIGA,
    FARM,
}
