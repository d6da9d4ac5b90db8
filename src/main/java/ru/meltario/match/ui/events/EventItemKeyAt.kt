/*
 * Turns a per-item key function into a lookup by index.
 */
package ru.meltario.match.ui.events

class EventItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
