package ru.meltario.match.ui.chat

import ru.meltario.match.data.MatchSummary

/**
 * Maps a list index to the content type of the item at that index.
 */
internal class PeoplePickerContentTypeAt(
  private val contentTypeOf: (MatchSummary) -> Any?,
  private val items: List<MatchSummary>,
) : (Int) -> Any? {
  /**
   * Index must be within items; rows with equal types can reuse each other's composition.
   */
  override fun invoke(index: Int): Any? = contentTypeOf(items[index])
}
