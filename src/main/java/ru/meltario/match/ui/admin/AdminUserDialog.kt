/*
 * Shows one user to a moderator or admin as a dialog, and only reports button clicks back to the
 * caller. AdminUserDialog wraps AdminUserDialogContent in an AlertDialog whose only button closes
 * it. The content shows a header with avatar, name, e-mail and creation date, then StatusChips,
 * then NoteBox notes, then action buttons, then the full profile. The profile's approval state
 * decides which moderation buttons appear, and the admin flag decides the edit and block buttons.
 * Every action button is disabled while busy is true, so the caller should set busy for as long as
 * its request runs and pass in the updated user when it finishes.
 */
package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.AdminUserDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.StaffAccountDto
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings
import ru.meltario.match.jobs.OfferRules
import ru.meltario.match.staff.StaffRules
import ru.meltario.match.ui.auth.PasswordToggle
import ru.meltario.match.ui.common.ProfileDetails
import ru.meltario.match.ui.common.RoleBadge
import ru.meltario.match.ui.common.UserAvatar
import ru.meltario.match.ui.common.formatDate

/**
 * The admin's card of one user: who they are, moderation of the profile and the admin actions.
 * The buttons only report the click; the caller runs the request.
 */
@Composable
internal fun AdminUserDialog(
    user: AdminUserDto,
    busy: Boolean,
    admin: Boolean,
    onDismiss: () -> Unit,
    onApprove: () -> Unit,
    onReject: () -> Unit,
    onBlock: () -> Unit,
    onUnblock: () -> Unit,
    onEdit: () -> Unit,
) {
    // Strings are read once here and passed down, so the content does not read LocalStrings again.
    val s = LocalStrings.current
    // There is no title; everything sits in the text slot, and both an outside dismissal and the
    // close button call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(s.close) } },
        text = { AdminUserDialogContent(user, s, busy, admin, onApprove, onReject, onEdit, onBlock, onUnblock) },
    )
}

/** Role, approval, block, ethics and complaint chips of a user. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun StatusChips(user: AdminUserDto) {
    val s = LocalStrings.current
    // FlowRow wraps the chips onto extra lines when they do not fit the dialog width.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        RoleBadge(user.role)
        (user.profile?.approval ?: user.approval)?.let { AssistChip({}, { Text(s.approvalStatus(it)) }) }
        if (user.blocked) AssistChip({}, { Text(s.blockedChip, color = MaterialTheme.colorScheme.error) })
        // An ethics value of "none" is treated like null, so no chip is shown; the same check
        // gates the ethics note in the content.
        user.ethics?.takeIf { it != "none" }?.let { AssistChip({}, { Text(s.ethicsChip(it)) }) }
        // The complaint chip appears only for a positive count, so zero reports show nothing.
        if (user.reportsReceived > 0) AssistChip({}, { Text(s.reportsChip(user.reportsReceived)) })
    }
}

/** A tinted box with a note about the account. */
@Composable
private fun NoteBox(text: String) {
    // Fills the width in the secondary container colour, so notes stand apart from the chips
    // above.
    Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), color = MaterialTheme.colorScheme.secondaryContainer) {
        Text(text, Modifier.padding(12.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The scrollable body of AdminUserDialog, with callbacks in the order onApprove, onReject, onEdit,
 * onBlock, onUnblock.
 */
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
    // The vertical scroll lets a long profile fit inside the dialog's height.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        // A null card means the user has no profile yet, which hides the moderation buttons and
        // replaces the details with a placeholder text.
        val card: ProfileCard? = user.profile
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Without a profile the avatar version is null.
            UserAvatar(
                name = user.name, userId = user.userId,
                version = card?.avatarVersion,
                size = 64.dp,
            )
            // weight(1f) gives the text column all the width left beside the 64 dp avatar.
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

        user.ethics?.takeIf { it != "none" }?.let { NoteBox(s.ethicsNote(it)) }
        // This tests the account-level approval, not the profile's approval that the chip prefers,
        // and it needs a stored note to show anything.
        if (user.approval == "rejected" && user.approvalNote != null) {
            NoteBox(s.moderatorNote(user.approvalNote))
        }

        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The profile's approval picks the buttons: "pending" shows approve and reject,
            // "rejected" shows approve only, and any other value, such as "approved", shows no
            // moderation buttons.
            when {
                card == null -> {}
                card.approval == "pending" -> {
                    Button(onApprove, enabled = !busy) { Text(s.approve) }
                    OutlinedButton(onReject, enabled = !busy) { Text(s.reject) }
                }
                card.approval == "rejected" -> {
                    Button(onApprove, enabled = !busy) { Text(s.approve) }
                }
            }
            // Without the admin flag, only the moderation buttons above are shown.
            if (admin) {
                OutlinedButton(onEdit, enabled = !busy) { Text(s.editProfile) }
                // Exactly one of unblock or block is shown, chosen by the current blocked flag.
                if (user.blocked) {
                    OutlinedButton(onUnblock, enabled = !busy) { Text(s.unblockAccount) }
                } else {
                    // Blocking is tinted with the error colour to mark it as the harsher action.
                    OutlinedButton(
                        onClick = onBlock,
                        enabled = !busy,
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = MaterialTheme.colorScheme.error,
                        ),
                    ) { Text(s.blockAccount) }
                }
            }
        }

        // Full profile below the moderation controls.
        HorizontalDivider()
        // The same null card that hid the moderation buttons shows a placeholder here instead of
        // the details.
        if (card != null) {
            ProfileDetails(card = card)
        } else {
            Text(s.noProfileYet, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
