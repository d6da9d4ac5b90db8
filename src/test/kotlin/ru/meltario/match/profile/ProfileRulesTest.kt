/*
 * Checks the profile and legal rules as plain functions, with no repository or coroutines. Field
 * and language lists come back trimmed, lower-cased and without duplicates, or as null when they
 * hold an unknown entry or too many. E-mail addresses are normalized or refused with null. The
 * guardian rule is checked at its age boundary.
 */
package ru.meltario.match.profile

import org.junit.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlin.test.assertFalse
import ru.meltario.match.legal.LegalRules

class ProfileRulesTest {
    @Test
    fun fieldsAndLanguagesAreNormalized() {
        // " LAW" and "law" become the same entry, so only one "law" is kept.
        assertEquals(listOf("law", "it"), ProfileRules.normalizeFields(listOf(" LAW", "it", "law")))
        assertNull(ProfileRules.normalizeFields(listOf("astrology")))
        // The result puts ru before en, which is not the input order.
        assertEquals(listOf("ru", "en"), ProfileRules.normalizeLanguages(listOf("en", "EN ", "ru")))
        // Eleven known languages are refused as a whole with null; the list is not cut down.
        assertNull(ProfileRules.normalizeLanguages(ProfileRules.LANGUAGES.take(11)))
        // Joining the normalized fields with commas and decoding them gives a list that
        // fieldsMatch can read.
        val fields = ProfileRules.decodeFields(ProfileRules.normalizeFields(listOf("it", "law"))!!.joinToString(","))
        assertTrue(ProfileRules.fieldsMatch(fields, listOf("law")))
    }

    @Test
    fun emailsAreCheckedLoosely() {
        assertEquals("a.b@mail.ru", ProfileRules.normalizeEmail("  A.B@Mail.RU "))
        // Each address is also the failure message, so a failure names the address that got
        // through.
        listOf("@mail.ru", "a@b", "a..b@mail.ru", "a@-x.ru", "a@b..ru", "ä@mail.ru")
            .forEach { assertNull(ProfileRules.normalizeEmail(it), it) }
    }

    @Test
    fun youngUsersNeedAGuardian() {
        // The boundary is between 13 and 14; an unknown (null) age needs no guardian.
        assertTrue(LegalRules.needsGuardian(13))
        assertFalse(LegalRules.needsGuardian(14))
        assertFalse(LegalRules.needsGuardian(null))
    }
}
