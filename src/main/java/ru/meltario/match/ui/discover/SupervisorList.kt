/*
 * Renders supervisor profile cards in two layouts: a table with a sortable header, and a list of
 * bordered cards. In the table, SupervisorTable draws header cells from the caller's sort key,
 * direction and onSort, then one SupervisorRow per card. In the list, SupervisorList builds a lazy
 * column through supervisorListItems, which keys items by userId and shows a SupervisorListItem
 * for each card. Both layouts share FitCell, Segments, SharedCell and LanguagesLine, and both
 * report the same two callbacks: onOpen when a row or card is tapped, and onAnswer with false for
 * pass and true for like. No sorting is done here, so cards appear in the order given, and the
 * scroll state can come from the caller.
 */
package ru.meltario.match.ui.discover

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.FitDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.LanguagesLine
import ru.meltario.match.ui.common.ProfileAvatar
import ru.meltario.match.ui.common.fitLook
import ru.meltario.match.ui.theme.LocalDecor

/**
 * Relative column widths are supervisor 3, workplace 1.6, shared 2, fit 1.8, demands 2 and
 * expeditions 1.2; the same figures appear as literals in the header and in each row.
 */
private const val SupervisorWeight = 3f
private const val WorkWeight = 1.6f
private const val SharedWeight = 2.0f
private const val FitWeight = 1.8f
private const val DemandsWeight = 2.0f
private const val ExpeditionsWeight = 1.2f

/**
 * Draws a fixed header above a lazy column with one SupervisorRow per card, in list order. The
 * state parameter lets the caller keep or drive the scroll position. Rows here are added without
 * keys, so item identity follows position.
 */
@Composable
fun SupervisorTable(
    cards: List<ProfileCard>,
    sort: SupervisorSort,
    descending: Boolean,
    onSort: (SupervisorSort) -> Unit,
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
                // Each header cell gets its own sort key plus the current sort and direction; the
                // workplace column passes null as its key. The weights equal those of
                // SupervisorRow, so header and cells share proportions.
                HeaderCell(s.roleSupervisor, SupervisorSort.NAME, sort, descending, onSort, Modifier.weight(3f))
                HeaderCell(s.workplaceColumn, null, sort, descending, onSort, Modifier.weight(1.6f))
                HeaderCell(s.sharedColumn, SupervisorSort.SHARED, sort, descending, onSort, Modifier.weight(2f))
                HeaderCell(s.fitColumn, SupervisorSort.FIT, sort, descending, onSort, Modifier.weight(1.8f))
                HeaderCell(s.demands, SupervisorSort.DEMANDS, sort, descending, onSort, Modifier.weight(2f))
                HeaderCell(s.expeditionsColumn, SupervisorSort.EXPEDITIONS, sort, descending, onSort, Modifier.weight(1.2f))
                // An empty slot of ActionsWidth mirrors the action row at the end of every
                // SupervisorRow, so the weighted header columns divide the same leftover width as
                // the row columns.
                Spacer(Modifier.width(ActionsWidth))
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            LazyColumn(modifier = Modifier
                .fillMaxWidth(), state = state) {
                items(cards) { card ->
                    SupervisorRow(card, onOpen, onAnswer)
                }
            }
        }
    }
}

/**
 * Width of the two answer buttons. After it and the padding are taken, the weighted columns split
 * the rest in proportion to 3+1.6+2+1.8+2+1.2 = 11.6, so the supervisor column gets 3/11.6, about
 * 26 percent.
 */
private val ActionsWidth = 112.dp

/**
 * One table row: a tap anywhere opens the profile through onOpen, while the two buttons at the end
 * call onAnswer. Each weighted cell has 12 dp of end padding inside its weight, so its text stops
 * short of the next column.
 */
@Composable
private fun SupervisorRow(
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
        // Аватар и имя с аффилиацией — общий блок веса 3.
        Row(
            modifier = Modifier.weight(3f).padding(end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProfileAvatar(card, 40.dp)
            // Weight 1 lets the text column take whatever the 40 dp avatar leaves inside the
            // weight-3 block, so a long name wraps to two lines and then ellipsizes instead of
            // widening the column.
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
        // True selects the short fit label for the narrow column; the list card passes false.
        FitCell(card.fit, true, Modifier.weight(1.8f).padding(end = 12.dp))
        DemandsCell(card, Modifier.weight(2f).padding(end = 12.dp))
        ExpeditionsCell(card.expeditions, Modifier.weight(1.2f).padding(end = 12.dp), true)
        // Действия: отклонить / принять отклик.
        Row(
            modifier = Modifier.width(ActionsWidth),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The buttons take their own taps, so answering does not also fire the row's onOpen.
            IconButton(
                onClick = { onAnswer(card, false) },
            ) {
                Icon(
                    Icons.Default.Close,
                    contentDescription = s.pass,
                    tint = MaterialTheme.colorScheme.error,
                )
            }
            // Like is drawn in the decor like colour with a white icon, the same pair used by the
            // like button in SupervisorListItem.
            FilledIconButton(
                onClick = { onAnswer(card, true) },
                colors = IconButtonDefaults.filledIconButtonColors(
                    containerColor = LocalDecor.current.like,
                    contentColor = Color.White,
                ),
            ) {
                Icon(
                    Icons.Default.Check,
                    contentDescription = s.like,
                )
            }
        }
    }
}

/**
 * Shows the fit level as a coloured icon plus a label, with both colour and icon from fitLook and
 * the text from fitForStudent. A null fit shows only a dash.
 */
@Composable
private fun FitCell(fit: FitDto?, short: Boolean, modifier: Modifier) {
    val s = LocalStrings.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (fit == null) {
            Text("\u2014", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
        } else {
            val (color, icon) = fitLook(fit.level)
            // The icon has no content description because the text beside it names the same level.
            Icon(icon, null, Modifier.size(16.dp), tint = color)
            // substringBefore returns the whole text when there is no ':', so such a label shows
            // in full even in short mode. For example, "Good: shared topics" becomes "Good".
            val text = s.fitForStudent(fit.level)
            // In short mode only the part before the first ':' is shown.
            Text(
                if (short) text.substringBefore(':') else text,
                color = color,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 2,
            )
        }
    }
}

/**
 * Stacks the demand segments above the portrait type name. A card without a portrait shows only a
 * dash, so no segments are drawn.
 */
@Composable
private fun DemandsCell(card: ProfileCard, modifier: Modifier) {
    val s = LocalStrings.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val p = card.portrait
        if (p == null) {
            Text("\u2014", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
        } else {
            // Segments take the fit colour when a fit is known, the theme's secondary colour otherwise.
            Segments(p.demands, card.fit?.let { fitLook(it.level).first } ?: MaterialTheme.colorScheme.secondary)
            Text(
                s.portraitName(p.type),
                style = MaterialTheme.typography.bodySmall,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Card-style alternative to the table: a lazy column with 16 dp side padding and 10 dp gaps, whose
 * items come from supervisorListItems.
 */
@Composable
fun SupervisorList(
    cards: List<ProfileCard>,
    onOpen: (ProfileCard) -> Unit,
    onAnswer: (ProfileCard, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    // The content lambda is remembered on cards and both callbacks, so LazyColumn receives the
    // same instance across recompositions and gets a new one only when one of these inputs
    // changes. A caller that passes fresh lambdas on each recomposition rebuilds it every time.
    val content = remember<LazyListScope.() -> Unit>(cards, onOpen, onAnswer) {
        {
            supervisorListItems(
                cards = cards,
                onOpen = onOpen,
                onAnswer = onAnswer,
            )
        }
    }

    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = content,
    )
}


// Checks for missing or empty card data, used when sorting cards for a student.
private val isFitMissing: (ProfileCard) -> Boolean = { it.fit == null }
private val isPortraitMissing: (ProfileCard) -> Boolean = { it.portrait == null }
private val isExpeditionsMissing: (ProfileCard) -> Boolean = { it.expeditions == null }
/**
 * A null rating count is treated as zero, so both null and 0 give true.
 */
private val isRatingCountZero: (ProfileCard) -> Boolean = { (it.ratingCount ?: 0) == 0 }
/**
 * isBlank is also true for a city made only of whitespace.
 */
private val isCityBlank: (ProfileCard) -> Boolean = { it.city.isBlank() }
private val isRemoteEmpty: (ProfileCard) -> Boolean = { it.remote.isEmpty() }
private val isConferencesEmpty: (ProfileCard) -> Boolean = { it.conferences.isEmpty() }
private val isComputerLevelZero: (ProfileCard) -> Boolean = { it.computerLevel == 0 }
/**
 * Gives false for every card.
 */
private val neverMissing: (ProfileCard) -> Boolean = { _ -> false }

/**
 * Keys table items by userId. Compose lazy lists need keys that are unique within the list, so two
 * cards with the same userId cannot appear together.
 */
private val supervisorTableKey: (ProfileCard) -> Any = { it.userId }

/**
 * Keyed form of the table body: each item is a SupervisorRow followed by a divider in one Column,
 * so the divider stays with its row when items move.
 */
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
            SupervisorRow(
                card = card,
                onOpen = onOpen,
                onAnswer = onAnswer,
            )
            androidx.compose.material3.HorizontalDivider()
        }
    }
}


/**
 * Microscope icon whose content description is the like string.
 */
@Composable
private fun supervisorRowIcon(s: Strings) {
    Icon(AppIcons.microscope, s.like)
}

/**
 * Text-only pass and like labels; the RowScope receiver means these two can only be called inside
 * a Row.
 */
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

/**
 * Builds the body for index-based items. The index runs from 0 to cards.size - 1 as set by
 * supervisorListItems, and cards[index] is read when the item composes, so it must be the same
 * list whose size was given as count.
 */
private fun supervisorListContent(
    cards: List<ProfileCard>,
    onOpen: (ProfileCard) -> Unit,
    onAnswer: (ProfileCard, Boolean) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit {
    return { index ->
        SupervisorListItem(
            card = cards[index],
            onOpen = onOpen,
            onAnswer = onAnswer,
        )
    }
}

/**
 * Adds one keyed SupervisorListItem per card to any LazyListScope, so another lazy list can embed
 * these cards. Keys come from supervisorListKey, with the same uniqueness rule as the table.
 */
fun LazyListScope.supervisorListItems(
    cards: List<ProfileCard>,
    onOpen: (ProfileCard) -> Unit,
    onAnswer: (ProfileCard, Boolean) -> Unit,
) {
    items(
        count = cards.size,
        key = { supervisorListKey(cards[it]) },
        itemContent = supervisorListContent(cards, onOpen, onAnswer),
    )
}


/** Карточка научрука в строке списка. */
@Composable
fun SupervisorListItem(
    card: ProfileCard,
    onOpen: (ProfileCard) -> Unit,
    onAnswer: (ProfileCard, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val strings = LocalStrings.current
    // The card is flat: zero elevation, outlined by a 1 dp border instead of a shadow.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        // clickable comes before padding, so the whole padded area inside the card opens the
        // profile.
        Column(
            modifier = Modifier.clickable(onClickLabel = strings.openProfile) { onOpen(card) }.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                ProfileAvatar(card, 48.dp)
                Column(modifier = Modifier.weight(1f)) {
                    // Age is appended only when present: age 42 gives "<name>, 42", and null gives
                    // the bare name.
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

            // The table shows a dash here, but a card without a portrait leaves out the demands
            // row entirely.
            card.portrait?.let { p ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(strings.demands + ":", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // Same colour choice as DemandsCell: the fit colour when a fit is known, the
                    // theme's secondary colour otherwise.
                    val color = card.fit?.let { fitLook(it.level).first } ?: MaterialTheme.colorScheme.secondary
                    Segments(p.demands, color)
                    Text(strings.portraitName(p.type), style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }

            // False keeps the full fit label; a null fit still shows a dash.
            FitCell(card.fit, false, modifier = Modifier.fillMaxWidth())

            // The expedition line appears only when expeditions is not null.
            card.expeditions?.let { e ->
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(AppIcons.expedition, null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.secondary)
                    Text(strings.expeditionsOnCard(e, true), style = MaterialTheme.typography.labelMedium)
                }
            }

            LanguagesLine(card, style = MaterialTheme.typography.labelMedium)

            // Both buttons take weight 1, so pass and like split the row equally. Pass uses the
            // decor pass colour for its content and a half-transparent border, and like is filled
            // with the decor like colour.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                val decor = LocalDecor.current
                OutlinedButton(
                    onClick = { onAnswer(card, false) },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = decor.pass),
                    border = BorderStroke(1.dp, decor.pass.copy(alpha = 0.5f)),
                ) {
                    Icon(AppIcons.pass, null, modifier = Modifier.size(16.dp))
                    Spacer(Modifier.width(4.dp))
                    Text(strings.pass, maxLines = 1)
                }
                Button(
                    onClick = { onAnswer(card, true) },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = decor.like, contentColor = androidx.compose.ui.graphics.Color.White),
                ) {
                    Icon(AppIcons.like, null, modifier = Modifier.size(16.dp))
                    Spacer(Modifier.width(4.dp))
                    Text(strings.like, maxLines = 1)
                }
            }
        }
    }
}
