package ru.meltario.match.ui.events

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import ru.meltario.match.data.CalendarEvent
import ru.meltario.match.data.EventDto
import ru.meltario.match.data.EventNewsDto
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.platform.addToCalendar
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.InterestChips
import ru.meltario.match.ui.common.ProfileAvatar
import ru.meltario.match.ui.common.WebsiteLink
import ru.meltario.match.ui.common.eventDay
import ru.meltario.match.ui.common.formatEventTime
import ru.meltario.match.ui.common.formatTime
import ru.meltario.match.ui.jobs.Pill
import ru.meltario.match.ui.theme.LocalDecor

@Composable
fun JobsSwitcher(
    events: Boolean,
    onChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val strings = LocalStrings.current
    // The itemShape arguments (index, count) must stay in step with the number of segments. Adding
    // a third segment means changing the count to 3 in every call.
    SingleChoiceSegmentedButtonRow(modifier.widthIn(max = 420.dp)) {
        SegmentedButton(
            selected = !events,
            onClick = { onChange(false) },
            shape = SegmentedButtonDefaults.itemShape(0, 2),
            icon = {},
            label = { Text(strings.jobsOffers, maxLines = 1) },
        )
        SegmentedButton(
            selected = events,
            onClick = { onChange(true) },
            shape = SegmentedButtonDefaults.itemShape(1, 2),
            icon = {},
            label = { Text(strings.jobsEvents, maxLines = 1) },
        )
    }
}

/**
 * Карточка мероприятия. [footer] — строка действий под описанием.
 */
@Composable
fun EventCard(
    event: EventDto,
    onOpen: () -> Unit,
    modifier: Modifier = Modifier,
    showCompany: Boolean = true,
    footer: @Composable RowScope.() -> Unit = {},
) {
    val strings = LocalStrings.current
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        // clickable is applied before padding, so the padded edge of the card also opens the
        // event.
        Column(
            Modifier
                .clickable(onClickLabel = strings.openEvent, onClick = onOpen)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.Top,
            ) {
                DateBadge(event)
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    if (showCompany) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                            ProfileAvatar(event.company, 24.dp)
                            Text(
                                event.company.fullName,
                                style = MaterialTheme.typography.labelLarge,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                    Text(
                        event.title,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        formatEventTime(event.startsAt, event.endsAt, strings),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            }
            EventMeta(event)
            // Chips are skipped for an empty tag list. sharedTags only affects how the chips are
            // shown.
            if (event.tags.isNotEmpty()) InterestChips(event.tags, event.sharedTags)
            Text(
                event.description,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) { footer() }
        }
    }
}

/** Бейдж с датой начала (день + месяц). */
@Composable
fun DateBadge(event: EventDto) {
    val strings = LocalStrings.current
    val (day, month) = eventDay(event.startsAt, strings)
    // Only cancellation greys out the badge. An event that has merely ended keeps the primary
    // colours.
    val over = event.cancelled
    Surface(
        shape = RoundedCornerShape(14.dp),
        color = if (over) MaterialTheme.colorScheme.surfaceVariant
        else MaterialTheme.colorScheme.primaryContainer,
        contentColor = if (over) MaterialTheme.colorScheme.onSurfaceVariant
        else MaterialTheme.colorScheme.onPrimaryContainer,
        modifier = Modifier.width(56.dp),
    ) {
        Column(
            Modifier.padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                day,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text(month, style = MaterialTheme.typography.labelMedium, maxLines = 1, textAlign = TextAlign.Center)
        }
    }
}

@Composable
fun EventMeta(event: EventDto, modifier: Modifier = Modifier, now: Long = currentTimeMillis()) {
    val strings = LocalStrings.current
    FlowRow(modifier, horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Pill(
            strings.eventKind(event.kind),
            MaterialTheme.colorScheme.primaryContainer,
            MaterialTheme.colorScheme.onPrimaryContainer,
            filled = true,
        )
        Pill(strings.eventFormat(event.format), icon = if (event.format == "online") AppIcons.language else null)
        if (event.city.isNotBlank()) Pill(event.city, icon = Icons.Filled.Place)
        // A null seatsLeft means seats are not tracked and no pill is shown. Zero switches to the
        // error-coloured "no seats" pill.
        event.seatsLeft?.let { left ->
            if (left == 0) Pill(strings.noSeatsLeft, MaterialTheme.colorScheme.errorContainer, MaterialTheme.colorScheme.onErrorContainer)
            else Pill(strings.seatsLeft(left), icon = AppIcons.group)
        }
        if (event.forSchool) Pill(
            strings.forSchoolStudents,
            MaterialTheme.colorScheme.secondaryContainer,
            MaterialTheme.colorScheme.onSecondaryContainer,
            icon = AppIcons.school,
        )
        event.language?.let { Pill(strings.languageName(it), icon = AppIcons.language) }
        // The total queue size is shown only while the user has no waitlist position. Once queued,
        // the position is shown instead of the count.
        if (event.waitlist > 0 && event.waitlistPosition == null) {
            Pill(strings.waitlistCount(event.waitlist), icon = AppIcons.hourglass)
        }
        // Cancellation takes precedence, so a cancelled event that has also ended shows only the
        // cancelled pill. The check endsAt <= now counts an event ending exactly now as over.
        if (event.cancelled) Pill(
            strings.eventCancelledPill,
            MaterialTheme.colorScheme.errorContainer,
            MaterialTheme.colorScheme.onErrorContainer,
            filled = true,
        ) else if (event.endsAt <= now) Pill(strings.eventOverPill)
    }
}

/** Бейдж с позицией в очереди ожидания. */
@Composable
fun WaitingPill(position: Int) {
    Pill(
        LocalStrings.current.waitlistPosition(position),
        MaterialTheme.colorScheme.tertiaryContainer,
        MaterialTheme.colorScheme.onTertiaryContainer,
        AppIcons.hourglass,
        true,
    )
}

/** Блок «Новости события» — рендерится только если новости есть. */
@Composable
fun EventNews(news: List<EventNewsDto>) {
    // With no news items the block renders nothing, not even its heading.
    if (news.isEmpty()) return
    val strings = LocalStrings.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Icon(
                AppIcons.news, null, Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(strings.eventNewsTitle, style = MaterialTheme.typography.titleSmall)
        }
        news.forEach { item ->
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.5f),
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    Text(item.text, style = MaterialTheme.typography.bodyMedium)
                    Text(
                        formatTime(item.createdAt, strings),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}

/** Кнопка импорта события в календарь. Передаёт событие платформенному addToCalendar. */
@Composable
fun CalendarButton(event: EventDto, onFailed: () -> Unit = {}) {
    val strings = LocalStrings.current
    // addToCalendar reports failure by returning false. The caller decides how to surface it
    // through onFailed, which does nothing by default.
    OutlinedButton(
        onClick = {
            if (!addToCalendar(event.toCalendar(strings))) onFailed()
        },
    ) {
        Icon(AppIcons.calendarAdd, null, Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text(strings.addToCalendar)
    }
}

/**
 * Builds the platform calendar entry. Blank parts are filtered out so no stray separators appear.
 * Company "ACME" with an empty description gives just "ACME" as the description.
 */
fun EventDto.toCalendar(s: Strings): CalendarEvent = CalendarEvent(
    id = id,
    title = title,
    description = listOf(company.fullName, description).filter { it.isNotBlank() }.joinToString("\n\n"),
    startsAt = startsAt,
    endsAt = endsAt,
    location = listOf(city, place).filter { it.isNotBlank() }.joinToString(", ")
        .ifEmpty { if (format == "online") s.eventFormat(format) else "" },
    link = link,
)

/** Бейдж отметки о записи на событие. */
@Composable
fun SignedUpPill() {
    val decor = LocalDecor.current
    val strings = LocalStrings.current
    Pill(
        strings.signedUpPill,
        decor.like.copy(alpha = 0.16f),
        decor.like,
        AppIcons.event,
        true,
    )
}

/** Строка со ссылкой на подключение — рендерится только если ссылка есть. */
@Composable
fun JoinLine(event: EventDto) {
    // A null link makes the whole block disappear, label included, so no empty "join" heading is
    // ever shown.
    val link = event.link ?: return
    val strings = LocalStrings.current
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            strings.joinLink,
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        WebsiteLink(link)
    }
}

/** Строка адреса: «📍 город, место». */
@Composable
public fun PlaceLine(event: EventDto) {
    // The line is hidden whenever place is blank, even if a city is set. The city alone is shown
    // only as a pill in EventMeta.
    if (event.place.isBlank()) return
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        Icon(
            Icons.Filled.Place, null, Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Blank parts are dropped before joining, so there is never a leading comma. For example,
        // city "" and place "Room 5" give "Room 5".
        Text(
            listOf(event.city, event.place).filter { it.isNotBlank() }.joinToString(", "),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Epoch milliseconds, the same unit that EventMeta compares against endsAt.
 */
@OptIn(ExperimentalTime::class)
public fun currentTimeMillis(): Long = Clock.System.now().toEpochMilliseconds()
