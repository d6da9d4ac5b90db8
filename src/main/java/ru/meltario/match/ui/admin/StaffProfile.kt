/*
 * Renders the profile screen for a signed-in staff account, backed by a StaffProfileViewModel.
 * Until the view model has both the user and its staff record, only a loading or retry state is
 * shown. After that, a scrolling column shows the identity card, an initial-password warning, a
 * password change form, an optional name and login editor, the account switcher, logout and an
 * optional server note. Each text field writes its new text straight into a view model property
 * and then calls edited() or editingAccount(). Buttons hand the actual work to change,
 * saveAccount, logout and load.
 */
package ru.meltario.match.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.staff.StaffRules
import ru.meltario.match.ui.auth.PrimaryButton
import ru.meltario.match.ui.common.AccountSwitcher
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.Avatar
import ru.meltario.match.ui.common.EmptyState
import ru.meltario.match.ui.common.LoadingBox
import ru.meltario.match.ui.common.LocalWideLayout
import ru.meltario.match.ui.common.Panel
import ru.meltario.match.ui.common.RoleBadge
import ru.meltario.match.ui.common.appViewModel
import ru.meltario.match.ui.common.sessionKey
import ru.meltario.match.ui.profile.ServerNote
import ru.meltario.match.ui.theme.screenBackground

@Composable
fun StaffProfileScreen(onOpenSettings: () -> Unit) {
    // The view model is obtained through appViewModel under the "staff-profile" session key, and
    // the lambda builds a StaffProfileViewModel from the value it is given.
    val vm = appViewModel(sessionKey("staff-profile")) { StaffProfileViewModel(it) }
    val s = LocalStrings.current
    val wide = LocalWideLayout.current
    val user = vm.me
    val staff = user?.staff
    // Nothing below runs until both values exist. A load error wins over the spinner, and its
    // retry action calls vm.load, so this branch shows either the error or LoadingBox, never both.
    if (user == null || staff == null) {
        vm.loadError?.let {
            EmptyState(AppIcons.cloudOff, s.profileLoadFailed, it(s), actionText = s.retry, onAction = vm::load)
        } ?: LoadingBox()
        return
    }
    Box(
        Modifier.fillMaxSize().screenBackground().statusBarsPadding().imePadding(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The width is capped at 640dp, and the outer Box's TopCenter alignment centres the column
        // on wide screens. Vertical padding is 28dp when wide and 16dp otherwise.
        Column(
            Modifier
                .widthIn(max = 640.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = if (wide) 28.dp else 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(s.staffAccountTitle, Modifier.weight(1f), style = if (wide) MaterialTheme.typography.headlineLarge else MaterialTheme.typography.headlineMedium)
                // The settings button appears only on the narrow layout.
                if (!wide) IconButton(onClick = onOpenSettings) { Icon(Icons.Filled.Settings, s.settings) }
            }
            Panel {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    Avatar(staff.displayName, user.userId, 64.dp)
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(staff.displayName, style = MaterialTheme.typography.titleLarge)
                        Text(s.loginLine(staff.login), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                        RoleBadge(user.role)
                    }
                }
                // The rights text is chosen by comparing the role string exactly: only "ADMIN"
                // gets the admin text, and every other role value falls through to the moderator
                // text.
                Text(
                    if (user.role == "ADMIN") s.adminRightsText else s.moderatorRightsText,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The warning banner stays visible for as long as the staff record reports that the
            // password has not been changed.
            if (!staff.passwordChanged) Surface(
                Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                color = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.onErrorContainer,
            ) {
                Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                    Icon(Icons.Filled.Warning, null, Modifier.size(24.dp))
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(s.changeInitialPasswordTitle, style = MaterialTheme.typography.titleMedium)
                        Text(s.changeInitialPasswordText, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
            Panel {
                Text(s.changePasswordTitle, style = MaterialTheme.typography.titleMedium)
                // Each password field stores the new text in the view model first and only then
                // calls edited(), so the view model already holds the updated value when it is
                // notified.
                PasswordField(vm.current, { vm.current = it; vm.edited() }, s.currentPasswordLabel, false, true, false)
                PasswordField(vm.fresh, { vm.fresh = it; vm.edited() }, s.newPasswordLabel, false, true)
                // The mismatch flag is raised only after something has been typed into the repeat
                // field. With fresh "abc" and repeat "ab" it is flagged; with repeat empty it is
                // not.
                PasswordField(vm.repeat, { vm.repeat = it; vm.edited() }, s.repeatPasswordLabel, vm.repeat.isNotEmpty() && vm.repeat != vm.fresh, true, false)
                vm.error?.let { Text(it(s), color = MaterialTheme.colorScheme.error) }
                // The button is enabled once all three fields are non-empty. A mismatched repeat
                // does not disable it, so mismatch handling is left to vm.change.
                PrimaryButton(
                    s.changePasswordAction,
                    vm.saving,
                    vm.current.isNotEmpty() && vm.fresh.isNotEmpty() && vm.repeat.isNotEmpty(),
                    vm::change,
                )
            }
            // The name and login editor is shown only when the view model allows account editing.
            if (vm.canEditAccount) {
                Panel {
                    Text(s.staffNameLoginTitle, style = MaterialTheme.typography.titleMedium)
                    Text(s.staffNameLoginText, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                    OutlinedTextField(
                        vm.name,
                        {
                            // The name is cut to the upper bound of the DISPLAY_NAME_LENGTH range,
                            // so text typed or pasted past that bound is dropped. The lower bound
                            // is not enforced here.
                            vm.name = it.take(StaffRules.DISPLAY_NAME_LENGTH.last)
                            vm.editingAccount()
                        },
                        Modifier.fillMaxWidth(),
                        label = { Text(s.displayNameLabel) },
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                        singleLine = true,
                    )
                    // A blank login is not marked as an error. Only a non-blank value that
                    // StaffRules.shownLogin rejects with null makes the field red.
                    val badLogin = vm.login.isNotBlank() && StaffRules.shownLogin(vm.login) == null
                    OutlinedTextField(
                        vm.login,
                        {
                            // Login input is cut to 32 characters, so a 40-character paste keeps
                            // only its first 32.
                            vm.login = it.take(32)
                            vm.editingAccount()
                        },
                        Modifier.fillMaxWidth(),
                        label = { Text(s.loginLabel) },
                        supportingText = { Text(s.loginRules) },
                        isError = badLogin,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, autoCorrectEnabled = false),
                        singleLine = true,
                    )
                    // The extra password field appears only while the login differs from the saved
                    // one, as reported by vm.loginChanged.
                    if (vm.loginChanged) PasswordField(
                        vm.loginPassword,
                        {
                            vm.loginPassword = it
                            vm.editingAccount()
                        },
                        s.passwordForNewLoginLabel,
                        false,
                        true,
                        false,
                    )
                    vm.accountError?.let { Text(it(s), color = MaterialTheme.colorScheme.error) }
                    // Save needs an actual change, and when the login has changed it also needs a
                    // non-empty password for the new login. A name-only change can be saved
                    // without it.
                    PrimaryButton(
                        s.save,
                        vm.accountSaving,
                        vm.accountChanged && (!vm.loginChanged || vm.loginPassword.isNotEmpty()),
                        vm::saveAccount,
                    )
                }
            }
            AccountSwitcher()
            OutlinedButton(
                vm::logout,
                Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
            ) { Text(s.logout) }
            // The server note appears only when the server is editable. It collects vm.serverUrl
            // with lifecycle awareness, so the note updates whenever that flow emits while the
            // screen is active.
            if (vm.serverEditable) ServerNote(vm.serverUrl.collectAsStateWithLifecycle().value)
        }
    }
}
