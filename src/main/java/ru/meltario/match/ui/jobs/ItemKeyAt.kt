package ru.meltario.match.ui.jobs

/**
 * Ключ строки по индексу: применяет [key] к элементу [items] с этим индексом.
 */
internal class ItemKeyAt<T>(private val key: (T) -> Any, private val items: List<T>) : (Int) -> Any {
    /**
     * Throws IndexOutOfBounds if the index is outside items, so the lazy list's item count must
     * equal items.size.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
