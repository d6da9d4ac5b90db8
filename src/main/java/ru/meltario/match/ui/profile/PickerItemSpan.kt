/*
 * Maps a grid index to the span computed for the item at that index in the given span scope; an
 * index outside items throws.
 */
package ru.meltario.match.ui.profile

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

public class PickerItemSpan(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
	override operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
		return span(scope, items[index])
	}
}
