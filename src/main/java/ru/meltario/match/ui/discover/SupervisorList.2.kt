/*
 * Renders profile cards as a table: a header row, a divider, then the rows. The name, rating and
 * spots headers are sort controls that report taps through onSort, while the mentions and topics
 * headers are plain labels. The caller supplies the sort key, the direction and the scroll state,
 * and these are passed on to the rows.
 */
package ru.meltario.match.ui.discover

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.LocalStrings

// Draws the supervisor table as a surface with a rounded, outlined frame.
@Composable
fun SupervisorTable(
    cards: List<ProfileCard>,
    sort: SupervisorSort,
    descending: Boolean,
    onSort: (SupervisorSort) -> Unit,
    onOpen: (ProfileCard) -> Unit,
    onAnswer: (ProfileCard, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    val strings = LocalStrings.current
    val shape = RoundedCornerShape(20.dp)
    Surface(
        modifier = modifier,
        shape = shape,
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column {
            // Weights split the row width in proportion. They total 5.85, so the name column gets
            // 1.65/5.85, about 28 percent.
            Row(verticalAlignment = Alignment.CenterVertically) {
                SortHeaderCell(SupervisorSort.NAME, sort, descending, onSort, Modifier.weight(1.65f))
                // The rating and spots headers are centered horizontally, while the name header
                // keeps the default alignment.
                SortHeaderCell(SupervisorSort.RATING, sort, descending, onSort, Modifier.weight(0.9f), Alignment.CenterHorizontally)
                SortHeaderCell(SupervisorSort.SPOTS, sort, descending, onSort, Modifier.weight(0.8f), Alignment.CenterHorizontally)
                TableHeaderText(strings.supervisorMentionsColumn, Modifier.weight(1f), Alignment.CenterHorizontally)
                TableHeaderText(strings.supervisorTopicsColumn, Modifier.weight(1.45f))
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            // The rows receive the same strings, sort key, direction and onSort as the header.
            SupervisorTableRows(state, cards, onOpen, onAnswer, strings, sort, descending, onSort)
        }
    }
}
