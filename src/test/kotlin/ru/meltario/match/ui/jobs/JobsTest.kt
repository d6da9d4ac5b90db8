/*
 * Drives the student's and company's offer view models against the offline server, with
 * UnconfinedTestDispatcher as Main. The student filters by kind, applies with a letter and
 * withdraws. The company creates an offer; then a second account signs in as the student and
 * applies, and the company account, switched back to by role, invites the applicant.
 */
package ru.meltario.match.ui.jobs

import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.Test
import ru.meltario.match.offlineRepository
import ru.meltario.match.signInWithCode

/** The student's and the company's offer jobs, through the view-models against the offline server. */
class JobsTest {
    private val repo = offlineRepository()

    @BeforeTest fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @AfterTest fun reset() = Dispatchers.resetMain()

    private suspend fun await(what: () -> Boolean) = withTimeout(10_000) { while (!what()) delay(10) }

    @Test
    fun studentFiltersAppliesAndWithdraws() = runBlocking {
        repo.start()
        repo.signInWithCode("test.student@example.com")
        val vm = StudentJobsViewModel(repo)
        await { !vm.loading }
        val offer = vm.shown.first()
        // Setting kind filters shown at once, with no reload.
        vm.kind = offer.kind
        assertTrue(vm.shown.all { it.kind == offer.kind } && offer in vm.shown)
        vm.apply(offer, "Хочу к вам") {}
        await { !vm.busy }
        // The letter comes back on the offer's myApplication.
        assertEquals("Хочу к вам", vm.offers.single { it.id == offer.id }.myApplication?.letter)
        vm.mine = true
        // With mine on, the applied offer is still shown.
        assertEquals(listOf(offer.id), vm.shown.filter { it.id == offer.id }.map { it.id })
        vm.withdraw(vm.offers.single { it.id == offer.id }) {}
        await { !vm.busy }
        // Withdrawing clears myApplication.
        assertNull(vm.offers.single { it.id == offer.id }.myApplication)
    }

    @Test
    fun companyCreatesOfferAndInvitesApplicant() = runBlocking {
        repo.start()
        repo.signInWithCode("test.company@example.com")
        val company = CompanyJobsViewModel(repo)
        await { !company.loading }
        company.newOffer()
        val form = assertNotNull(company.editing)
        form.title = "Стажёр-аналитик"
        form.city = "Казань"
        form.description = "Анализ данных, отчёты и работа с командой продукта."
        form.tagDraft = "SQL"
        company.save()
        await { company.editing == null && !company.saving }
        // After saving, selected holds the new offer's id.
        val offerId = assertNotNull(company.selected)

        // The student signs in on a second account, leaving the company account for the switch
        // later.
        repo.addAnotherAccount().getOrThrow()
        repo.signInWithCode("test.student@example.com")
        val student = StudentJobsViewModel(repo)
        await { !student.loading }
        student.apply(student.offers.single { it.id == offerId }, "Добрый день") {}
        await { !student.busy }

        repo.switchAccount(repo.accounts.value.single { it.role == "COMPANY" }).getOrThrow()
        val again = CompanyJobsViewModel(repo)
        again.open(offerId)
        // open is not awaited; the applications are awaited through applicationsLoading.
        await { !again.applicationsLoading && again.applications.isNotEmpty() }
        var chat: String? = null
        // The callback gives the chat's match id first; the second value is ignored.
        again.invite(again.applications.single()) { matchId, _ -> chat = matchId }
        await { chat != null }
        assertEquals("invited", again.applications.single().status)
    }
}
