/*
 * Shows a student the events they can join: the screen composable loads events through a view
 * model and renders a loading, unavailable or profile-missing state, or else filter chips above a
 * lazy list of cards. Filters writes the chip selections straight into view-model fields, and the
 * list draws from the view model's shown list. Tapping a card stores only the event id in local
 * state, and a detail dialog with sign-up, waitlist and cancel actions is looked up from that id
 * on every recomposition. External open requests, realtime events and view-model messages reach
 * the screen through effects that reopen cards, reload data or show snackbars.
 */
package ru.meltario.match.ui.events

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.meltario.match.data.OpenRequest
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.jobs.EventRules
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.EmptyState
import ru.meltario.match.ui.common.InterestChips
import ru.meltario.match.ui.common.LoadingBox
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.common.LocalWideLayout
import ru.meltario.match.ui.common.ProfileAvatar
import ru.meltario.match.ui.common.CompanyDetails
import ru.meltario.match.ui.common.ProfileDetails
import ru.meltario.match.ui.common.appViewModel
import ru.meltario.match.ui.common.asHeading
import ru.meltario.match.ui.common.formatEventTime
import ru.meltario.match.ui.theme.LocalDecor
import ru.meltario.match.ui.theme.screenBackground

@Composable
fun StudentEventsScreen(
    header: @Composable (Modifier) -> Unit,
    onEditProfile: () -> Unit,
) {
    val vm = appViewModel { StudentEventsViewModel(it) }
    val texts = LocalStrings.current
    val wide = LocalWideLayout.current
    val snackbar = remember { SnackbarHostState() }
    // Holds an id rather than an event, so after a reload the dialog shows the fresh copy from
    // vm.events; if the event drops out of the list, the dialog disappears while the id stays set.
    var opened by remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so this runs once each time the screen enters composition, and it skips the
    // call when a load is already running.
    LaunchedEffect(Unit) { if (!vm.loading) vm.load() }

    // Внешний запрос открыть мероприятие — открываем карточку, как только оно есть в списке.
    val repository = LocalRepository.current
    val request by repository.openRequest.collectAsStateWithLifecycle()
    // Keyed on both the request and the list, so a request that arrives before the events are
    // loaded is retried after each reload; it is marked handled only once the id is found, and
    // stays pending otherwise.
    LaunchedEffect(request, vm.events) {
        val id = (request as? OpenRequest.Event)?.eventId ?: return@LaunchedEffect
        if (vm.events.any { event -> event.id == id }) {
            opened = id
            repository.openRequestHandled()
        }
    }

    LaunchedEffect(Unit) {
        // Every realtime event triggers a full reload; the collection runs for as long as the
        // screen stays composed and is cancelled when it leaves.
        repository.realtime.events.collect { vm.load() }
    }
    LaunchedEffect(vm.message) {
        // The message is a function of the strings and is resolved with the current texts;
        // showSnackbar suspends until the snackbar is dismissed, and only then is the message
        // cleared, so a new message set meanwhile restarts the effect.
        vm.message?.let { message -> snackbar.showSnackbar(message(texts)); vm.message = null }
    }

    Box(
        Modifier.fillMaxSize().screenBackground().statusBarsPadding(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Caps the content at 920dp; the outer Box's TopCenter alignment centres it on wide
        // screens.
        Column(Modifier.widthIn(max = 920.dp).fillMaxSize()) {
            // The same horizontal padding is passed to the filters and the list so their edges
            // line up.
            val pad = if (wide) 40.dp else 16.dp
            Row(
                Modifier.fillMaxWidth().padding(
                    if (wide) PaddingValues(start = 40.dp, end = 28.dp, top = 28.dp, bottom = 8.dp)
                    else PaddingValues(start = 16.dp, end = 8.dp, top = 8.dp, bottom = 4.dp),
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight gives the header all the spare width and keeps the refresh button at
                // the end of the row.
                header(Modifier.weight(1f))
                IconButton(onClick = { vm.load() }) {
                    Icon(Icons.Filled.Refresh, contentDescription = texts.refresh)
                }
            }
            when {
                // Branch order matters: the spinner shows only while loading with no events yet,
                // so a refresh keeps the old list visible, and unavailability is checked before
                // the missing-profile prompt.
                vm.loading && vm.events.isEmpty() -> LoadingBox()
                vm.unavailable -> EmptyState(
                    AppIcons.event, texts.eventsUnavailableTitle, texts.eventsUnavailableText,
                )
                vm.profileMissing -> EmptyState(
                    Icons.Filled.Edit, texts.fillProfileFirst, texts.fillProfileForEvents,
                    actionText = texts.fillProfile, onAction = onEditProfile,
                )
                else -> {
                    Filters(vm, Modifier.padding(horizontal = pad))
                    // The empty text depends on the "mine" chip, so an empty signed-up view reads
                    // differently from an empty full list.
                    if (vm.shown.isEmpty()) {
                        EmptyState(
                            AppIcons.event,
                            if (vm.mine) texts.noMyEventsTitle else texts.noEventsTitle,
                            if (vm.mine) texts.noMyEventsText else texts.noEventsText,
                        )
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(
                                start = pad, end = pad, top = 8.dp, bottom = 24.dp,
                            ),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            // Keys keep each item's state stable across reloads, and event ids
                            // must be unique because LazyColumn rejects duplicate keys.
                            items(vm.shown, key = { it.id }) { event ->
                                EventItem(event, texts) { opened = event.id }
                            }
                        }
                    }
                }
            }
        }
        // Placed inside the Box after the column, so the snackbar draws over the content at the
        // bottom.
        SnackbarHost(snackbar, modifier = Modifier.align(Alignment.BottomCenter))
    }

    // The dialog sits outside the Box and renders only while the opened id matches a loaded event.
    vm.events.find { it.id == opened }?.let { event ->
        EventDialog(vm, event) { opened = null }
    }
}

@Composable
private fun Filters(vm: StudentEventsViewModel, modifier: Modifier) {
    val texts = LocalStrings.current
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // These two chips are mutually exclusive, and their counts come from the view model's
            // coming and signed lists rather than from the current filtered list.
            FilterChip(!vm.mine, onClick = { vm.mine = false },
                label = { Text(texts.allEvents(vm.coming.size)) })
            FilterChip(vm.mine, onClick = { vm.mine = true },
                label = { Text(texts.myEvents(vm.signed.size)) })
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                // A null kind means no kind filter, so this chip is selected whenever no specific
                // kind is.
                FilterChip(vm.kind == null, onClick = { vm.kind = null },
                    label = { Text(texts.allKinds) })
            }
            // Виды из KINDS_BEFORE_014 показываем всегда, остальные — только если такие мероприятия есть.
            val kinds = EventRules.KINDS.filter {
                // Chips follow the order of EventRules.KINDS; for example, a kind outside
                // KINDS_BEFORE_014 gets no chip until at least one loaded event has that kind.
                it in EventRules.KINDS_BEFORE_014 || vm.events.any { event -> event.kind == it }
            }
            items(kinds) { kind ->
                FilterChip(vm.kind == kind, onClick = { vm.kind = kind },
                    label = { Text(EventRules.kindLabel(kind, texts)) })
            }
            item {
                // The online and school chips toggle independently and can be combined with the
                // kind chip.
                FilterChip(vm.onlineOnly, onClick = { vm.onlineOnly = !vm.onlineOnly },
                    label = { Text(texts.onlineEvents) })
            }
            item {
                FilterChip(vm.schoolOnly, onClick = { vm.schoolOnly = !vm.schoolOnly },
                    label = { Text(texts.forSchoolStudents) })
            }
            // «На моих языках» есть, только если у пользователя указаны языки и у мероприятий есть язык.
            if (vm.myLanguages.isNotEmpty() && vm.events.any { it.language != null }) {
                item {
                    FilterChip(vm.myLanguagesOnly, onClick = { vm.myLanguagesOnly = !vm.myLanguagesOnly },
                        label = { Text(texts.inMyLanguages) })
                }
            }
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
    }
}

@Composable
private fun EventDialog(vm: StudentEventsViewModel, event: ru.meltario.match.data.EventDto, onDismiss: () -> Unit) {
    val texts = LocalStrings.current
    // Read once per composition and shared with EventMeta so both agree; it is not a state, so an
    // event that ends while the dialog stays open only counts as finished after a recomposition.
    val now = currentTimeMillis()
    // An event whose end equals now already counts as finished.
    val finished = event.endsAt <= now
    AlertDialog(onDismissRequest = onDismiss, confirmButton = {
        when {
            // The first matching branch wins, and finished or cancelled events get no action at
            // all; every action is disabled while vm.busy is set.
            event.signedUp && !finished && !event.cancelled -> OutlinedButton(
                onClick = { vm.cancelSignup(event) }, enabled = !vm.busy,
            ) { Text(texts.cancelEventSignup) }
            // Leaving the waitlist reuses cancelSignup, the same call that cancels a confirmed
            // signup.
            event.waiting && !finished && !event.cancelled -> OutlinedButton(
                onClick = { vm.cancelSignup(event) }, enabled = !vm.busy,
            ) { Text(texts.leaveWaitlist) }
            // A null seat count is treated as 1, so only an explicit 0 blocks direct signup; for
            // example, seatsLeft 0 with vm.waitlist true falls through to the waitlist button, and
            // with it false no confirm button is shown.
            !event.signedUp && !finished && !event.cancelled && (event.seatsLeft ?: 1) != 0 -> Button(
                onClick = { vm.signUp(event) }, enabled = !vm.busy,
                colors = ButtonDefaults.buttonColors(
                    containerColor = LocalDecor.current.like, contentColor = Color.White,
                ),
            ) { Text(texts.signUpForEvent) }
            // Мест не осталось — можно встать в лист ожидания.
            !event.signedUp && !finished && !event.cancelled && vm.waitlist -> Button(
                onClick = { vm.signUp(event, true) }, enabled = !vm.busy,
            ) { Text(texts.joinWaitlist) }
        }
    }, dismissButton = {
        TextButton(onClick = onDismiss) { Text(texts.close) }
    }, text = {
        Column(
            Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                ProfileAvatar(event.company, 48.dp)
                Text(event.company.fullName, style = MaterialTheme.typography.titleMedium)
            }
            Text(event.title, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.asHeading())
            Text(formatEventTime(event.startsAt, event.endsAt, texts),
                style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
            EventMeta(event, now = now)
            // Copied into a local so the null check below smart-casts for WaitingPill.
            val position = event.waitlistPosition
            if (event.signedUp) SignedUpPill()
            if (position != null) {
                WaitingPill(position)
                Text(texts.waitlistHint,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // Отменённые и прошедшие мероприятия в календарь не добавляем.
            if (!event.cancelled && !finished) {
                // A calendar failure is reported through vm.message, which the screen's message
                // effect turns into a snackbar.
                CalendarButton(event) { vm.message = { strings -> strings.calendarFailed } }
            }
            // Новости видят только записанные и стоящие в очереди.
            if (event.signedUp || position != null) {
                // The waitlist check uses the position rather than event.waiting, so news appears
                // only when a position is known.
                EventNews(event.news)
            }
            PlaceLine(event)
            // Only formats for which EventRules.hasLink holds show the join area; a null link
            // there shows a hint that the link comes after signup.
            if (EventRules.hasLink(event.format)) {
                if (event.link != null) JoinLine(event)
                else Text(texts.joinLinkAfterSignup,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // sharedTags is passed along with the event's tags so InterestChips can mark the
            // shared ones.
            if (event.tags.isNotEmpty()) InterestChips(event.tags, event.sharedTags)
            Text(event.description, style = MaterialTheme.typography.bodyLarge)
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            // The company field can hold either a company or a person, and isCompany picks which
            // heading and detail view render it.
            if (event.company.isCompany) {
                Text(texts.aboutCompany, style = MaterialTheme.typography.titleMedium)
                CompanyDetails(event.company, Modifier, false)
            } else {
                Text(texts.aboutSupervisor, style = MaterialTheme.typography.titleMedium)
                ProfileDetails(event.company)
            }
        }
    })
}
