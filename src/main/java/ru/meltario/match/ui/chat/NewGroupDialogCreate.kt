/*
 * Creates a group from the entered title and picked ids, reports the result on the main thread,
 * then clears saving.
 */
package ru.meltario.match.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.meltario.match.data.GroupDto
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg

private suspend fun createNewGroup(
    repo: Repository,
    picked: SnapshotStateList<String>,
    title: MutableState<String>,
    onCreated: (GroupDto) -> Unit,
    error: MutableState<(Strings) -> String>,
    saving: MutableState<Boolean>,
) {
    // toList copies the picked ids, so the request carries a fixed snapshot.
    val created = repo.createGroup(title.value, picked.toList())
    withContext(Dispatchers.Main) {
        created.onSuccess { onCreated(it) }
        created.onFailure { error.value = errorMsg(it) }
    }
    // Cleared after either outcome, on the caller's dispatcher.
    saving.value = false
}
