/*
 * Admin dialogs built on the Material3 AlertDialog: rejecting a company with a note, appointing a
 * moderator, confirming an action and setting a staff password, plus a reusable password field.
 * Each dialog keeps its inputs in remembered MutableState and hands that state to small private
 * helpers that read or write it. Callers only receive final values through callbacks, and closing
 * the dialog is left to them. Moderator input is checked against StaffRules on every
 * recomposition, and the results drive both the field error flags and whether the submit button is
 * enabled. The busy and error parameters let the caller show a request in flight and its failure
 * text.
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
import ru.meltario.match.ui.common.RoleBadge
import ru.meltario.match.ui.common.UserAvatar
import ru.meltario.match.ui.common.formatDate

/** Rejecting a company asks for a note the company will see. */
@Composable
internal fun RejectDialog(company: AdminUserDto, onDismiss: () -> Unit, onReject: (String) -> Unit) {
    val s = LocalStrings.current
    // The note starts empty each time the dialog enters composition.
    val note = remember { mutableStateOf("") }
    // Clicking outside the dialog or pressing back calls onDismiss. The confirm button passes on
    // whatever the note holds at click time.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { RejectTitle(s) },
        text = { RejectContent(s, company, note) },
        confirmButton = { RejectButton(onReject, note, s) },
        dismissButton = { CancelButton(onDismiss, s) },
    )
}

/** Appointing a moderator: display name, login and first password, checked by StaffRules. */
@Composable
internal fun NewModeratorDialog(
    busy: Boolean,
    error: ((Strings) -> String)?,
    onDismiss: () -> Unit,
    onCreate: (login: String, displayName: String, password: String) -> Unit,
) {
    val s = LocalStrings.current
    // All three fields start empty whenever the dialog enters composition. They survive
    // recomposition but not removal of the dialog.
    val nameState = remember { mutableStateOf("") }
    val loginState = remember { mutableStateOf("") }
    val passwordState = remember { mutableStateOf("") }
    // The name is measured after trimming, so "  Ann  " counts as 3 characters against
    // DISPLAY_NAME_LENGTH. The same trimmed text is what onCreate later receives.
    val nameOk = newModeratorName(nameState).trim().length in StaffRules.DISPLAY_NAME_LENGTH
    // A null result marks the login as unusable. That null turns the login field red and keeps the
    // submit button disabled.
    val normalized = StaffRules.normalizeLogin(newModeratorLogin(loginState))
    // The password is checked against the normalized login when one exists, and otherwise against
    // the raw text. This keeps the check tied to the same login the submit button would send.
    val passwordOk = StaffRules.isPassword(newModeratorPassword(passwordState), normalized ?: newModeratorLogin(loginState))
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { newModeratorTitle(s) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(s.newModeratorText, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // Error flags only light up once something is typed, so an untouched field is not
                // shown as wrong.
                OutlinedTextField(
                    value = newModeratorName(nameState),
                    onValueChange = { nameChanged(nameState, it) },
                    label = { newModeratorDisplayNameLabel(s) },
                    singleLine = true,
                    isError = newModeratorName(nameState).isNotEmpty() && !nameOk,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Because this uses isNotBlank, a login made only of spaces shows no error. The
                // submit button still depends on normalized alone.
                OutlinedTextField(
                    value = newModeratorLogin(loginState),
                    onValueChange = { loginChanged(loginState, it) },
                    label = { newModeratorLoginLabel(s) },
                    supportingText = { newModeratorLoginRules(s) },
                    singleLine = true,
                    isError = newModeratorLogin(loginState).isNotBlank() && normalized == null,
                    modifier = Modifier.fillMaxWidth(),
                )
                // With hidden = true the password is masked and gets a show/hide toggle.
                // PasswordField cuts the input to the maximum length before passwordChanged stores
                // it.
                PasswordField(
                    value = newModeratorPassword(passwordState),
                    onChange = { passwordChanged(passwordState, it) },
                    label = s.initialPasswordLabel,
                    isError = newModeratorPassword(passwordState).isNotEmpty() && !passwordOk,
                    hidden = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // The error is a function of Strings, so the message is built in the current
                // language each time it is drawn.
                error?.let { Text(it(s), color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            newModeratorSubmitButton(onCreate, normalized, busy, nameOk, passwordOk, loginState, nameState, passwordState, s)
        },
        dismissButton = { newModeratorDismissButton(onDismiss, s) },
    )
}

/**
 * Every read and write of the moderator fields goes through these one-line accessors, each taking
 * the state object the dialog remembered.
 */
private fun newModeratorName(nameState: MutableState<String>): String = nameState.value

private fun setNewModeratorName(nameState: MutableState<String>, value: String) { nameState.value = value }

private fun newModeratorLogin(loginState: MutableState<String>): String = loginState.value

private fun setNewModeratorLogin(loginState: MutableState<String>, value: String) { loginState.value = value }

private fun newModeratorPassword(passwordState: MutableState<String>): String = passwordState.value

private fun setNewModeratorPassword(passwordState: MutableState<String>, value: String) { passwordState.value = value }

@Composable
internal fun ConfirmDialog(title: String, text: String, confirm: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    val s = LocalStrings.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { confirmDialogTitle(title) },
        text = { confirmDialogText(text) },
        confirmButton = { confirmDialogConfirmButton(onConfirm, confirm) },
        dismissButton = { confirmDialogDismissButton(onDismiss, s) }
    )
}

@Composable
private fun CancelButton(onDismiss: () -> Unit, s: ru.meltario.match.i18n.Strings) {
    TextButton(onClick = onDismiss) { Text(s.cancel) }
}

@Composable
private fun ConfirmLabel(confirm: String) {
    Text(confirm, color = MaterialTheme.colorScheme.error)
}

@Composable
private fun RejectButton(onReject: (String) -> Unit, note: MutableState<String>, s: ru.meltario.match.i18n.Strings) {
    // The lambda is rebuilt only when onReject changes. It reads the note when clicked, not when
    // composed, so the latest text is sent as typed, without trimming and possibly empty.
    val onReject = remember(onReject) { { onReject(rejectNote(note)) } }
    TextButton(onClick = onReject) { Text(s.reject) }
}

@Composable
private fun RejectContent(s: ru.meltario.match.i18n.Strings, company: AdminUserDto, note: MutableState<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(s.rejectCompanyText(company.name))
        val rejectComment = rejectNote(note)
        // Input is cut to the longest allowed approval note.
        val onRejectCommentChange = remember { { raw: String -> setRejectNote(note, raw.take(OfferRules.APPROVAL_NOTE_LENGTH.last)) } }
        // The change handler is remembered without keys and captures the note state that
        // RejectDialog keeps for the dialog's lifetime. If APPROVAL_NOTE_LENGTH ended at 500, a
        // 600-character paste would be stored as its first 500 characters.
        OutlinedTextField(
            value = rejectComment,
            onValueChange = onRejectCommentChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(s.rejectNoteLabel) },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            minLines = 3,
        )
    }
}

@Composable
private fun RejectTitle(s: ru.meltario.match.i18n.Strings) {
    Text(s.rejectCompanyTitle)
}

/**
 * The reject note is read and written only through this pair of accessors.
 */
private fun rejectNote(note: MutableState<String>): String = note.value

private fun setRejectNote(note: MutableState<String>, value: String) { note.value = value }

@Composable
private fun confirmDialogConfirmButton(
    onConfirm: () -> Unit,
    confirm: String,
) {
    // The confirm label goes through ConfirmLabel, which applies the error colour.
    TextButton(onClick = onConfirm) { ConfirmLabel(confirm) }
}

@Composable
private fun confirmDialogDismissButton(
    onDismiss: () -> Unit,
    s: Strings,
) {
    TextButton(onClick = onDismiss) { Text(s.cancel) }
}

@Composable
private fun confirmDialogTitle(title: String) {
    Text(title)
}

@Composable
private fun confirmDialogText(text: String) {
    Text(text)
}

@Composable
@Suppress("LongParameterList")
private fun newModeratorSubmitButton(
    onCreate: (login: String, displayName: String, password: String) -> Unit,
    normalized: String?,
    busy: Boolean,
    nameOk: Boolean,
    passwordOk: Boolean,
    loginState: MutableState<String>,
    nameState: MutableState<String>,
    passwordState: MutableState<String>,
    s: Strings,
) {
    // Falls back to the raw login when no normalized form is available.
    val onClick: () -> Unit =
        remember(onCreate, normalized) {
            {
                // onCreate receives the login in the form that was validated, the name trimmed the
                // same way nameOk measured it, and the password unchanged. The states are read
                // when clicked, so edits made after the last key change are included.
                onCreate(
                    normalized ?: newModeratorLogin(loginState),
                    newModeratorName(nameState).trim(),
                    newModeratorPassword(passwordState),
                )
            }
        }
    // Submitting needs every check to pass, and it is blocked while busy so a second request
    // cannot start before the first returns.
    TextButton(
        onClick = onClick,
        enabled = !busy && nameOk && normalized != null && passwordOk,
    ) { Text(s.appoint) }
}

@Composable
private fun newModeratorDismissButton(
    onDismiss: () -> Unit,
    s: Strings,
) {
    TextButton(onClick = onDismiss) { Text(s.cancel) }
}

@Composable
private fun newModeratorTitle(s: Strings) {
    Text(s.newModeratorTitle)
}

private fun nameChanged(
    nameState: MutableState<String>,
    value: String,
) {
    // The cap is applied before trimming. Leading spaces therefore use up part of the allowed
    // length, even though nameOk does not count them.
    setNewModeratorName(nameState, value.take(StaffRules.DISPLAY_NAME_LENGTH.last))
}

@Composable
private fun newModeratorDisplayNameLabel(s: Strings) {
    Text(s.displayNameLabel)
}

private fun loginChanged(
    loginState: MutableState<String>,
    value: String,
) {
    // The login is cut to 32 characters, whatever StaffRules.normalizeLogin later accepts.
    setNewModeratorLogin(loginState, value.take(32))
}

@Composable
private fun newModeratorLoginLabel(s: Strings) {
    Text(s.loginLabel)
}

@Composable
private fun newModeratorLoginRules(s: Strings) {
    Text(s.loginRules)
}

private fun passwordChanged(
    passwordState: MutableState<String>,
    value: String,
) {
    // The password is stored exactly as given. The length cap has already been applied by
    // PasswordField's change handler.
    setNewModeratorPassword(passwordState, value)
}

@Composable
internal fun NewPasswordDialog(
    account: StaffAccountDto,
    busy: Boolean,
    error: ((Strings) -> String)?,
    onDismiss: () -> Unit,
    onSet: (String) -> Unit
) {
    val s = LocalStrings.current
    var password by remember { mutableStateOf("") }
    // Recomputed on each keystroke, since password is remembered state read during composition.
    val ok = password.length in StaffRules.PASSWORD_LENGTH
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton({ onSet(password) }, enabled = ok && !busy) { Text(s.save) } },
        dismissButton = { TextButton(onDismiss, enabled = !busy) { Text(s.cancel) } },
        title = { Text(s.setPasswordTitle(account.displayName)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(s.setPasswordText, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // hidden keeps its default of false here, so the new password shows as plain text
                // with no toggle.
                PasswordField(
                    value = password,
                    onChange = { password = it },
                    label = s.newPasswordLabel,
                    isError = password.isNotEmpty() && !ok
                )
                error?.let { Text(it(s), color = MaterialTheme.colorScheme.error) }
            }
        }
    )
}

@Composable
fun PasswordField(
    value: String,
    onChange: (String) -> Unit,
    label: String,
    isError: Boolean = false,
    hidden: Boolean = false,
    rules: Boolean = true,
    modifier: Modifier = Modifier
) {
    val s = LocalStrings.current
    // The show/hide choice belongs to this field alone and resets to masked whenever the field
    // enters composition again.
    var shown by remember { mutableStateOf(false) }
    // If PASSWORD_LENGTH ended at 64, a 70-character paste would reach onChange as its first 64
    // characters. The caller never sees longer input.
    OutlinedTextField(
        value = value,
        // Input is cut at the maximum allowed password length.
        onValueChange = { onChange(it.take(StaffRules.PASSWORD_LENGTH.last)) },
        label = { Text(label) },
        supportingText = if (rules) {
            { Text(s.passwordRules) }
        } else null,
        isError = isError,
        singleLine = true,
        visualTransformation = if (hidden && !shown) PasswordVisualTransformation()
            else VisualTransformation.None,
        trailingIcon = if (hidden) {
            { PasswordToggle(shown) { shown = !shown } }
        } else null,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        modifier = modifier
    )
}
