/*
 * Reads items[index] and returns what contentType gives for that element.
 */
package ru.meltario.match.ui.matches

class MatchesListContentTypeAdapter(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
