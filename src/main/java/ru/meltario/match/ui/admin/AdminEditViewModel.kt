package ru.meltario.match.ui.admin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.meltario.match.data.AdminUserDto
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.ui.profile.ProfileFormState

/**
 * View-model for AdminEditProfileScreen — loads one user's profile into a [ProfileFormState]
 * and saves it via the admin-edit repo call.
 */
internal class AdminEditViewModel(
    private val repo: Repository,
    private val userId: String,
) : ViewModel() {
    var user by mutableStateOf<AdminUserDto?>(null)
        private set

    /** Editable draft keyed to this user. Null until first successful load. */
    var form by mutableStateOf<ProfileFormState?>(null)
        private set

    var loadError by mutableStateOf<((Strings) -> String)?>(null)
        private set

    var saving by mutableStateOf(false)
        private set

    /**
     * Held as a function of Strings so the message is rendered in whatever language the screen
     * passes.
     */
    var error by mutableStateOf<((Strings) -> String)?>(null)
        private set

    init {
        load()
    }

    fun load() =
        viewModelScope.launch {
            loadError = null
            repo.adminUser(userId).onSuccess { u ->
                user = u
                // Each reload replaces any unsaved draft with the server's profile.
                form = ProfileFormState(
                    isSupervisor = u.role == "SUPERVISOR",
                    card = u.profile,
                    isCompany = u.role == "COMPANY",
                )
            }.onFailure { loadError = it.errorMsg() }
        }

    /**
     * Validate the draft and save it. Clears [error] on each attempt so a second
     * save can surface a fresh error.
     */
    fun save(done: () -> Unit) {
        // Does nothing until a load has succeeded and produced a draft.
        val f = form ?: return
        // Drops repeat taps while a save is in flight.
        if (saving) return
        // A validation problem is shown without calling the repository, and saving stays false.
        f.problem()?.let { error = it; return }
        viewModelScope.launch {
            saving = true
            error = null
            repo.adminEditProfile(userId, f.toUpdate())
                .onSuccess { u ->
                    repo.showNotice { it.profileSavedFor(u.name) }
                    done()
                }
                .onFailure { error = it.errorMsg() }
            // Cleared after success or failure, so the button comes back either way.
            saving = false
        }
    }
}
