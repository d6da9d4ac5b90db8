package ru.meltario.match.ui.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.LocalStrings

@Composable
fun SupervisorList(
    cards: List<ProfileCard>,
    onOpen: (ProfileCard) -> Unit,
    onAnswer: (ProfileCard, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    // Caches the list-building lambda so LazyColumn receives the same content across
    // recompositions, and rebuilds it only when cards or either callback changes. Callers that
    // pass fresh lambdas each time rebuild it on every recomposition.
    val content = remember<LazyListScope.() -> Unit>(cards, onOpen, onAnswer) {
        {
            supervisorListContent(
                cards = cards,
                onOpen = onOpen,
                onAnswer = onAnswer,
                lazyScope = this,
            )
        }
    }

    // The horizontal padding of 16dp and spacing of 10dp apply inside the scrollable area, so the
    // first and last cards can scroll past the edges.
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = content,
    )
}

@Composable
private fun SupervisorListItem(
    card: ProfileCard,
    onOpen: (ProfileCard) -> Unit,
    onAnswer: (ProfileCard, Boolean) -> Unit,
    modifier: Modifier,
) {
    val s = LocalStrings.current
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        supervisorListItemContent(
            s = s,
            onOpen = onOpen,
            card = card,
            onAnswer = onAnswer,
            columnScope = this,
        )
    }
}

// Checks for missing or empty card data, used when sorting cards for a student.
private val isFitMissing: (ProfileCard) -> Boolean = { it.fit == null }
private val isPortraitMissing: (ProfileCard) -> Boolean = { it.portrait == null }
private val isExpeditionsMissing: (ProfileCard) -> Boolean = { it.expeditions == null }
/**
 * A null ratingCount counts as zero, so both null and 0 report missing.
 */
private val isRatingCountZero: (ProfileCard) -> Boolean = { (it.ratingCount ?: 0) == 0 }
/**
 * isBlank also treats whitespace-only city names as missing, unlike the isEmpty checks below.
 */
private val isCityBlank: (ProfileCard) -> Boolean = { it.city.isBlank() }
private val isRemoteEmpty: (ProfileCard) -> Boolean = { it.remote.isEmpty() }
private val isConferencesEmpty: (ProfileCard) -> Boolean = { it.conferences.isEmpty() }
private val isComputerLevelZero: (ProfileCard) -> Boolean = { it.computerLevel == 0 }
/**
 * Always reports present, whatever the card holds.
 */
private val neverMissing: (ProfileCard) -> Boolean = { _ -> false }

/**
 * Keys items by userId so scroll position and per-item state follow a card when the list is
 * reordered; Compose throws if two cards share a userId.
 */
private val supervisorTableKey: (ProfileCard) -> Any = { it.userId }

private fun LazyListScope.supervisorTableItems(
    cards: List<ProfileCard>,
    onOpen: (ProfileCard) -> Unit,
    onAnswer: (ProfileCard, Boolean) -> Unit,
) {
    items(
        items = cards,
        key = supervisorTableKey,
    ) { card ->
        androidx.compose.foundation.layout.Column {
            supervisorTableItemContent(
                card = card,
                onOpen = onOpen,
                onAnswer = onAnswer,
            )
            // Draws a divider under every row, including the last one.
            androidx.compose.material3.HorizontalDivider()
        }
    }
}
