package ru.meltario.match.ui.jobs

/** Контент-тип строки по умолчанию: у всех элементов он `null`. */
internal object NoContentType : (Any?) -> Any? {
    /**
     * Returning null for every item puts all rows in one shared content type, so any row can reuse
     * another's composition.
     */
    override fun invoke(item: Any?): Any? = null
}
