package ru.meltario.match.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.common.LanguagesLine
import ru.meltario.match.ui.common.ProfileAvatar
import ru.meltario.match.ui.theme.LocalDecor

private val StudentActionsWidth = 112.dp

/** The students as a table with sortable columns; the cards come already sorted. */
@Composable
fun StudentList(
    cards: List<ProfileCard>,
    sort: StudentSort,
    descending: Boolean,
    onSort: (StudentSort) -> Unit,
    onOpen: (ProfileCard) -> Unit,
    onAnswer: (ProfileCard, Boolean) -> Unit,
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
                HeaderCell(s.roleStudent, StudentSort.NAME, sort, descending, onSort, Modifier.weight(3f))
                HeaderCell(s.schoolColumn, null, sort, descending, onSort, Modifier.weight(1.6f))
                HeaderCell(s.sharedColumn, StudentSort.SHARED, sort, descending, onSort, Modifier.weight(2f))
                HeaderCell(s.sortHours, StudentSort.HOURS, sort, descending, onSort, Modifier.weight(1.2f))
                HeaderCell(s.sortLevel, StudentSort.LEVEL, sort, descending, onSort, Modifier.weight(1.2f))
                HeaderCell(s.expeditionsColumn, StudentSort.EXPEDITIONS, sort, descending, onSort, Modifier.weight(1.2f))
                Spacer(Modifier.width(StudentActionsWidth))
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            LazyColumn(modifier = Modifier.fillMaxWidth(), state = state) {
                items(cards, key = { it.userId }) { card ->
                    StudentRow(card, onOpen, onAnswer)
                    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                }
            }
        }
    }
}

@Composable
private fun StudentRow(
    card: ProfileCard,
    onOpen: (ProfileCard) -> Unit,
    onAnswer: (ProfileCard, Boolean) -> Unit,
) {
    val s = LocalStrings.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClickLabel = s.openProfile) { onOpen(card) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.weight(3f).padding(end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProfileAvatar(card, 40.dp)
            Column(Modifier.weight(1f)) {
                Text(
                    card.age?.let { "${card.fullName}, $it" } ?: card.fullName,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    card.headline,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                LanguagesLine(card, Modifier.padding(top = 2.dp), style = MaterialTheme.typography.labelSmall)
            }
        }
        Text(
            card.school,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1.6f).padding(end = 12.dp),
        )
        SharedCell(card, Modifier.weight(2f).padding(end = 12.dp))
        Text(
            card.readiness?.let { s.hoursShort(it.hoursPerWeek) } ?: "\u2014",
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.weight(1.2f).padding(end = 12.dp),
        )
        Text(
            card.readiness?.let { s.levels.getOrElse(it.level - 1) { "\u2014" } } ?: "\u2014",
            style = MaterialTheme.typography.bodySmall,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1.2f).padding(end = 12.dp),
        )
        ExpeditionsCell(card.expeditions, Modifier.weight(1.2f).padding(end = 12.dp), false)
        Row(
            modifier = Modifier.width(StudentActionsWidth),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = { onAnswer(card, false) }) {
                Icon(Icons.Default.Close, contentDescription = s.pass, tint = MaterialTheme.colorScheme.error)
            }
            FilledIconButton(
                onClick = { onAnswer(card, true) },
                colors = IconButtonDefaults.filledIconButtonColors(
                    containerColor = LocalDecor.current.like,
                    contentColor = Color.White,
                ),
            ) {
                Icon(Icons.Filled.Check, contentDescription = s.like)
            }
        }
    }
}
