/*
 * Holds Compose state for the signed-in staff member's own profile: password change and, for
 * admins the repository allows, editing display name and login. Loading fetches the current user
 * with repo.me() and seeds the name and login fields from its staff record. Each save path
 * validates locally first, either publishing an error or launching a repository call, then
 * refreshes me from the result. Errors are stored as functions of Strings, so the message is built
 * in whatever language is shown.
 */
package ru.meltario.match.ui.admin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.meltario.match.data.MeResponse
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.staff.StaffRules

/**
 * Профиль сотрудника: смена пароля и правка собственной учётной записи.
 */
class StaffProfileViewModel(private val repo: Repository) : ViewModel() {
    var me by mutableStateOf<MeResponse?>(null)
        private set
    var loadError by mutableStateOf<((Strings) -> String)?>(null)
        private set
    var current by mutableStateOf("")
    var fresh by mutableStateOf("")
    var repeat by mutableStateOf("")
    var saving by mutableStateOf(false)
        private set
    var error by mutableStateOf<((Strings) -> String)?>(null)
        private set

    /** Правится ли собственная запись (администратор). */
    var canEditAccount by mutableStateOf(false)
        private set
    var name by mutableStateOf("")
    var login by mutableStateOf("")
    var loginPassword by mutableStateOf("")
    var accountSaving by mutableStateOf(false)
        private set
    var accountError by mutableStateOf<((Strings) -> String)?>(null)
        private set

    val serverUrl = repo.serverUrl
    val serverEditable = repo.serverEditable

    /** Изменён ли логин: тогда при сохранении отправляется пароль. */
    val loginChanged: Boolean
        get() = me?.staff?.let {
            // Compares normalized forms, so an edit that normalizes to the stored login does not
            // count as a change and sends no password. This is false while no staff record is
            // loaded.
            StaffRules.normalizeLogin(login) != StaffRules.normalizeLogin(it.login)
        } ?: false

    val accountChanged: Boolean
        get() {
            val staff = me?.staff ?: return false
            // Uses trimmed but not normalized values. It is false until a staff record is loaded.
            return staff.displayName != name.trim() || staff.login != login.trim()
        }

    init {
        load()
    }

    fun load() = viewModelScope.launch {
        loadError = null
        repo.me()
            .onSuccess {
                me = it
                it.staff?.let { staff ->
                    name = staff.displayName
                    login = staff.login
                }
                // Requires the role to be exactly "ADMIN" as well as repository permission. On
                // failure the previous value stays.
                canEditAccount = it.role == "ADMIN" && repo.canEditStaffAccount()
            }
            .onFailure { loadError = errorMsg(it) }
    }

    fun editingAccount() {
        accountError = null
    }

    /** Сохранить собственную запись. */
    fun saveAccount() {
        // Ignores the call while a save is running or before a staff record is loaded.
        if (accountSaving) return
        me?.staff ?: return
        // The first failing rule wins: length of the trimmed name, then whether the login can be
        // shown.
        val problem = when {
            name.trim().length !in StaffRules.DISPLAY_NAME_LENGTH ->
                { s: Strings -> s.error("invalid_display_name", 400) }
            StaffRules.shownLogin(login) == null ->
                { s: Strings -> s.error("invalid_login", 400) }
            else -> null
        }
        accountError = problem
        if (problem != null) return
        viewModelScope.launch {
            accountSaving = true
            val pName = name.trim()
            val pLogin = login.trim()
            // The password goes out only when the login changed; otherwise null is sent.
            val pPassword = loginPassword.takeIf { loginChanged }
            repo.updateStaffAccount(pName, pLogin, pPassword)
                .onSuccess {
                    // Rewrites the fields from the server's record, so they match what was stored
                    // and accountChanged turns false.
                    me = me?.copy(staff = it)
                    name = it.displayName
                    login = it.login
                    loginPassword = ""
                    repo.showNotice { it.staffAccountSavedNotice }
                }
                .onFailure { accountError = errorMsg(it) }
            // Cleared after both success and failure.
            accountSaving = false
        }
    }

    fun edited() {
        error = null
    }

    fun change() {
        // The loaded login is needed because the password rules take it into account.
        val staffLogin = me?.staff?.login ?: return
        if (saving) return
        // Проверки нового пароля.
        val problem = when {
            // The order decides which message shows. For example, fresh "abc" with repeat "abd"
            // reports passwordsDiffer even if "abc" also breaks the rules.
            fresh != repeat -> { s: Strings -> s.passwordsDiffer }
            fresh == current -> { s: Strings -> s.error("same_password", 400) }
            !StaffRules.isPassword(fresh, staffLogin) -> { s: Strings -> s.passwordRules }
            else -> null
        }
        error = problem
        if (problem != null) return
        viewModelScope.launch {
            saving = true
            repo.changePassword(current, fresh)
                .onSuccess {
                    // Marks the password as changed locally instead of reloading me.
                    me = me?.let { m ->
                        m.copy(staff = m.staff?.copy(passwordChanged = true))
                    }
                    current = ""
                    fresh = ""
                    repeat = ""
                    repo.showNotice { it.passwordChangedNotice }
                }
                .onFailure { error = errorMsg(it) }
            saving = false
        }
    }

    fun logout() = viewModelScope.launch { repo.logout() }
}
