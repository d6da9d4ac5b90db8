package ru.meltario.match.ui.events

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.meltario.match.data.AppError
import ru.meltario.match.data.EventDto
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg

/**
 * The student's events feed: mine / all tabs, filters, sign-up with the
 * waiting list. When `load` fails with `profile_incomplete`,
 * [profileMissing] is raised.
 */
class StudentEventsViewModel(private val repo: Repository) : ViewModel() {

    /** The feed as the server returned it. */
    var events by mutableStateOf<List<EventDto>>(emptyList())
        private set

    var loading by mutableStateOf(true)
        private set

    /** The events endpoint answered 404. */
    var unavailable by mutableStateOf(false)
        private set

    /** The server reported the student profile as incomplete. */
    var profileMissing by mutableStateOf(false)
        private set

    var message by mutableStateOf<((Strings) -> String)?>(null)

    var busy by mutableStateOf(false)
        private set

    /** true — the student's own events; false — everything coming up. */
    var mine by mutableStateOf(false)

    var kind by mutableStateOf<String?>(null)
    var onlineOnly by mutableStateOf(false)
    var schoolOnly by mutableStateOf(false)

    /** Only events in the student's languages (or language-free). */
    var myLanguagesOnly by mutableStateOf(false)

    var myLanguages by mutableStateOf<Set<String>>(emptySet())
        private set

    /** Whether the event-waitlist feature is on. */
    var waitlist by mutableStateOf(false)
        private set

    init {
        load()
        // Until this finishes, waitlist stays false and myLanguages stays empty. This can run
        // alongside the first load.
        viewModelScope.launch {
            waitlist = repo.has("event-waitlist")
            repo.me().onSuccess { me ->
                myLanguages = (me.profile?.languages ?: emptyList()).toSet()
            }
        }
    }

    /** Re-fetches the feed; filters are applied on the client. */
    fun load() = viewModelScope.launch {
        loading = true
        repo.events().fold(
            onSuccess = {
                events = it
                unavailable = false
                profileMissing = false
            },
            onFailure = { e ->
                val code = if (e is AppError) e.code else null
                when (code) {
                    "http_404" -> unavailable = true
                    "profile_incomplete" -> profileMissing = true
                    else -> message = errorMsg(e)
                }
            },
        )
        // Runs after both branches. On failure the previous events stay visible.
        loading = false
    }

    /** Signs up for [event], optionally onto the waiting list, and applies the server answer to its card. */
    fun signUp(event: EventDto, waitlist: Boolean = false) = viewModelScope.launch {
        busy = true
        repo.signUp(event.id, waitlist).fold(
            onSuccess = { updated ->
                replace(updated)
                message = if (updated.waiting) {
                    { it.waitlistJoinedNotice }
                } else {
                    { it.eventSignedUpNotice }
                }
            },
            onFailure = { message = errorMsg(it); load() },
        )
        busy = false
    }

    fun cancelSignup(event: EventDto) = viewModelScope.launch {
        busy = true
        // Captured from the card before the call, so the notice reflects whether the student was
        // on the waiting list before cancelling, not the server's answer.
        val waiting = event.waiting
        repo.cancelSignup(event.id).fold(
            onSuccess = { updated ->
                replace(updated)
                message = if (waiting) {
                    { it.waitlistLeftNotice }
                } else {
                    { it.eventSignupCancelledNotice }
                }
            },
            onFailure = { message = errorMsg(it) },
        )
        busy = false
    }

    private fun replace(updated: EventDto) {
        // Matches by id. If the answer's id is not in the feed, the list is left unchanged.
        events = events.map { if (it.id == updated.id) updated else it }
    }

    // — derived lists —

    /** Upcoming and not cancelled. */
    val coming by derivedStateOf {
        // derivedStateOf recomputes only when the state it reads changes. An event that ends while
        // the feed is unchanged stays here until the next change to events.
        events.filter { !it.cancelled && it.endsAt > currentTimeMillis() }
    }

    /**
     * Waiting-list entries count as the student's own. Past and cancelled events are not removed
     * from this tab.
     */
    val signed by derivedStateOf { events.filter { it.signedUp || it.waiting } }

    /** The tab's list with every active filter applied. */
    val shown by derivedStateOf {
        (if (mine) signed else coming).filter { e ->
            !(kind != null && e.kind != kind) &&
                !(onlineOnly && e.format == "offline") &&
                !(schoolOnly && !e.forSchool) &&
                !(myLanguagesOnly && e.language != null && e.language !in myLanguages)
        }
    }
}
