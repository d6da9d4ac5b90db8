package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.AdminUserDto
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings

/**
 * Диалоги режима администратора. Введённые значения хранятся внутри самих диалогов,
 * наружу отдаются через коллбэки.
 */

// ── Новый модератор ───────────────────────────────────────────────────────────────────────────

@Composable
fun NewModeratorDialog(
    busy: Boolean,
    error: ((Strings) -> String)?,
    onDismiss: () -> Unit,
    onCreate: (name: String, login: String, password: String) -> Unit,
) {
    val s = LocalStrings.current
    // These values live only in this dialog and start empty again each time it enters composition.
    var name by remember { mutableStateOf("") }
    var login by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Recomputed on every recomposition; null marks a login that cannot be normalized, which keeps
    // the save button disabled.
    val normalized = ModeratorInput.normalizeLogin(login)
    val passwordOk = password.length >= ModeratorInput.PASSWORD_MIN
    // Outside taps and back presses are ignored while busy, so the dialog stays open until the
    // pending request finishes.
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        title = { Text(s.newModeratorTitle) },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Text(
                    s.newModeratorText,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // No check is applied here; the name is only trimmed before being passed to
                // onCreate.
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text(s.dormitoryLabel) },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Only a non-blank login that fails normalization is flagged, so an empty field is
                // not shown in red.
                OutlinedTextField(
                    value = login,
                    onValueChange = { login = it },
                    label = { Text(s.loginLabel) },
                    supportingText = { Text(s.loginHelp) },
                    isError = login.isNotBlank() && normalized == null,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                PasswordField(
                    value = password,
                    onValueChange = { password = it },
                    label = s.initialPasswordLabel,
                    isError = password.isNotEmpty() && !passwordOk,
                )
                // The error arrives as a function of Strings, so it is rendered in the current
                // language, even after a language switch.
                if (error != null) Text(error(s), color = MaterialTheme.colorScheme.error)
            }
        },
        confirmButton = {
            TextButton(
                enabled = !busy && normalized != null && passwordOk,
                onClick = { onCreate(name.trim(), normalized.orEmpty(), password.trim()) },
            ) { Text(s.save) }
        },
        dismissButton = {
            TextButton(enabled = !busy, onClick = onDismiss) { Text(s.cancel) }
        },
    )
}

// ── Сброс пароля модератора ──────────────────────────────────────────────────────────────────

@Composable
fun NewPasswordDialog(
    login: String,
    busy: Boolean,
    onDismiss: () -> Unit,
    onSet: (newPassword: String) -> Unit,
) {
    val s = LocalStrings.current
    var password by remember { mutableStateOf("") }
    // The save button depends on this flag, not on the isError check below.
    val ok = password.trim().length >= ModeratorInput.PASSWORD_MIN
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        title = { Text(s.resetPasswordTitle) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // resetPasswordText is a format pattern that takes the moderator's login as its
                // argument.
                Text(
                    s.resetPasswordText.format(login),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                PasswordField(
                    value = password,
                    onValueChange = { password = it },
                    label = s.newPasswordLabel,
                    isError = password.isNotEmpty() && password.length < ModeratorInput.PASSWORD_MIN,
                )
            }
        },
        confirmButton = {
            TextButton(
                enabled = !busy && ok,
                onClick = { onSet(password) },
            ) { Text(s.save) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(s.cancel) }
        },
    )
}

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
