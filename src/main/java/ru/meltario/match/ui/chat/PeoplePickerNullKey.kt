package ru.meltario.match.ui.chat

/**
 * Local lambda replacement for `{ null }`.
 */
internal object PeoplePickerNullKey : (Any?) -> Any? {
  /**
   * Returns null for every item, giving all rows the same content type.
   */
  override fun invoke(@Suppress("UNUSED_PARAMETER") item: Any?): Any? = null
}
