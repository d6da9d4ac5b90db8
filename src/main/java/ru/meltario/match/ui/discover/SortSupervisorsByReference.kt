/*
 * Function object that forwards each chosen SupervisorSort to the view model's sortSupervisorsBy.
 */
package ru.meltario.match.ui.discover

private class SortSupervisorsByReference(
    private val viewModel: DiscoverViewModel
) : Function1<SupervisorSort, Unit> {

    override fun invoke(sort: SupervisorSort) {
        viewModel.sortSupervisorsBy(sort)
    }
}
