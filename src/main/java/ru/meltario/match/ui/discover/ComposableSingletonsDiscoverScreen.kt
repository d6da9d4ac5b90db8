/*
 * Holds one composable lambda that draws the microscope icon at 40 dp. Its tint is the like colour
 * from LocalDecor, and its null description marks the icon as decorative.
 */
package ru.meltario.match.ui.discover

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.theme.LocalDecor

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsDiscoverScreen {
  @JvmField
  val `lambda-344433262`: ComposableLambda = composableLambdaInstance(-344433262, false)
      @Composable { Icon(
      imageVector = AppIcons.microscope,
      contentDescription = null,
      modifier = Modifier.size(40.dp),
      tint = LocalDecor.current.like,
    ) }

}
