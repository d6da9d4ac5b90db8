/*
 * Draws the filled Close icon, labelled for accessibility with the removeFromGroup text.
 */
package ru.meltario.match.ui.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import ru.meltario.match.i18n.Strings

// Композабл-иконка «убрать из группы».
@Composable
internal fun RemoveFromGroupIcon(s: Strings) {
    // No tint or modifier is passed, so Icon's defaults apply.
    androidx.compose.material3.Icon(
        Icons.Filled.Close,
        contentDescription = s.removeFromGroup,
    )
}
