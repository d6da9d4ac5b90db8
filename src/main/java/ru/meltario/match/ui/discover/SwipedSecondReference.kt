/*
 * Function object that forwards a card and its Boolean flag unchanged to the view model's swiped
 * method.
 */
package ru.meltario.match.ui.discover

import ru.meltario.match.data.ProfileCard

private class SwipedSecondReference(
    private val viewModel: DiscoverViewModel
) : Function2<ProfileCard, Boolean, Unit> {

    override fun invoke(
        p1: ProfileCard,
        p2: Boolean
    ) {
        viewModel.swiped(p1, p2)
    }
}
