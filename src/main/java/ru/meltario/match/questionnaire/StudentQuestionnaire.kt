/*
 * Holds the fixed student questionnaire and turns a complete set of answers into a
 * StudentPortrait. Answers map each question id to the id of one of that question's options.
 * isComplete checks that mapping, and portrait requires it before working. portrait then picks the
 * chosen options, averages their nonzero scores per axis, sets the type from resilience and
 * support, and rounds every axis to 1..5.
 */
package ru.meltario.match.questionnaire

/**
 * Анкета для студентов. Каждый вариант ответа дает баллы по осям:
 * - resilience — устойчивость;
 * - support — потребность в поддержке;
 * - autonomy — самостоятельность.
 *
 * Балл 0 означает, что вариант ось не затрагивает.
 */
object StudentQuestionnaire {
    const val VERSION = 1

    /**
     * Axis scores default to 0, and portrait drops zeros before averaging, so an untouched axis
     * never lowers an average.
     */
    class Option(
        val id: String,
        val resilience: Int = 0,
        val support: Int = 0,
        val autonomy: Int = 0,
    )

    /**
     * Option ids are matched only within their own question, so an id that belongs to another
     * question does not count as an answer.
     */
    class Question(val id: String, val options: List<Option>)

    /**
     * Each question has four options. With this table, any complete answer set yields six nonzero
     * resilience scores, at least six support scores and at least three autonomy scores, so no
     * average is taken over an empty list.
     */
    val questions: List<Question> = listOf(
        Question(
            "criticism",
            listOf(
                Option("c1", resilience = 1, support = 5),
                Option("c2", resilience = 2, support = 4),
                Option("c3", resilience = 4, support = 2),
                Option("c4", resilience = 5, support = 1),
            ),
        ),
        Question(
            "rush",
            listOf(
                Option("d1", resilience = 1, support = 5),
                Option("d2", resilience = 2, support = 3),
                Option("d3", resilience = 4, support = 3),
                Option("d4", resilience = 5, support = 1, autonomy = 4),
            ),
        ),
        Question(
            "reports",
            listOf(
                Option("k1", resilience = 1, autonomy = 5),
                Option("k2", resilience = 2, autonomy = 4),
                Option("k3", resilience = 4, autonomy = 2),
                Option("k4", resilience = 4, support = 4, autonomy = 1),
            ),
        ),
        Question(
            "stuck",
            listOf(
                Option("s1", support = 5, autonomy = 1),
                Option("s2", support = 3, autonomy = 3),
                Option("s3", support = 2, autonomy = 4),
                Option("s4", support = 1, autonomy = 5),
            ),
        ),
        Question(
            "pace",
            listOf(
                Option("p1", resilience = 1, autonomy = 4),
                Option("p2", resilience = 3),
                Option("p3", resilience = 4),
                Option("p4", resilience = 5),
            ),
        ),
        Question(
            "pressure",
            listOf(
                Option("q1", resilience = 1, support = 4),
                Option("q2", resilience = 2, support = 3),
                Option("q3", resilience = 4, support = 2),
                Option("q4", resilience = 5, support = 1),
            ),
        ),
        Question(
            "feedback",
            listOf(
                Option("f1", resilience = 1, support = 5),
                Option("f2", resilience = 2, support = 4),
                Option("f3", resilience = 4, support = 2),
                Option("f4", resilience = 5, support = 1),
            ),
        ),
        Question(
            "tasks",
            listOf(
                Option("a1", support = 4, autonomy = 1),
                Option("a2", support = 3, autonomy = 3),
                Option("a3", support = 2, autonomy = 4),
                Option("a4", support = 1, autonomy = 5),
            ),
        ),
    )

    /** true, когда на каждый вопрос выбран вариант этого набора. */
    fun isComplete(answers: Map<String, String>): Boolean =
        answers.size == questions.size &&
            questions.all { question -> question.options.any { it.id == answers[question.id] } }

    /**
     * Портрет из ответов: каждая ось — среднее по ненулевым баллам выбранных
     * вариантов. Тип — по квадрантам устойчивость × поддержка
     * (пороги 3.5 для устойчивости и 3.0 для поддержки).
     */
    fun portrait(answers: Map<String, String>): StudentPortrait {
        // Missing, extra or unknown answers throw IllegalArgumentException. This check also
        // guarantees that first below always finds an option.
        require(isComplete(answers)) { "incomplete answers" }
        val picked = questions.map { question ->
            question.options.first { it.id == answers[question.id] }
        }

        // Because zeros are dropped, the divisor differs per axis. For picks c4 d4 k4 s4 p4 q4 f4
        // a4, resilience averages 5,5,4,5,5,5 to about 4.83, and autonomy averages 4,1,5,5 to
        // 3.75.
        fun scale(score: (Option) -> Int) =
            picked.map(score).filter { it > 0 }.average()

        val resilience = scale { it.resilience }
        val support = scale { it.support }
        // HARDY is tested first because its condition implies both of the next ones. The bounds
        // are inclusive, so exactly 3.5 counts as high resilience. In the example, support
        // averages 10/7 ≈ 1.43, which gives INDEPENDENT.
        val type = when {
            resilience >= 3.5 && support >= 3.0 -> StudentType.HARDY
            resilience >= 3.5 -> StudentType.INDEPENDENT
            support >= 3.0 -> StudentType.SENSITIVE
            else -> StudentType.UNHURRIED
        }
        // The type uses the unrounded averages, while the stored scores are rounded by adding 0.5
        // and truncating. So 4.83 becomes 5, 3.75 becomes 4 and 1.43 becomes 1.
        return StudentPortrait(
            type = type,
            resilience = resilience.toScale(),
            support = support.toScale(),
            autonomy = scale { it.autonomy }.toScale(),
        )
    }

    /** Округляет среднее до целого балла в пределах 1..5. */
    private fun Double.toScale() = (this + 0.5).toInt().coerceIn(1, 5)
}
