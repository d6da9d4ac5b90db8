package ru.meltario.match.ui.likes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.delay
import ru.meltario.match.data.LikeEntry
import ru.meltario.match.data.LikesResponse
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.EmptyState
import ru.meltario.match.ui.common.LoadingBox
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.common.LocalWideLayout
import ru.meltario.match.ui.common.ProfileAvatar
import ru.meltario.match.ui.common.ProfileDialog
import ru.meltario.match.ui.common.ReadinessView
import ru.meltario.match.ui.common.formatTime
import ru.meltario.match.ui.discover.NewMatch
import ru.meltario.match.ui.theme.screenBackground

@Composable
fun LikesScreen(onOpenChat: (NewMatch) -> Unit) {
    val repo = LocalRepository.current
    // The initializer runs only when no LikesViewModel exists yet for this owner, so the
    // repository captured here is the one from first composition.
    val vm: LikesViewModel = viewModel(initializer = { LikesViewModel(repo) })
    val s = LocalStrings.current
    // Holds the profile shown in the dialog; null means no dialog. It is plain remember, so it is
    // lost on configuration change.
    var open by remember { mutableStateOf<ProfileCard?>(null) }

    // Периодически перечитываем список, пока экран открыт.
    LaunchedEffect(Unit) {
        // The loop lives as long as the composition: leaving the screen cancels the effect, and
        // delay is the cancellation point. The first load runs immediately, then one every 10
        // seconds.
        while (true) {
            vm.load()
            delay(10_000)
        }
    }

    val wide = LocalWideLayout.current

    Column(
        Modifier
            .fillMaxSize()
            .screenBackground()
            .statusBarsPadding(),
    ) {
        Text(
            s.tabLikes,
            modifier = Modifier.padding(
                start = if (wide) 40.dp else 20.dp,
                top = if (wide) 28.dp else 16.dp,
                bottom = if (wide) 8.dp else 4.dp,
            ),
            style = if (wide) MaterialTheme.typography.headlineLarge
            else MaterialTheme.typography.headlineMedium,
        )

        val data = vm.data
        when {
            // The error screen is shown only while nothing has loaded yet; once data exists, a
            // later failed reload keeps the old list on screen instead of replacing it with the
            // error.
            data == null && vm.error != null -> EmptyState(
                icon = AppIcons.cloudOff,
                title = s.loadFailed,
                text = vm.error?.invoke(s).orEmpty(),
                actionText = s.retry,
                onAction = { vm.load() },
            )
            // Reached when data is null and there is no error, i.e. the first load is still in
            // flight.
            data == null -> LoadingBox()
            // The wide layout uses a multi-column grid; the narrow one uses a single column with
            // the same sections and keys.
            wide -> LikesGrid(data, vm) { open = it }
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The count badge is shown even when it is zero; the hint below explains the empty
                // section.
                item { SectionTitle(s.likedYou, data.incoming.size) }
                if (data.incoming.isEmpty()) {
                    item { Hint(s.incomingHint) }
                }
                // Keys are prefixed "in-" and "out-" so that the same user appearing in both lists
                // does not produce duplicate keys in one lazy list, which would throw.
                items(data.incoming, key = { "in-${it.profile.userId}" }) { entry ->
                    IncomingCard(
                        entry,
                        busy = vm.busy == entry.profile.userId,
                        onOpen = { open = entry.profile },
                        onAnswer = { vm.answer(entry.profile.userId, it) },
                    )
                }

                item { SectionTitle(s.youLiked, data.outgoing.size) }
                if (data.outgoing.isEmpty()) item { Hint(s.outgoingHint) }
                // The "out-" prefix keeps these keys distinct from the incoming section even when
                // user ids overlap.
                items(data.outgoing, key = { "out-${it.profile.userId}" }) { entry ->
                    OutgoingCard(entry) { open = entry.profile }
                }
            }
        }
    }

    open?.let { ProfileDialog(it) { open = null } }

    // The match dialog is cleared before onOpenChat runs, so it does not reappear on return;
    // dismissing or choosing later also clears it.
    vm.newMatch?.let { match ->
        AlertDialog(
            onDismissRequest = { vm.setNewMatch(null) },
            icon = { Text("🎉") },
            title = { Text(s.itsAMatch) },
            text = { Text(s.matchText(match.partner.fullName)) },
            confirmButton = {
                Button(onClick = { vm.setNewMatch(null); onOpenChat(match) }) {
                    Text(s.writeFirst)
                }
            },
            dismissButton = {
                TextButton(onClick = { vm.setNewMatch(null) }) { Text(s.later) }
            },
        )
    }
}

/** Широкая раскладка: адаптивная сетка с заголовками секций. */
@Composable
private fun LikesGrid(data: LikesResponse, vm: LikesViewModel, onOpen: (ProfileCard) -> Unit) {
    val s = LocalStrings.current
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Adaptive(320.dp),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 40.dp, end = 40.dp, top = 8.dp, bottom = 32.dp),
        verticalItemSpacing = 16.dp,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Section headers and hints span the full line so they are not placed in one column among
        // the cards.
        item(span = StaggeredGridItemSpan.FullLine) { SectionTitle(s.likedYou, data.incoming.size) }
        if (data.incoming.isEmpty()) {
            item(span = StaggeredGridItemSpan.FullLine) { Hint(s.incomingHint) }
        }
        items(data.incoming, key = { "in-${it.profile.userId}" }) { entry ->
            IncomingCard(
                entry,
                busy = vm.busy == entry.profile.userId,
                onOpen = { onOpen(entry.profile) },
                onAnswer = { vm.answer(entry.profile.userId, it) },
            )
        }

        item(span = StaggeredGridItemSpan.FullLine) { SectionTitle(s.youLiked, data.outgoing.size) }
        if (data.outgoing.isEmpty()) {
            item(span = StaggeredGridItemSpan.FullLine) { Hint(s.outgoingHint) }
        }
        items(data.outgoing, key = { "out-${it.profile.userId}" }) { entry ->
            OutgoingCard(entry) { onOpen(entry.profile) }
        }
    }
}

@Composable
private fun OutgoingCard(entry: LikeEntry, onOpen: () -> Unit) {
    Card(
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        val s = LocalStrings.current
        // Outgoing likes show how long the like has been waiting, unlike incoming cards, which
        // show the time plus shared interests.
        PersonRow(entry.profile, s.waitingSince(formatTime(entry.likedAt, s)), onOpen)
    }
}

@Composable
private fun SectionTitle(title: String, count: Int) {
    Row(
        modifier = Modifier.padding(start = 4.dp, top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Surface(
            shape = RoundedCornerShape(50),
            color = MaterialTheme.colorScheme.secondaryContainer,
        ) {
            Text(
                count.toString(),
                modifier = Modifier.padding(horizontal = 9.dp, vertical = 2.dp),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
            )
        }
    }
}

@Composable
private fun Hint(text: String) = Text(
    text,
    modifier = Modifier.padding(horizontal = 4.dp),
    style = MaterialTheme.typography.bodyMedium,
    color = MaterialTheme.colorScheme.onSurfaceVariant,
)

@Composable
private fun IncomingCard(
    entry: LikeEntry,
    busy: Boolean,
    onOpen: () -> Unit,
    onAnswer: (Boolean) -> Unit,
) {
    val card = entry.profile
    val s = LocalStrings.current
    // The suffix is added only when at least one interest is shared, so the meta line has no empty
    // tail.
    val shared = if (card.sharedInterests.isNotEmpty()) s.sharedSuffix(card.sharedInterests.size) else ""

    Card(
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Column(
            modifier = Modifier.padding(bottom = 14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The suffix is appended directly, so it must carry its own separator.
            PersonRow(card, "${formatTime(entry.likedAt, s)}$shared", onOpen)
            // The readiness block appears only when the profile has readiness data.
            card.readiness?.let { r ->
                ReadinessView(r, Modifier.padding(horizontal = 14.dp))
            }
            Row(
                modifier = Modifier.padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Both buttons take equal weight, so each gets half of the row whatever the label
                // length.
                OutlinedButton(
                    onClick = { onAnswer(false) },
                    enabled = !busy,
                    modifier = Modifier.weight(1f),
                ) { Text(s.decline) }
                Button(
                    onClick = { onAnswer(true) },
                    enabled = !busy,
                    modifier = Modifier.weight(1f),
                ) { Text(s.accept) }
            }
        }
    }
}

@Composable
private fun PersonRow(card: ProfileCard, meta: String, onClick: () -> Unit) {
    val s = LocalStrings.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClickLabel = s.openProfile, onClick = onClick)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ProfileAvatar(card, 52.dp)
        Column(Modifier.weight(1f)) {
            // Name and headline are limited to one line with an ellipsis so long values keep every
            // row the same height.
            Text(
                card.fullName,
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                card.headline,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The meta line has no line limit, so long localized text can wrap.
            Text(
                meta,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.secondary,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
