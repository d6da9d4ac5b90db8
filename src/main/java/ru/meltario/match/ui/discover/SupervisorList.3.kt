package ru.meltario.match.ui.discover

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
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
import ru.meltario.match.ui.common.LanguagesLine
import ru.meltario.match.ui.common.ProfileAvatar
import ru.meltario.match.ui.theme.LocalDecor

/**
 * One table row for a supervisor card: tapping the row opens the profile, the two trailing buttons
 * answer the response without opening it. Column weights (3, 1.6, 2, 1.8, 2, 1.2) and the fixed
 * ActionsWidth must match the header row, or cells drift out of their columns.
 */
@Composable
private fun SupervisorRow(
    card: ProfileCard,
    onOpen: (ProfileCard) -> Unit,
    onAnswer: (ProfileCard, Boolean) -> Unit,
) {
    val s = LocalStrings.current
    // Row padding sits after clickable, so the whole padded area, not just the content, responds
    // to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClickLabel = s.openProfile) { onOpen(card) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Аватар и имя с аффилиацией — общий блок веса 3.
        Row(
            modifier = Modifier.weight(3f).padding(end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProfileAvatar(card, 40.dp)
            // Weight 1 lets the text column take whatever the 40 dp avatar and 12 dp spacing
            // leave, so long names wrap to two lines and then ellipsize instead of pushing the
            // avatar out.
            Column(Modifier.weight(1f)) {
                Text(
                    card.fullName,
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
                // Языки — строка под аффилиацией.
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
        // The true flag is passed only in this supervisor layout; FitCell and ExpeditionsCell get
        // it in different argument positions.
        FitCell(card.fit, true, Modifier.weight(1.8f).padding(end = 12.dp))
        DemandsCell(card, Modifier.weight(2f).padding(end = 12.dp))
        ExpeditionsCell(card.expeditions, Modifier.weight(1.2f).padding(end = 12.dp), true)
        // Действия: отклонить / принять отклик.
        Row(
            modifier = Modifier.width(ActionsWidth),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Nested buttons take their own clicks, so declining or accepting does not also
            // trigger onOpen from the row's clickable.
            IconButton(
                onClick = { onAnswer(card, false) },
            ) {
                Icon(
                    Icons.Default.Close,
                    contentDescription = s.supervisorRowDecline,
                    tint = MaterialTheme.colorScheme.error,
                )
            }
            // The filled button with the like colour marks accept as the primary action; the
            // decline button stays plain with an error tint.
            FilledIconButton(
                onClick = { onAnswer(card, true) },
                colors = IconButtonDefaults.filledIconButtonColors(
                    containerColor = LocalDecor.current.like,
                    contentColor = Color.White,
                ),
            ) {
                Icon(
                    Icons.Default.Check,
                    contentDescription = s.supervisorRowAccept,
                )
            }
        }
    }
}
