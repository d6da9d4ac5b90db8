/*
 * Places LoadingBox as an item in a lazy list, padded 24 dp on every side.
 */
package ru.meltario.match.ui.jobs

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.ui.common.LoadingBox

@Composable
internal fun LazyItemScope.CompanyJobsLoadingItem() {
    LoadingBox(Modifier.padding(24.dp))
}
