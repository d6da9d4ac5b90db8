package ru.meltario.match.i18n

object RuStrings : Strings {
    override val resilience: String = "Стрессоустойчивость"
    override val supportNeed: String = "Потребность в поддержке"
    override val selfReliance: String = "Самостоятельность"
    override val fitTitle: String = "Совместимость"
    override val sortResilience: String = "По стрессоустойчивости"

    /**
     * An unknown type gives an empty string rather than a fallback text.
     */
    override fun studentTypeText(type: String): String = when (type) {
        "unhurried" -> "Работает в своём темпе и плохо переносит нажим; нужен спокойный руководитель, который даёт свободу."
        "independent" -> "Спокойно относится к давлению и сам держит темп; частый контроль ему не нужен."
        "hardy" -> "Выдерживает напор и строгие сроки, ценит частую обратную связь."
        "sensitive" -> "Лучше раскрывается с бережным руководителем: поддержка важнее жёстких сроков."
        else -> ""
    }

    // 1–2: low tolerance, 3: medium, 4 and above: high
    override fun resilienceLevel(value: Int): String = when {
        // Zero and negative values also land in the lowest band.
        value <= 2 -> "Мягкий: давление переносит тяжело"
        value == 3 -> "Средняя выдержка"
        else -> "Стойкий: давление переносит спокойно"
    }

    /**
     * Any level other than "good" or "stretch", including an unknown or empty one, falls through
     * to the hardest wording, so a new level must get its own branch here.
     */
    override fun fitForStudent(level: String): String = when (level) {
        "good" -> "Вам подходит: темп и стиль по силам"
        "stretch" -> "Придётся подстроиться"
        else -> "Может быть тяжело: руководитель сильно наседает"
    }

    override fun fitForSupervisor(level: String): String = when (level) {
        "good" -> "Студенту подходит ваш стиль"
        "stretch" -> "Студенту придётся подстроиться"
        else -> "Студенту может быть тяжело: ваш темп для него слишком жёсткий"
    }

    /**
     * Any note other than the four listed, including an empty one, shows the ethics warning, so a
     * new note must get its own branch here.
     */
    override fun fitNoteForStudent(note: String): String = when (note) {
        "support" -> "Вам важна поддержка, а руководитель редко на связи"
        "guidance" -> "Вам нужны чёткие указания, а руководитель даёт много свободы"
        "freedom" -> "Вы любите свободу, а руководитель ведёт плотно"
        "pace" -> "Требует больше, чем вам комфортно"
        else -> "Часть ответов руководителя в опроснике расходится с научной этикой"
    }

    /**
     * This mirrors fitNoteForStudent for the supervisor's view, so the same note keys must be kept
     * in step in both methods.
     */
    override fun fitNoteForSupervisor(note: String): String = when (note) {
        "support" -> "Студенту важна поддержка, а вы редко на связи"
        "guidance" -> "Студенту нужны чёткие указания, а вы даёте много свободы"
        "freedom" -> "Студент любит свободу, а вы ведёте плотно"
        "pace" -> "Вы требуете больше, чем студенту комфортно"
        else -> "Студенты видят, что часть ваших ответов расходится с научной этикой"
    }

    /**
     * An unknown helper is named as the final branch's name, so each helper key needs its own
     * branch to get a distinct name.
     */
    override fun helperName(helper: String): String = when (helper) {
        "magpie" -> "Строка"
        "bee" -> "Липа"
        "cat" -> "Квант"
        "owl" -> "Фил"
        "fawn" -> "Сика"
        "gull" -> "Гайка"
        "leopard" -> "Лео"
        "crane" -> "Цуру"
        "sable" -> "Грош"
        "tiger" -> "Рекорд"
        "chipmunk" -> "Бит"
        else -> "Ластик"
    }
}
