package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.AdminUserDto
import ru.meltario.match.i18n.LocalStrings

/**
 * Per-user admin actions. The buttons only fire callbacks; the caller runs the request, sets busy
 * and closes the dialog.
 */
@Composable
fun AdminUserDialog(
    user: AdminUserDto,
    admin: Boolean,
    busy: Boolean,
    onBlock: () -> Unit,
    onUnblock: () -> Unit,
    onApprove: () -> Unit,
    onReject: () -> Unit,
    onEdit: () -> Unit,
    onDismiss: () -> Unit
) {
    val s = LocalStrings.current
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(s.close) } },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(user.fullName, fontWeight = FontWeight.SemiBold)
                Text(user.email, color = Color(0xFF64748B))
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Role is lowercased before translation, so mixed-case roles map to the same
                    // label.
                    StatusBadge(translateStatus(user.role.lowercase(), s))
                    if (user.blocked) StatusBadge(s.blocked, background = Color(0xFFFEE2E2), content = MaterialTheme.colorScheme.error)
                }
                HorizontalDivider()
                // Approve and reject are offered only for applicants still pending. Role is
                // lowercased and status compared ignoring case, so "Applicant"/"PENDING" also
                // match.
                if (user.role.lowercase() == "applicant" && user.approvalStatus.equals("pending", true)) {
                    Button(onClick = onApprove, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
                        // No content description, since the text beside the icon already labels
                        // the button.
                        Icon(Icons.Filled.Check, null)
                        Spacer(Modifier.width(6.dp))
                        Text(s.approve)
                    }
                    OutlinedButton(onClick = onReject, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
                        Icon(Icons.Filled.Cancel, null)
                        Spacer(Modifier.width(6.dp))
                        Text(s.reject)
                    }
                }
                // Edit, unlike the other actions, stays enabled while busy.
                OutlinedButton(onClick = onEdit, modifier = Modifier.fillMaxWidth()) {
                    Icon(Icons.Filled.Edit, null)
                    Spacer(Modifier.width(6.dp))
                    Text(s.editUser)
                }
                // Unblock appears only when the user is blocked and the viewer is an admin. In
                // every other case, including a blocked user seen by a non-admin, the block button
                // is shown.
                if (user.blocked && admin) {
                    Button(onClick = onUnblock, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
                        Icon(Icons.Filled.LockOpen, null)
                        Spacer(Modifier.width(6.dp))
                        Text(s.unblock)
                    }
                } else {
                    OutlinedButton(onClick = onBlock, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
                        Icon(Icons.Filled.Block, null)
                        Spacer(Modifier.width(6.dp))
                        Text(s.blockUser)
                    }
                }
            }
        }
    )
}

@Composable
fun RejectDialog(company: AdminUserDto, onDismiss: () -> Unit, onReject: (String) -> Unit) {
    val s = LocalStrings.current
    // Note survives recomposition but starts empty each time the dialog enters composition.
    val note = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(s.reject) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(s.approveRejectConfirm(company.fullName))
                // Rejection may be sent with an empty note; whatever is typed is passed as is.
                OutlinedTextField(
                    value = note.value,
                    onValueChange = { note.value = it },
                    label = { Text(s.moderationNote) },
                    modifier = Modifier.fillMaxWidth(),
                    minLines = 2
                )
            }
        },
        confirmButton = {
            TextButton(onClick = { onReject(note.value) }) {
                Text(s.reject, color = MaterialTheme.colorScheme.error)
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(s.cancel) } }
    )
}

/**
 * Generic yes/no dialog. Confirming does not close it; the caller must stop showing it in
 * onConfirm.
 */
@Composable
fun ConfirmDialog(title: String, text: String, confirm: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    val s = LocalStrings.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirm) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(s.cancel) } }
    )
}
