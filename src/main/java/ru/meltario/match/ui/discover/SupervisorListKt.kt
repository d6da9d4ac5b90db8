package ru.meltario.match.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.i18n.LocalStrings

@Composable
fun SupervisorTable(
    cards: List<MatchCard>,
    sort: SupervisorSort,
    descending: Boolean,
    onSort: (SupervisorSort) -> Unit,
    onOpen: (MatchCard) -> Unit,
    onAnswer: (MatchCard, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    val s = LocalStrings.current
    Surface(modifier = modifier) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceContainer)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Header weights (3, 1.6, 2, 1.8, 2, 1.2) set each column's share of the width
                // left after ActionsWidth, e.g. name gets 3/11.6 of it.
                HeaderCell(s.roleSupervisor, SupervisorSort.NAME, sort, descending, onSort, Modifier.weight(3f))
                // Passing null as the sort key leaves the workplace column without sorting; every
                // other header passes its own SupervisorSort so a tap calls onSort with it.
                HeaderCell(s.workplaceColumn, null, sort, descending, onSort, Modifier.weight(1.6f))
                HeaderCell(s.sharedColumn, SupervisorSort.SHARED, sort, descending, onSort, Modifier.weight(2f))
                HeaderCell(s.fitColumn, SupervisorSort.FIT, sort, descending, onSort, Modifier.weight(1.8f))
                HeaderCell(s.demands, SupervisorSort.DEMANDS, sort, descending, onSort, Modifier.weight(2f))
                HeaderCell(s.expeditionsColumn, SupervisorSort.EXPEDITIONS, sort, descending, onSort, Modifier.weight(1.2f))
                Spacer(Modifier.width(ActionsWidth))
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            LazyColumn(modifier = Modifier
                .fillMaxWidth(), state = state) {
                // Rows are laid out in the order of cards as given; sort and descending only mark
                // the header here, so the caller must pass cards already sorted.
                items(cards) { card ->
                    SupervisorRow(card, onOpen, onAnswer)
                }
            }
        }
    }
}

/**
 * Width kept free at the right of the header so its columns line up with each row's action area;
 * it must match the width SupervisorRow gives its actions, or headers drift from their columns.
 */
private val ActionsWidth = 156.dp
