/*
 * An empty row-scoped composable that emits no UI when called.
 */
package ru.meltario.match.ui.jobs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.OfferViewsEmptyContent() {
}
