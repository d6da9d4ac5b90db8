/*
 * Maps a grid index to the contentType of the item at that index.
 */
package ru.meltario.match.ui.profile

public class PickerItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
	override operator fun invoke(it: Int): Any? {
		return contentType(items[it])
	}
}
