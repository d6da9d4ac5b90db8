/*
 * Draws one offer of a lazy list: invoke, called per index inside a LazyItemScope, looks up the
 * offer and gives OfferCard an open action and content that share openedState.
 */
package ru.meltario.match.ui.jobs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.meltario.match.data.OfferDto
import ru.meltario.match.i18n.Strings

// Renders one offer row of the student jobs list.
internal class StudentJobsScreenItemContent(
    private val items: List<OfferDto>,
    private val openedState: MutableState<OfferDto?>,
    private val strings: Strings,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val offer = items[(index)]
        // Keyed on offer, so the action is rebuilt only when this row shows a different offer.
        val onOpen = remember(offer) { StudentJobsScreenOpenAction(offer, openedState) }
        // animateItem is a LazyItemScope extension, so it needs this scope.
        with(itemScope) {
            OfferCard(
                offer,
                onOpen,
                Modifier.animateItem(),
                false,
                StudentJobsScreenOfferContent(offer, strings, openedState),
            )
        }
    }
}
