/*
 * Drives the staff view models against an offline repository. Each test first signs in as admin
 * through StaffLoginViewModel, then approves and rejects companies, blocks and unblocks a user
 * from a report, sets a staff password, or checks the staff chat order. The Main dispatcher is
 * Unconfined, so view-model launches start at once on the calling thread. Results arrive
 * asynchronously and are awaited by polling with until.
 */
package ru.meltario.match.ui.admin

import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import org.junit.Test
import ru.meltario.match.offlineRepository
import ru.meltario.match.ui.auth.StaffLoginViewModel

/** The staff jobs through the view models against the offline server. */
class AdminViewModelTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own offline repository.
     */
    private val repo = offlineRepository()

    /**
     * Set before each test and reset after it, so other test classes see the normal Main
     * dispatcher.
     */
    @Before fun main() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After fun reset() = Dispatchers.resetMain()

    /**
     * Polls every 20 ms; after 10 s withTimeout throws and the test fails.
     */
    private suspend fun until(check: () -> Boolean) = withTimeout(10_000) { while (!check()) delay(20) }

    private suspend fun signInAsAdmin() {
        repo.start()
        StaffLoginViewModel(repo).apply {
            login = "admin"
            // The wrong password runs the failure path first; waiting for the error makes sure
            // that submit has finished before the second one starts.
            password = "wrong-password"
            submit()
            until { !loading && error != null }
            password = "admin-demo-1"
            submit()
        }
        // Success is read from the repository's loggedIn state, not from the login view model.
        until { repo.loggedIn.value == true }
    }

    @Test
    fun adminApprovesCompanyAndRejectsAnother() = runBlocking {
        signInAsAdmin()
        val vm = AdminViewModel(repo)
        vm.refresh()
        until { vm.companies != null }
        val first = vm.companies!!.first()
        vm.approve(first)
        // Waits for both the end of the action and the reloaded status, since the list may update
        // after working clears.
        until { vm.working == null && vm.companies!!.first { it.userId == first.userId }.approval == "approved" }
        vm.showPending(false)
        until { vm.companies != null }
        // The second company is any other one that is not already rejected.
        val second = vm.companies!!.first { it.userId != first.userId && it.approval != "rejected" }
        vm.reject(second, "Нет сайта")
        until { vm.working == null && vm.companies!!.first { it.userId == second.userId }.approval == "rejected" }
        // The rejection reason comes back as approvalNote.
        assertEquals("Нет сайта", vm.companies!!.first { it.userId == second.userId }.approvalNote)
    }

    @Test
    fun adminBlocksUserFromReportAndUnblocks() = runBlocking {
        signInAsAdmin()
        val vm = AdminViewModel(repo)
        vm.open(AdminSection.REPORTS)
        until { vm.reports != null }
        val report = vm.reports!!.first()
        vm.resolve(report, "block")
        // A resolved report leaves the report list.
        until { vm.working == null && vm.reports!!.none { it.id == report.id } }
        vm.open(AdminSection.USERS)
        until { vm.users != null }
        // Resolving with "block" blocks the reported user, the report's target.
        val user = assertNotNull(vm.users!!.firstOrNull { it.userId == report.target.userId })
        assertEquals(true, user.blocked)
        vm.setBlocked(user, false)
        until { vm.working == null && !vm.users!!.first { it.userId == user.userId }.blocked }
    }

    @Test
    fun passwordSetByAdminStaysToBeChanged() = runBlocking {
        signInAsAdmin()
        val vm = AdminViewModel(repo)
        vm.open(AdminSection.STAFF)
        until { vm.staff != null }
        vm.appoint("mod.test", "Модератор Тест", "moder-pass-1") {}
        until { vm.working == null && vm.staff!!.any { it.login == "mod.test" } }
        vm.setPassword(vm.staff!!.first { it.login == "mod.test" }, "moder-pass-2") {}
        until { vm.working == null }
        // A new view model reads the staff list from the server, so the flag checked is not state
        // kept by the first view model.
        val reloaded = AdminViewModel(repo).apply { open(AdminSection.STAFF) }
        until { reloaded.staff != null }
        assertEquals(false, reloaded.staff!!.first { it.login == "mod.test" }.passwordChanged)
    }

    @Test
    fun staffChatKeepsAMessagePostedBeforeOneSent() = runBlocking {
        signInAsAdmin()
        val vm = AdminChatViewModel(repo)
        until { vm.loaded }
        // Posted elsewhere after the chat's last poll; the chat's own message has a higher id.
        repo.postAdminChat("Проверка связи").getOrThrow()
        vm.draft = "Принято"
        vm.send()
        until { !vm.sending && vm.messages.any { it.text == "Принято" } }
        // The message posted earlier must still be there, ahead of the chat's own message.
        assertEquals(listOf("Проверка связи", "Принято"), vm.messages.takeLast(2).map { it.text })
    }
}
