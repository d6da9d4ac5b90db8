package ru.meltario.match.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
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

/** Scale of the portrait values (demands and the like). */
private const val ScaleSteps = 5

/** A column title; with a [key] it sorts by that key on a click and shows the direction. */
@Composable
internal fun <T> HeaderCell(
    text: String,
    key: T?,
    sort: T,
    descending: Boolean,
    onSort: (T) -> Unit,
    modifier: Modifier,
) {
    val active = key != null && key == sort
    Row(
        modifier = if (key != null) modifier.clickable { onSort(key) } else modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text,
            style = MaterialTheme.typography.labelMedium,
            fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
            color = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        if (active) {
            Icon(
                if (descending) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp,
                null,
                Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/** The interests shared with the viewer, or a dash. */
@Composable
internal fun SharedCell(card: ProfileCard, modifier: Modifier) {
    val s = LocalStrings.current
    if (card.sharedInterests.isEmpty()) {
        Text("\u2014", modifier, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
        return
    }
    Text(
        "${s.sharedInterests(card.sharedInterests.size)}: ${card.sharedInterests.joinToString(", ")}",
        modifier,
        color = MaterialTheme.colorScheme.secondary,
        style = MaterialTheme.typography.bodySmall,
        maxLines = 3,
        overflow = TextOverflow.Ellipsis,
    )
}

/** The expeditions answer ("yes", "maybe", "no") as the card words it, or a dash. */
@Composable
internal fun ExpeditionsCell(value: String?, modifier: Modifier, supervisor: Boolean) {
    val s = LocalStrings.current
    Text(
        value?.let { s.expeditionsOnCard(it, supervisor) } ?: "\u2014",
        modifier,
        color = if (value == "yes") MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
        maxLines = 3,
        overflow = TextOverflow.Ellipsis,
    )
}

/** A value of the 1..5 scale as five segments, the first [value] of them filled. */
@Composable
internal fun Segments(value: Int, color: Color) {
    Row(horizontalArrangement = Arrangement.spacedBy(3.dp)) {
        repeat(ScaleSteps) { i ->
            Box(
                Modifier.size(width = 12.dp, height = 6.dp)
                    .background(if (i < value) color else color.copy(alpha = 0.2f), RoundedCornerShape(3.dp)),
            )
        }
    }
}

/** Keeps the order the server sent: its first card is the best match. */
internal fun serverOrder(cards: List<ProfileCard>): Comparator<ProfileCard> {
    val place = cards.withIndex().associate { (i, card) -> card.userId to i }
    // Ascending puts the server's last card first, so the descending order is the server's own.
    return compareByDescending { place[it.userId] ?: Int.MAX_VALUE }
}

/** "yes" 2, "maybe" 1, anything else 0. */
internal fun String.yesRank(): Int =
    when (this) {
        "yes" -> 2
        "maybe" -> 1
        else -> 0
    }

internal fun expeditionsRank(value: String?): Int = value?.yesRank() ?: 0
