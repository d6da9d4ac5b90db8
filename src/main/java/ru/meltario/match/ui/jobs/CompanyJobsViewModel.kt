package ru.meltario.match.ui.jobs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.meltario.match.data.AppError
import ru.meltario.match.data.ApplicationDto
import ru.meltario.match.data.OfferDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg

/**
 * A company's vacancies: its offers, the candidates on them and an editor. Opening an offer loads
 * its candidates.
 *
 * Without a complete company profile the server answers `profile_incomplete` and this screen says so
 * rather than showing a form that cannot work.
 */
class CompanyJobsViewModel(
    private val repo: Repository,
) : ViewModel() {
    var offers by mutableStateOf<List<OfferDto>>(emptyList())
        private set
    var loading by mutableStateOf(true)
        private set

    /** The server answered 404 for the vacancies. */
    var unavailable by mutableStateOf(false)
        private set

    /** True when the company profile is not complete yet. */
    var profileMissing by mutableStateOf(false)
        private set
    var message by mutableStateOf<((Strings) -> String)?>(null)

    /** Which vacancy's candidates are on screen (null = none). */
    var selected by mutableStateOf<String?>(null)
        private set
    var applications by mutableStateOf<List<ApplicationDto>>(emptyList())
        private set
    var applicationsLoading by mutableStateOf(false)
        private set

    /** The vacancy being edited (null = none, a new one when offer is null). */
    var editing by mutableStateOf<OfferForm?>(null)
        private set
    var formError by mutableStateOf<((Strings) -> String)?>(null)
        private set
    var saving by mutableStateOf(false)
        private set

    /** True while an invite or decline is in flight. */
    var busy by mutableStateOf(false)
        private set

    /** The city the company works in, used to pre-fill a new vacancy. */
    private var companyCity: String = ""

    /** Whether the server offers the job-language option. */
    private var languages: Boolean = false

    /** The company's moderation state, fetched alongside the list. */
    var approval by mutableStateOf<String?>(null)
        private set

    /** The moderator's note on it, when there is one. */
    var approvalNote by mutableStateOf<String?>(null)
        private set

    init {
        load()
        viewModelScope.launch {
            // Until this answer arrives, forms opened are built without the language option.
            languages = repo.has("job-language")
        }
    }

    /** (Re)load the vacancies, and the candidates of the open one. */
    fun load() = viewModelScope.launch {
        loading = true
        // A child of this job: the company details load alongside the list, and the list does not
        // wait for them.
        launch {
            repo.myCompany().onSuccess { company ->
                companyCity = company.school
                approval = company.approval
                approvalNote = company.approvalNote
            }
        }
        repo.myOffers().onSuccess {
            offers = it
            unavailable = false
            profileMissing = false
        }.onFailure { e ->
            when ((e as? AppError)?.code) {
                "http_404" -> unavailable = true
                // The company profile is not complete yet — say so instead of a generic error.
                "profile_incomplete" -> profileMissing = true
                else -> message = errorMsg(e)
            }
        }
        loading = false
        // Runs after the list settles, so a reload also refreshes the candidates of the vacancy
        // still open.
        selected?.let { loadApplications(it) }
    }

    /** Open a vacancy's candidates. */
    fun open(id: String) {
        // Opening a vacancy closes the editor, so the two never show together.
        editing = null
        selected = id
        applications = emptyList()
        loadApplications(id)
    }

    fun closeOffer() { selected = null }

    private fun loadApplications(offerId: String) = viewModelScope.launch {
        applicationsLoading = true
        // The result is dropped when another vacancy was opened while this request ran, so a slow
        // answer never shows under the wrong offer.
        repo.applications(offerId).onSuccess { if (selected == offerId) applications = it }
            .onFailure { message = errorMsg(it) }
        applicationsLoading = false
    }

    // ---- the editor -------------------------------------------------------

    fun newOffer() {
        formError = null
        // The company city may still be empty if its details have not arrived yet.
        editing = OfferForm(offer = null, city = companyCity, languages = languages)
    }

    fun edit(offer: OfferDto) {
        formError = null
        editing = OfferForm(offer = offer, languages = languages)
    }

    fun cancelEdit() { editing = null }

    fun save() {
        val form = editing ?: return
        // Validation runs before any request; a problem stays on the form and nothing is sent.
        formError = form.problem()
        if (formError != null) return
        viewModelScope.launch {
            saving = true
            // An existing offer is updated and a new one created; a null result from the update
            // branch cannot occur because Result is never null.
            val result = form.offer?.let { repo.updateOffer(it.id, form.toUpdate()) }
                ?: repo.createOffer(form.toUpdate())
            result.onSuccess { saved ->
                offers = if (offers.any { it.id == saved.id }) offers.map { if (it.id == saved.id) saved else it }
                else listOf(saved) + offers
                editing = null
                message = { it.offerSaved }
                // Opening the saved offer also closes the editor and shows its candidates.
                open(saved.id)
            }.onFailure { formError = errorMsg(it) }
            saving = false
        }
    }

    /** Close or reopen a vacancy without touching the rest of it. */
    fun setOpen(offer: OfferDto, open: Boolean) = viewModelScope.launch {
        // Only the open flag changes; the other fields are sent back as they are in the list.
        repo.updateOffer(offer.id, offer.toUpdate(isOpen = open, languages = languages)).onSuccess { saved ->
            offers = offers.map { if (it.id == saved.id) saved else it }
            message = { if (open) it.offerReopened else it.offerClosedNow }
        }.onFailure { message = errorMsg(it) }
    }

    fun delete(offer: OfferDto) = viewModelScope.launch {
        repo.deleteOffer(offer.id).onSuccess {
            offers = offers.filterNot { it.id == offer.id }
            // Closes the candidates panel only when the deleted vacancy was the one open.
            if (selected == offer.id) selected = null
            editing = null
            message = { it.offerDeleted }
        }.onFailure { message = errorMsg(it) }
    }

    // ---- the candidates ---------------------------------------------------

    /**
     * Invite a candidate: a match is made and handed to [onChat] together with the candidate.
     * Replaces the row with the saved state rather than refetching the list.
     */
    fun invite(application: ApplicationDto, onChat: (matchId: String, candidate: ProfileCard) -> Unit) =
        viewModelScope.launch {
            busy = true
            repo.invite(application.offerId, application.student.userId).onSuccess { result ->
                replace(application.copy(status = "invited", matchId = result.matchId))
                refreshCounts()
                onChat(result.matchId, application.student)
            }.onFailure { message = errorMsg(it) }
            busy = false
        }

    fun decline(application: ApplicationDto) = viewModelScope.launch {
        busy = true
        repo.decline(application.offerId, application.student.userId).onSuccess {
            replace(application.copy(status = "declined"))
            refreshCounts()
        }.onFailure { message = errorMsg(it) }
        busy = false
    }

    private fun replace(updated: ApplicationDto) {
        // Rows are matched by candidate, since every row belongs to the same vacancy.
        applications = applications.map { if (it.student.userId == updated.student.userId) updated else it }
    }

    private fun refreshCounts() = viewModelScope.launch {
        // Invite and decline change the per-offer counts, so the offers are fetched again while
        // the candidate rows are patched locally.
        repo.myOffers().onSuccess { offers = it }
    }
}
