package ru.meltario.match.ui.events

// Default content type for every item: none.
object EventItemsNullKey : (Any) -> Any? {
    /**
     * Returns null for every item, so all items share one content type and any composition can be
     * reused for any item.
     */
    override fun invoke(item: Any): Any? = null
}
