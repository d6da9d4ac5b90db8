/*
 * Keeps one shared composable lambda that draws the filled search icon with no content
 * description, so every caller reuses the same instance.
 */
package ru.meltario.match.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAdminScreenKt {
  val searchIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Search,
      contentDescription = null,
    )
  }
}
