package ru.meltario.match.ui.admin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.meltario.match.data.Repository
import ru.meltario.match.data.StaffMessageDto
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg

/**
 * Чат staff-пользователя с администраторами: периодический опрос новых сообщений
 * начиная с последнего известного `id` и отправка сообщения.
 */
class AdminChatViewModel(private val repo: Repository) : ViewModel() {
    /**
     * Appended in server order, so the last element carries the id used as the cursor for the next
     * poll.
     */
    val messages = mutableStateListOf<StaffMessageDto>()
    var loaded by mutableStateOf(false)
        private set
    var draft by mutableStateOf("")
    var sending by mutableStateOf(false)
        private set
    var error by mutableStateOf<((Strings) -> String)?>(null)

    init {
        // Опрос новых сообщений, пока корутина активна.
        viewModelScope.launch {
            while (isActive) {
                poll()
                delay(POLL_MS)
            }
        }
    }

    private suspend fun poll() {
        // Null before anything has loaded, which requests the whole history on the first poll.
        val since = messages.lastOrNull()?.id
        repo.adminChat(since).onSuccess { fresh ->
            // Отбрасываем сообщения, которые уже есть в списке.
            messages.addAll(fresh.filterNot { nm -> messages.any { it.id == nm.id } })
            loaded = true
        }.onFailure { if (!loaded) error = errorMsg(it) }
    }

    /** Отправить сообщение; при успехе оно сразу добавляется в список, не дожидаясь следующего опроса. */
    fun send() {
        val text = draft.trim()
        // The sending flag blocks a second tap from posting the same text twice.
        if (text.isEmpty() || sending) return
        viewModelScope.launch {
            sending = true
            repo.postAdminChat(text).onSuccess { sent ->
                draft = ""
                error = null
                // Fetch through the server so earlier unseen messages are not skipped by the cursor.
                if (messages.none { it.id == sent.id }) poll()
            }.onFailure { error = errorMsg(it) }
            sending = false
        }
    }

    private companion object {
        const val POLL_MS = 4_000L
    }
}
