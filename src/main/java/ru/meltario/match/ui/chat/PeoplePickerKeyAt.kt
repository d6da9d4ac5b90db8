package ru.meltario.match.ui.chat

import ru.meltario.match.data.MatchSummary

/**
 * Maps a list index to the key of the item at that index.
 */
internal class PeoplePickerKeyAt(
  private val keyOf: (MatchSummary) -> Any,
  private val items: List<MatchSummary>,
) : (Int) -> Any {
  /**
   * Index must lie within items; keyOf should return a distinct key per item.
   */
  override fun invoke(index: Int): Any = keyOf(items[index])
}
