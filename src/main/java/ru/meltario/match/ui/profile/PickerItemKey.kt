/*
 * Maps a grid index to the key computed for the item there.
 */
package ru.meltario.match.ui.profile

public class PickerItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
	override operator fun invoke(it: Int): Any? {
		return key(items[it])
	}
}
