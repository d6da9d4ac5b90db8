/*
 * Passes each StudentSort straight to DiscoverViewModel.sortBy as a callback.
 */
package ru.meltario.match.ui.discover

internal class ListViewSortByRef2(private val receiver: DiscoverViewModel) : (StudentSort) -> Unit {
    override fun invoke(sort: StudentSort) = receiver.sortBy(sort)
}
