/*
 * Holds one composable lambda that draws the filled check icon with no content description. The
 * lambda is created once when the object loads, and @JvmField exposes it as a plain static field.
 */
package ru.meltario.match.ui.discover

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsStudentList {
  @JvmField
  val `lambda-1945477421`: ComposableLambda = composableLambdaInstance(1945477421, false)
      @Composable { Icon(imageVector = Icons.Filled.Check, contentDescription = null) }

}
