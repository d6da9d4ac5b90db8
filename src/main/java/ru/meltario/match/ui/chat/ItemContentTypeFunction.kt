package ru.meltario.match.ui.chat

// Индексный доступ к items для contentType в LazyColumn.
class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items. items must match the list
     * LazyColumn was given.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
