package ru.meltario.match.ui.admin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.StaffMessageDto
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.common.formatTime

// One admin chat entry: badge, title, time of the last message, preview and subtitle.
@Composable
private fun AdminChatRow(
    last: StaffMessageDto?,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val s = LocalStrings.current
    // Background and clickable come before padding, so the highlight, the ripple and the touch
    // area all cover the padded edges too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)
            .clickable(onClickLabel = s.openChat, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        AdminChatBadge(size = 56.dp)
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title's weight takes the space left beside the time, so a long title is cut
                // with an ellipsis and never pushes the time off the row.
                Text(
                    text = s.adminChatTitle,
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
                // The time is shown only when a message exists.
                if (last != null) {
                    Text(
                        text = formatTime(last.createdAt, s),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // The preview is one line: a placeholder when there is no message yet, your own
            // message through youSaid, and anyone else's prefixed with the sender's name.
            val preview = when {
                last == null -> s.adminChatNoMessages
                last.mine -> s.youSaid(last.text)
                else -> "${last.senderName}: ${last.text}"
            }
            // The secondary colour marks the placeholder apart from a real preview.
            Text(
                text = preview,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = if (last == null) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Text(
                text = s.adminChatSubtitle,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
            )
        }
    }
}
