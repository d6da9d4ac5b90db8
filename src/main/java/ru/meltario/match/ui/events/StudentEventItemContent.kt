/*
 * Draws one student event row in a lazy list by picking the event at the given index and showing
 * it as an animated card whose tap writes that event into the shared opened state.
 */
package ru.meltario.match.ui.events

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.meltario.match.data.EventDto
import ru.meltario.match.i18n.Strings

/**
 * Элемент ленты мероприятий студента: карточка события, по нажатию
 * открывающая его через [opened].
 */
internal class StudentEventItemContent(
    private val items: List<EventDto>,
    private val opened: MutableState<EventDto?>,
    private val strings: Strings,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val ev = items[index]
        // Keyed on ev, the click lambda survives recomposition until the event at this index
        // changes.
        val onOpen = remember(ev) { { opened.value = ev } }
        EventCard(
            event = ev,
            onOpen = onOpen,
            modifier = with(scope) { Modifier.animateItem() },
        ) {
            // The action row receives the same opened state as the card.
            EventCardActions(ev, strings, opened)
        }
    }
}
