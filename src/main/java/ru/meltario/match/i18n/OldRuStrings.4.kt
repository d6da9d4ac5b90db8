/*
 * Supplies one language's texts for the profile editor, the match list and card screens, and the
 * questionnaire by implementing Strings. Each text is defined once in a private companion object,
 * and each override either reads the matching companion member or, in four cases, builds its text
 * inline. Formatted members take a number or an address and insert it into fixed wording, while
 * two members turn an expedition answer code and a role flag into wording. Nothing here is
 * mutable, so every instance exposes the same values.
 */
package ru.meltario.match.i18n

/**
 * Russian strings in pre-reform spelling for the profile, list and questionnaire screens.
 */
class OldRuStrings : Strings {
    /**
     * Being private, these members can be reached from outside only through the Strings overrides
     * below. All of them are created once, when the companion is first initialised, and every
     * instance then shares them.
     */
    private companion object {
        val needAge = "Если профиль видят участники экспедиции, нужно указать возраст."
        val needExpeditions = "Выберите вариант про экспедиции."
        val lastName = "Фамилия"
        val firstName = "Имя"
        val middleName = "Отчество"
        val middleNameHint = "Если указать, появится на карточке как второе имя"
        val age = "Возрастъ"
        val ageOptional = "Можно не указывать"
        val headlineSupervisor = "Чему можете научить?"
        val headlineStudent = "Какую помощь хотите получить?"
        val headlineSupervisorExample = "Например: научу структуре ВКР и обзору источниковъ"
        val headlineStudentExample = "Например: хочу наставника по эмпирической главе"
        /**
         * The bullet lines are joined with + and separated by \n, so the hint shows as one heading
         * line followed by dash-led lines. Each new line needs its own \n at the end of the line
         * before it.
         */
        val bioSupervisor =
            "Расскажите о себе как о наставнике:\n" +
                    "— выпускники или студенты, которымъ помогали\n" +
                    "— результаты студентовъ\n" +
                    "— публикации, конференцій, гранты\n" +
                    "— институтъ, школа или отдѣлъ\n" +
                    "— чему можете научить и въ какую помощь поможете"
        val bioStudent =
            "Расскажите о себе и своей работѣ:\n" +
                    "— чѣмъ занимаетесь или исходная тема\n" +
                    "— кто вашъ рукводитель, если есть\n" +
                    "— что умѣете и чего не хватаетъ\n" +
                    "— чѣмъ хотите заниматься на болѣе позднихъ курсахъ\n" +
                    "— какую помощь хотите отъ наставника"
        val acceptingStudents = "Кураторъ принимаетъ студентовъ"
        val acceptingStudentsHint =
            "Это поможетъ студентамъ понимать, возьметъ ли куратор новыхъ подопечныхъ."
        val readinessFormTitle = "Насколько готовы принимать студентовъ?"
        val readinessFormHint =
            "Студентъ увидитъ эти значения на карточкѣ. Это приблизительное намѣреніе, а не юридическое обѣщаніе."
        val sliderHours = "Возрастанія за недѣлю"
        val sliderMeetings = "Регулярныя встрѣчи"
        val sliderLevel = "Сколько участвуете"
        val profilePhoto = "Фотографія"
        val choosePhoto = "Выбрать фото"
        val removePhoto = "Убрать"
        val photoHint = "Портретъ, живая картинка GIF или устойчивое видео"
        val makingAnimation = "Готовимъ живое фото..."
        /**
         * Only the seconds value is inserted; the rest of the sentence is fixed. For example,
         * photoHintVideo(3) puts "3" between the two fixed halves of the sentence.
         */
        fun photoHintVideo(seconds: Int) =
            "Портретъ, живая картинка GIF или видео: изъ первыхъ $seconds секундъ видео выйдетъ живой портретъ"
        /**
         * mb is inserted as given, so fileTooLarge(20) reads "Файлъ болѣе 20 МБ. …". The caller
         * decides which limit to show.
         */
        fun fileTooLarge(mb: Int) =
            "Файлъ болѣе $mb МБ. Если это видео, изберите покороче."
        val schoolStudent = "Докладчикъ школы / преподаватель"
        val schoolSupervisor = "Школа / направленіе"
        val schoolStudentExample = "Например: ИТИС, ksmirnova"
        val schoolSupervisorExample = "Например: цифровые системы и интеллектуальные вычисленія"
        val addInterest = "Добавить интересъ"
        val interestExample = "анализъ крови"
        val expeditionsQuestion = "Участвуете ли вы въ экспедиціяхъ?"
        val expeditionsHintStudent = "Это будетъ на вашей карточкѣ."
        val expeditionsHintSupervisor = "Это будетъ на вашей карточкѣ для кандидата."
        /**
         * Only the exact, case-sensitive codes "yes" and "maybe" get their own wording, and any
         * other string falls to the "no" text. So "no", "", "Yes" and misspelt codes all print
         * "Нѣтъ". The supervisor flag matters only for "maybe": ("maybe", true) gives "Порою" and
         * ("maybe", false) gives "Пока не вѣдаю".
         */
        fun expeditionsAnswer(value: String, supervisor: Boolean) = when (value) {
            "yes" -> "Да"
            "maybe" -> if (supervisor) "Порою" else "Пока не вѣдаю"
            else -> "Нѣтъ"
        }
        /**
         * Uses the same code matching as expeditionsAnswer, but each of the three outcomes has a
         * supervisor and a student wording, giving six texts in all. For example, ("yes", false)
         * gives "Можетъ ѣздить въ экспедиціи", and an unknown code with supervisor true gives "Не
         * беретъ студентовъ въ экспедиціи".
         */
        fun expeditionsOnCard(value: String, supervisor: Boolean) = when (value) {
            "yes" -> if (supervisor) "Беретъ студентовъ въ экспедиціи" else "Можетъ ѣздить въ экспедиціи"
            "maybe" -> if (supervisor) "Порою беретъ студентовъ въ экспедиціи" else "Пока не вѣдаетъ, сможетъ ли ѣздить въ экспедиціи"
            else -> if (supervisor) "Не беретъ студентовъ въ экспедиціи" else "Не можетъ ѣздить въ экспедиціи"
        }
        val profileSaved = "Профиль сохраненъ"
        val photoUpdated = "Фото обновлено"
        val photoRemoved = "Фотографія удалена"
        val profileLoadFailed = "Ошибка загрузки профиля."
        val myProfile = "Мой профиль"
        val logout = "Выйти"
        val offlineServerNote =
            "Работа офлайн. Запустите backend во вторую стадию (рѣчка F) или передайте BASE_URL при сборкѣ."
        /**
         * The address is inserted verbatim, with no checking or trimming.
         */
        fun testServerNote(address: String) =
            "Испытательный серверъ: $address. Смѣнить его можно на первомъ экранѣ, откланявшись."
        /**
         * The count is written as a number, and the word after it comes from ruPlural, given n and
         * three forms of the same noun. For example, restored(3) is "Вернули 3 " followed by
         * whatever ruPlural returns for 3.
         */
        fun restored(n: Int) = "Вернули $n " + ruPlural(n, "анкету", "анкеты", "анкетъ")
        val nothingToRestore = "Нѣчего вернуть"
        val fillProfileFirst = "Сначала заполните профиль"
        val fillProfileText = "Плитки покажутся, когда LLM посоветуетъ."
        val fillProfile = "Заполнить профиль"
        val noMoreCards = "Плитки кончились."
        val noMoreCardsText =
            "Вы посмотрѣли имѣвшихся. Можно вернуть отклоненныя или ждать новые вакансіи."
        val showAllAgain = "Показать всѣхъ"
        val discoverView = "Вотъ кѣмъ"
        val viewList = "Списокъ"
        val viewListNote = "Отъ LLM. Нажмите ряда — сопоставленіе."
        val viewCards = "Плитки"
        /**
         * This is an alias, not a copy of the text, so editing viewListNote also changes the
         * card-view note.
         */
        val viewCardsNote = viewListNote
        val viewListNoteStudent = "Отъ LLM. Нажмите ряда — профиль наставника."
        /**
         * This is the same kind of alias for the student-side notes. Changing one of these texts
         * changes both.
         */
        val viewCardsNoteStudent = viewListNoteStudent
        val showAsList = "Выбрать списокомъ"
        val showAsCards = "Выбрать плитками"
        val schoolColumn = "Школа"
        val sharedColumn = "Совпаденіе"
        val expeditionsColumn = "Экспедиціи"
        fun studentsCount(n: Int) = "Студентовъ: $n"
        /**
         * For example, hoursShort(5) gives "5 ч./нед.". Any negative or zero value is printed as
         * is.
         */
        fun hoursShort(n: Int) = "$n ч./нед."
        val sortTitle = "Сортировать"
        val sortShared = "По совпаденію"
        val sortName = "По имени"
        val sortHours = "По часамъ"
        val sortMeetings = "По встрѣчамъ"
        val sortLevel = "По участію"
        val sortExpeditions = "По экспедиціямъ"
        val sortAge = "По возрастѣ"
        val openProfile = "Профиль"
        val workplaceColumn = "ТПУ / компанія"
        val fitColumn = "Фитъ"
        fun supervisorsCount(n: Int) = "Наставниковъ: $n"
        val sortFit = "По фиту"
        val sortDemands = "По нагрузкамъ"
        val sortMatch = "По совпаденію"
        val questionnaire = "Анкета"

        /**
         * The number 11 is literal text. The questions list has 12 entries, and 11 of them have a
         * non-empty second element, so the intro must be edited by hand if that count changes.
         */
        val questionnaireIntro =
            "11 вопросовъ — подборъ направленія и учебный планъ 2025→26. Отвѣчайте, какъ есть."

        /**
         * Each entry is a three-element list of display text, a key and a rubric key, read by
         * position rather than by name, so the order inside each entry must stay the same. Five
         * entries share "rubricYesNo", and the last entry has an empty key.
         */
        val questions = listOf(
            listOf("Обретеніе обѣ себѣ", "dateStudent", "rubricStudent"),
            listOf("Клавиша изъ сферы", "radioSphere", "rubricSphere"),
            listOf("Обсужденіе клетки", "selectArea", "rubricArea"),
            listOf("Обсужденіе отрасли", "selectTech", "rubricTech"),
            listOf("Цѣпь almost", "selectDegree", "rubricDegree"),
            listOf("Условіе", "radioExperience", "rubricExperience"),
            listOf("Хотите ли глубже погрузиться", "radioDeep", "rubricYesNo"),
            listOf("Заимы экспедиціи", "radioExpeditions", "rubricYesNo"),
            listOf("Идеалъ номеръ", "radioFormat", "rubricYesNo"),
            listOf("Язык работы", "radioLanguage", "rubricYesNo"),
            listOf("Въ какъ воображаете мир", "radioRole", "rubricYesNo"),
            listOf("Свой дополнительный текстъ", "", "rubricFree"),
        )

        /**
         * The \n splits this message into two lines wherever it is shown.
         */
        val answerAll =
            "Нужно выбрать варіанты во всѣхъ вопросахъ.\nЕсли что-то ужасно, можно просто не проходить мимо."
        val submitAnswers = "Послать"
        val retakeNote = "Можно пройти ещё разъ позже и замѣнить анкету."
        val takeQuestionnaire = "Пройти анкету"
        val questionnaireNeededTitle = "Нужно пройти анкету"
        val questionnaireNeededText =
            "Анкета нужна, чтобы сообщить леди подборъ подходящихъ наставниковъ."
        val retakeQuestionnaire = "Пройти ещё разъ"
    }

    /**
     * The Companion qualifier is needed. Inside the class, an unqualified name would resolve to
     * this instance's own property of the same name instead of the companion's, so the property
     * would read itself during its own initialisation.
     */
    override val needAge = Companion.needAge
    override val needExpeditions = Companion.needExpeditions
    override val lastName = Companion.lastName
    override val firstName = Companion.firstName
    override val middleName = Companion.middleName
    override val middleNameHint = Companion.middleNameHint
    override val age = Companion.age
    override val ageOptional = Companion.ageOptional
    /**
     * Built inline rather than in the companion. For example, years(21) is "21 " followed by
     * ruPlural's choice among the three forms for 21.
     */
    override fun years(n: Int) = "$n " + ruPlural(n, "годъ", "года", "лѣтъ")
    override val headlineSupervisor = Companion.headlineSupervisor
    override val headlineStudent = Companion.headlineStudent
    override val headlineSupervisorExample = Companion.headlineSupervisorExample
    override val headlineStudentExample = Companion.headlineStudentExample
    /**
     * Only n is inserted, and the maximum of 10 is literal text, so interestsTitle(4) reads
     * "Научные интересы (4/10)". The same 10 is also written into interestsFull.
     */
    override fun interestsTitle(n: Int) = "Научные интересы ($n/10)"
    /**
     * The tag is inserted verbatim inside «» quotes, and the count of 10 stays fixed whatever tag
     * is passed.
     */
    override fun interestsFull(tag: String) =
        "Уже 10 интересовъ: уберите одинъ, чтобы добавить «$tag»."
    override val bioSupervisor = Companion.bioSupervisor
    override val bioStudent = Companion.bioStudent
    override val acceptingStudents = Companion.acceptingStudents
    override val acceptingStudentsHint = Companion.acceptingStudentsHint
    override val readinessFormTitle = Companion.readinessFormTitle
    override val readinessFormHint = Companion.readinessFormHint
    override val sliderHours = Companion.sliderHours
    override val sliderMeetings = Companion.sliderMeetings
    override val sliderLevel = Companion.sliderLevel
    override val profilePhoto = Companion.profilePhoto
    override val choosePhoto = Companion.choosePhoto
    override val removePhoto = Companion.removePhoto
    override val photoHint = Companion.photoHint
    override fun photoHintVideo(seconds: Int) = Companion.photoHintVideo(seconds)
    override val makingAnimation = Companion.makingAnimation
    override fun fileTooLarge(mb: Int) = Companion.fileTooLarge(mb)
    override val schoolStudent = Companion.schoolStudent
    override val schoolSupervisor = Companion.schoolSupervisor
    override val schoolStudentExample = Companion.schoolStudentExample
    override val schoolSupervisorExample = Companion.schoolSupervisorExample
    override val addInterest = Companion.addInterest
    override val interestExample = Companion.interestExample
    override val expeditionsQuestion = Companion.expeditionsQuestion
    override val expeditionsHintStudent = Companion.expeditionsHintStudent
    override val expeditionsHintSupervisor = Companion.expeditionsHintSupervisor
    /**
     * Delegates to the companion version, so the code matching and its fall-through to "no" are
     * the same for both methods.
     */
    override fun expeditionsAnswer(value: String, supervisor: Boolean) =
        Companion.expeditionsAnswer(value, supervisor)
    override fun expeditionsOnCard(value: String, supervisor: Boolean) =
        Companion.expeditionsOnCard(value, supervisor)
    override val profileSaved = Companion.profileSaved
    override val photoUpdated = Companion.photoUpdated
    override val photoRemoved = Companion.photoRemoved
    override val profileLoadFailed = Companion.profileLoadFailed
    override val myProfile = Companion.myProfile
    override val logout = Companion.logout
    override val offlineServerNote = Companion.offlineServerNote
    override fun testServerNote(address: String) = Companion.testServerNote(address)
    override fun restored(n: Int) = Companion.restored(n)
    override val nothingToRestore = Companion.nothingToRestore
    override val fillProfileFirst = Companion.fillProfileFirst
    override val fillProfileText = Companion.fillProfileText
    override val fillProfile = Companion.fillProfile
    override val noMoreCards = Companion.noMoreCards
    override val noMoreCardsText = Companion.noMoreCardsText
    override val showAllAgain = Companion.showAllAgain
    override val discoverView = Companion.discoverView
    override val viewList = Companion.viewList
    override val viewListNote = Companion.viewListNote
    override val viewCards = Companion.viewCards
    override val viewCardsNote = Companion.viewCardsNote
    override val viewListNoteStudent = Companion.viewListNoteStudent
    override val viewCardsNoteStudent = Companion.viewCardsNoteStudent
    override val showAsList = Companion.showAsList
    override val showAsCards = Companion.showAsCards
    override val schoolColumn = Companion.schoolColumn
    override val sharedColumn = Companion.sharedColumn
    override val expeditionsColumn = Companion.expeditionsColumn
    override fun studentsCount(n: Int) = Companion.studentsCount(n)
    override fun hoursShort(n: Int) = Companion.hoursShort(n)
    override val sortTitle = Companion.sortTitle
    override val sortShared = Companion.sortShared
    override val sortName = Companion.sortName
    override val sortHours = Companion.sortHours
    override val sortMeetings = Companion.sortMeetings
    override val sortLevel = Companion.sortLevel
    override val sortExpeditions = Companion.sortExpeditions
    override val sortAge = Companion.sortAge
    override val openProfile = Companion.openProfile
    override val workplaceColumn = Companion.workplaceColumn
    override val fitColumn = Companion.fitColumn
    override fun supervisorsCount(n: Int) = Companion.supervisorsCount(n)
    override val sortFit = Companion.sortFit
    override val sortDemands = Companion.sortDemands
    override val sortMatch = Companion.sortMatch
    override val questionnaire = Companion.questionnaire
    override val questionnaireIntro = Companion.questionnaireIntro
    /**
     * Every instance hands out the same read-only list object held by the companion.
     */
    override val questions = Companion.questions
    /**
     * Both numbers are inserted as given, so answeredCount(3, 12) reads "Отвѣчено: 3 изъ 12".
     * Nothing checks that n is no greater than total.
     */
    override fun answeredCount(n: Int, total: Int) = "Отвѣчено: $n изъ $total"
    override val answerAll = Companion.answerAll
    override val submitAnswers = Companion.submitAnswers
    override val retakeNote = Companion.retakeNote
    override val takeQuestionnaire = Companion.takeQuestionnaire
    override val questionnaireNeededTitle = Companion.questionnaireNeededTitle
    override val questionnaireNeededText = Companion.questionnaireNeededText
    override val retakeQuestionnaire = Companion.retakeQuestionnaire
}
