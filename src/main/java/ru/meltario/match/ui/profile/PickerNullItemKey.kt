/*
 * Key function that returns null for every item, whatever is passed.
 */
package ru.meltario.match.ui.profile

public object PickerNullItemKey : (Any?) -> Nothing? {
	override operator fun invoke(it: Any?): Nothing? {
		return null
	}
}
