package ru.meltario.match.ui.chat

// Индексный доступ к items для key() в LazyColumn.
class ItemKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items. Keys must be unique within the
     * list.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
