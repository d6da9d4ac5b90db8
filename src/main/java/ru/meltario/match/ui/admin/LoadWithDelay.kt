/*
 * Refreshes the admin view model's list for the section currently shown, after a pause. Each
 * branch stores its list on success and always sets loadError, so a success clears any earlier
 * error.
 */
package ru.meltario.match.ui.admin

import kotlinx.coroutines.delay
import ru.meltario.match.i18n.errorMsg

// Waits [delayMs], then reloads the current section's list and records any load error.
internal suspend fun AdminViewModel.loadWithDelay(delayMs: Long) {
    // If the coroutine is cancelled during this wait, no request is made.
    delay(delayMs)
    // Filters become repository arguments: pendingOnly maps to "pending" or null, and openOnly and
    // newBugsOnly are negated before passing.
    when (section) {
        AdminSection.COMPANIES -> repo.adminCompanies(if (pendingOnly) "pending" else null)
            .onSuccess { companies = it }.also { loadError = it.exceptionOrNull()?.errorMsg() }
        AdminSection.REPORTS -> repo.adminReports(!openOnly)
            .onSuccess { reports = it }.also { loadError = it.exceptionOrNull()?.errorMsg() }
        // A blank query such as "  " trims to empty and is sent as null.
        AdminSection.USERS -> repo.adminUsers(query.trim().ifEmpty { null }, roleFilter)
            .onSuccess { users = it }.also { loadError = it.exceptionOrNull()?.errorMsg() }
        AdminSection.STAFF -> repo.staffAccounts()
            .onSuccess { staff = it }.also { loadError = it.exceptionOrNull()?.errorMsg() }
        AdminSection.BUGS -> repo.bugReports(!newBugsOnly)
            .onSuccess { bugReports = it }.also { loadError = it.exceptionOrNull()?.errorMsg() }
    }
}
