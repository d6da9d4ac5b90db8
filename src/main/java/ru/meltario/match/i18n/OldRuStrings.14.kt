/*
 * Supplies one language's texts for the Strings interface. Fixed texts are read from companion
 * constants through getters, and the functions put their arguments into templates. Most functions
 * take a supervisor flag that picks between wording for supervisors and wording for students.
 * Answer-based functions turn the raw values "yes" and "maybe" into display text. The class holds
 * no instance state, so its members can be called in any order.
 */
package ru.meltario.match.i18n

// Russian-language strings written in pre-reform orthography. The fixed texts live in the
// companion object; the functions build texts from their arguments.
class OldRuStrings : Strings {
    companion object {
        private val rewardSoon = ""
        private val notEarned = ""
        private val showAchievements = ""
        private val fieldsMissingText = ""
        private val fieldsMissingAction = ""
        private val pickProfileTitle = ""
        private val pickProfileText = ""
        private val pickProfileContinue = ""
        private val expeditionsQuestionSupervisor = ""
        private val extrasTitle = ""
        private val extrasHint = ""
        private val cityLabel = ""
        private val cityExample = ""
        private val scheduleHint = ""
        private val addTime = ""
        private val timeFrom = ""
        private val timeTo = ""
        private val timeConflict = ""
        private val scheduleOnCard = ""
        private val addSkill = ""
        private val skillExample = ""
    }
    override fun rewardLine(name: String) = "Въ картинѣ: $name"
    /**
     * The Companion qualifier is needed here. Inside the class, the plain name rewardSoon resolves
     * to this member property before the companion's, so the getter would call itself forever. The
     * other overrides follow the same pattern.
     */
    override val rewardSoon: String get() = Companion.rewardSoon
    override fun earnedOn(date: String) = "Получено $date"
    override val notEarned: String get() = Companion.notEarned
    /**
     * A null reward drops the picture clause. For example, title "A" with reward null gives "Новое
     * достиженіе «A»". With reward "B", the text goes on with "въ картинѣ — B".
     */
    override fun achievementEarned(title: String, reward: String?) =
        if (reward != null) "Новое достиженіе «$title»: въ картинѣ — $reward" else "Новое достиженіе «$title»"
    override val showAchievements: String get() = Companion.showAchievements
    override val fieldsMissingText: String get() = Companion.fieldsMissingText
    override val fieldsMissingAction: String get() = Companion.fieldsMissingAction
    override val pickProfileTitle: String get() = Companion.pickProfileTitle
    override val pickProfileText: String get() = Companion.pickProfileText
    override val pickProfileContinue: String get() = Companion.pickProfileContinue

    /**
     * The profile name is put inside the guillemets as passed, with no trimming or escaping.
     */
    override fun profileOnlyNote(name: String) =
        "Въ поискѣ — лишь люди профиля «$name». Перемѣнить профиль можно въ анкетѣ."
    override val expeditionsQuestionSupervisor: String get() = Companion.expeditionsQuestionSupervisor
    override val extrasTitle: String get() = Companion.extrasTitle
    override val extrasHint: String get() = Companion.extrasHint
    override val cityLabel: String get() = Companion.cityLabel
    override val cityExample: String get() = Companion.cityExample
    override fun scheduleTitle(supervisor: Boolean) =
        if (supervisor) "Когда вы свободны для студентовъ" else "Когда вамъ удобно заниматься"
    override val scheduleHint: String get() = Companion.scheduleHint
    override val addTime: String get() = Companion.addTime
    /**
     * The day number is 1-based: 1 gives "Пн" and 7 gives "Вс". Any other value, such as 0 or 8,
     * takes the getOrElse fallback and returns an empty string instead of throwing.
     */
    override fun weekdayShort(day: Int) = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс").getOrElse(day - 1) { "" }
    override val timeFrom: String get() = Companion.timeFrom
    override val timeTo: String get() = Companion.timeTo
    override val timeConflict: String get() = Companion.timeConflict
    override fun removeTime(time: String) = "Убрать $time"
    override val scheduleOnCard: String get() = Companion.scheduleOnCard
    /**
     * The count n is inserted as given and is not clamped. For example, n = 3 gives "Практическіе
     * навыки (3/15)". The 15 is fixed text and matches the cap named in skillsFull.
     */
    override fun skillsTitle(n: Int, supervisor: Boolean): String {
        val base = if (supervisor) "Чему научите на дѣлѣ" else "Практическіе навыки"
        return "$base (${n}/15)"
    }
    override fun skillsHint(supervisor: Boolean) = if (supervisor)
        "Приборы и пріемы, съ коими будетъ трудиться студентъ: пипетка, микроскопъ, амплификаторъ."
    else
        "Приборы и пріемы, коими вы умѣете пользоваться: пипетка, микроскопъ, амплификаторъ, паяльникъ."
    override val addSkill: String get() = Companion.addSkill
    override val skillExample: String get() = Companion.skillExample
    override fun skillsFull(skill: String) =
        "Навыковъ уже 15, «$skill» не помѣстился. Уберите какой-нибудь изъ списка."
    /**
     * This function only words the message. It checks nothing about the skill itself.
     */
    override fun skillNotAdded(skill: String) =
        "«$skill» не годится: навыкъ — отъ 2 до 40 знаковъ, буквы, цифры, пробѣлы и . , + # / ( ) -"
    override fun skillsOnCard(supervisor: Boolean) =
        if (supervisor) "Научитъ на дѣлѣ" else "Практическіе навыки"
    override fun conferencesQuestion(supervisor: Boolean) =
        if (supervisor) "Готовите ли студентовъ къ конференціямъ?"
        else "Желаете ли выступать на ученыхъ конференціяхъ?"
    override fun conferencesHint(supervisor: Boolean) =
        if (supervisor) "Помогаете ли приготовить докладъ и берете ли съ собою на конференціи."
        else "Разсказывать о своихъ трудахъ на конференціяхъ, для начала студенческихъ."
    /**
     * Only "yes" and "maybe" are matched. Any other value, including an unexpected string, falls
     * through to "Нѣтъ". The supervisor flag changes only the "maybe" wording.
     */
    override fun conferencesAnswer(value: String, supervisor: Boolean) = when (value) {
        "yes" -> "Да"
        "maybe" -> if (supervisor) "Порою" else "Быть можетъ"
        else -> "Нѣтъ"
    }
    /**
     * The card text follows the same three-way match as conferencesAnswer, so an unknown value
     * shows the negative phrase for the chosen role.
     */
    override fun conferencesOnCard(value: String, supervisor: Boolean) = when (value) {
        "yes" -> if (supervisor) "Готовитъ студентовъ къ конференціямъ" else "Желаетъ выступать на конференціяхъ"
        "maybe" -> if (supervisor) "Порою готовитъ студентовъ къ конференціямъ" else "Быть можетъ, выступитъ на конференціи"
        else -> if (supervisor) "Не готовитъ къ конференціямъ" else "Конференціи не занимаютъ"
    }
    override fun remoteQuestion(supervisor: Boolean) =
        if (supervisor) "Можно ли трудиться съ вами издалека?" else "Можете ли трудиться издалека?"
    override fun remoteHint(supervisor: Boolean) =
        if (supervisor) "Можетъ ли студентъ участвовать въ трудахъ изъ другого города, черезъ интернетъ."
        else "Напримѣръ, коли живете въ иномъ городѣ."
    /**
     * Only the exact value "yes" gives "Да". Every other value, empty or unknown, gives the
     * in-person-only answer.
     */
    override fun remoteAnswer(value: String, supervisor: Boolean) = if (value == "yes") "Да" else "Лишь очно"
    /**
     * The flag matters only for "yes"; the fallback text is the same for both roles.
     */
    override fun remoteOnCard(value: String, supervisor: Boolean) = when (value) {
        "yes" -> if (supervisor) "Можно трудиться издалека" else "Можетъ трудиться издалека"
        else -> "Лишь очно"
    }
    /**
     * The supervisor variant words a requirement placed on the student, while the student variant
     * is a plain field label.
     */
    override fun computerTitle(supervisor: Boolean) =
        if (supervisor) "Какое владѣніе компьютеромъ надобно студенту" else "Владѣніе компьютеромъ"
}
