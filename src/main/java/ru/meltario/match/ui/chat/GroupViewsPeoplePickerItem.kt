package ru.meltario.match.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.MatchSummary
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.common.ProfileAvatar
import ru.meltario.match.ui.discover.subtitle

/**
 * Строка списка выбора участников: чекбокс, аватар, имя и подпись.
 * Выбор недоступен для собеседников с закрытыми медиа и, пока строка не отмечена,
 * при уже выбранных [max] участниках.
 */
class GroupViewsPeoplePickerItem(
    private val items: List<MatchSummary>,
    private val picked: List<String>,
    private val max: Int,
    private val s: Strings,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The lazy list passes an index that must lie within items; the item is keyed by the
        // partner's user id, not by position.
        val match = items[index]
        val selectionUserId = match.partner.userId
        val checked = picked.contains(selectionUserId)
        // Checked rows stay enabled at the limit so they can still be unchecked; with max 3 and
        // three picked, only those three stay clickable. Media-locked rows are never enabled, even
        // if already picked.
        val pickerEnabled = (!match.mediaLocked) && (checked || picked.size < max)
        // Keyed on the selection state and user id so the click handler is rebuilt whenever the
        // picked list changes, rather than acting on a stale list.
        val itemClick = remember(checked, picked, selectionUserId) {
            pickClick(checked, picked, selectionUserId)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = pickerEnabled,
                    role = Role.Checkbox,
                    onClick = itemClick,
                )
                .padding(vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Checkbox(
                checked = checked,
                onCheckedChange = null,
                enabled = pickerEnabled,
            )
            ProfileAvatar(match.partner, 36.dp)
            // The weight gives the text column the width left after the checkbox and avatar, so
            // long names ellipsize instead of pushing the row wider.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = match.partner.fullName,
                    style = MaterialTheme.typography.bodyLarge,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Locked rows replace the subtitle with a hint in the tertiary colour to explain
                // why they cannot be picked.
                Text(
                    text = if (match.mediaLocked) s.memberChatLockedHint else subtitle(s, match.partner),
                    style = MaterialTheme.typography.bodySmall,
                    color = if (match.mediaLocked) {
                        MaterialTheme.colorScheme.tertiary
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
