/*
 * Supplies the Russian text behind the Strings interface. Fixed phrases are get-only properties
 * that read the same-named value from the companion object on every access, so the class keeps no
 * state of its own. Phrases that depend on a number, an address or a string key are built in
 * methods, either with string templates or with `when` over known keys. Unmatched keys fall back
 * to a negative answer, to the key itself, or to an empty string, depending on the method.
 */
package ru.meltario.match.i18n

// The backing values live in the companion object.
class RuStrings : Strings {
    /**
     * The `Companion.` qualifier is required here. Inside the class, a bare `photoHint` resolves
     * to this member property, so the getter would call itself forever and end in a
     * StackOverflowError. The same holds for every getter below.
     */
    override val photoHint: String get() = Companion.photoHint
    /**
     * The seconds value goes into the sentence unchanged, so the caller decides the length shown
     * to the user.
     */
    override fun photoHintVideo(seconds: Int): String =
        "Фото, GIF или видео: из видео получится анимация из первых $seconds секунд"
    override val makingAnimation: String get() = Companion.makingAnimation
    /**
     * The mb value is inserted as given. The abbreviation "МБ" does not change with the number, so
     * no plural form is chosen.
     */
    override fun fileTooLarge(mb: Int): String =
        "Файл больше $mb МБ. Если это видео, выберите покороче."
    override val schoolStudent: String get() = Companion.schoolStudent
    override val schoolSupervisor: String get() = Companion.schoolSupervisor
    override val schoolStudentExample: String get() = Companion.schoolStudentExample
    override val schoolSupervisorExample: String get() = Companion.schoolSupervisorExample
    override val addInterest: String get() = Companion.addInterest
    override val interestExample: String get() = Companion.interestExample

    // ----- Экспедиции -----

    override val expeditionsQuestion: String get() = Companion.expeditionsQuestion
    override val expeditionsHintStudent: String get() = Companion.expeditionsHintStudent
    override val expeditionsHintSupervisor: String get() = Companion.expeditionsHintSupervisor

    /**
     * Only the keys "yes" and "maybe" are recognised. Any other value, including an empty string,
     * yields "Нет". The supervisor flag changes only the "maybe" wording, e.g.
     * expeditionsAnswer("maybe", true) gives "Иногда" and expeditionsAnswer("maybe", false) gives
     * "Пока не знаю".
     */
    override fun expeditionsAnswer(value: String, supervisor: Boolean): String = when (value) {
        "yes" -> "Да"
        "maybe" -> if (supervisor) "Иногда" else "Пока не знаю"
        else -> "Нет"
    }

    /**
     * Uses the same three-way key as expeditionsAnswer but produces the longer card wording. The
     * supervisor variants speak of taking students along, the student variants of being able to
     * go. Every unrecognised key lands in the negative branch.
     */
    override fun expeditionsOnCard(value: String, supervisor: Boolean): String = when (value) {
        "yes" -> if (supervisor) "Берёт студентов в экспедиции" else "Может ездить в экспедиции"
        "maybe" -> if (supervisor) "Иногда берёт студентов в экспедиции"
            else "Пока не знает, сможет ли ездить в экспедиции"
        else -> if (supervisor) "Не берёт студентов в экспедиции" else "Не может ездить в экспедиции"
    }

    // ----- Сообщения -----

    override val profileSaved: String get() = Companion.profileSaved
    override val photoUpdated: String get() = Companion.photoUpdated
    override val photoRemoved: String get() = Companion.photoRemoved
    override val profileLoadFailed: String get() = Companion.profileLoadFailed

    // ----- Оболочка -----

    override val myProfile: String get() = Companion.myProfile
    override val logout: String get() = Companion.logout
    override val offlineServerNote: String get() = Companion.offlineServerNote
    /**
     * The address is placed into the note verbatim, with no formatting or checks.
     */
    override fun testServerNote(address: String): String =
        "Тестовый сервер: $address. Сменить его можно на первом экране после выхода из аккаунта."
    /**
     * Passes n and the three Russian forms of the noun to ruPlural, which picks the form placed
     * after the number.
     */
    override fun restored(n: Int): String = "Вернули $n ${ruPlural(n, "анкету", "анкеты", "анкет")}"
    override val nothingToRestore: String get() = Companion.nothingToRestore

    // ----- Колода -----

    override val fillProfileFirst: String get() = Companion.fillProfileFirst
    override val fillProfileText: String get() = Companion.fillProfileText
    override val fillProfile: String get() = Companion.fillProfile
    override val noMoreCards: String get() = Companion.noMoreCards
    override val noMoreCardsText: String get() = Companion.noMoreCardsText
    override val showAllAgain: String get() = Companion.showAllAgain

    // ----- Сетка / список -----

    override val discoverView: String get() = Companion.discoverView
    override val viewList: String get() = Companion.viewList
    override val viewListNote: String get() = Companion.viewListNote
    override val viewCards: String get() = Companion.viewCards
    override val viewCardsNote: String get() = Companion.viewCardsNote
    override val viewListNoteStudent: String get() = Companion.viewListNoteStudent
    override val viewCardsNoteStudent: String get() = Companion.viewCardsNoteStudent
    override val showAsList: String get() = Companion.showAsList
    override val showAsCards: String get() = Companion.showAsCards
    override val schoolColumn: String get() = Companion.schoolColumn
    override val sharedColumn: String get() = Companion.sharedColumn
    override val expeditionsColumn: String get() = Companion.expeditionsColumn
    override fun studentsCount(n: Int): String = "Студентов: $n"
    /**
     * The count is printed before the fixed per-week abbreviation, so no plural form is needed.
     */
    override fun hoursShort(n: Int): String = "$n ч/нед"
    override val sortTitle: String get() = Companion.sortTitle
    override val sortShared: String get() = Companion.sortShared
    override val sortName: String get() = Companion.sortName
    override val sortHours: String get() = Companion.sortHours
    override val sortMeetings: String get() = Companion.sortMeetings
    override val sortLevel: String get() = Companion.sortLevel
    override val sortExpeditions: String get() = Companion.sortExpeditions
    override val sortAge: String get() = Companion.sortAge
    override val openProfile: String get() = Companion.openProfile
    override val workplaceColumn: String get() = Companion.workplaceColumn
    override val fitColumn: String get() = Companion.fitColumn
    override fun supervisorsCount(n: Int): String = "Руководителей: $n"

    override val sortFit: String get() = Companion.sortFit
    override val sortDemands: String get() = Companion.sortDemands
    override val sortMatch: String get() = Companion.sortMatch

    // ----- Анкета -----

    override val questionnaire: String get() = Companion.questionnaire
    override val questionnaireIntro: String get() = Companion.questionnaireIntro
    /**
     * Returns the companion list itself on each read rather than building a new one.
     */
    override val questions: List<List<String>> get() = Companion.questions
    override fun answeredCount(n: Int, total: Int): String = "Отвечено: $n из $total"
    override val answerAll: String get() = Companion.answerAll
    override val submitAnswers: String get() = Companion.submitAnswers
    override val retakeNote: String get() = Companion.retakeNote
    override val takeQuestionnaire: String get() = Companion.takeQuestionnaire
    override val questionnaireNeededTitle: String get() = Companion.questionnaireNeededTitle
    override val questionnaireNeededText: String get() = Companion.questionnaireNeededText
    override val retakeQuestionnaire: String get() = Companion.retakeQuestionnaire
    override val questionnaireSaved: String get() = Companion.questionnaireSaved

    // ----- Портрет -----

    override val portraitTitle: String get() = Companion.portraitTitle

    /**
     * Maps the four known portrait keys to display names, e.g. "manager" gives "Руководитель
     * проекта". Any other key is returned unchanged, so an unknown type still shows as its raw
     * key.
     */
    override fun portraitName(type: String): String = when (type) {
        "teacher" -> "Учитель"
        "partner" -> "Партнёр"
        "navigator" -> "Навигатор"
        "manager" -> "Руководитель проекта"
        else -> type
    }

    /**
     * Uses the same keys as portraitName, but an unknown type yields an empty description instead
     * of the key.
     */
    override fun portraitText(type: String): String = when (type) {
        "teacher" -> "Ведёт шаг за шагом: даёт задачи, часто встречается и помогает, когда трудно."
        "partner" -> "Часто на связи и оставляет студенту свободу: тему и путь ищете вместе."
        "navigator" -> "Задаёт направление и ждёт самостоятельности: встреч меньше, свободы больше."
        "manager" -> "Ставит задачи и сроки и ждёт их выполнения; встречи — по делу."
        else -> ""
    }

    override val involvement: String get() = Companion.involvement
    override val autonomy: String get() = Companion.autonomy
    override val demands: String get() = Companion.demands

    /**
     * The hours and level arguments are looked up with `at` in the companion lists expectedHours
     * and expectedLevels. The two results are joined after the fixed prefix with a comma.
     */
    override fun portraitExpects(hours: Int, level: Int): String =
        "От студента ждёт: ${Companion.expectedHours.at(hours)}, ${Companion.expectedLevels.at(level)}"

    /**
     * Works like portraitExpects: meetings and reply are looked up in meetingsOften and replies,
     * and the two results are joined with a middle dot.
     */
    override fun portraitContact(meetings: Int, reply: Int): String =
        "Встречи: ${Companion.meetingsOften.at(meetings)} · ${Companion.replies.at(reply)}"

    // ----- Анкета и портрет СТУДЕНТА -----

    override val studentQuestionnaireIntro: String get() = Companion.studentQuestionnaireIntro
    override val studentQuestions: List<List<String>> get() = Companion.studentQuestions
    override val studentQuestionnaireNeededTitle: String get() = Companion.studentQuestionnaireNeededTitle
    override val studentQuestionnaireNeededText: String get() = Companion.studentQuestionnaireNeededText
    override val studentPortraitTitle: String get() = Companion.studentPortraitTitle

    /**
     * Covers four student type keys. Any other key is returned unchanged, matching the fallback in
     * portraitName.
     */
    override fun studentTypeName(type: String): String = when (type) {
        "unhurried" -> "Неторопливый"
        "independent" -> "Самостоятельный"
        "hardy" -> "Стойкий"
        "sensitive" -> "Чуткий"
        else -> type
    }
}
