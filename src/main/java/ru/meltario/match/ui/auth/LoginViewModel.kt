/*
 * Drives user sign-in: a CodeFlow tied to viewModelScope holds the email and code entry, and
 * submit gives it repo.signIn as the call to run with them.
 */
package ru.meltario.match.ui.auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.meltario.match.data.Repository

class LoginViewModel(private val repo: Repository) : ViewModel() {
    val flow = CodeFlow(repo, viewModelScope)

    /** Code from the test accounts response, if there is one. */
    var testCode by mutableStateOf<String?>(null)
        private set

    init {
        // Runs once per instance; testCode stays null when testAccounts returns null or its
        // response has no code.
        viewModelScope.launch { testCode = repo.testAccounts()?.code }
    }

    fun submit() {
        flow.submit { email, code -> repo.signIn(email, code) }
    }
}
