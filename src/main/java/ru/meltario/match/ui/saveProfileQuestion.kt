/*
 * Sends a profile update that applies one code through the profile form, then on success records
 * that pick and calls onDone; saving stays true for the whole call and is reset once the result is
 * handled.
 */
package ru.meltario.match.ui

import androidx.compose.runtime.MutableState
import ru.meltario.match.data.MeResponse
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.ui.profile.ProfileFormState

internal suspend fun saveProfileQuestion(
    me: MeResponse,
    repo: Repository,
    saving: MutableState<Boolean>,
    error: MutableState<((Strings) -> String)?>,
    code: String,
    onDone: () -> Unit,
) {
    saving.value = true
    // Clears any earlier error before a retry.
    error.value = null
    val form = ProfileFormState(me.isSupervisor, me.profile)
    form.levelsSupported = repo.has("language-levels")
    form.fieldsSupported = true
    form.tapField(code)
    repo.updateProfile(form.toUpdate())
        .onSuccess {
            repo.pickField(code)
            onDone()
        }
        .onFailure { error.value = errorMsg(it) }
    saving.value = false
}
