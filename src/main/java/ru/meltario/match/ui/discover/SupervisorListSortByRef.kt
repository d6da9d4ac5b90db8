/*
 * Wraps DiscoverViewModel.sortSupervisorsBy as a (SupervisorSort) -> Unit callback.
 */
package ru.meltario.match.ui.discover

internal class SupervisorListSortByRef(private val receiver: DiscoverViewModel) : (SupervisorSort) -> Unit {
    override fun invoke(sort: SupervisorSort) = receiver.sortSupervisorsBy(sort)
}
