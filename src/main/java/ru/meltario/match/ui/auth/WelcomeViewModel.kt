/*
 * Backs the welcome screen with Compose state the UI reads, and routes its actions to the
 * repository. Every server change goes through useServer, which switches the repository's server,
 * clears the screen's error and test-account state, and loads the test accounts again. saveServer
 * normalizes the address and checks it before switching. quickLogin chains requesting a code with
 * signing in, using the code from the loaded test accounts.
 */
package ru.meltario.match.ui.auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.meltario.match.data.Repository
import ru.meltario.match.data.ServerAddress
import ru.meltario.match.data.ServerProblem
import ru.meltario.match.data.TestAccountsResponse
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg

class WelcomeViewModel(private val repo: Repository) : ViewModel() {

    val devTools = repo.devTools
    val serverEditable = repo.serverEditable
    /** Тестовые аккаунты с dev-эндпоинта; null, пока не загружены. */
    var tests by mutableStateOf<TestAccountsResponse?>(null)
        private set
    /** true, когда запрос тестовых аккаунтов завершён. */
    var testsChecked by mutableStateOf(false)
        private set
    val serverUrl: StateFlow<String> = repo.serverUrl
    var loading by mutableStateOf(false)
        private set
    /**
     * Held as a function of Strings, so the message is built in the current language when shown;
     * null means no error.
     */
    var error by mutableStateOf<((Strings) -> String)?>(null)
        private set
    var checkingServer by mutableStateOf(false)
        private set
    var serverError by mutableStateOf<((Strings) -> String)?>(null)
        private set

    /** Последний адрес, проверка которого не удалась. */
    var unreachable by mutableStateOf<String?>(null)
        private set

    init {
        loadTests()
    }

    private fun loadTests() {
        // Without devTools nothing is requested, so testsChecked stays false.
        if (!devTools) return
        viewModelScope.launch {
            tests = repo.testAccounts()
            // Set whatever the request returned, so the UI can tell "still loading" from "loaded".
            testsChecked = true
        }
    }

    /**
     * Вход одной кнопкой на текущем сервере: запрашиваем код, подставляем его с dev-эндпоинта
     * в verify — сквозной поток auth отрабатывает без участия пользователя.
     */
    fun quickLogin(email: String) {
        // Ignored until test accounts with a code are loaded.
        val current = tests ?: return
        val code = current.code ?: return
        // Stops a second login from starting while one is running.
        if (loading) return
        viewModelScope.launch {
            loading = true
            error = null
            repo.requestCode(email)
                .onSuccess { repo.signIn(email, code).onFailure { error = errorMsg(it) } }
                .onFailure { error = errorMsg(it) }
            loading = false
        }
    }

    fun saveServer(input: String, onSaved: () -> Unit) {
        val url = ServerAddress.normalize(input)
        // Bad input shows the address example and skips the network check.
        if (url == null) {
            serverError = { it.serverAddressExample }
            return
        }
        viewModelScope.launch {
            checkingServer = true
            serverError = null
            // Повторное сохранение того же недоступного адреса принимает его без проверки.
            val problem = if (url == unreachable) null else ServerAddress.check(url)
            if (problem != null) {
                // Remembered so that saving this same address again switches to it without a
                // check.
                unreachable = url
                serverError = when (problem) {
                    is ServerProblem.Answered -> { s -> s.serverAnsweredError(problem.status) }
                    ServerProblem.NoAnswer -> { s -> s.serverUnreachable }
                }
            } else {
                useServer(url)
                onSaved()
            }
            checkingServer = false
        }
    }

    /**
     * Passes null to switchServer and then calls onSaved, with no address check.
     */
    fun resetServer(onSaved: () -> Unit) = viewModelScope.launch {
        useServer(null)
        onSaved()
    }

    fun useOffline() = viewModelScope.launch { useServer("http://offline.invalid/api/v1/") }

    /** Сбрасывает офлайн-демо и переключается на него. */
    fun resetOffline() = viewModelScope.launch {
        repo.resetOfflineDemo()
        useServer("http://offline.invalid/api/v1/")
    }

    fun clearServerError() {
        serverError = null
    }

    /** Переключает сервер, сбрасывает состояние экрана и заново загружает тестовые аккаунты. */
    private suspend fun useServer(url: String?) {
        repo.switchServer(url)
        // Clearing this means any earlier failed address is checked again on its next save.
        unreachable = null
        error = null
        tests = null
        testsChecked = false
        loadTests()
    }
}
