/*
 * Composable loading row for lazy lists: shows a LoadingBox with 24 dp padding, and can only be
 * called inside a LazyItemScope.
 */
package ru.meltario.match.ui.events

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.ui.common.LoadingBox

@Composable
internal fun LazyItemScope.loadingItem() {
    LoadingBox(modifier = Modifier.padding(24.dp))
}
