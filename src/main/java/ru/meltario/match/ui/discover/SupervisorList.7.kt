package ru.meltario.match.ui.discover

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.LanguagesLine
import ru.meltario.match.ui.common.ProfileAvatar
import ru.meltario.match.ui.common.fitLook
import ru.meltario.match.ui.theme.LocalDecor

/** Карточка научрука в строке списка. */
@Composable
fun SupervisorListItem(
    card: ProfileCard,
    onOpen: (ProfileCard) -> Unit,
    onAnswer: (ProfileCard, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val strings = LocalStrings.current
    // Zero elevation plus a 1 dp outline keeps the card flat, so the border alone separates it
    // from the list background.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        // Clicking anywhere in this column opens the profile; the answer buttons below handle
        // their own clicks, so a tap on them answers without opening.
        Column(
            modifier = Modifier.clickable(onClickLabel = strings.openProfile) { onOpen(card) }.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                ProfileAvatar(card, 48.dp)
                Column(modifier = Modifier.weight(1f)) {
                    // With no age only the full name is shown, so no trailing comma appears.
                    val nameText = card.age?.let { "${card.fullName}, $it" } ?: card.fullName
                    Text(
                        text = nameText,
                        style = MaterialTheme.typography.titleMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = card.headline,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = card.school,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }

            SharedCell(card, Modifier.fillMaxWidth())

            // The whole demands row is skipped when the card has no portrait.
            card.portrait?.let { p ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(strings.demands + ":", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // The demand segments use the colour of the fit level when a fit is present,
                    // and fall back to the secondary colour otherwise.
                    val color = card.fit?.let { fitLook(it.level).first } ?: MaterialTheme.colorScheme.secondary
                    Segments(p.demands, color)
                    Text(strings.portraitName(p.type), style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }

            // The fit cell is always placed, even when card.fit is null; it receives the null
            // value itself.
            FitCell(card.fit, false, modifier = Modifier.fillMaxWidth())

            // The expeditions row appears only when the count is non-null.
            card.expeditions?.let { e ->
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(AppIcons.expedition, null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.secondary)
                    Text(strings.expeditionsOnCard(e, true), style = MaterialTheme.typography.labelMedium)
                }
            }

            LanguagesLine(card, style = MaterialTheme.typography.labelMedium)

            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                val decor = LocalDecor.current
                // Both answer buttons take weight 1f, so they split the row width evenly whatever
                // their label lengths.
                OutlinedButton(
                    onClick = { onAnswer(card, false) },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = decor.pass),
                    border = BorderStroke(1.dp, decor.pass.copy(alpha = 0.5f)),
                ) {
                    // The icons carry a null content description because the text label next to
                    // them already names the action.
                    Icon(AppIcons.pass, null, modifier = Modifier.size(16.dp))
                    Spacer(Modifier.width(4.dp))
                    // The button labels are held to one line so the two buttons keep the same
                    // height.
                    Text(strings.notPartner, maxLines = 1)
                }
                // The positive answer passes true to onAnswer and the negative one passes false;
                // the card is passed back unchanged in both cases.
                Button(
                    onClick = { onAnswer(card, true) },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = decor.like, contentColor = androidx.compose.ui.graphics.Color.White),
                ) {
                    Icon(AppIcons.like, null, modifier = Modifier.size(16.dp))
                    Spacer(Modifier.width(4.dp))
                    Text(strings.partner, maxLines = 1)
                }
            }
        }
    }
}
