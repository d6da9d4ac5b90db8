/*
 * Checks the pure rules for events and job offers on a fixed clock. It covers event start and end
 * against now, which formats need a place or a link, and how a company website and name are
 * judged.
 */
package ru.meltario.match.jobs

import org.junit.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class RulesTest {
    private val now = 1_800_000_000_000L
    private val hour = 3_600_000L

    @Test
    fun eventTimesAreChecked() {
        // These checks use an hour as the unit. An end equal to the start is refused, and a length
        // of exactly MAX_DURATION_MS passes. A past start is refused only when startChanged is
        // true. A start past MAX_AHEAD_MS is refused.
        assertNull(EventRules.timeProblem(now + hour, now + 2 * hour, now, startChanged = true))
        assertEquals("invalid_event_time", EventRules.timeProblem(now + hour, now + hour, now, true))
        assertNull(EventRules.timeProblem(now + hour, now + hour + EventRules.MAX_DURATION_MS, now, true))
        assertEquals("event_in_past", EventRules.timeProblem(now - 2 * hour, now - hour, now, true))
        assertNull(EventRules.timeProblem(now - 2 * hour, now - hour, now, startChanged = false))
        assertEquals("invalid_event_time", EventRules.timeProblem(now + EventRules.MAX_AHEAD_MS + hour, now + EventRules.MAX_AHEAD_MS + 2 * hour, now, true))
        assertTrue(EventRules.hasPlace("hybrid") && EventRules.hasLink("hybrid"))
        assertFalse(EventRules.hasLink("offline"))
    }

    @Test
    fun companyWebsitesAndNamesAreNormalized() {
        assertEquals("", OfferRules.normalizeWebsite("  "))
        assertEquals("https://firm.ru/jobs", OfferRules.normalizeWebsite("firm.ru/jobs"))
        assertEquals("http://firm.ru:8080", OfferRules.normalizeWebsite("HTTP://firm.ru:8080"))
        listOf("ftp://firm.ru", "user@firm.ru", "localhost", "a.b1", "a..ru", "firm.ru:", "fi rm.ru")
            .forEach { assertNull(OfferRules.normalizeWebsite(it), it) }
        assertTrue(OfferRules.isCompanyName("ООО Рога"))
        assertFalse(OfferRules.isCompanyName("42"))
    }
}
