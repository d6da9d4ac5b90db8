/*
 * Picks the row type for the chat at index, marks it selected or typing, and draws an inset
 * divider below it.
 */
package ru.meltario.match.ui.matches

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.GroupSummary
import ru.meltario.match.data.MatchSummary

/** Renders one chat row followed by an inset divider. */
@Composable
fun LazyItemScope.MatchesListItemContent(
    items: List<ChatItem>,
    index: Int,
    selectedId: String?,
    typing: Set<String>,
    onOpen: (MatchSummary) -> Unit,
    calls: Map<String, Int>,
    onOpenGroup: (String, String) -> Unit
) {
    // The index must lie within items, or the lookup throws before anything is drawn.
    when (val item: ChatItem = items[index]) {
        is ChatItem.Personal -> {
            // Selection and typing are matched on item.key, which is the matchId for personal
            // chats.
            MatchRow(item.match, item.key == selectedId, item.key in typing, remember(onOpen, item) { { onOpen(item.match) } })
        }

        is ChatItem.Group -> {
            // For groups, item.key is ChatKey.group(groupId), but calls is looked up by the raw
            // groupId and falls back to 0 when absent.
            GroupRow(item.group, item.key == selectedId, item.key in typing, calls[item.group.groupId] ?: 0, remember(onOpenGroup, item) { { onOpenGroup(item.group.groupId, item.group.title) } })
        }
    }
    HorizontalDivider(Modifier.padding(start = 88.dp))
}
