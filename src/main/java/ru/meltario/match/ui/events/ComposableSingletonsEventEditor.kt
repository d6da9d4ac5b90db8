/*
 * Renders a fixed sample meeting-link string as a single Text.
 */
package ru.meltario.match.ui.events

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun meetPlaceholder() {
    Text("meet.example.com/…")
}
