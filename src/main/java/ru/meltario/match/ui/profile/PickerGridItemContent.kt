/*
 * Renders one lazy-grid cell for a list of string codes. The code at the index is shown as a
 * FieldCard, which is selected when the code equals chosen, and clicking it calls onChoose with
 * that code. The caller's change flags are completed with the composer's own comparisons, so an
 * unchanged cell can be skipped.
 */
package ru.meltario.match.ui.profile

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

public class PickerGridItemContent(
    private val items: List<Any?>,
    private val chosen: String,
    private val onChoose: (String) -> Unit
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
	override operator fun invoke(
	    lazyItem: LazyGridItemScope,
	    index: Int,
	    composer: Composer,
	    changed: Int
	) {
		sourceInformation(composer, "CN(it)539@23988L22:LazyGridDsl.kt#7791vq")
		var dirty = changed
		// Fills the lazyItem flag bits only when the caller left them unset: 4 if the composer saw
		// a change, 2 if not.
		if (changed and 6 == 0) {
			dirty = dirty or if (composer.changed(lazyItem)) 4 else 2
		}
		if (changed and 48 == 0) {
			dirty = dirty or if (composer.changed(index)) 32 else 16
		}
		// The body runs only when shouldExecute allows it; otherwise skipping to the group end
		// keeps the previously composed content.
		if (composer.shouldExecute(dirty and 147 != 146, dirty and 1)) {
			if (isTraceInProgress()) {
				traceEventStart(
					-1117249557,
					dirty,
					-1,
					"androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)"
				)
			}
			// Throws if index lies outside items or if the item there is not a String.
			val code = (items[index]) as String
			val itemDirty = dirty and 14
			composer.startReplaceGroup(-1268704733)
			sourceInformation(composer, "CN(code)*141@7179L18,141@7126L72:ProfilePicker.kt#syv50z")
			val sel = code == chosen
			sourceInformationMarkerStart(
				composer, -872208310, "CC(remember):ProfilePicker.kt#9igjgp"
			)
			// The click handler is remembered per onChoose and code
			val invalid = (composer.changed(onChoose)) or
			  (itemDirty and 112 xor 48 > 32 && composer.changed(code)) or
			  (itemDirty and 48 == 32)
			val remembered = composer.rememberedValue()
			@Suppress("UNCHECKED_CAST")
			val onClick = (if (invalid || remembered === Composer.Empty) {
				{ onChoose(code) }.also { composer.updateRememberedValue(it) }
			} else remembered) as () -> Unit
			sourceInformationMarkerEnd(composer)
			FieldCard(code, sel, onClick, composer, (itemDirty shr 3) and 14)
			composer.endReplaceGroup()
			if (isTraceInProgress()) {
				traceEventEnd()
			}
		} else {
			composer.skipToGroupEnd()
		}
	}
}
