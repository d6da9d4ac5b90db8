package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.StaffAccountDto
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.ru
import ru.meltario.match.staff.StaffRules
import ru.meltario.match.ui.auth.PasswordToggle

@Composable
internal fun NewPasswordDialog(
    account: StaffAccountDto,
    busy: Boolean,
    error: ((Strings) -> String)?,
    onDismiss: () -> Unit,
    onSet: (String) -> Unit
) {
    val s = ru()
    // Held with remember, so typed text is lost once the dialog leaves composition.
    var password by remember { mutableStateOf("") }
    // Save stays disabled until the length falls inside StaffRules.PASSWORD_LENGTH and no request
    // is busy.
    val ok = password.length in StaffRules.PASSWORD_LENGTH
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton({ onSet(password) }, enabled = ok && !busy) { Text(s.save) } },
        dismissButton = { TextButton(onDismiss, enabled = !busy) { Text(s.cancel) } },
        title = { Text(s.setPasswordTitle(account.displayName)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(s.setPasswordText, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // Red only once something is typed, so an empty field is not flagged when the
                // dialog opens. Because input is cut to PASSWORD_LENGTH.last, only a too-short
                // value can show as an error.
                PasswordField(
                    value = password,
                    onChange = { password = it },
                    label = s.newPasswordLabel,
                    isError = password.isNotEmpty() && !ok
                )
                // The message is resolved against the same Strings as the rest of the dialog.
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
    rules: Boolean = false,
    modifier: Modifier = Modifier
) {
    val s = ru()
    // Visibility state is local to each field and is only used when hidden is true.
    var shown by remember { mutableStateOf(false) }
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
