/*
 * Builds ViewModels whose factories receive the Repository provided through LocalRepository, and
 * makes ViewModel keys that carry its sessionEpoch, so a new epoch yields new keys.
 */
package ru.meltario.match.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.meltario.match.data.Repository

// ── ViewModel factory that injects the single shared Repository instance ─────

val LocalRepository = staticCompositionLocalOf<Repository> { error("App() provides the repository") }

@Composable
inline fun <reified VM : ViewModel> appViewModel(
    key: String? = null,
    noinline create: (Repository) -> VM,
): VM {
    // This is read during composition because the factory lambda runs outside it, and viewModel
    // calls that factory only when no instance exists yet for the key.
    val repository = LocalRepository.current
    return viewModel(key = key) { create(repository) }
}

/** Включает номер сессии в ключ. */
@Composable
fun sessionKey(name: String): String = "$name-${LocalRepository.current.sessionEpoch}"
