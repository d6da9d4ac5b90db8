package ru.meltario.match.ui.jobs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.OfferDto
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.InterestChips
import ru.meltario.match.ui.common.ProfileAvatar

/** Small rounded label; [filled] draws the full [container] colour, otherwise a lighter tint of it. */
@Composable
fun Pill(
    text: String,
    container: Color = MaterialTheme.colorScheme.surfaceVariant,
    content: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    icon: ImageVector? = null,
    filled: Boolean = false,
) {
    Surface(
        shape = RoundedCornerShape(50),
        color = if (filled) container else container.copy(alpha = 0.5f),
        contentColor = content,
    ) {
        Row(
            Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) Icon(icon, null, Modifier.size(14.dp))
            Text(text, style = MaterialTheme.typography.labelMedium, maxLines = 1)
        }
    }
}

/** Карточка оффера. [trailing] — строка действий под описанием; [decorate] обводит карточку рамкой. */
@Composable
fun OfferCard(
    offer: OfferDto,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    decorate: Boolean = true,
    trailing: @Composable RowScope.() -> Unit = { OfferViewsEmptyContent() },
) {
    val strings = LocalStrings.current
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = if (decorate) BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant) else null,
    ) {
        Column(
            Modifier.clickable(onClickLabel = strings.openOffer, onClick = onClick).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                ProfileAvatar(offer.company, 24.dp)
                Text(
                    offer.company.fullName,
                    style = MaterialTheme.typography.labelLarge,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Text(offer.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            OfferMeta(offer)
            if (offer.tags.isNotEmpty()) InterestChips(offer.tags, offer.sharedTags)
            Text(
                offer.description,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) { trailing() }
        }
    }
}

/** Kind, format, city, pay and the other short facts of an offer. */
@Composable
fun OfferMeta(offer: OfferDto) {
    val strings = LocalStrings.current
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Pill(
            strings.offerKind(offer.kind),
            MaterialTheme.colorScheme.primaryContainer,
            MaterialTheme.colorScheme.onPrimaryContainer,
            filled = true,
        )
        Pill(strings.offerFormat(offer.format))
        if (offer.city.isNotBlank()) Pill(offer.city, icon = Icons.Filled.Place)
        if (offer.pay.isNotBlank()) Pill(offer.pay)
        if (offer.forSchool) Pill(
            strings.forSchoolStudents,
            MaterialTheme.colorScheme.secondaryContainer,
            MaterialTheme.colorScheme.onSecondaryContainer,
            icon = AppIcons.school,
        )
        offer.language?.let { Pill(strings.languageName(it), icon = AppIcons.language) }
        offer.myApplication?.let { Pill(strings.applicationStatus(it.status), filled = true) }
        if (!offer.open) Pill(
            strings.offerClosed,
            MaterialTheme.colorScheme.errorContainer,
            MaterialTheme.colorScheme.onErrorContainer,
        )
    }
}

/** Number of new applications inside the badge. */
@Composable
internal fun BadgeCount(s: Strings, n: Int) {
    Text(s.newApplicationsBadge(n))
}

/** Label of the row button that shows the offer's applications. */
@Composable
internal fun ApplyButtonLabel(s: Strings) {
    Text(s.showApplications)
}

/** Opens the offer's applications in [vm]. */
internal class OpenOfferAction(private val vm: CompanyJobsViewModel, private val offer: OfferDto) : () -> Unit {
    override fun invoke() = vm.open(offer.id)
}

/** Opens the offer's details on the student screen. */
internal class StudentJobsScreenOpenAction(
    private val offer: OfferDto,
    private val opened: MutableState<OfferDto?>,
) : () -> Unit {
    override fun invoke() { opened.value = offer }
}

/** Row under a student's offer card: the state of the application and a details button. */
internal fun StudentJobsScreenOfferContent(
    offer: OfferDto,
    strings: Strings,
    opened: MutableState<OfferDto?>,
): @Composable RowScope.() -> Unit = {
    Text(
        offer.myApplication?.let { strings.applicationStatus(it.status) } ?: "",
        Modifier.weight(1f),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge,
    )
    TextButton(onClick = { opened.value = offer }) {
        Text(if (offer.myApplication == null && offer.open) strings.applyToOffer else strings.moreAboutOffer)
    }
}
