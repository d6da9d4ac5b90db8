package ru.meltario.match.ui.chat

// Singleton: contentType по умолчанию, всегда возвращает null.
object NullContentType : (Any?) -> Nothing? {
    /**
     * Returning null puts every item under one content type, so LazyColumn may reuse any item's
     * slot.
     */
    override fun invoke(item: Any?): Nothing? = null
}
