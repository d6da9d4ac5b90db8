/*
 * Forwards a card and its swipeRight flag unchanged to DiscoverViewModel.swiped, usable as a
 * two-argument callback.
 */
package ru.meltario.match.ui.discover

import ru.meltario.match.data.ProfileCard

internal class ListViewSwipedRef2(private val receiver: DiscoverViewModel) : (ProfileCard, Boolean) -> Unit {
    override fun invoke(
        card: ProfileCard,
        swipeRight: Boolean,
    ) = receiver.swiped(card, swipeRight)
}
