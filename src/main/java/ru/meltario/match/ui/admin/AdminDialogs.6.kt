package ru.meltario.match.ui.admin

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ru.meltario.match.i18n.Strings
import ru.meltario.match.staff.StaffRules

@Composable
private fun confirmDialogConfirmButton(
    onConfirm: () -> Unit,
    confirm: String,
) {
    TextButton(onClick = onConfirm) { confirmButtonLabel(confirm, this) }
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
                // The lambda is remembered only on onCreate and normalized, yet it reads the three
                // states when clicked, so it always sends the latest typed values. Only the
                // display name is trimmed; the password goes through exactly as entered.
                onCreate(
                    normalized ?: newModeratorLogin(loginState),
                    newModeratorName(nameState).trim(),
                    newModeratorPassword(passwordState),
                )
            }
        }
    // Disabled while busy, so a request already in flight cannot be sent again.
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
    // Input is cut to the upper end of the allowed length range, e.g. 3..40 keeps at most 40
    // chars.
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
    // The login is capped at 32 chars before any normalization.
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
    // The password is stored without trimming or a length cap.
    setNewModeratorPassword(passwordState, value)
}
