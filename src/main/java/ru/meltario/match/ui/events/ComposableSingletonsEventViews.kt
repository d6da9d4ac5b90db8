/*
 * Icon and empty-row composables: both icons use SegmentedButtonDefaults.IconSize so they match
 * segmented-button icon sizing, and emptyRowContent emits nothing.
 */
package ru.meltario.match.ui.events

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.meltario.match.ui.common.AppIcons

@Composable
internal fun workIcon() {
    // A null content description marks the icon as decorative, so accessibility services skip it.
    Icon(AppIcons.work, null, Modifier.size(SegmentedButtonDefaults.IconSize))
}

@Composable
internal fun eventIcon() {
    Icon(AppIcons.event, null, Modifier.size(SegmentedButtonDefaults.IconSize))
}

@Composable
internal fun RowScope.emptyRowContent() {
}
