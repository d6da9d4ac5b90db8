package ru.meltario.match.ui.events

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.meltario.match.data.AppError
import ru.meltario.match.data.EventDto
import ru.meltario.match.data.EventSignupDto
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.jobs.EventRules

/** State for [CompanyEventsScreen]: the events list, the selected event's sign-ups,
 *  and the create/edit form.
 *
 *  The list loads first; sign-ups load when an event is opened. */
class CompanyEventsViewModel(
    private val repo: Repository,
    val supervisor: Boolean = false,
) : ViewModel() {
    var events by mutableStateOf<List<EventDto>>(emptyList())
        private set

    var loading by mutableStateOf(true)
        private set

    /** The server serves no events for this account — the screen says so instead of
     *  pretending the list is simply empty. */
    var unavailable by mutableStateOf(false)
        private set

    /** A company profile is required first; the screen explains that instead of showing
     *  an empty "create an event" state that can never succeed. */
    var profileMissing by mutableStateOf(false)
        private set

    var message by mutableStateOf<((Strings) -> String)?>(null)

    /** The opened event, if any — and its sign-ups. */
    var selected by mutableStateOf<String?>(null)
        private set

    var signups by mutableStateOf<List<EventSignupDto>>(emptyList())
        private set

    var signupsLoading by mutableStateOf(false)
        private set

    /** The create/edit form; null = closed. */
    var editing by mutableStateOf<EventForm?>(null)
        private set

    var formError by mutableStateOf<((Strings) -> String)?>(null)
        private set

    var saving by mutableStateOf(false)
        private set

    /** Pre-fill a new event with the company's city. */
    private var companyCity = ""

    /** Whether the server takes a language — otherwise the form doesn't offer a choice
     *  it cannot honor. Fetched from the feature probe. */
    var languages by mutableStateOf(false)
        private set

    /** Whether the server has event news at all. */
    var news by mutableStateOf(false)
        private set

    /** A news post is in flight — the dialog's button blocks on it. */
    var posting by mutableStateOf(false)
        private set

    /** The event kinds the form offers: the older vocabulary until the feature probe
     *  reports supervisor events. */
    private var kinds: List<String> = EventRules.KINDS_BEFORE_014

    init {
        load()
        // The feature probe runs in parallel with load(); until it answers, forms offer no
        // language, no news and the older kinds.
        viewModelScope.launch {
            val f = repo.features()
            languages = f.contains("job-language")
            news = f.contains("event-news")
            // Only a server reporting supervisor events widens the vocabulary.
            if (f.contains("supervisor-events")) kinds = EventRules.KINDS
        }
    }

    /** Pin a note under an event. The posted item is prepended to the event's news in
     *  the list so it shows before the next reload. */
    fun postNews(event: EventDto, text: String, done: () -> Unit) = viewModelScope.launch {
        posting = true
        repo.postEventNews(event.id, text)
            .onSuccess { item ->
                events = events.map { e -> if (e.id == event.id) e.copy(news = listOf(item) + e.news) else e }
                message = { s -> s.eventNewsSent }
                done()
            }
            .onFailure { message = it.errorMsg() }
        // Reset on both outcomes so the dialog button never stays blocked after a failure.
        posting = false
    }

    fun load(): Job = viewModelScope.launch {
        loading = true
        // The company city is fetched alongside the events, not before them, so a slow profile
        // call never holds up the list; a form opened before it lands gets an empty city.
        if (!supervisor) launch { loadCompanyContext(repo) { companyCity = it } }
        repo.myEvents()
            .onSuccess {
                events = it
                unavailable = false
                profileMissing = false
            }
            .onFailure {
                // Only an AppError carries a code; any other failure falls through to the generic
                // message. A failure leaves the previous list and flags untouched.
                when ((it as? AppError)?.code) {
                    "profile_incomplete" -> profileMissing = true
                    "http_404", "wrong_role" -> unavailable = true
                    else -> message = it.errorMsg()
                }
            }
        loading = false
        // Re-fetch the open event's sign-ups after a reload so the detail view matches the
        // refreshed list; this runs only after myEvents has finished, whatever its outcome.
        selected?.let { loadSignups(it) }
    }

    fun open(id: String) {
        editing = null
        selected = id
        // Without this, the previous event's sign-ups would show under the new title until the
        // request answers.
        signups = emptyList()   // Drop the previous event's list before the new one opens.
        loadSignups(id)
    }

    fun closeEvent() {
        selected = null
    }

    /** A result that lands after the user opened another event must not cover the list
     *  they are now looking at. */
    private fun loadSignups(id: String): Job = viewModelScope.launch {
        signupsLoading = true   // Also shown while switching events, not only on first open.
        repo.eventSignups(id)
            .onSuccess { if (selected == id) signups = it }
            .onFailure { message = it.errorMsg() }
        signupsLoading = false
    }

    fun newEvent() {
        formError = null
        editing = EventForm(
            null,
            companyCity,
            languages = languages,
            kinds = kinds,
            // The supervisor screen proposes a seminar by default when that kind is offered.
            newKind = if (supervisor && "seminar" in kinds) "seminar" else "lecture",
        )
    }

    fun edit(event: EventDto) {
        formError = null
        editing = EventForm(event, languages = languages, kinds = kinds)
    }

    fun cancelEdit() {
        editing = null
    }

    fun save() {
        val form = editing ?: return
        formError = form.problem()
        // Validation errors stop the save before any request, and the form stays open.
        if (formError != null) return
        viewModelScope.launch {
            saving = true
            (form.event?.let { repo.updateEvent(it.id, form.toUpdate()) }
                ?: repo.createEvent(form.toUpdate()))
                .onSuccess {
                    // An edit replaces the event in place and keeps its position; a new event goes
                    // to the top of the list.
                    events = if (events.any { e -> e.id == it.id }) events.map { e -> if (e.id == it.id) it else e }
                    else listOf(it) + events
                    editing = null
                    message = { s -> s.eventSaved }
                    // Opening the saved event also reloads its sign-ups, so a created event shows
                    // its (empty) list at once.
                    open(it.id)
                }
                // Keep the form open with the error visible — closing it would lose the input.
                .onFailure { formError = it.errorMsg() }
            saving = false
        }
    }

    /** Cancel or restore the event. */
    fun setCancelled(
        event: EventDto,
        cancelled: Boolean,
    ) = viewModelScope.launch {
        // The server's returned event replaces the local one, so any field it changed alongside
        // the flag shows too.
        repo.updateEvent(event.id, event.toUpdate(cancelled, languages))
            .onSuccess {
                events = events.map { e -> if (e.id == it.id) it else e }
                message = if (cancelled) ({ s -> s.eventCancelledNotice }) else ({ s -> s.eventRestoredNotice })
            }
            .onFailure { message = it.errorMsg() }
    }

    fun delete(event: EventDto) = viewModelScope.launch {
        repo.deleteEvent(event.id)
            .onSuccess {
                events = events.filter { e -> e.id != event.id }
                // Close the detail only if it showed the deleted event; another open event stays
                // open.
                if (selected == event.id) selected = null
                // Any open form is closed even if it was editing a different event.
                editing = null
                message = { s -> s.eventDeleted }
            }
            .onFailure { message = it.errorMsg() }
    }
}
