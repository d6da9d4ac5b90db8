package ru.meltario.match.ui.questionnaire

import ru.meltario.match.i18n.Strings
import ru.meltario.match.questionnaire.Questionnaire
import ru.meltario.match.questionnaire.StudentQuestionnaire

/** какая анкета открыта – руководителя или студента, со своим набором данных */
class QuestionnaireKind private constructor(
    /** версия набора вопросов */
    val version: Int,
    /** id вопроса и его вариантов – отбор и проверку ответов ведём по ним, не по
     *      переведённым текстам */
    val questions: List<Pair<String, List<String>>>,
    /** вопросы и варианты ответов на текущем языке */
    val texts: (Strings) -> List<List<String>>,
    /** вступительные слова */
    val intro: (Strings) -> String,
) {
    /** все ли вопросы отвечены вариантами этого набора */
    fun isComplete(answers: Map<String, String>): Boolean =
        answers.size == questions.size &&
            questions.all { (q, options) -> answers[q] in options }

    /**
     * Answers are checked against option ids, so translated texts can change without invalidating
     * saved answers.
     */
    companion object {
        /** анкета руководителя */
        val Supervisor = QuestionnaireKind(
            version = 2,
            questions = Questionnaire.questions.map { q -> q.id to q.options.map { it.id } },
            texts = { it.questions },
            intro = { it.questionnaireIntro },
        )

        /** анкета студента */
        val Student = QuestionnaireKind(
            version = 1,
            questions = StudentQuestionnaire.questions.map { q -> q.id to q.options.map { it.id } },
            texts = { it.studentQuestions },
            intro = { it.studentQuestionnaireIntro },
        )

        /**
         * Any role other than exactly "SUPERVISOR", including a different letter case, gets the
         * student questionnaire.
         */
        fun of(role: String) = if (role == "SUPERVISOR") Supervisor else Student
    }
}
