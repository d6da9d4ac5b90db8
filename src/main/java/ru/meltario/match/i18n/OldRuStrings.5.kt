package ru.meltario.match.i18n

/**
 * Text uses pre-reform spelling (ъ, ѣ, і); new strings here should keep it.
 */
object OldRuStrings : Strings {
    override val questionnaireSaved = "Опросный листъ сохраненъ"

    override val portraitTitle = "Портретъ руководителя"

    /**
     * An unknown type shows the raw key, while portraitText returns an empty string for the same
     * key.
     */
    override fun portraitName(type: String) = when (type) {
        "teacher" -> "Учитель"
        "partner" -> "Товарищъ"
        "navigator" -> "Кормчій"
        "manager" -> "Распорядитель"
        else -> type
    }

    override fun portraitText(type: String) = when (type) {
        "teacher" -> "Ведетъ шагъ за шагомъ: даетъ задачи, часто видится со студентомъ и помогаетъ, когда трудно."
        "partner" -> "Часто на связи и даетъ студенту волю: тему и путь ищете вмѣстѣ."
        "navigator" -> "Задаетъ направленіе и ждетъ самостоятельности: свиданія рѣже, воли больше."
        "manager" -> "Ставитъ задачи и сроки и ждетъ ихъ исполненія; свиданія — по дѣлу."
        else -> ""
    }

    override val involvement = "Вовлеченность"
    override val autonomy = "Свобода"
    override val demands = "Требовательность"

    /**
     * Each list runs from low to high and is picked by position, so reordering entries swaps their
     * meaning; each has three entries.
     */
    private val expectedHours = listOf("немного часовъ", "нѣсколько часовъ въ недѣлю", "много часовъ")
    private val expectedLevels = listOf("базовый уровень", "увѣренный уровень", "высокій уровень")
    private val meetingsOften = listOf("рѣдко", "разъ въ недѣлю", "часто")
    private val replies = listOf("отвѣчаетъ не сразу", "отвѣчаетъ въ теченіе дня", "отвѣчаетъ быстро")

    override fun portraitExpects(hours: Int, level: Int) =
        "Отъ студента ждетъ: " + at(expectedHours, hours) + ", " + at(expectedLevels, level)

    override fun portraitContact(meetings: Int, reply: Int) =
        "Свиданія: " + at(meetingsOften, meetings) + " · " + at(replies, reply)

    override val studentQuestionnaireIntro = "Отвѣтьте на несколько вопросовъ, чтобы увидѣть, какой темпъ для васъ удобенъ"

    /**
     * In each inner list the first item is the question and the rest are its answer options in
     * order.
     */
    override val studentQuestions = listOf(
        listOf(
            "Чаще предпочитаю работать:",
            "самостоятельно",
            "по графику",
        ),
        listOf(
            "Обратную связь жду:",
            "по важной части",
            "каждый свой шагъ",
        ),
        listOf(
            "Недѣли безъ языка учена:",
            "нормально",
            "тяжело",
        ),
    )

    override val studentQuestionnaireNeededTitle = "Сначала опросный листъ"

    /**
     * This text says "three", so it must change if studentQuestions gains or loses a question.
     */
    override val studentQuestionnaireNeededText =
        "Чтобы увидѣть свой портретъ, отвѣтьте на три вопроса"

    override val studentPortraitTitle = "Портретъ студента"

    override fun studentTypeName(type: String) = when (type) {
        "unhurried" -> "Неторопливый"
        "independent" -> "Самостоятельный"
        "hardy" -> "Стойкій"
        "sensitive" -> "Чуткій"
        else -> type
    }

    override fun studentTypeText(type: String) = when (type) {
        "unhurried" -> "Трудится въ своемъ темпѣ и худо сноситъ нажимъ; потребенъ спокойный наставникъ, дающій волю."
        "independent" -> "Спокойно сноситъ давленіе и самъ держитъ темпъ; частый надзоръ ему не нуженъ."
        "hardy" -> "Выдерживаетъ напоръ и строгіе сроки, цѣнитъ частый отзывъ."
        "sensitive" -> "Лучше раскрывается съ бережнымъ наставникомъ: поддержка важнѣе жесткихъ сроковъ."
        else -> ""
    }

    override val resilience = "Стойкость"
    override val supportNeed = "Нужда въ поддержкѣ"
    override val selfReliance = "Самостоятельность"

    /**
     * Any value of 2 or less reads as soft and anything above 3 as sturdy; for example, 0 and 2
     * give the first text and 5 the last.
     */
    override fun resilienceLevel(value: Int) = when {
        value <= 2 -> "Мягкій: давленіе сноситъ тяжело"
        value == 3 -> "Выдержка средняя"
        else -> "Стойкій: давленіе сноситъ спокойно"
    }

    override val fitTitle = "Совпаденіе"

    /**
     * Any level other than "good" or "stretch", including an unknown one, gets the warning text.
     */
    override fun fitForStudent(level: String) = when (level) {
        "good" -> "Вамъ подходитъ: темпъ и нравъ по силамъ"
        "stretch" -> "Придется приноровиться"
        else -> "Можетъ быть тяжело: наставникъ сильно наседаетъ"
    }

    override fun fitForSupervisor(level: String) = when (level) {
        "good" -> "Студенту подходитъ вашъ нравъ"
        "stretch" -> "Студенту придется приноровиться"
        else -> "Студенту можетъ быть тяжело: вашъ темпъ для него слишкомъ жестокъ"
    }

    /**
     * Every unmatched note falls to the integrity message, so a new note key needs its own branch
     * here and in fitNoteForSupervisor.
     */
    override fun fitNoteForStudent(note: String) = when (note) {
        "support" -> "Вамъ важна поддержка, а наставникъ рѣдко на связи"
        "guidance" -> "Вамъ нужны ясныя указанія, а наставникъ даетъ много воли"
        "freedom" -> "Вы любите волю, а наставникъ ведетъ плотно"
        "pace" -> "Требуетъ болѣе, чѣмъ вамъ покойно"
        else -> "Иные отвѣты наставника въ опросномъ листѣ расходятся съ научною честью"
    }

    override fun fitNoteForSupervisor(note: String) = when (note) {
        "support" -> "Студенту важна поддержка, а вы рѣдко на связи"
        "guidance" -> "Студенту нужны ясныя указанія, а вы даете много воли"
        "freedom" -> "Студентъ любитъ волю, а вы ведете плотно"
        "pace" -> "Вы требуете болѣе, чѣмъ студенту покойно"
        else -> "Студенты видятъ, что иные ваши отвѣты расходятся съ научною честью"
    }

    override val sortResilience = "стойкость"

    /**
     * An unknown helper gets the last name rather than its key.
     */
    override fun helperName(helper: String) = when (helper) {
        "magpie" -> "Строка"
        "bee" -> "Липа"
        "cat" -> "Квантъ"
        "owl" -> "Филъ"
        "fawn" -> "Сика"
        "gull" -> "Гайка"
        "leopard" -> "Лео"
        "crane" -> "Цуру"
        "sable" -> "Грошъ"
        "tiger" -> "Рекордъ"
        "chipmunk" -> "Битъ"
        else -> "Ластикъ"
    }
}
