package ru.meltario.match.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Минимальная ширина окна, начиная с которой используется широкая раскладка.
 */
internal val WideLayoutMinWidth: Dp = 840.dp

/**
 * True, когда используется широкая раскладка (см. [WideLayoutMinWidth]). По умолчанию false.
 */
internal val LocalWideLayout: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }

/**
 * A [ViewModelStoreOwner] remembered per [key] whose store is cleared when it leaves the
 * composition.
 */
@Composable
fun rememberScopedViewModelStoreOwner(key: Any): ViewModelStoreOwner {
    // Keying remember on key means a new key creates a fresh owner with an empty store instead of
    // reusing the previous view models.
    val owner = remember(key) { object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    } }
    // Keyed on owner, so the old store is cleared both when the key changes and when this leaves
    // the composition.
    DisposableEffect(owner) {
        onDispose {
            owner.viewModelStore.clear()
        }
    }
    return owner
}
