/*
 * Reads items[index] and returns what key gives for that element.
 */
package ru.meltario.match.ui.matches

class MatchesListKeyAdapter(
    private val key: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
