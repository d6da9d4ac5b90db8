/*
 * Checks the language catalogs by reflection. Every abstract member of Strings is called for each
 * AppLanguage with one fixed value per parameter type. A blank or empty answer fails, unless every
 * language is blank for that call. The test also requires distinct itsAMatch texts across
 * languages, a count shown in sharedInterests, and questionnaire texts sized to the questions and
 * their options.
 */
package ru.meltario.match.i18n

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import ru.meltario.match.ui.questionnaire.QuestionnaireKind

class StringsTest {
    /**
     * Maps each parameter type to one fixed value; a type not listed gets null.
     */
    private fun arg(type: Class<*>): Any? = when (type) {
        Int::class.javaPrimitiveType -> 3
        Long::class.javaPrimitiveType -> 0L
        Double::class.javaPrimitiveType -> 4.5
        Boolean::class.javaPrimitiveType -> false
        String::class.java -> "it"
        List::class.java -> listOf("A", "B", "C")
        AppLanguage::class.java -> AppLanguage.OLD_RU
        else -> null
    }

    /**
     * Treats null, blank text and an empty list all as no text.
     */
    private fun empty(v: Any?) = v == null || v.toString().isBlank() || (v as? List<*>)?.isEmpty() == true

    /** Every member of every catalog gives a text, unless no language has one for those arguments. */
    @Test
    fun everyLanguageGivesEveryMember() {
        for (m in Strings::class.java.methods.filter { java.lang.reflect.Modifier.isAbstract(it.modifiers) }) {
            val args = m.parameterTypes.map(::arg).toTypedArray()
            val got = AppLanguage.entries.associateWith { m.invoke(it.strings, *args) }
            if (got.values.all(::empty)) continue
            got.forEach { (lang, v) -> assertTrue(!empty(v), "$lang gives no ${m.name}") }
        }
        val texts = AppLanguage.entries.map { it.strings.itsAMatch }
        assertEquals(texts.size, texts.toSet().size, "languages share texts: $texts")
        AppLanguage.entries.forEach { assertTrue("7" in it.strings.sharedInterests(7), "${it.name} sharedInterests") }
    }

    /** Every language gives each questionnaire question its text and one text per option. */
    @Test
    fun questionnaireTextsFitTheQuestions() {
        for (kind in listOf(QuestionnaireKind.Supervisor, QuestionnaireKind.Student)) {
            // A question with three options expects four texts: its own and one per option.
            val shape = kind.questions.map { 1 + it.second.size }
            AppLanguage.entries.forEach { assertEquals(shape, kind.texts(it.strings).map { q -> q.size }, "${it.name} questionnaire") }
        }
    }
}
