/*
 * Wraps DiscoverViewModel.sortBy as a (StudentSort) -> Unit callback.
 */
package ru.meltario.match.ui.discover

internal class ListViewSortByRef1(private val receiver: DiscoverViewModel) : (StudentSort) -> Unit {
    override fun invoke(sort: StudentSort) = receiver.sortBy(sort)
}
