package ru.meltario.match.ui.discover

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.common.AppIcons

@Composable
private fun supervisorRowIcon(s: Strings) {
    // The icon's content description reuses the like string.
    Icon(AppIcons.microscope, s.like)
}

@Composable
private fun RowScope.supervisorListPassLabel(s: Strings) {
    Text(s.pass)
}

@Composable
private fun RowScope.supervisorListLikeLabel(s: Strings) {
    Text(s.like)
}

// Stable list key: one item per user.
private fun supervisorListKey(it: ProfileCard): Any {
    return it.userId
}

private fun supervisorListContent(
    cards: List<ProfileCard>,
    onOpen: (ProfileCard) -> Unit,
    onAnswer: (ProfileCard, Boolean) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit {
    // The index comes from items(count = cards.size), so it stays within cards as long as this
    // lambda and the count use the same list.
    return { index ->
        SupervisorRow(
            card = cards[index],
            onOpen = onOpen,
            onAnswer = onAnswer,
        )
    }
}

fun LazyListScope.supervisorListItems(
    cards: List<ProfileCard>,
    onOpen: (ProfileCard) -> Unit,
    onAnswer: (ProfileCard, Boolean) -> Unit,
) {
    // Keys must be unique within the list, so the same userId twice in cards makes Compose throw.
    // The key lets row state follow its user when cards are inserted or removed.
    items(
        count = cards.size,
        key = { supervisorListKey(cards[it]) },
        itemContent = supervisorListContent(cards, onOpen, onAnswer),
    )
}
