/*
 * Adds or removes one id in the picked list, using the checked state captured at construction.
 */
package ru.meltario.match.ui.chat

internal class PeoplePickerToggle(
  private val checked: Boolean,
  private val picked: MutableList<String>,
  private val id: String,
) : () -> Unit {
  override fun invoke() {
    if (checked) picked.remove(id) else picked.add(id)
  }
}
