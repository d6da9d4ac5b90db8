/*
 * Keeps the staff login form in Compose state and runs repo.staffLogin in viewModelScope, using
 * loading to refuse new submits while one is running.
 */
package ru.meltario.match.ui.auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg

class StaffLoginViewModel(private val repo: Repository) : ViewModel() {
    var login by mutableStateOf("")
    var password by mutableStateOf("")
    var loading by mutableStateOf(false)
        private set
    /**
     * Kept as a function of Strings, so the text is built from whichever Strings the caller
     * supplies when showing it.
     */
    var error by mutableStateOf<((Strings) -> String)?>(null)
        private set
    /**
     * Login needs a non-whitespace character, but password only needs length, so "   " counts as
     * ready.
     */
    val ready get() = login.isNotBlank() && password.isNotEmpty()

    fun submit() {
        if (loading || !ready) return
        viewModelScope.launch {
            loading = true
            // Clears the previous message; on success it stays null.
            error = null
            repo.staffLogin(login, password).onFailure { error = errorMsg(it) }
            loading = false
        }
    }
}
