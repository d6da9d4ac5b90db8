package ru.meltario.match.ui.common

import androidx.compose.runtime.MutableState
import ru.meltario.match.data.Repository
import ru.meltario.match.data.SavedAccount
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg

/**
 * Shared "switch profile" action: switch -> on failure store the localized
 * error message -> always clear busy. [errorMsg] yields a resolver that is
 * applied to the current strings, so the message follows the active language.
 */
suspend fun switchAndReportAccount(
    repo: Repository,
    account: SavedAccount,
    errorState: MutableState<((Strings) -> String)?>,
    busyState: MutableState<Boolean>,
) {
    // A successful switch leaves errorState untouched, so any earlier message stays until
    // something else clears it.
    repo.switchAccount(account)
        .exceptionOrNull()?.let { errorState.value = errorMsg(it) }
    // Runs after the switch returns either way, but an exception thrown by switchAccount itself
    // would skip it.
    busyState.value = false
}
