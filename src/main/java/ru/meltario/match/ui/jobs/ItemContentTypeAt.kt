package ru.meltario.match.ui.jobs

/** Контент-тип строки по индексу: применяет [contentType] к элементу [items] (как [ItemKeyAt]). */
internal class ItemContentTypeAt<T>(private val contentType: (T) -> Any?, private val items: List<T>) : (Int) -> Any? {
    /**
     * Like ItemKeyAt, it reads items by index, so a list shorter than the item count fails here.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
