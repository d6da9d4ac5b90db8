/*
 * Drives the signed-out part of the app: a saveable screen value moves between a welcome page and
 * the e-mail sign-in, registration and staff sign-in screens. Every sub-screen returns to the
 * welcome page through one shared callback, so there is no deeper back stack. WelcomeScreen reads
 * its server address, test accounts, loading and error state from WelcomeViewModel, and two local
 * flags open ServerDialog and a confirmation for resetting the offline demo. The offline mode is
 * detected by comparing the server address with OFFLINE_SERVER. LoginScreen hands its
 * LoginViewModel's flow to CodeFlowFields, and each view model is obtained under a key built by
 * sessionKey.
 */
package ru.meltario.match.ui.auth

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.meltario.match.i18n.AppLanguage
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.common.sessionKey
import ru.meltario.match.ui.theme.HeroBackdrop

/** Signed out: the welcome page, e-mail sign-in, registration and staff sign-in. */
@Composable
fun AuthFlow() {
    // rememberSaveable keeps the chosen screen when the activity is recreated, so a rotation does
    // not drop the user back to the welcome page.
    var screen by rememberSaveable { mutableStateOf(AuthScreen.Welcome) }
    // One lambda is shared by all three sub-screens; each of them only ever returns to Welcome.
    val back = { screen = AuthScreen.Welcome }
    when (screen) {
        AuthScreen.Welcome -> WelcomeScreen(
            onRegister = { screen = AuthScreen.Register },
            onLogin = { screen = AuthScreen.Login },
            onStaff = { screen = AuthScreen.Staff },
        )
        AuthScreen.Login -> LoginScreen(onBack = back)
        // Registration reports leaving through onExit, but it ends on the same welcome page.
        AuthScreen.Register -> RegisterScreen(onExit = back)
        AuthScreen.Staff -> StaffLoginScreen(onBack = back)
    }
}

@Composable
private fun WelcomeScreen(onRegister: () -> Unit, onLogin: () -> Unit, onStaff: () -> Unit) {
    val repo = LocalRepository.current
    // The factory lambda runs only when no view model exists yet under this key, and it takes the
    // repository from the composition local.
    val vm: WelcomeViewModel = viewModel(key = sessionKey("welcome")) { WelcomeViewModel(repo) }
    val s = LocalStrings.current
    // Collected with lifecycle awareness, so the address is not observed while the screen is
    // stopped.
    val server by vm.serverUrl.collectAsStateWithLifecycle()
    // Both dialog flags use plain remember, so an open server or reset dialog closes when the
    // activity is recreated.
    var editing by remember { mutableStateOf(false) }
    var resetting by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // The 220 dp header puts the logo and app name at the bottom left and the language button
        // at the top right.
        Box(Modifier.fillMaxWidth().height(220.dp)) {
            HeroBackdrop(Modifier.matchParentSize(), 0.7f)
            Row(Modifier.align(Alignment.BottomStart).padding(24.dp), verticalAlignment = Alignment.CenterVertically) {
                Logo(44.dp)
                Spacer(Modifier.size(12.dp))
                Text("Studiosus", color = Color.White, style = MaterialTheme.typography.headlineMedium)
            }
            LanguageButton(true, Modifier.align(Alignment.TopEnd).padding(8.dp))
        }
        // The 480 dp width cap is applied after the padding, which keeps the text column narrow on
        // wide screens.
        Column(
            Modifier.fillMaxWidth().padding(24.dp).widthIn(max = 480.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(s.welcome, style = MaterialTheme.typography.headlineSmall)
            Text(s.welcomeText, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Navigation buttons are disabled while the view model reports loading, so a new
            // screen cannot open during a running request.
            PrimaryButton(s.createProfile, loading = false, enabled = !vm.loading, onClick = onRegister)
            OutlinedButton(onLogin, Modifier.fillMaxWidth().height(54.dp), enabled = !vm.loading, shape = RoundedCornerShape(16.dp)) {
                Text(s.haveAccount)
            }
            TextButton(onStaff) { Text(s.staffSignInLink) }
            // Everything below is shown only when the view model enables developer tools.
            if (vm.devTools) {
                Text(s.testMode, style = MaterialTheme.typography.titleMedium)
                // A null tests value shows no account buttons; once testsChecked is true and it is
                // still null, the unavailable-server message appears instead.
                vm.tests?.let { tests ->
                    tests.code?.let { Text(s.testAccountsText(it), style = MaterialTheme.typography.bodySmall) }
                    tests.accounts.forEach { account ->
                        OutlinedButton({ vm.quickLogin(account.email) }, Modifier.fillMaxWidth(), enabled = !vm.loading) {
                            Text("${account.label} · ${account.email}")
                        }
                    }
                }
                if (vm.testsChecked && vm.tests == null) Text(s.serverUnavailable, color = MaterialTheme.colorScheme.error)
                // The error is stored as a function of Strings, so it is rendered in the current
                // language.
                vm.error?.let { Text(it(s), color = MaterialTheme.colorScheme.error) }
                // For the offline address the label shows the built-in server name instead of the
                // URL.
                val offline = server == OFFLINE_SERVER
                Text(if (offline) s.serverLabel(s.builtInServer) else s.serverLabel(server), style = MaterialTheme.typography.bodySmall)
                if (offline) Text(s.offlineDemoText, style = MaterialTheme.typography.bodySmall)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (vm.serverEditable) TextButton({ editing = true }) { Text(s.editServer) }
                    // Offline mode offers a reset behind a confirmation; any other server offers
                    // switching to offline.
                    if (offline) TextButton({ resetting = true }) { Text(s.resetDemo) } else TextButton({ vm.useOffline() }) { Text(s.tryOffline) }
                }
            }
        }
    }
    // Dialogs sit outside the scrolling Column, and ServerDialog starts from the address currently
    // in effect.
    if (editing) ServerDialog(vm, server, onDone = { editing = false })
    if (resetting) {
        // Confirming clears the flag before calling resetOffline, so the dialog closes whatever
        // the reset does.
        AlertDialog(
            onDismissRequest = { resetting = false },
            title = { Text(s.resetDemoTitle) },
            text = { Text(s.resetDemoText) },
            confirmButton = { TextButton({ resetting = false; vm.resetOffline() }) { Text(s.reset) } },
            dismissButton = { TextButton({ resetting = false }) { Text(s.cancel) } },
        )
    }
}

@Composable
private fun ServerDialog(vm: WelcomeViewModel, current: String, onDone: () -> Unit) {
    val s = LocalStrings.current
    // The input is seeded from current once and is not keyed on it, so a change to the address
    // while the dialog is open does not overwrite the user's typing.
    var input by remember { mutableStateOf(current) }
    // Dismissing and cancelling both clear the server error first, so the next opening does not
    // show an old message.
    AlertDialog(
        onDismissRequest = { vm.clearServerError(); onDone() },
        title = { Text(s.serverAddress) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(s.serverAddressHelp, style = MaterialTheme.typography.bodySmall)
                // Each keystroke clears the error, so a message from the previous check disappears
                // as soon as the address is edited.
                OutlinedTextField(input, { input = it; vm.clearServerError() }, label = { Text(s.address) }, singleLine = true)
                vm.serverError?.let { Text(it(s), color = MaterialTheme.colorScheme.error) }
                // The view model receives onDone and decides when the dialog closes.
                TextButton({ vm.resetServer(onDone) }) { Text(s.defaultServerAddress) }
            }
        },
        confirmButton = {
            TextButton({ vm.saveServer(input, onDone) }, enabled = !vm.checkingServer) {
                // Once the view model has recorded an unreachable result, the same button is
                // relabelled as save anyway.
                Text(if (vm.unreachable != null) s.saveAnyway else s.save)
            }
        },
        dismissButton = { TextButton({ vm.clearServerError(); onDone() }) { Text(s.cancel) } },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LoginScreen(onBack: () -> Unit) {
    val repo = LocalRepository.current
    // The sign-in screen keeps its own view model under a separate key from the welcome page's.
    val vm: LoginViewModel = viewModel(key = sessionKey("login")) { LoginViewModel(repo) }
    val s = LocalStrings.current
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(s.signInTitle) },
            navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, s.back) } },
        )
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(20.dp).widthIn(max = 480.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(s.welcomeBack, style = MaterialTheme.typography.headlineMedium)
            Text(s.signInText, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // The whole code-based sign-in form is delegated, with the view model's submit
            // function and any test code passed in.
            CodeFlowFields(flow = vm.flow, submitText = s.signIn, onSubmit = vm::submit, testCode = vm.testCode)
        }
    }
}

/**
 * The address uses the reserved .invalid domain, which never resolves, so it serves only as a
 * marker compared against the stored server address.
 */
private const val OFFLINE_SERVER = "http://offline.invalid/api/v1/"
