/*
 * Exercises the matching path: answer maps give portraits, two portraits give a Fit, ethics can
 * lower that Fit, and Matching.score combines shared count, fit level and language. Malformed,
 * incomplete or unknown-version answers are refused.
 */
package ru.meltario.match.questionnaire

import org.junit.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue

class QuestionnaireTest {
    /**
     * Each question's first option, keyed by question id, serves as the mildest full set of
     * answers.
     */
    private val mildest = Questionnaire.questions.associate { it.id to it.options.first().id }
    private val student = StudentQuestionnaire.questions.associate { it.id to it.options.first().id }

    @Test
    fun answersGiveAPortraitAFitAndAScore() {
        val portrait = Questionnaire.portrait(mildest)
        val studentPortrait = StudentQuestionnaire.portrait(student)
        assertEquals(1, portrait.hours)
        val fit = Fits.forStudent(Fits.of(portrait, studentPortrait), Questionnaire.ethics(mildest))
        val score = Matching.score(shared = 2, fit = fit.level, noCommonLanguage = true)
        // With two shared items the expected base is 3, times the level's weight, times 0.7 for no
        // common language; GOOD gives 3 × 1.5 × 0.7 = 3.15.
        val expected = 3 * mapOf(FitLevel.GOOD to 1.5, FitLevel.STRETCH to 1.0, FitLevel.HARD to 0.6)
            .getValue(fit.level) * 0.7
        assertEquals(expected, score, 1e-9)
    }

    @Test
    fun incompleteOrUnknownAnswersAreRefused() {
        assertFailsWith<IllegalArgumentException> { Questionnaire.portrait(mildest - "hours") }
        assertFailsWith<IllegalArgumentException> { StudentQuestionnaire.portrait(emptyMap()) }
        // Answers claiming version 3 are refused with null.
        assertNull(Questionnaire.upgrade(3, mildest))
        // From version 1 the unknown "check" key is dropped and the rest is kept.
        assertEquals(mildest, Questionnaire.upgrade(1, mildest + ("check" to "x")))
        // The same extra key makes version 2 answers fail.
        assertNull(Questionnaire.upgrade(2, mildest + ("check" to "x")))
        assertEquals(mildest, Questionnaire.current(mildest + ("extra" to "y")))
    }

    @Test
    fun fitsFollowTheGapAndEthicsOnlyLowers() {
        // The gap between the first two numbers decides here: a gap of 2 gives HARD, and a gap of
        // 1 gives STRETCH with a PACE note.
        assertEquals(FitLevel.HARD, Fits.of(5, 3, 3, 3, 3, 3).level)
        assertEquals(Fit(FitLevel.STRETCH, listOf(FitNote.PACE)), Fits.of(4, 3, 3, 3, 3, 3))
        assertEquals(Fit(FitLevel.STRETCH, listOf(FitNote.SUPPORT, FitNote.FREEDOM)), Fits.of(3, 2, 2, 3, 4, 4))
        val good = Fits.of(3, 3, 3, 3, 3, 3)
        assertEquals(FitLevel.GOOD, good.level)
        // CONCERN lowers GOOD to STRETCH and adds an ETHICS note.
        assertEquals(Fit(FitLevel.STRETCH, listOf(FitNote.ETHICS)), Fits.forStudent(good, Ethics.CONCERN))
        // A HARD fit stays HARD under CONCERN, so ethics never raises a level.
        assertEquals(FitLevel.HARD, Fits.forStudent(Fits.of(5, 3, 3, 3, 3, 3), Ethics.CONCERN).level)
        // Even with nothing shared, a HARD fit and SERIOUS ethics, the score stays above zero.
        assertTrue(Matching.score(0, FitLevel.HARD, Ethics.SERIOUS) > 0)
    }
}
