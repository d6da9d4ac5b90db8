/*
 * Holds one shared composable that draws a 40 dp microscope icon with no content description,
 * tinted with the like colour of the current decor.
 */
package ru.meltario.match.ui.likes

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.theme.LocalDecor

// Composable lambda shared by the likes screen.
public object ComposableSingletons {
  /**
   * The tint is read from LocalDecor at composition, so it follows whichever decor is provided
   * above the caller.
   */
  internal val lambda: @Composable () -> Unit = {
    Icon(AppIcons.microscope, null, Modifier.size(40.dp), tint = LocalDecor.current.like)
  }
}
