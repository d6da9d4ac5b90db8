/*
 * Shows a short snackbar whose text is taken from the given Strings.
 */
package ru.meltario.match.ui

import androidx.compose.material3.SnackbarHostState
import ru.meltario.match.i18n.Strings

/** Короткая реплика в снекбаре. */
internal suspend fun showSnackbarMessage(
    snackbar: SnackbarHostState,
    message: Strings.() -> String,
    strings: Strings,
) {
    // Suspends until the snackbar is dismissed.
    snackbar.showSnackbar(strings.message())
}
