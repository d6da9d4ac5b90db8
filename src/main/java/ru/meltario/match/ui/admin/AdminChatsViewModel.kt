/*
 * Fetches the whole admin chat and exposes only its newest message as Compose state.
 */
package ru.meltario.match.ui.admin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.meltario.match.data.Repository
import ru.meltario.match.data.StaffMessageDto

/** Последнее сообщение в чате с администраторами. */
class AdminChatsViewModel(private val repo: Repository) : ViewModel() {
    var last by mutableStateOf<StaffMessageDto?>(null)
        private set

    /**
     * Returns the Job so callers can wait on or cancel it.
     */
    fun load(): Job = viewModelScope.launch {
        // Failure leaves last unchanged; an empty list sets it to null.
        repo.adminChat(null).onSuccess { last = it.lastOrNull() }
    }
}
