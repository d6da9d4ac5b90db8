package ru.meltario.match.ui.events

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import ru.meltario.match.data.EventDto
import ru.meltario.match.i18n.Strings

/** One card of the student's events feed; [onOpen] opens its details. */
@Composable
internal fun EventItem(event: EventDto, strings: Strings, onOpen: () -> Unit) {
    EventCard(event = event, onOpen = onOpen) {
        EventStatus(event)
        TextButton(onClick = onOpen) { Text(strings.moreAboutEvent) }
    }
}

/** Footer of a student's event card whose details open through [opened]. */
@Composable
internal fun RowScope.EventCardActions(event: EventDto, strings: Strings, opened: MutableState<EventDto?>) {
    EventStatus(event)
    TextButton(onClick = { opened.value = event }) { Text(strings.moreAboutEvent) }
}

/** The student's place on the event: signed up, a waitlist position, or nothing. */
@Composable
private fun RowScope.EventStatus(event: EventDto) {
    val position = event.waitlistPosition
    if (event.signedUp) SignedUpPill() else if (position != null) WaitingPill(position)
    Text("", Modifier.weight(1f), style = MaterialTheme.typography.labelLarge)
}

/** Opens the organiser's event with its sign-ups. */
internal class SelectEventAction(private val vm: CompanyEventsViewModel, private val event: EventDto) : () -> Unit {
    override fun invoke() = vm.open(event.id)
}

/** The row button of an organiser's event: shows who signed up. */
internal class SignUpAction(private val vm: CompanyEventsViewModel, private val event: EventDto) : () -> Unit {
    override fun invoke() = vm.open(event.id)
}

/** Label of the sign-ups button. */
internal fun SignUpLabel(s: Strings): @Composable RowScope.() -> Unit = { Text(s.showSignups) }
