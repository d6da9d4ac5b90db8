/*
 * Keeps the discover feed's state for Compose: a snapshot list of profile cards from the
 * repository, flags for a missing profile or questionnaire, a deferred error message and a pending
 * match. Construction starts a background /me request for the viewer's role and an initial load.
 * It reloads whenever the questionnaire or field flows emit after their first value. Student and
 * supervisor orderings are derived views over the same filtered cards, recomputed when cards, sort
 * keys or the language filter change. Swipes remove a card at once and put it back at the head if
 * the server rejects them.
 */
package ru.meltario.match.ui.discover

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.meltario.match.data.AppError
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.profile.ProfileRules

class DiscoverViewModel(internal val repo: Repository) : ViewModel() {
    val cards = mutableStateListOf<ProfileCard>()
    var loading by mutableStateOf(true)
        private set
    var profileMissing by mutableStateOf(false)
        private set
    var questionnaireMissing by mutableStateOf(false)
        private set
    var fieldsMissing by mutableStateOf(false)
    var myField by mutableStateOf<String?>(null)
        internal set
    /**
     * Stored as a function of Strings so the text is produced in the current language when shown;
     * it also carries informational messages from showAgain.
     */
    var error by mutableStateOf<((Strings) -> String)?>(null)
    var newMatch by mutableStateOf<NewMatch?>(null)

    /** Свой ли role (из /me) — может быть известен раньше, чем пришла первая
     *  карточка. `null` — ещё не загружен. */
    private var myRoleIsSupervisor by mutableStateOf<Boolean?>(null)

    /** Флаг завершения фоновой загрузки /me. */
    private var roleChecked by mutableStateOf(false)

    /** null, пока роль неизвестна. Лента показывает карточки противоположной
     *  роли, поэтому свою роль можно вывести и из первой полученной карточки. */
    val viewerIsSupervisor: Boolean?
        get() = myRoleIsSupervisor
            ?: cards.firstOrNull()?.let { !it.isSupervisor }

    /**
     * Becomes false once /me returns, on success or failure, because roleChecked is set outside
     * onSuccess.
     */
    val waitingForRole: Boolean
        get() = !roleChecked

    var sort: StudentSort by mutableStateOf(StudentSort.MATCH)
        private set
    var descending: Boolean by mutableStateOf(true)
        private set

    /** Фильтр списка по языку; `null` — без фильтра. */
    var languageFilter: String? by mutableStateOf(null)

    /** Языки, на которых говорит хотя бы одна загруженная карточка. */
    val listLanguages: List<String> by derivedStateOf {
        // Keeps the order of ProfileRules.LANGUAGES rather than the order in the cards; a language
        // no card lists is left out.
        ProfileRules.LANGUAGES.filter { lang ->
            cards.any { lang in it.languages }
        }
    }

    /** Подходит ли карточка под выбранный языковой фильтр. */
    private fun ProfileCard.speaks(): Boolean =
        languageFilter.let { it == null || it in languages }

    val sortedCards: List<ProfileCard> by derivedStateOf {
        // Reading cards inside derivedStateOf makes it a dependency, so swipes, reloads and filter
        // or sort changes all recompute this list.
        sortedFor(cards.toList().filter { it.speaks() }, sort, descending)
    }

    var supervisorSort: SupervisorSort by mutableStateOf(SupervisorSort.MATCH)
        private set
    var supervisorDescending: Boolean by mutableStateOf(true)
        private set
    val sortedSupervisors: List<ProfileCard> by derivedStateOf {
        // Same filtered cards as sortedCards, ordered with the supervisor-side keys and direction.
        cards.toList().filter { it.speaks() }.sortedForStudent(supervisorSort, supervisorDescending)
    }

    init {
        viewModelScope.launch {
            repo.me()
                .onSuccess { me ->
                    myRoleIsSupervisor = me.isSupervisor
                }
            roleChecked = true
        }
        // Runs concurrently with the /me request above, so the first card may arrive before the
        // role does.
        load()
        // Первое значение пропускаем: начальная загрузка уже запущена выше.
        viewModelScope.launch {
            repo.questionnaireChanges.drop(1).collect {
                load()
            }
        }
        viewModelScope.launch {
            repo.field.drop(1).collect {
                load()
            }
        }
    }

    /**
     * Picking the active key flips direction; a new key starts in its own default direction. For
     * example, MATCH descending followed by sortBy(MATCH) gives MATCH ascending.
     */
    fun sortBy(key: StudentSort) {
        if (key == sort) {
            descending = !descending
        } else {
            sort = key
            descending = key.descendingFirst
        }
    }

    fun sortSupervisorsBy(key: SupervisorSort) {
        if (key == supervisorSort) {
            supervisorDescending = !supervisorDescending
        } else {
            supervisorSort = key
            supervisorDescending = key.descendingFirst
        }
    }

    /**
     * loading is cleared once discover returns, and the field and profile-field child jobs may
     * still be running then. The returned Job completes only after those children finish.
     */
    fun load(): Job = viewModelScope.launch {
        loading = true
        launch { myField = repo.field.first() }
        launch { loadMyProfileFields() }
        repo.discover()
            .onSuccess {
                profileMissing = false
                questionnaireMissing = false
                // Replaces the whole list, so cards already swiped locally do not reappear unless
                // the server returns them.
                cards.clear()
                cards.addAll(it)
            }
            .onFailure { e ->
                when ((e as? AppError)?.code) {
                    "profile_incomplete" -> profileMissing = true
                    "questionnaire_required" -> {
                        // Unlike profile_incomplete, which keeps the current cards, this clears
                        // the feed; other errors keep both the cards and the flags.
                        questionnaireMissing = true
                        cards.clear()
                    }
                    else -> error = e.errorMsg()
                }
            }
        // Both result branches reach this line.
        loading = false
    }

    fun swiped(card: ProfileCard, like: Boolean) {
        // Removed before the request so the UI moves on without waiting for the server.
        cards.remove(card)
        viewModelScope.launch {
            repo.swipe(card.userId, like)
                .onSuccess { res ->
                    if (res.matched && res.matchId != null)
                        newMatch = NewMatch(res.matchId, card)
                }
                .onFailure { e ->
                    if ((e as? AppError)?.code != "already_swiped") {
                        error = e.errorMsg()
                        cards.add(0, card)   // вернуть — свайп не прошёл
                    }
                }
            // Runs after either outcome; once a card has been put back, the list is not empty and
            // nothing reloads.
            if (cards.isEmpty()) load()
        }
    }

    fun showAgain(): Job = viewModelScope.launch {
        repo.resetDiscover()
            .onSuccess { r ->
                error = { s -> if (r.restored > 0) s.restored(r.restored) else s.nothingToRestore }
                load()
            }
            .onFailure { error = it.errorMsg() }
    }
}
