/*
 * Draws one row of a group-member list inside a lazy list, called per index through the invoke
 * extension on LazyItemScope. Tapping a row hands the member and the shared details state to
 * SetDetailsAction. Owner viewers also get a remove button on non-owner rows, which hands the
 * member and removing to RemoveAction. The caller owns both states.
 */
package ru.meltario.match.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.GroupMemberDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.common.ProfileAvatar
import ru.meltario.match.ui.discover.subtitle

/**
 * owner tells whether the viewer owns the group, while member.owner marks the member shown in a
 * row.
 */
internal class GroupInfoItem(
    private val items: List<GroupMemberDto>,
    private val strings: Strings,
    private val details: MutableState<ProfileCard?>,
    private val owner: Boolean,
    private val removing: MutableState<ProfileCard?>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The caller must pass an index within items, since an index outside it throws.
        val member = items[index]
        // This is keyed on member, so the click action is rebuilt only when the row's member
        // changes, not on every recomposition.
        val profile = remember(member) { SetDetailsAction(member, details) }
        Row(modifier = Modifier.fillMaxWidth().clickable(onClickLabel = strings.openProfile, onClick = profile).padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            ProfileAvatar(member.card, 40.dp)
            // weight(1f) gives the text column the leftover width, so a long name is cut off with
            // an ellipsis instead of pushing the button out.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(member.card.fullName, style = MaterialTheme.typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // Owner rows show the owner label in the primary color, and other rows show the
                // card's subtitle in a muted color.
                Text(
                    text = if (member.owner) strings.groupOwner else subtitle(strings, member.card),
                    color = if (member.owner) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Only the group owner may remove other (non-owner) members.
            if (owner && !member.owner) {
                IconButton(onClick = remember(member) { RemoveAction(member, removing) }) { RemoveFromGroupIcon(strings) }
            }
        }
        // A divider follows every row, including the last.
        HorizontalDivider()
    }
}
