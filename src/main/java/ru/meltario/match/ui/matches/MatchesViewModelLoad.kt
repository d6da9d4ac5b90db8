package ru.meltario.match.ui.matches

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.meltario.match.i18n.errorMsg

/**
 * Load — список матчей и параллельно список групп.
 * В тихом режиме ошибка показывается, только если матчей ещё нет.
 */
private suspend fun MatchesViewModel.loadMatches(scope: CoroutineScope, quiet: Boolean) {
    if (!quiet) refreshing = true
    // Groups load in a child coroutine so they run alongside the matches request instead of after
    // it.
    val groupList = scope.launch { loadGroups() }
    repo.matches()
        .onSuccess { matches = it; error = null }
        .onFailure { e -> if (!quiet || matches == null) error = errorMsg(e) }
    // Waits for groups so refreshing is cleared only after both loads finish.
    groupList.join()
    refreshing = false
}
