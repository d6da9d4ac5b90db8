package ru.meltario.match.ui.jobs

import com.russhwolf.settings.PropertiesSettings
import java.util.Properties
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
import ru.meltario.match.AppConfig
import ru.meltario.match.createRepository
import ru.meltario.match.data.ServerAddress
import ru.meltario.match.data.TokenStorage
import ru.meltario.match.data.Tokens
import ru.meltario.match.offline.MemoryOfflineStorage

/** The student's and the company's offer jobs, through the view-models against the offline server. */
class JobsTest {
    private class MemoryTokens : TokenStorage {
        var tokens: Tokens? = null
        var accounts: String? = null
        override suspend fun read() = tokens
        override suspend fun write(tokens: Tokens?) { this.tokens = tokens }
        override suspend fun readAccounts() = accounts
        override suspend fun writeAccounts(json: String?) { accounts = json }
    }

    private val repo = createRepository(
        AppConfig(ServerAddress.OFFLINE, devTools = true), MemoryTokens(), PropertiesSettings(Properties()),
        MemoryOfflineStorage(),
    )

    @BeforeTest fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @AfterTest fun reset() = Dispatchers.resetMain()

    private suspend fun signIn(email: String) {
        val code = assertNotNull(repo.testAccounts()?.code)
        repo.requestCode(email).getOrThrow()
        repo.signIn(email, code).getOrThrow()
    }

    private suspend fun await(what: () -> Boolean) = withTimeout(10_000) { while (!what()) delay(10) }

    @Test
    fun studentFiltersAppliesAndWithdraws() = runBlocking {
        repo.start()
        signIn("test.student@example.com")
        val vm = StudentJobsViewModel(repo)
        await { !vm.loading }
        val offer = vm.shown.first()
        vm.kind = offer.kind
        assertTrue(vm.shown.all { it.kind == offer.kind } && offer in vm.shown)
        vm.apply(offer, "Хочу к вам") {}
        await { !vm.busy }
        assertEquals("Хочу к вам", vm.offers.single { it.id == offer.id }.myApplication?.letter)
        vm.mine = true
        assertEquals(listOf(offer.id), vm.shown.filter { it.id == offer.id }.map { it.id })
        vm.withdraw(vm.offers.single { it.id == offer.id }) {}
        await { !vm.busy }
        assertNull(vm.offers.single { it.id == offer.id }.myApplication)
    }

    @Test
    fun companyCreatesOfferAndInvitesApplicant() = runBlocking {
        repo.start()
        signIn("test.company@example.com")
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
        val offerId = assertNotNull(company.selected)

        repo.addAnotherAccount().getOrThrow()
        signIn("test.student@example.com")
        val student = StudentJobsViewModel(repo)
        await { !student.loading }
        student.apply(student.offers.single { it.id == offerId }, "Добрый день") {}
        await { !student.busy }

        repo.switchAccount(repo.accounts.value.single { it.role == "COMPANY" }).getOrThrow()
        val again = CompanyJobsViewModel(repo)
        again.open(offerId)
        await { !again.applicationsLoading && again.applications.isNotEmpty() }
        var chat: String? = null
        again.invite(again.applications.single()) { matchId, _ -> chat = matchId }
        await { chat != null }
        assertEquals("invited", again.applications.single().status)
    }
}
