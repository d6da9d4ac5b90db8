package ru.meltario.match.ui.matches

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration
import ru.meltario.match.data.GroupSummary
import ru.meltario.match.data.MatchSummary
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings

// Список чатов: и обычные матчи, и групповые чаты — в одной ленте.
// Тайпинг хранится per-chat, по идентификатору чата.
class MatchesViewModel(private val repo: Repository) : ViewModel() {
    /**
     * Null means matches have not loaded yet, which keeps chats null too; an empty list means
     * loaded with no matches.
     */
    var matches by mutableStateOf<List<MatchSummary>?>(null)
        private set
    var groups by mutableStateOf<List<GroupSummary>>(emptyList())
        private set
    var canGroups by mutableStateOf(false)
        private set
    var refreshing by mutableStateOf(false)
        private set
    var error by mutableStateOf<((Strings) -> String)?>(null)
        private set
    val typing = mutableStateMapOf<String, TimeSource.Monotonic.ValueTimeMark>()

    /** Персональные матчи и группы, смёрженные и отсортированные по времени последней активности, свежие сверху. */
    val chats: List<ChatItem>?
        get() = matches?.let { m ->
            (m.map { ChatItem.Personal(it) } + groups.map { ChatItem.Group(it) })
                .sortedByDescending { it.lastAt }
        }

    init {
        viewModelScope.launch { canGroups = repo.has("groups") }   // фичефлаг групп
        viewModelScope.launch {
            // Every group change reloads the list quietly, without clearing or setting error.
            repo.realtime.groupChanges.collect { load(quiet = true) }
        }
        // So does the user's own change, such as a chat beside the list marking messages read.
        viewModelScope.launch { repo.changes.drop(1).collect { load(quiet = true) } }
        viewModelScope.launch {
            repo.realtime.typing.collect { notice ->
                val id = notice.chat
                // Отметка "печатает" живёт 6 секунд, если не пришла новая.
                typing[id] = TimeSource.Monotonic.markNow() + 6000L.toDuration(DurationUnit.MILLISECONDS)
                launch {
                    delay(6000L)
                    // The timer only removes the entry once its mark has passed, so a newer notice
                    // that pushed the mark forward keeps the chat marked; the newer notice's own
                    // timer removes it later.
                    if (typing[id]?.hasPassedNow() == true) typing.remove(id)
                }
            }
        }
        viewModelScope.launch {
            repo.realtime.messages.collect { msg ->
                // Пришло сообщение в этом чате — "печатает" больше неактуально.
                typing.remove(msg.matchId)
            }
        }
    }

    fun load(quiet: Boolean = false) = viewModelScope.launch {
        if (!quiet) error = null
        refreshing = true
        // Groups load in a child coroutine in parallel with matches; join waits for it so
        // refreshing turns false only after both finish. Skipped while canGroups is still false.
        val groupList = if (canGroups) launch { repo.groups().onSuccess { groups = it } } else null
        repo.matches()
            .onSuccess { matches = it }
            .onFailure { if (!quiet) error = { s -> s.listLoadError } }
        groupList?.join()
        refreshing = false
    }
}
