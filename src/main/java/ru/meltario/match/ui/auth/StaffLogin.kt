/*
 * Draws the staff sign-in screen in Compose: a top bar, a heading, and login and password fields.
 * The entered text lives in a StaffLoginViewModel, which is looked up by a session-derived key.
 * Each keystroke is cut to its length cap and written straight into the view model. Sign-in runs
 * through the view model's submit, either from the keyboard's Done action or from the button, and
 * any error the view model holds is shown in the current language. PasswordToggle is a stateless
 * icon button that the password field uses to switch masking.
 */
package ru.meltario.match.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.platform.PlatformBackHandler
import ru.meltario.match.staff.StaffRules
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.asHeading
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.common.sessionKey

@Composable
internal fun StaffLoginScreen(onBack: () -> Unit) {
    val key = sessionKey("staff-login")
    val repo = LocalRepository.current
    // viewModel returns the same instance for the same key within the owning store, so the login
    // state lasts across recompositions. A different sessionKey result gives a fresh view model.
    val vm: StaffLoginViewModel = viewModel(key = key) { StaffLoginViewModel(repo) }
    val s = LocalStrings.current
    // Visibility is kept with remember rather than in the view model, so it starts masked again
    // whenever this composable re-enters composition.
    var shown by remember { mutableStateOf(false) }
    // The handler is always enabled, so system back and the toolbar arrow both call onBack.
    PlatformBackHandler(enabled = true, onBack = onBack)
    Column(Modifier.fillMaxSize().imePadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TopAppBar(title = { Text(s.staffSignInTitle) }, navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, s.back) } })
        Column(Modifier.verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            Icon(AppIcons.shield, null, Modifier.size(40.dp), tint = MaterialTheme.colorScheme.primary)
            Text(s.staffSignInHeading, Modifier.asHeading(), style = MaterialTheme.typography.headlineMedium)
            Text(s.staffSignInText, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // take(32) truncates pasted or typed text instead of rejecting it.
            OutlinedTextField(vm.login, { vm.login = it.take(32) }, label = { Text(s.loginLabel) }, modifier = Modifier.fillMaxWidth(), singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Next))
            // The cap is the upper bound of the PASSWORD_LENGTH range; for a range of 8..64 this
            // would be take(64). The Done action calls submit directly.
            OutlinedTextField(vm.password, { vm.password = it.take(StaffRules.PASSWORD_LENGTH.last) }, label = { Text(s.passwordLabel) }, modifier = Modifier.fillMaxWidth(), singleLine = true, visualTransformation = if (shown) VisualTransformation.None else PasswordVisualTransformation(), trailingIcon = { PasswordToggle(shown = shown, onToggle = { shown = !shown }) }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done), keyboardActions = KeyboardActions(onDone = { vm.submit() }), isError = false)
            // error holds a function of the strings, so the message is resolved against whichever
            // language LocalStrings provides at render time.
            vm.error?.let { Text(it(s), color = MaterialTheme.colorScheme.error) }
            PrimaryButton(s.signIn, vm.loading, vm.ready, vm::submit)
        }
    }
}

/**
 * The caller owns the shown flag. The icon shows the action on offer: the visibility-off icon and
 * the hide label while the password is shown.
 */
@Composable
fun PasswordToggle(shown: Boolean, onToggle: () -> Unit) {
    val s = LocalStrings.current
    IconButton(onClick = onToggle) { Icon(if (shown) AppIcons.visibilityOff else AppIcons.visibility, if (shown) s.hidePassword else s.showPassword) }
}
