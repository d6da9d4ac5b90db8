/*
 * Shows a modal dialog for one user with a summary line, that user's profile card details when a
 * card exists, and action buttons. The caller passes the user, an optional card, a busy flag, an
 * admin flag and callbacks. The dialog holds no state of its own and only calls those callbacks.
 * Which buttons appear depends on whether the role is "COMPANY", the approval string, the admin
 * flag, whether a card exists and the blocked flag.
 */
package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.AdminUserDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.LocalStrings

/**
 * While busy is true, approve, reject, block and unblock are disabled, but edit and close stay
 * clickable.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AdminUserDialog(
    user: AdminUserDto,
    card: ProfileCard?,
    busy: Boolean,
    admin: Boolean,
    onDismiss: () -> Unit,
    onApprove: () -> Unit,
    onReject: () -> Unit,
    onBlock: () -> Unit,
    onUnblock: () -> Unit,
    onEdit: () -> Unit
) {
    val s = LocalStrings.current
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(s.close) } },
        text = {
            Column {
                // This summary line appears for every user, whether or not a card is given.
                Text(s.userStatusRoleInfo(s.role(user.role), s.status(user.status), approvalLabel(user)))
                // The card-missing note is shown only for roles other than "COMPANY", so a company
                // without a card gets no card section at all.
                if (card != null) {
                    Text(
                        s.profileCardStatus(card.isHidden),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(
                        card.facultyDirection ?: s.noFaculty,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // A blank bio or an empty skills list adds no line.
                    if (card.bio.isNotBlank()) {
                        Text(card.bio, style = MaterialTheme.typography.bodySmall)
                    }
                    if (card.skills.isNotEmpty()) {
                        // The default joinToString separator is ", ", so skills named Kotlin and
                        // SQL show as "Kotlin, SQL".
                        Text(card.skills.joinToString { it.name }, style = MaterialTheme.typography.bodySmall)
                    }
                } else if (user.role != "COMPANY") {
                    Text(s.profileCardMissing)
                }
                // Approval is compared as exact lowercase strings. An "approved" company shows
                // only reject, a "rejected" one shows only approve, and any other value shows
                // both.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (user.role == "COMPANY") {
                        if (user.approval != "approved") {
                            Button(onClick = onApprove, enabled = !busy) { Text(s.approve) }
                        }
                        if (user.approval != "rejected") {
                            OutlinedButton(onClick = onReject, enabled = !busy) { Text(s.reject) }
                        }
                    }
                    // Editing needs both the admin flag and a loaded card.
                    if (admin && card != null) {
                        OutlinedButton(onClick = onEdit) {
                            Icon(Icons.Filled.Edit, null, Modifier.size(18.dp))
                            Text(s.editProfile, Modifier.padding(start = 8.dp))
                        }
                    }
                    // Exactly one of block or unblock is shown, and block is drawn in the theme's
                    // error color.
                    if (user.blocked) {
                        OutlinedButton(onClick = onUnblock, enabled = !busy) { Text(s.unblockAccount) }
                    } else {
                        OutlinedButton(
                            onClick = onBlock,
                            enabled = !busy,
                            colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error)
                        ) { Text(s.blockAccount) }
                    }
                }
            }
        },
        title = { Text(user.name) }
    )
}
