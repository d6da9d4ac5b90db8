/*
 * Draws one event row of a lazy list: it takes the event at the given index and builds an
 * EventCard with item animation, a tinted background when the event is selected in the wide
 * layout, and content holding the signup count and a sign-up button. Click actions are remembered
 * per view model and event, so recomposition reuses the same objects.
 */
package ru.meltario.match.ui.events

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.meltario.match.data.EventDto
import ru.meltario.match.i18n.Strings

internal class EventItemContent(
    private val items: List<EventDto>,
    private val wide: Boolean,
    private val vm: CompanyEventsViewModel,
    private val s: Strings,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws.
        val e = items[index]
        // Only the two-pane layout highlights the selected event
        val isSel = wide && e.id == vm.selected
        // The selected tint is primary at 10% alpha with 20dp corners, chained after animateItem,
        // which needs the LazyItemScope receiver.
        EventCard(
            event = e,
            onOpen = remember(vm, e) { SelectEventAction(vm, e) },
            modifier = with(scope) { Modifier.animateItem() }.then(
                if (isSel) Modifier.background(MaterialTheme.colorScheme.primary.copy(alpha = 0.10f), RoundedCornerShape(20.dp)) else Modifier,
            ),
            false,
        ) {
            // weight(1f) gives the count the space left beside the button.
            Text(
                s.signupsCount(e.signups),
                Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
            // Keyed on vm and e, the action is rebuilt only when either changes.
            TextButton(onClick = remember(vm, e) { SignUpAction(vm, e) }, content = SignUpLabel(s))
        }
    }
}
