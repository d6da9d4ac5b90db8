package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.AdminUserDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.common.ProfileDetails
import ru.meltario.match.ui.common.UserAvatar
import ru.meltario.match.ui.common.formatDate

@Composable
private fun AdminUserDialogContent(
    user: AdminUserDto,
    s: Strings,
    busy: Boolean,
    admin: Boolean,
    onApprove: () -> Unit,
    onReject: () -> Unit,
    onEdit: () -> Unit,
    onBlock: () -> Unit,
    onUnblock: () -> Unit,
) {
    // Scrolls because the full profile details below can outgrow the dialog.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        val card: ProfileCard? = user.profile
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Avatar version is null when the user has no profile card.
            UserAvatar(
                name = user.name, userId = user.userId,
                version = card?.avatarVersion,
                size = 64.dp,
            )
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(user.name, style = MaterialTheme.typography.titleLarge)
                Text(user.email, style = MaterialTheme.typography.bodySmall,
                     color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(s.accountCreated(formatDate(user.createdAt, s)),
                     style = MaterialTheme.typography.labelSmall,
                     color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }

        StatusChips(user)

        // An ethics value of "none" counts as absent, so no note box appears for it.
        user.ethics?.takeIf { it != "none" }?.let { NoteBox(s.ethicsNote(it)) }
        // The moderator's note is shown only for a rejected account that has a note. This check
        // reads the account's approval, not the card's.
        if (user.approval == "rejected" && user.approvalNote != null) {
            NoteBox(s.moderatorNote(user.approvalNote))
        }

        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Approve and reject follow the profile card's approval, not the account's. With no
            // card there is nothing to moderate. A rejected card offers only approve, and any
            // other state adds no moderation button.
            when {
                card == null -> {}
                card.approval == "pending" -> {
                    // Every action button is disabled while busy.
                    Button(onApprove, enabled = !busy) { Text(s.approve) }
                    OutlinedButton(onReject, enabled = !busy) { Text(s.reject) }
                }
                card.approval == "rejected" -> {
                    Button(onApprove, enabled = !busy) { Text(s.approve) }
                }
            }
            // Edit and block/unblock appear only for admins. Moderation buttons above do not
            // depend on this flag.
            if (admin) {
                OutlinedButton(onEdit, enabled = !busy) { Text(s.edit) }
                if (user.blocked) {
                    OutlinedButton(onUnblock, enabled = !busy) { Text(s.unblock) }
                } else {
                    OutlinedButton(
                        onClick = onBlock,
                        enabled = !busy,
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = MaterialTheme.colorScheme.error,
                        ),
                    ) { Text(s.block) }
                }
            }
        }

        // Full profile below the moderation controls.
        HorizontalDivider()
        if (card != null) {
            ProfileDetails(profile = card)
        } else {
            Text(s.noProfileYet, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
