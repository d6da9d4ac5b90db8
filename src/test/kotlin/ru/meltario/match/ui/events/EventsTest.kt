/*
 * Drives the student's and organiser's event view models against the offline server, with
 * UnconfinedTestDispatcher as Main and polling every 10 ms. The organiser test adds a second
 * account, signs up as the student, then switches back to the company account to see the sign-up.
 * The last test checks icsOf's calendar text without a server.
 */
package ru.meltario.match.ui.events

import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.Test
import ru.meltario.match.data.CalendarEvent
import ru.meltario.match.data.icsOf
import ru.meltario.match.offlineRepository
import ru.meltario.match.signInWithCode

/** The student's and the organiser's event jobs, through the view-models against the offline server. */
class EventsTest {
    private val repo = offlineRepository()

    @BeforeTest fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @AfterTest fun reset() = Dispatchers.resetMain()

    private suspend fun await(what: () -> Boolean) = withTimeout(10_000) { while (!what()) delay(10) }

    @Test
    fun studentSignsUpCancelsAndWaitsForAFullEvent() = runBlocking {
        repo.start()
        repo.signInWithCode("test.student@example.com")
        val vm = StudentEventsViewModel(repo)
        // Waits until loading ends and the waitlist flag is on; the full-event sign-up below goes
        // through the waitlist.
        await { !vm.loading && vm.waitlist }
        val open = vm.coming.first { it.capacity == null }
        vm.signUp(open)
        await { !vm.busy }
        assertTrue(vm.events.single { it.id == open.id }.signedUp)
        // With mine on, shown narrows to the one signed-up event.
        vm.mine = true
        assertEquals(listOf(open.id), vm.shown.map { it.id })
        vm.cancelSignup(vm.events.single { it.id == open.id })
        await { !vm.busy }
        assertFalse(vm.events.single { it.id == open.id }.signedUp)

        val full = vm.coming.first { it.seatsLeft == 0 }
        vm.signUp(full, waitlist = true)
        await { !vm.busy }
        val waiting = vm.events.single { it.id == full.id }
        assertEquals(1, waiting.waitlistPosition)
        // A waitlisted place gives position 1 and is not a sign-up, yet the event is still listed
        // in signed.
        assertTrue(!waiting.signedUp && waiting in vm.signed)
    }

    @Test
    fun organiserCreatesEditsCancelsAndPostsNews() = runBlocking {
        repo.start()
        repo.signInWithCode("test.company@example.com")
        val vm = CompanyEventsViewModel(repo)
        await { !vm.loading }
        vm.newEvent()
        val form = assertNotNull(vm.editing)
        form.title = "Kotlin webinar"
        form.format = "online"
        form.link = "meet.example.com/kotlin"
        form.description = "Live coding session about coroutines."
        vm.save()
        await { vm.editing == null && !vm.saving }
        // After saving, selected holds the new event's id.
        val id = assertNotNull(vm.selected)

        // The company account is kept, so it can be switched back to after the student signs up.
        repo.addAnotherAccount().getOrThrow()
        repo.signInWithCode("test.student@example.com")
        repo.signUp(id).getOrThrow()
        repo.switchAccount(repo.accounts.value.single { it.role == "COMPANY" }).getOrThrow()
        // A fresh view model loads the events again after the account switch.
        val again = CompanyEventsViewModel(repo)
        await { !again.loading && again.events.any { it.id == id } }
        again.open(id)
        await { !again.signupsLoading && again.signups.isNotEmpty() }
        // Only the seeded student signed up, and that student's last name is checked.
        assertEquals("Тестов", again.signups.single().student.lastName)

        again.edit(again.events.single { it.id == id })
        assertNotNull(again.editing).title = "Kotlin webinar II"
        again.save()
        await { again.editing == null && !again.saving }
        assertEquals("Kotlin webinar II", again.events.single { it.id == id }.title)
        // setCancelled returns a Job; joining it lets the state be checked at once.
        again.setCancelled(again.events.single { it.id == id }, true).join()
        assertTrue(again.events.single { it.id == id }.cancelled)
        again.setCancelled(again.events.single { it.id == id }, false).join()
        assertFalse(again.events.single { it.id == id }.cancelled)
        var posted = false
        again.postNews(again.events.single { it.id == id }, "Ссылка откроется за 10 минут") { posted = true }.join()
        assertTrue(posted)
        assertEquals("Ссылка откроется за 10 минут", again.events.single { it.id == id }.news.first().text)
        again.delete(again.events.single { it.id == id }).join()
        // Deleting also clears the selection.
        assertTrue(again.events.none { it.id == id } && again.selected == null)
    }

    @Test
    fun icsOfGivesEscapedCalendarText() {
        val ics = icsOf(
            CalendarEvent("e1", "Day; one", "A, B\nC", 1_781_000_000_000, 1_781_003_600_000, "Room 5", "https://x.example"),
            1_780_000_000_000,
        )
        // Lines end with CRLF, so the split leaves an empty last element.
        val lines = ics.split("\r\n")
        assertEquals(listOf("BEGIN:VCALENDAR", "VERSION:2.0"), lines.take(2))
        assertEquals(listOf("END:VEVENT", "END:VCALENDAR", ""), lines.takeLast(3))
        // Start 1_781_000_000_000 ms gives 20260609T101320Z; the end, 3_600_000 ms later, gives
        // one hour later in UTC.
        assertTrue("DTSTART:20260609T101320Z" in lines && "DTEND:20260609T111320Z" in lines, ics)
        // Semicolons, commas and newlines come out as \;, \, and \n.
        assertTrue("SUMMARY:Day\\; one" in lines && "DESCRIPTION:A\\, B\\nC" in lines, ics)
        assertTrue("UID:e1@ru.meltario.match" in lines && "URL:https://x.example" in lines, ics)
    }
}
