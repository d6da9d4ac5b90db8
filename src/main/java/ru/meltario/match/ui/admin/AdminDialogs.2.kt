/*
 * Admin dialogs for creating a moderator and for setting a moderator's new password, plus the
 * password field that both share. Each dialog keeps its typed text in local state and checks it
 * against StaffRules on every recomposition. The results drive both the red error outlines and
 * whether the confirm button is enabled. The caller owns the busy flag and the error and receives
 * the final values through callbacks. The error arrives as a function of Strings, so its text is
 * built in the current language when shown.
 */
package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.StaffAccountDto
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings
import ru.meltario.match.staff.StaffRules

// Создание модератора: имя, логин и пароль проверяются по StaffRules.
@Composable
fun NewModeratorDialog(
    busy: Boolean,
    error: ((Strings) -> String)?,
    onDismiss: () -> Unit,
    onCreate: (String, String, String) -> Unit,
) {
    val s = LocalStrings.current
    // Typed values survive recomposition but reset once the dialog leaves composition.
    var name by remember { mutableStateOf("") }
    var login by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Length is measured after trim, so "  Ann " counts as 3.
    val nameOk = name.trim().length in StaffRules.DISPLAY_NAME_LENGTH
    // Null means the login is rejected, and that null both marks the field red and disables the
    // button.
    val cleanLogin = StaffRules.normalizeLogin(login)
    // The password is checked against the normalized login when there is one, otherwise against
    // the raw text.
    val passwordOk = StaffRules.isPassword(password, cleanLogin ?: login)
    // The confirm button needs a non-null cleanLogin, so the `?: login` fallback in onCreate is
    // never reached from a click. The arguments go out as login, trimmed name, then the unchanged
    // password. While busy is true the button stays disabled, so no second request starts.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(s.modNewTitle, textAlign = TextAlign.Center) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The error outline appears only once something is typed, so an empty form does
                // not open all red.
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text(s.modNameLabel) },
                    singleLine = true,
                    isError = name.isNotEmpty() && name.trim().length !in StaffRules.DISPLAY_NAME_LENGTH,
                    modifier = Modifier.fillMaxWidth(),
                )
                // A login is flagged when it is non-empty but normalization fails.
                OutlinedTextField(
                    value = login,
                    onValueChange = { login = it },
                    label = { Text(s.staffLoginLabel) },
                    singleLine = true,
                    isError = login.isNotEmpty() && cleanLogin == null,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Defaults apply: the text starts visible and the requirements hint is shown.
                PasswordField(
                    value = password,
                    onChange = { password = it },
                    label = s.staffPasswordLabel,
                    isError = password.isNotEmpty() && !passwordOk,
                )
                // The lambda is called with the current Strings, so a stored error follows a
                // language change.
                if (error != null) {
                    Text(error(s), color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
                }
            }
        },
        confirmButton = {
            Button(
                onClick = { onCreate(cleanLogin ?: login, name.trim(), password) },
                enabled = !busy && nameOk && cleanLogin != null && passwordOk,
                modifier = Modifier.defaultMinSize(minHeight = 48.dp),
            ) { Text(s.modCreateAction) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, modifier = Modifier.defaultMinSize(minHeight = 48.dp)) { Text(s.cancel) }
        },
    )
}

// Задать модератору новый пароль.
@Composable
fun NewPasswordDialog(
    account: StaffAccountDto,
    busy: Boolean,
    error: ((Strings) -> String)?,
    onDismiss: () -> Unit,
    onSet: (String) -> Unit,
) {
    val s = LocalStrings.current
    var password by remember { mutableStateOf("") }
    // Validation uses the account's stored login, since the login cannot be edited here.
    val passwordOk = StaffRules.isPassword(password, account.login)
    // The confirm button sends the password exactly as typed. Dismissing, whether by tapping
    // outside or pressing cancel, calls onDismiss and leaves the password unsent.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(s.modPasswordTitle(account.name), textAlign = TextAlign.Center) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // Short hint above the field, in a smaller style than the field label.
                Text(s.modPasswordHint, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center)
                PasswordField(
                    value = password,
                    onChange = { password = it },
                    label = s.staffPasswordLabel,
                    isError = password.isNotEmpty() && !passwordOk,
                )
                // Same error handling as the create dialog.
                if (error != null) {
                    Text(error(s), color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
                }
            }
        },
        confirmButton = {
            Button(
                onClick = { onSet(password) },
                enabled = !busy && passwordOk,
                modifier = Modifier.defaultMinSize(minHeight = 48.dp),
            ) { Text(s.modPasswordAction) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, modifier = Modifier.defaultMinSize(minHeight = 48.dp)) { Text(s.cancel) }
        },
    )
}

// Поле пароля: иконка-глаз показывает/прячет текст.
// rules=true — под полем подсказка требований к паролю;
// hidden=true — пароль поначалу скрыт.
@Composable
fun PasswordField(
    value: String,
    onChange: (String) -> Unit,
    label: String,
    isError: Boolean,
    hidden: Boolean = false,
    rules: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val s = LocalStrings.current
    // Visibility is local to this field instance, while the text itself stays with the caller
    // through value and onChange.
    var shown by remember { mutableStateOf(!hidden) }
    // Masking changes only what is displayed, and onChange still receives the plain text.
    OutlinedTextField(
        value = value,
        onValueChange = { onChange(it) },
        label = { Text(label) },
        singleLine = true,
        isError = isError,
        visualTransformation = if (shown) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        trailingIcon = {
            IconButton(onClick = { shown = !shown }) {
                // The icon shows the next action: VisibilityOff while the text is visible,
                // Visibility while it is masked.
                Icon(
                    if (shown) Icons.Outlined.VisibilityOff else Icons.Outlined.Visibility,
                    contentDescription = null,
                )
            }
        },
        supportingText = if (rules) {
            { Text(s.staffPasswordHint, style = MaterialTheme.typography.bodySmall) }
        } else {
            // With rules=false there is no supporting slot at all, not an empty one.
            null
        },
        modifier = modifier.fillMaxWidth(),
    )
}
