/*
 * Shows the saved accounts from repo.accounts, each with a switch button and a forget button, and
 * ends with a button to sign in to another account plus a hint. The busy flag is shared by all
 * buttons: a switch or an add sets it, and while it is set the switch, forget and add buttons are
 * all disabled. Errors are stored as functions of Strings and resolved with the current strings
 * when shown. The switch and its reporting go to switchAndReportAccount, which gets the error and
 * busy states so it can set them.
 */
package ru.meltario.match.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg

/**
 * The saved accounts besides the current one: switch to one, forget one, or sign in to
 * another account while this one stays saved.
 */
@Composable
fun AccountSwitcher() {
    val repo = LocalRepository.current
    val s = LocalStrings.current
    val scope = rememberCoroutineScope()
    // Collecting with lifecycle awareness stops updates while the screen is not at least started.
    val accounts by repo.accounts.collectAsStateWithLifecycle()
    val busy = remember { mutableStateOf(false) }
    // The message is kept as a function rather than a string and is turned into text only where it
    // is shown.
    val error = remember { mutableStateOf<((Strings) -> String)?>(null) }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // The heading is drawn only when there is at least one other account.
        if (accounts.isNotEmpty()) {
            Text(s.otherAccounts, style = MaterialTheme.typography.titleSmall)
        }
        accounts.forEach { account ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(
                    onClick = {
                        busy.value = true
                        // The switch leaves the current session, which disposes this screen and its scope.
                        scope.launch(NonCancellable) { switchAndReportAccount(repo, account, error, busy) }
                    },
                    enabled = !busy.value,
                    modifier = Modifier.weight(1f),
                ) { Text(s.switchToAccount(account.name, roleName(s, account.role))) }
                // Forgetting does not set busy, but it cannot start while a switch or add is
                // running.
                IconButton(onClick = { scope.launch { forgetAccount(repo, account) } }, enabled = !busy.value) {
                    Icon(Icons.Filled.Close, s.forgetAccount(account.name))
                }
            }
        }
        OutlinedButton(
            onClick = {
                busy.value = true
                scope.launch {
                    // errorMsg turns a failure into a message function; a success sets no error.
                    addAnotherAccountResult(repo).exceptionOrNull()?.let { error.value = errorMsg(it) }
                    // busy is cleared after either outcome, which enables the buttons again.
                    busy.value = false
                }
            },
            enabled = !busy.value,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
        ) {
            // The add button shows the spinner whenever busy is set, including during a switch
            // started from a row above.
            if (busy.value) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            else Text(s.addAnotherAccount)
        }
        Text(s.addAnotherAccountHint, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        // The error line sits under the hint and uses the current strings.
        error.value?.let { Text(it(s), color = MaterialTheme.colorScheme.error) }
    }
}
