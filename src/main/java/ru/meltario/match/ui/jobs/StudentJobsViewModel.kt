/*
 * Holds a student's job offers as Compose state and narrows them through derived filters for
 * display. load fetches the list and turns two error codes into the unavailable and profileMissing
 * flags instead of a message. apply, withdraw and report call the repository and then patch the
 * local list rather than refetching. The exception is an apply failure that shows the list is
 * stale. Each action runs on viewModelScope and reports through message, a function of Strings, so
 * the text is picked when it is shown.
 */
package ru.meltario.match.ui.jobs

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.meltario.match.data.AppError
import ru.meltario.match.data.OfferDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg

class StudentJobsViewModel(
    private val repo: Repository,
) : ViewModel() {
    var offers by mutableStateOf(emptyList<OfferDto>())
        private set
    var loading by mutableStateOf(true)
        private set
    var unavailable by mutableStateOf(false)
        private set
    var profileMissing by mutableStateOf(false)
        private set
    var message by mutableStateOf<((Strings) -> String)?>(null)
    var busy by mutableStateOf(false)
        private set
    var mine by mutableStateOf(false)
    var kind by mutableStateOf<String?>(null)
    var schoolOnly by mutableStateOf(false)
    var myLanguagesOnly by mutableStateOf(false)
    var myLanguages by mutableStateOf(emptySet<String>())
        private set

    val open by derivedStateOf { offers.filter { it.open } }
    val applied by derivedStateOf { offers.filter { it.myApplication != null } }

    /**
     * Starts from applied when mine is set, otherwise from open, and each flag only narrows it
     * further. Offers without a language always pass the language filter. For example, with
     * myLanguages empty and myLanguagesOnly on, only language-less offers remain.
     */
    val shown by derivedStateOf {
        (if (mine) applied else open).filter {
            (kind == null || it.kind == kind) &&
                (!schoolOnly || it.forSchool) &&
                (!myLanguagesOnly || it.language == null || it.language in myLanguages)
        }
    }

    init {
        load()
        // The student's own languages drive the "my languages only" filter.
        viewModelScope.launch {
            repo.me()
                .onSuccess { myLanguages = it.profile?.languages.orEmpty().toSet() }
        }
    }

    fun load() = viewModelScope.launch {
        loading = true
        // On failure the previous offers stay in place. The unavailable and profileMissing flags
        // are only reset by a later success.
        repo.offers()
            .onSuccess { offers = it; unavailable = false; profileMissing = false }
            .onFailure {
                when ((it as? AppError)?.code) {
                    "http_404" -> unavailable = true
                    "profile_incomplete" -> profileMissing = true
                    else -> message = errorMsg(it)
                }
            }
        loading = false
    }

    fun apply(offer: OfferDto, letter: String, done: () -> Unit) = viewModelScope.launch {
        busy = true
        repo.apply(offer.id, letter)
            .onSuccess {
                replace(offer.copy(myApplication = it))
                message = { s -> s.applicationSent }
                done()
            }
            .onFailure {
                // The local list is stale in these cases, so refresh it.
                when ((it as? AppError)?.code) {
                    "already_applied" -> load()
                    "offer_closed" -> load()
                }
                // The error message is set even when a reload was launched, because load runs as a
                // separate coroutine and only replaces message if it fails too.
                message = errorMsg(it)
            }
        busy = false
    }

    fun withdraw(offer: OfferDto, done: () -> Unit) = viewModelScope.launch {
        busy = true
        repo.withdraw(offer.id)
            .onSuccess {
                // Open offers stay listed without the application; closed ones disappear.
                when {
                    offer.open -> offers = offers.map { if (it.id == offer.id) it.copy(myApplication = null) else it }
                    else -> offers = offers.filter { it.id != offer.id }
                }
                message = { it.applicationWithdrawn }
                done()
            }
            .onFailure { message = errorMsg(it) }
        busy = false
    }

    fun report(company: ProfileCard, reason: String, done: () -> Unit) = viewModelScope.launch {
        repo.report(company.userId, reason)
            .onSuccess {
                // Removes every offer from the reported company, matched by the company's userId.
                // Unlike apply and withdraw, this path leaves busy untouched.
                offers = offers.filter { it.company.userId != company.userId }
                message = { s -> s.reportSent }
                done()
            }
            .onFailure { message = errorMsg(it) }
    }

    private fun replace(offer: OfferDto) {
        // Swaps the updated copy in by id and keeps the list order. If no id matches, the list is
        // unchanged.
        offers = offers.map { if (it.id == offer.id) offer else it }
    }
}
