/*
 * Two Compose alert dialogs for the administrator. One collects a name, a login and a starting
 * password for a new moderator. The other takes a replacement password for an existing login. Each
 * dialog keeps its typed text in remembered state and recomputes validity on every recomposition.
 * Values leave the dialog only through its callbacks. While the caller reports busy, tapping
 * outside does not dismiss and the confirm button is disabled.
 */
package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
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
    // The optional error lambda below is applied to this same strings instance, so its message
    // follows the current language.
    val s = LocalStrings.current
    // Held in remember, so the text survives recomposition but starts empty again whenever the
    // dialog re-enters the composition.
    var name by remember { mutableStateOf("") }
    var login by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // A null result marks the login as not acceptable. Both the login field's error state and the
    // confirm button's enabled state depend on it, and the non-null value is what gets passed to
    // onCreate.
    val normalized = ModeratorInput.normalizeLogin(login)
    // Compared against the raw text length, so leading or trailing spaces count toward
    // PASSWORD_MIN here.
    val passwordOk = password.length >= ModeratorInput.PASSWORD_MIN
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
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text(s.dormitoryLabel) },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Flagged only once something non-blank is typed and normalization fails. An empty
                // login is not highlighted, yet it still keeps saving disabled because normalized
                // is null.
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
                // Highlighted only after typing starts, so an untouched empty password shows no
                // error.
                PasswordField(
                    value = password,
                    onValueChange = { password = it },
                    label = s.initialPasswordLabel,
                    isError = password.isNotEmpty() && !passwordOk,
                )
                // The caller supplies the message as a function of Strings, and null hides the
                // line entirely.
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
    // The new password starts empty and is kept only inside this dialog until onSet is called.
    var password by remember { mutableStateOf("") }
    // Enabling uses the trimmed length, so surrounding spaces do not count toward PASSWORD_MIN. An
    // entry padded with spaces can leave the button disabled even when the field shows no error.
    val ok = password.trim().length >= ModeratorInput.PASSWORD_MIN
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        title = { Text(s.resetPasswordTitle) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // The localized text is a format pattern that receives the moderator's login as
                // its argument.
                Text(
                    s.resetPasswordText.format(login),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // The error highlight appears only after typing begins and while the raw text is
                // shorter than PASSWORD_MIN.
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
