package ru.meltario.match.questionnaire

/**
 * Анкета предпочтений стажёра: десять вопросов, у каждого вопроса четыре варианта
 * ответа.
 *
 * У каждого варианта есть следы: вовлечённость, автономность и требовательность
 * (из их средних строится [portrait]) и `flag` — сигнал заботы (из суммы флагов
 * строится [ethics]).
 */
object Questionnaire {

    /**
     * Версия набора вопросов. В v1 был ещё вопрос «check», в v2 его нет; ответы
     * старой версии поднимаются до текущей через [upgrade].
     */
    const val VERSION = 2

    /**
     * Вариант ответа со следами: `flag` — сигнал заботы, `involvement`,
     * `autonomy`, `demands` — вовлечённость, автономность и требовательность
     * (0 — след не задан).
     */
    class Option(
        val id: String,
        val flag: Int = 0,
        val involvement: Int = 0,
        val autonomy: Int = 0,
        val demands: Int = 0,
    )

    /** Вопрос анкеты с вариантами ответа. */
    class Question(
        val id: String,
        val options: List<Option>,
    )

    /** Все вопросы анкеты, в порядке показа стажёру. */
    val questions: List<Question> = listOf(
        Question(
            id = "hours",
            options = listOf(
                Option(id = "h1", demands = 1),
                Option(id = "h2", demands = 2),
                Option(id = "h3", demands = 4),
                Option(id = "h4", demands = 5),
            ),
        ),
        Question(
            id = "meetings",
            options = listOf(
                Option(id = "m1", involvement = 1),
                Option(id = "m2", involvement = 2),
                Option(id = "m3", involvement = 4),
                Option(id = "m4", involvement = 5),
            ),
        ),
        Question(
            id = "level",
            options = listOf(
                Option(id = "l1", demands = 1),
                Option(id = "l2", demands = 2),
                Option(id = "l3", demands = 4),
                Option(id = "l4", demands = 5),
            ),
        ),
        Question(
            id = "reply",
            options = listOf(
                Option(id = "r1", involvement = 5),
                Option(id = "r2", involvement = 4),
                Option(id = "r3", involvement = 2),
                Option(id = "r4", involvement = 1),
            ),
        ),
        Question(
            id = "topic",
            options = listOf(
                Option(id = "t1", autonomy = 1),
                Option(id = "t2", autonomy = 2),
                Option(id = "t3", autonomy = 4),
                Option(id = "t4", autonomy = 5),
            ),
        ),
        Question(
            id = "stuck",
            // У вариантов требовательность не задана.
            options = listOf(
                Option(id = "s1", involvement = 5, autonomy = 2),
                Option(id = "s2", involvement = 3, autonomy = 4),
                Option(id = "s3", involvement = 3, autonomy = 5),
                Option(id = "s4", flag = 1, involvement = 1, autonomy = 5),
            ),
        ),
        Question(
            id = "deadline",
            // У вариантов вовлечённость и автономность не заданы.
            options = listOf(
                Option(id = "d1", demands = 2),
                Option(id = "d2", demands = 3),
                Option(id = "d3", demands = 4),
                Option(id = "d4", flag = 1, demands = 5),
            ),
        ),
        // Личные вопросы: следов портрета не дают, только сигнал заботы (`flag`).
        Question(
            id = "authorship",
            options = listOf(
                Option(id = "a1"),
                Option(id = "a2"),
                Option(id = "a3"),
                Option(id = "a4", flag = 2),
            ),
        ),
        Question(
            id = "errands",
            options = listOf(
                Option(id = "e1"),
                Option(id = "e2"),
                Option(id = "e3", flag = 1),
                Option(id = "e4", flag = 2),
            ),
        ),
        Question(
            id = "leave",
            options = listOf(
                Option(id = "v1"),
                Option(id = "v2"),
                Option(id = "v3"),
                Option(id = "v4", flag = 2),
            ),
        ),
    )

    /** Анкета заполнена, если на каждый вопрос выбран один из его вариантов. */
    fun isComplete(answers: Map<String, String>): Boolean =
        answers.size == questions.size &&
            questions.all { question -> question.options.any { it.id == answers[question.id] } }

    /**
     * Поднимает ответы, сохранённые по версии [version], до текущей: для v1
     * выбрасывается ответ на вопрос «check». null, если версия неизвестна или
     * результат не укладывается в текущий набор вопросов.
     */
    fun upgrade(version: Int, answers: Map<String, String>): Map<String, String>? {
        // Only version 1 and the current VERSION are recognised; any other version returns null
        // before completeness is checked.
        val cleaned = when (version) {
            // Removing an absent key changes nothing, so a v1 set without "check" is still
            // accepted if it is complete.
            1 -> answers - "check" // v1 → v2
            VERSION -> answers
            else -> return null // неизвестная версия
        }
        // Any leftover extra key makes the size differ from the number of questions, so the
        // upgrade returns null instead of carrying unknown keys.
        return cleaned.takeIf { isComplete(it) }
    }

    /**
     * Текущие ответы для сохранения: ключи, которых нет среди [questions], отсекаются,
     * остальное проверяется через [isComplete]. null, если анкета неполна.
     */
    fun current(answers: Map<String, String>): Map<String, String>? =
        answers.filterKeys { id -> questions.any { it.id == id } }.takeIf { isComplete(it) }

    /**
     * Этическая группа анкеты по сумме флагов выбранных вариантов:
     * 2 и больше — [Ethics.SERIOUS], ровно 1 — [Ethics.CONCERN], иначе [Ethics.NONE].
     */
    @Suppress("ReturnCount")
    fun ethics(answers: Map<String, String>): Ethics {
        // Flags add up across questions. For example, a4 alone gives 2, and s4 plus d4 also give
        // 2; both are SERIOUS.
        val count = chosen(answers).sumOf { it.flag }
        return when {
            // The order matters: count >= 2 has to be checked before count == 1.
            count >= 2 -> Ethics.SERIOUS
            count == 1 -> Ethics.CONCERN
            else -> Ethics.NONE
        }
    }

    /**
     * Портрет стажёра по средним следам выбранных вариантов: тип по порогам
     * вовлечённости и автономности, шкалы 1..5 и номера ответов на вопросы
     * «hours», «meetings», «level», «reply».
     */
    @Suppress("MagicNumber")
    fun portrait(answers: Map<String, String>): Portrait {
        val options = chosen(answers)
        // Only the questions that set a trace count. For example, m3=4, r2=4 and s1=5 give an
        // involvement of 13/3 ≈ 4.33.
        val involvement = options.scale { it.involvement }
        val autonomy = options.scale { it.autonomy }
        // Each completed set always has positive demands (hours, level, deadline), involvement
        // (meetings, reply, stuck) and autonomy (topic, stuck), so no scale averages an empty list
        // and yields NaN.
        val demands = options.scale { it.demands }
        val type = when {
            // PARTNER must be tested first, because its condition also satisfies the TEACHER and
            // NAVIGATOR branches below.
            involvement >= 3.5 && autonomy >= 3.0 -> PortraitType.PARTNER
            involvement >= 3.5 -> PortraitType.TEACHER
            autonomy >= 3.0 -> PortraitType.NAVIGATOR
            else -> PortraitType.MANAGER
        }
        // The four positions are never 0 here, since chosen has already required a complete set.
        return Portrait(
            type,
            involvement.toScale(),
            autonomy.toScale(),
            demands.toScale(),
            answers.position("hours"),
            answers.position("meetings"),
            answers.position("level"),
            answers.position("reply"),
        )
    }

    /**
     * Выбранные опции в порядке вопросов.
     *
     * @throws IllegalArgumentException если анкета не завершена
     */
    private fun chosen(answers: Map<String, String>): List<Option> {
        // ethics and portrait both pass through this check, so an incomplete set fails with
        // IllegalArgumentException rather than a partial result.
        require(isComplete(answers)) { "incomplete answers" }
        // The require above guarantees every question has a matching option, so this first never
        // throws here.
        return questions.map { question -> question.options.first { it.id == answers[question.id] } }
    }

    /** Округляет среднее следа к шкале 1..5. */
    @Suppress("MagicNumber")
    private fun Double.toScale(): Int = (this + 0.5).toInt().coerceIn(1, 5)

    /**
     * Среднее положительных значений следа по выбранным опциям; нулевые значения
     * не учитываются.
     */
    private fun List<Option>.scale(score: (Option) -> Int): Double =
        map(score).filter { it > 0 }.average()

    /**
     * Номер выбранного в [question] варианта, начиная с 1; 0, если ответ не найден
     * среди вариантов.
     */
    private fun Map<String, String>.position(question: String): Int {
        // first throws on an unknown question id; only the fixed ids in portrait reach this.
        val questionDef = questions.first { it.id == question }
        // indexOfFirst returns -1 when nothing matches, which the +1 turns into 0.
        return questionDef.options.indexOfFirst { it.id == this[question] } + 1
    }
}
