package ru.meltario.match.ui.jobs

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
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.OfferDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.jobs.OfferRules
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.CompanyDetails
import ru.meltario.match.ui.common.EmptyState
import ru.meltario.match.ui.common.InterestChips
import ru.meltario.match.ui.common.LoadingBox
import ru.meltario.match.ui.common.LocalWideLayout
import ru.meltario.match.ui.common.ProfileAvatar
import ru.meltario.match.ui.common.appViewModel
import ru.meltario.match.ui.theme.screenBackground

@Composable
fun StudentJobsScreen(
    onOpenChat: (conversationId: String, card: ProfileCard) -> Unit,
    onEditProfile: () -> Unit,
    switcher: @Composable (Modifier) -> Unit,
) {
    val vm = appViewModel { StudentJobsViewModel(it) }
    val texts = LocalStrings.current
    val wide = LocalWideLayout.current
    val snackbar = remember { SnackbarHostState() }
    val opened = remember { mutableStateOf<OfferDto?>(null) }

    LaunchedEffect(Unit) { if (!vm.loading) vm.load() }
    LaunchedEffect(vm.message) {
        vm.message?.let { message -> snackbar.showSnackbar(message(texts)); vm.message = null }
    }

    Box(
        Modifier.fillMaxSize().screenBackground().statusBarsPadding(),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(Modifier.widthIn(max = 920.dp).fillMaxSize()) {
            val pad = if (wide) 40.dp else 16.dp
            Row(
                Modifier.fillMaxWidth().padding(
                    if (wide) PaddingValues(start = 40.dp, end = 28.dp, top = 28.dp, bottom = 8.dp)
                    else PaddingValues(start = 16.dp, end = 8.dp, top = 8.dp, bottom = 4.dp),
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                switcher(Modifier.weight(1f))
                IconButton(onClick = { vm.load() }) {
                    Icon(Icons.Filled.Refresh, contentDescription = texts.refresh)
                }
            }
            when {
                vm.loading && vm.offers.isEmpty() -> LoadingBox()
                vm.unavailable -> EmptyState(AppIcons.work, texts.jobsUnavailableTitle, texts.jobsUnavailableText)
                vm.profileMissing -> EmptyState(
                    Icons.Filled.Edit, texts.fillProfileFirst, texts.fillProfileForJobs,
                    actionText = texts.fillProfile, onAction = onEditProfile,
                )
                else -> {
                    Filters(vm, Modifier.padding(horizontal = pad))
                    val shown = vm.shown
                    if (shown.isEmpty()) {
                        EmptyState(
                            AppIcons.work,
                            if (vm.mine) texts.noApplicationsTitle else texts.noOffersTitle,
                            if (vm.mine) texts.noApplicationsText else texts.noOffersText,
                        )
                    } else {
                        val row = StudentJobsScreenItemContent(shown, opened, texts)
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(start = pad, end = pad, top = 8.dp, bottom = 24.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            items(
                                shown.size,
                                key = ItemKeyAt({ o: OfferDto -> o.id }, shown),
                                contentType = ItemContentTypeAt(NoContentType, shown),
                            ) { row(this, it) }
                        }
                    }
                }
            }
        }
        SnackbarHost(snackbar, modifier = Modifier.align(Alignment.BottomCenter))
    }

    // The dialog shows the offer as it now stands in the list, so an answer from the server
    // updates it in place; an offer that left the list closes it.
    opened.value?.let { o -> vm.offers.find { it.id == o.id } }?.let { offer ->
        OfferDialog(vm, offer, onOpenChat) { opened.value = null }
    }
}

@Composable
private fun Filters(vm: StudentJobsViewModel, modifier: Modifier) {
    val texts = LocalStrings.current
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(!vm.mine, onClick = { vm.mine = false }, label = { Text(texts.allOffers(vm.open.size)) })
            FilterChip(vm.mine, onClick = { vm.mine = true }, label = { Text(texts.myApplications(vm.applied.size)) })
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                FilterChip(vm.kind == null, onClick = { vm.kind = null }, label = { Text(texts.allKinds) })
            }
            items(OfferRules.KINDS) { kind ->
                FilterChip(vm.kind == kind, onClick = { vm.kind = kind }, label = { Text(texts.offerKindFilter(kind)) })
            }
            item {
                FilterChip(vm.schoolOnly, onClick = { vm.schoolOnly = !vm.schoolOnly },
                    label = { Text(texts.forSchoolStudents) })
            }
            if (vm.myLanguages.isNotEmpty() && vm.offers.any { it.language != null }) {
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
private fun OfferDialog(
    vm: StudentJobsViewModel,
    offer: OfferDto,
    onOpenChat: (conversationId: String, card: ProfileCard) -> Unit,
    onDismiss: () -> Unit,
) {
    val texts = LocalStrings.current
    var letter by remember(offer.id) { mutableStateOf("") }
    var reporting by remember(offer.id) { mutableStateOf(false) }
    val application = offer.myApplication
    AlertDialog(onDismissRequest = onDismiss, confirmButton = {
        when {
            // An invite makes a match: the chat with the company opens from here.
            application?.matchId != null -> Button(onClick = {
                onDismiss(); onOpenChat(application.matchId, offer.company)
            }) { Text(texts.openChat) }
            application != null -> OutlinedButton(onClick = { vm.withdraw(offer) {} }, enabled = !vm.busy) {
                Text(if (offer.open) texts.withdrawApplication else texts.removeApplication)
            }
            offer.open -> Button(onClick = { vm.apply(offer, letter.trim()) {} }, enabled = !vm.busy) {
                Text(texts.sendApplication)
            }
        }
    }, dismissButton = {
        TextButton(onClick = onDismiss) { Text(texts.close) }
    }, text = {
        Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                ProfileAvatar(offer.company, 48.dp)
                Text(offer.company.fullName, style = MaterialTheme.typography.titleMedium)
            }
            Text(offer.title, style = MaterialTheme.typography.headlineSmall)
            OfferMeta(offer)
            if (offer.tags.isNotEmpty()) InterestChips(offer.tags, offer.sharedTags)
            Text(offer.description, style = MaterialTheme.typography.bodyLarge)
            if (application != null) {
                if (application.letter.isNotBlank()) {
                    Text(texts.yourLetter, style = MaterialTheme.typography.titleSmall)
                    Text(application.letter, style = MaterialTheme.typography.bodyMedium)
                }
            } else if (offer.open) {
                Text(texts.applyHint, style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
                OutlinedTextField(letter, { letter = it }, Modifier.fillMaxWidth(),
                    label = { Text(texts.letterLabel) }, minLines = 3)
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            Text(texts.aboutCompany, style = MaterialTheme.typography.titleMedium)
            CompanyDetails(offer.company, Modifier, false)
            TextButton(onClick = { reporting = true }) { Text(texts.reportCompany) }
        }
    })
    if (reporting) {
        var reason by remember { mutableStateOf("") }
        AlertDialog(onDismissRequest = { reporting = false }, confirmButton = {
            Button(onClick = { vm.report(offer.company, reason.trim()) { reporting = false; onDismiss() } },
                enabled = reason.isNotBlank()) { Text(texts.report) }
        }, dismissButton = {
            TextButton(onClick = { reporting = false }) { Text(texts.cancel) }
        }, title = { Text(texts.reportTitle) }, text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(texts.reportText)
                OutlinedTextField(reason, { reason = it }, Modifier.fillMaxWidth(), minLines = 2)
            }
        })
    }
}
