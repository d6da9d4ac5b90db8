/*
 * Pairs a route and icon with a label built from given Strings.
 */
package ru.meltario.match.ui

import androidx.compose.ui.graphics.vector.ImageVector
import ru.meltario.match.i18n.Strings

internal data class Tab(
    val route: Any,
    val label: (Strings) -> String,
    val icon: ImageVector,
)
