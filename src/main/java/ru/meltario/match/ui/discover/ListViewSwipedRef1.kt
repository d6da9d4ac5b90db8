/*
 * Wraps DiscoverViewModel.swiped as a (ProfileCard, Boolean) -> Unit callback, passing the card
 * and swipeRight unchanged.
 */
package ru.meltario.match.ui.discover

import ru.meltario.match.data.ProfileCard

internal class ListViewSwipedRef1(private val receiver: DiscoverViewModel) : (ProfileCard, Boolean) -> Unit {
    override fun invoke(
        card: ProfileCard,
        swipeRight: Boolean,
    ) = receiver.swiped(card, swipeRight)
}
