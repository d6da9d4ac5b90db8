/*
 * Supplies the app's user-facing texts, mostly in pre-reform Russian spelling, by implementing the
 * Strings interface as a single object. Most members are fixed literals. The rest are small
 * functions that splice a count, name, title or address into a sentence, pick a noun form through
 * ruPlural, read a short list by position, or turn a code (role, offer or event kind, call
 * outcome, server error) into a phrase. In those `when` mappings, the fallback branch decides what
 * an unknown code shows. A private nested object named Companion holds texts that many overrides
 * forward to, and a few private lists back the positional lookups such as month names and portrait
 * phrases. No member assigns any state, so calls need no particular order, but the list lookups
 * have index ranges that callers must respect.
 */
package ru.meltario.match.i18n

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Every property of this object is a val and no member assigns anything. Each member is a fixed
 * text or is computed from its arguments alone, plus the helper calls it makes such as ruPlural,
 * clockTime, oneDecimal and errorOf. The one instance therefore serves every caller without setup.
 */
@StabilityInferred(parameters = 1)
object OldRuStrings : Strings {

    /**
     * Read only by error() for the staff_locked message, where it is printed together with the
     * noun form ruPlural gives for it. Nothing in this object starts, times or checks a lock. The
     * number is only shown, so the sentence is accurate only while this value equals the lockout
     * length actually applied.
     */
    private val LOCK_MINUTES = 15

    /**
     * Three phrases for the weekly hours a supervisor expects, ordered from few to many.
     * portraitExpects reads this list through at(hours), so the position of each phrase is its
     * meaning. Reordering or inserting entries changes which phrase a given hours value shows.
     */
    private val expectedHours = listOf("немного часовъ", "нѣсколько часовъ въ недѣлю", "много часовъ")

    /**
     * Three expected preparation levels, ordered from basic to high. portraitExpects reads them
     * through at(level), in the same positional way as expectedHours.
     */
    private val expectedLevels = listOf("базовый уровень", "увѣренный уровень", "высокій уровень")

    /**
     * Three meeting frequencies, ordered from rarely to often. They form the first half of the
     * portraitContact line, indexed through at(meetings). This list is separate from the
     * four-entry meetings list further down, and the two are indexed independently.
     */
    private val meetingsOften = listOf("рѣдко", "разъ въ недѣлю", "часто")

    /**
     * Abbreviated month names, with index 0 for January and 11 for December. Because this is a
     * getter, a new list is built on every read, which happens on each monthShort call. monthShort
     * indexes it with months[month], so a value outside 0..11 throws IndexOutOfBoundsException.
     */
    private val months: List<String>
        get() = listOf("янв", "фев", "мар", "апр", "мая", "іюн", "іюл", "авг", "сен", "окт", "ноя", "дек")

    /**
     * Genitive month names for shortDate, also indexed from zero, so shortDate(5, 2) gives "5
     * марта". Unlike months, this list is built once, when the object is initialized.
     */
    private val monthsGenitive =
        listOf("января", "февраля", "марта", "апрѣля", "мая", "іюня", "іюля", "августа", "сентября", "октября", "ноября", "декабря")

    /**
     * Three reply speeds, ordered from slow to fast. They form the second half of the
     * portraitContact line, indexed through at(reply).
     */
    private val replies = listOf("отвѣчаетъ не сразу", "отвѣчаетъ въ теченіе дня", "отвѣчаетъ быстро")

    /**
     * From here on, most overrides are plain vals holding one literal each. They are read through
     * the Strings interface by member name, so a text changes only in this language when it is
     * edited here.
     */
    override val tabDiscover = "Лента"

    override val tabLikes = "Симпатии"

    override val tabMatches = "Мэтчи"

    override val tabJobs = "Вакансии"

    override val tabEvents = "События"

    override val tabProfile = "Профиль"

    override val tabAdmin = "Панель"

    override val tabModeration = "Модерацiя"

    override val tabChats = "Диалоги"

    override val settings = "Настройки"

    override val offlineDemo = "Пробный режимъ"

    override val forEveryone = "Для всѣхъ"

    override val back = "Назадъ"

    override val close = "Закрыть"

    override val cancel = "Отмѣна"

    override val save = "Сохранить"

    override val retry = "Повторить"

    override val refresh = "Обновить"

    override val loadFailed = "Не удалось загрузить"

    override val listLoadError = "Не удалось загрузить списокъ"

    override val send = "Отправить"

    override val remove = "Убрать"

    override val add = "Добавить"

    override val choose = "Выбрать"

    override val menu = "Навигацiя"

    override val clear = "Очистить"

    override val roleStudent = "Студентъ"

    override val roleSupervisor = "Научный руководитель"

    override val roleCompany = "Представитель компанiи"

    override val roleAdmin = "Администраторъ"

    override val roleModerator = "Модераторъ"

    override val sharedInterest = "Общiй интересъ"

    /**
     * Puts the bare count after a colon, so no noun agreement is needed. For example,
     * sharedInterests(3) gives "Общихъ интересовъ: 3".
     */
    override fun sharedInterests(n: Int) = "Общихъ интересовъ: $n"

    override val readinessTitle = "Готовность"

    override val readinessHours = "Готовъ уделять"

    override val readinessMeetings = "Встрѣчи"

    override val readinessMood = "Настроеніе"

    /**
     * Joins three parts: n, the form of the noun for hour that ruPlural chooses for n from the
     * three candidates passed, and the fixed per-week phrase. The number always comes first,
     * separated by one space.
     */
    override fun hoursPerWeek(n: Int) = "$n ${ruPlural(n, "часъ", "часа", "часовъ")} въ недѣлю"

    /**
     * Four meeting options, rarest first. Callers that map a slider or stored value to this list
     * must use positions 0..3. This list has one entry more than meetingsOften, which serves the
     * supervisor portrait.
     */
    override val meetings = listOf("Разъ въ мѣсяцъ", "Разъ въ двѣ недѣли", "Разъ въ недѣлю", "Нѣсколько разъ въ недѣлю")

 /**
  * Five readiness levels, from just looking around to serious science. Being a getter, it builds a
  * new five-element list on each read: the contents are equal every time, but the instance is not
  * the same.
  */
 override val levels: List<String>
        get() = listOf("Пока присматриваюсь", "Хочу попробовать", "Готовъ къ курсовой", "Готовъ къ серьезному дѣлу", "Хочу заниматься наукою всерьезъ")

    /**
     * The month argument is a zero-based index into monthsGenitive, so only 0..11 are accepted.
     * The day is printed exactly as given, with no check against the length of that month.
     */
    override fun shortDate(day: Int, month: Int): String = "$day ${monthsGenitive[month]}"

    override val itsAMatch = "У васъ новый мэтчъ"

    /**
     * Inserts the other person's name between fixed words exactly as passed. An empty name leaves
     * two spaces in a row in the sentence.
     */
    override fun matchText(name: String) =
        "Вы и $name заинтересованы другъ въ другѣ. Напишите первымъ!"

    override val writeFirst = "Написать"

    override val later = "Позже"

    override val like = "Нравится"

    override val pass = "Дальше"

    override val likeStamp = "ДА"

    override val passStamp = "НЕТ"

    override val heroTitle = "Знакомства по научнымъ интересамъ"

    override val heroTitlePhone = "Предложите исследование - найдите компанію"

    override val featureCardsTitle = "Лента"

    override val featureCardsText = "Просматривайте проекты и вакансіи"

    override val featureMatchTitle = "Мэтч"

    override val featureMatchText = "Начинайте общеніе"

    override val featureChatTitle = "Чатъ"

    override val featureChatText = "Новая команда"

    override val audienceNote = "Для студентовъ, руководителей, компаній и администраторовъ"

    override val audienceNotePhone = "Студентамъ, руководителямъ и компаніямъ"

    override val welcome = "Добро пожаловать"

    override val welcomeText = "Выберите язык и войдите. При первомъ входѣ создадимъ краткій профиль: это поможетъ показывать ленту по информатикѣ."

    override val createProfile = "Создайте профиль"

    override val haveAccount = "Есть аккаунтъ? Войти"

    override val language = "Іазыкъ"

    override val testMode = "Бѣта-режимъ"

    override val offlineDemoText = "Для внутренняго тестированія: дѣйствуютъ только три готовыя учетныя записи. Новыя профили на этомъ устройствѣ временные и исчезнутъ послѣ закрытія приложенія. Для новыхъ пользователей этотъ режимъ будетъ закрытъ."

    /**
     * The code argument is spliced into the sentence as is, with no check on length or format.
     */
    override fun testAccountsText(code: String) =
        "Готовыя анкеты — входъ въ одно касаніе. Для всякой иной почты годится шифръ $code."

    override val testStudent = "Войти какъ студентъ"

    override val testSupervisor = "Войти какъ научный руководитель"

    override val testCompany = "Войти какъ представитель компаніи"

    /**
     * The next group of texts belongs to server selection and the test mode. They are fixed
     * literals, and some of them, such as the address example, must stay consistent with each
     * other.
     */
    override val serverUnavailable = "Серверъ сейчасъ недоступенъ. Подключитесь къ нему или задайте надежный адресъ ещё до входа."

    override val connectToServer = "Подключить к серверу"

    override val resetDemo = "Сбросить тестовыя анкеты"

    override val tryOffline = "Попробовать офлайн"

    override val resetDemoTitle = "Вернуть демонстрационныя анкеты?"

    override val resetDemoText = "Будетъ удалена структура исходной базы на вашемъ серверѣ: локальныя учетныя записи, анкеты, карточки, мэтчи и переписка. Затѣмъ загрузятся чистые демонстрационные профили."

    override val reset = "Удалить"

    override fun serverLabel(address: String) = "Серверъ: $address"

    override val builtInServer = "Встроенный сервер"

    override val editServer = "Редактировать"

    override val serverAddress = "Адресъ сервера"

    override val serverAddressHelp = "Укажите полный http:// или https:// адресъ API. Localhost эмулятора перенаправляется на ПК, глобальные адреса понадобятся для устройствъ внѣ сѣти."

    override val address = "Адресъ"

    /**
     * Example shown for the server address field. It follows the full scheme form the help text
     * above asks for, so keep the two consistent if either changes.
     */
    override val serverAddressExample = "http://10.0.2.2:8000/api/v1/"

    override val defaultServerAddress = "Вернуть адресъ по умолчанію"

    override val saveAnyway = "Все равно сохранить"

    /**
     * Prints the raw HTTP status number that the server answered with. For example, a 404 answer
     * ends the sentence with "ошибкою 404.".
     */
    override fun serverAnsweredError(status: Int) = "Серверъ по сему адресу отвѣтилъ ошибкою $status."

    override val serverUnreachable = "Серверъ не отвѣчаетъ: проверьте сѣть или сохраните недоступный адресъ осознанно."

    override val signInTitle = "Вход"

    override val welcomeBack = "Рады васъ видѣть"

    override val signInText = "Укажите корпоративную почту ФІЦ ФКН или личную почту, указанную въ анкетѣ: на неё придѣтъ шестизначный шифръ."

    override val signIn = "时 Войти"

    override val emailAddress = "ф Адресъ электронной почты"

    override val getCode = "Получить шифръ"

    /**
     * The address appears verbatim at the end of the sentence. The six-digit wording is fixed and
     * matches signInText, not anything read from the argument.
     */
    override fun codeSent(email: String) = "Мы отправили шестизначный шифръ на $email"

    override val changeEmail = "Сменить почту"

    /**
     * Shows the remaining seconds followed by a fixed abbreviation, so no plural form is needed.
     * For example, resendIn(30) gives "Повторно черезъ 30 сек.".
     */
    override fun resendIn(seconds: Int) = "Повторно черезъ $seconds сек."

    override val resend = "Отправить ещё разъ"

    /**
     * Same splice as testAccountsText: the code is printed as passed, after a fixed prefix.
     */
    override fun testCodeHint(code: String) = "Испытательный режимъ: годится шифръ $code"

 // Onboarding -------------------------------------------------------------
    override val newProfile = "Новый профиль"

    override val whoAreYou = "Кто вы?"

    override val roleHint = "Выбранный тип опредѣляетъ поля анкеты. Научный руководитель подтверждается администраторомъ; сейчасъ будетъ создана заявка на этотъ статусъ."

    override val roleStudentOption = "Студентъ"

    override val studentOptionText = "Ищу руководителя, коллегъ и темы дипломаовъ, курсовыхъ или исслѣдованій."

    override val supervisorOptionText = "Предлагаю проекты, нанимаю нѣсколько коллегъ и могу быть ответственымъ наставникомъ."

    override val tellAboutYourself = "Цели и интересы"

    override val profileStepSupervisor = "Заполните данные руководителя"

    override val profileStepStudent = "Заполните данные студента"

    override val companyOptionText = "Ищу студентовъ для конкретныхъ задачъ или организую мѣропріятія."

    override val tellAboutCompany = "Компанія и поиск"

    override val profileStepCompany = "Заполните данные компаніи"

    override val next = "Далѣе"

    override val bindEmail = "Привяжите электронную почту"

    override val emailStepText = "Корпоративная почта ФІЦ ФКН предоставляетъ званіе и роль автоматически. Для личной почты мы ищемъ совпадениѳ въ базе принятыхъ студентовъ."

    override val fixProfile = "Исправить анкету"

    override val existingProfileOpened = "Открытъ существующій профиль"

    override val photoNotUploaded = "Анкета создана, но фотографію не удалось загрузить. Повторите позже."

    override val needName = "Укажите имя и фамилію"

 /**
  * Several overrides here are getters that return a literal. Each read yields an equal string, so
  * they behave the same as the plain vals around them.
  */
 override val needSchool: String
        get() = "Выберите школу"

 override val needPosition: String
        get() = "Укажите должность"

 override val needCourse: String
        get() = "Выберите курсъ"

 override val needInterest: String
        get() = "Укажите одинъ интересъ"

    /**
     * The 2 to 40 character range here and the cap of 10 in interestsFull are typed into the text,
     * not read from any constant. interestsTitle prints the same cap as "/10". If the cap changes,
     * all three must be edited together.
     */
    override fun interestNotAdded(tag: String) = "Интересъ «$tag» не добавленъ: нужно отъ 2 до 40 знаковъ."

    override fun interestsFull(tag: String) =
        "Уже 10 интересовъ: уберите одинъ, чтобы добавить «$tag»."

    /**
     * Overrides written as = Companion.x store the reference once, when OldRuStrings is
     * initialized. The Companion prefix is required, because a bare needAge here would name this
     * override itself.
     */
    override val needAge = Companion.needAge

    override val needExpeditions = Companion.needExpeditions

 // Profile ----------------------------------------------------------------
    override val lastName = Companion.lastName

    override val firstName = Companion.firstName

    override val middleName = Companion.middleName

    override val middleNameHint = Companion.middleNameHint

    override val age = Companion.age

    override val ageOptional = Companion.ageOptional

    /**
     * Prints n, one space, and the noun for years in the form ruPlural chooses for n from the
     * three candidates passed.
     */
    override fun years(n: Int) = "$n " + ruPlural(n, "годъ", "года", "лѣтъ")

    override val headlineSupervisor = Companion.headlineSupervisor

    override val headlineStudent = Companion.headlineStudent

    override val headlineSupervisorExample = Companion.headlineSupervisorExample

    override val headlineStudentExample = Companion.headlineStudentExample

    /**
     * Shows the current count against the fixed cap of 10. For example, interestsTitle(4) gives
     * "Научные интересы (4/10)".
     */
    override fun interestsTitle(n: Int) = "Научные интересы ($n/10)"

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

    /**
     * The seconds argument is the length of the clip taken from a video. It is printed with a
     * fixed genitive plural for seconds rather than a form chosen by ruPlural.
     */
    override fun photoHintVideo(seconds: Int) =
        "Портретъ, живая картинка GIF или видео: изъ первыхъ $seconds секундъ видео выйдетъ живой портретъ"

    override val makingAnimation = Companion.makingAnimation

    /**
     * Prints the megabyte limit exactly as passed. No comparison against any file size happens
     * here.
     */
    override fun fileTooLarge(mb: Int) =
        "Файлъ болѣе $mb МБ. Если это видео, изберите покороче."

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
     * Maps the stored expeditions answer. "yes" and "maybe" are recognized, and every other value,
     * including an empty or unknown code, reads as no. Only "maybe" depends on the role:
     * supervisors see the sometimes wording, and students see the not-yet-known wording.
     */
    override fun expeditionsAnswer(value: String, supervisor: Boolean) = when (value) {
        "yes" -> "Да"
        "maybe" -> if (supervisor) "Порою" else "Пока не вѣдаю"
        else -> "Нѣтъ"
    }

    /**
     * Uses the same three-way split as expeditionsAnswer, but with full card sentences in a
     * supervisor form and a student form. Any code other than "yes" or "maybe" yields the negative
     * sentence for the given role.
     */
    override fun expeditionsOnCard(value: String, supervisor: Boolean) = when (value) {
        "yes" -> if (supervisor) "Беретъ студентовъ въ экспедиціи" else "Можетъ ѣздить въ экспедиціи"
        "maybe" -> if (supervisor) "Порою беретъ студентовъ въ экспедиціи" else "Пока не вѣдаетъ, сможетъ ли ѣздить въ экспедиціи"
        else -> if (supervisor) "Не беретъ студентовъ въ экспедиціи" else "Не можетъ ѣздить въ экспедиціи"
    }

    // — Языки —
    // ─── Языки ────────────────────────────────────────────────────────────────
    override val languagesTitle = "Языки"

    override val languagesQuestion = "Какими языками вы владеете?"

    /**
     * A getter returning a literal. The languages group uses this hint together with
     * languagesQuestion and the expand and collapse labels below.
     */
    override val languagesHint: String
        get() = "Отметьте языки и уровень владения."

    override val moreLanguages = "Ещё языки"

    override val fewerLanguages = "Свернуть"

    // Неизвѣстный код показывается какъ есть
    override fun languageName(code: String) = when (code) {
        "ar" -> "Арабскій"
        "be" -> "Бѣлорусскій"
        "de" -> "Нѣмецкій"
        "en" -> "Англійскій"
        "es" -> "Испанскій"
        "fr" -> "Французскій"
        "hi" -> "Хинди"
        "it" -> "Итальянскій"
        "ja" -> "Японскій"
        "kk" -> "Казахскій"
        "ko" -> "Корейскій"
        "la" -> "Латынь"
        "mn" -> "Монгольскій"
        "pt" -> "Португальскій"
        "ru" -> "Русскій"
        "tr" -> "Турецкій"
        "uk" -> "Украинскій"
        "uz" -> "Узбекскій"
        "vi" -> "Вьетнамскій"
        "zh" -> "Китайскій"
        else -> code
    }

    override val profileSaved = Companion.profileSaved

    override val photoUpdated = Companion.photoUpdated

    override val photoRemoved = Companion.photoRemoved

    override val profileLoadFailed = Companion.profileLoadFailed

    override val myProfile = Companion.myProfile

    override val logout = Companion.logout

    override val offlineServerNote = Companion.offlineServerNote

    /**
     * Shows the server address exactly as passed. The rest of the sentence is fixed text saying
     * the server can be changed on the first screen after signing out.
     */
    override fun testServerNote(address: String) =
        "Испытательный серверъ: $address. Смѣнить его можно на первомъ экранѣ, откланявшись."

    /**
     * Prints the count and the noun for profile in the form ruPlural chooses for n. A count of 0
     * is printed like any other number.
     */
    override fun restored(n: Int) = "Вернули $n " + ruPlural(n, "анкету", "анкеты", "анкетъ")

    override val nothingToRestore = Companion.nothingToRestore

    override val fillProfileFirst = Companion.fillProfileFirst

    override val fillProfileText = Companion.fillProfileText

    override val fillProfile = Companion.fillProfile

 // Discover ---------------------------------------------------------------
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

 // Comparison table.
    override val schoolColumn = Companion.schoolColumn

    override val sharedColumn = Companion.sharedColumn

    override val expeditionsColumn = Companion.expeditionsColumn

    /**
     * Bare count after a label, so no noun agreement is needed. For example, studentsCount(12)
     * gives "Студентовъ: 12".
     */
    override fun studentsCount(n: Int) = "Студентовъ: $n"

    /**
     * Compact hours-per-week text for table cells. For example, hoursShort(6) gives "6 ч./нед.".
     */
    override fun hoursShort(n: Int) = "$n ч./нед."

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

    /**
     * Same bare-count layout as studentsCount, with a different label.
     */
    override fun supervisorsCount(n: Int) = "Наставниковъ: $n"

    override val sortFit = Companion.sortFit

    override val sortDemands = Companion.sortDemands

    override val sortMatch = Companion.sortMatch

    override val questionnaire = Companion.questionnaire

    override val questionnaireIntro = Companion.questionnaireIntro

    override val questions = Companion.questions

    /**
     * Both numbers are printed as passed. answeredCount(7, 10) gives "Отвѣчено: 7 изъ 10", and
     * nothing stops n from exceeding total.
     */
    override fun answeredCount(n: Int, total: Int) = "Отвѣчено: $n изъ $total"

    override val answerAll = Companion.answerAll

    override val submitAnswers = Companion.submitAnswers

    override val retakeNote = Companion.retakeNote

    override val takeQuestionnaire = Companion.takeQuestionnaire

    override val questionnaireNeededTitle = Companion.questionnaireNeededTitle

    override val questionnaireNeededText = Companion.questionnaireNeededText

    override val retakeQuestionnaire = Companion.retakeQuestionnaire

    override val questionnaireSaved = "Опросный листъ сохраненъ"

    override val portraitTitle = "Портретъ руководителя"

    /**
     * Four supervisor portrait codes get a title. An unknown code is shown as the raw code, so a
     * new type still appears, just untranslated.
     */
    override fun portraitName(type: String) = when (type) {
        "teacher" -> "Учитель"
        "partner" -> "Товарищъ"
        "navigator" -> "Кормчій"
        "manager" -> "Распорядитель"
        else -> type
    }

    /**
     * Description for the same four codes as portraitName. An unknown code yields an empty string
     * rather than the code, so a caller showing both gets the raw title with no text under it.
     */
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
     * Builds the expectations line from two positions. hours selects from expectedHours and level
     * from expectedLevels, both through the at extension, and the two phrases are joined with a
     * comma after a fixed prefix.
     */
    override fun portraitExpects(hours: Int, level: Int) =
        "Отъ студента ждетъ: " + expectedHours.at(hours) + ", " + expectedLevels.at(level)

    /**
     * Joins a meetings phrase and a reply phrase with a middle dot. meetings indexes meetingsOften
     * and reply indexes replies, both through at.
     */
    override fun portraitContact(meetings: Int, reply: Int) =
        "Свиданія: " + meetingsOften.at(meetings) + " · " + replies.at(reply)

 override val studentQuestionnaireIntro: String
        get() = "Отвѣтьте на несколько вопросовъ, чтобы увидѣть, какой темпъ для васъ удобенъ"

    /**
     * Student questionnaire with eight groups, each a question followed by four answers. Within
     * every group, the answers run from the reaction that needs the most support to the most
     * self-reliant or pressure-tolerant one. That order carries meaning, so the answers must not
     * be shuffled.
     */
    override val studentQuestions = listOf(
        listOf("Руководитель рѣзко раскритиковалъ вашу работу при другихъ. Какъ вы это примете?",
            "Очень огорчусь и долго не смогу работать", "Огорчусь, но черезъ день-два продолжу", "Будетъ непріятно, но разберусь, что исправить", "Спокойно: критика — часть работы"),
        listOf("До срока три дня, а работы на недѣлю. Что съ вами дѣлается?",
            "Паникую и откладываю", "Волнуюсь, но дѣлаю, что могу", "Составляю планъ и спрашиваю, что можно упростить", "Собираюсь: въ спѣшкѣ работаю лучше всего"),
        listOf("Руководитель проситъ отчетъ о ходѣ работы каждые два дня. Для васъ это…",
            "Тяжело: кажется, что мнѣ не довѣряютъ", "Досадно, но привыкну", "Обыкновенно", "Удобно: помогаетъ не сбиться"),
        listOf("Вы застряли на задачѣ. Что вы дѣлаете?",
            "Тотчасъ пишу руководителю", "Думаю день-два, потомъ спрашиваю", "Разбираюсь самъ, спрашиваю въ крайнемъ случаѣ", "Разбираюсь самъ: не люблю просить помощи"),
        listOf("Какой темпъ работы вамъ подходитъ?",
            "Спокойный, безъ жесткихъ сроковъ", "Ровный, со сроками, условленными заранѣе", "Плотный, съ частыми сроками", "Напряженный: чѣмъ больше задачъ, тѣмъ лучше"),
        listOf("Руководитель часто торопитъ и тотчасъ указываетъ на ошибки. Каково вамъ это?",
            "Тяжело: подъ давленіемъ все валится изъ рукъ", "Вытерплю, но сильно устану", "Хорошо, если объясняютъ, что не такъ", "Отлично: такъ я скорѣе расту"),
        listOf("Какой отзывъ о работѣ вамъ нуженъ?",
            "Частый и мягкій, съ похвалою за успѣхи", "Регулярный и доброжелательный", "Прямой и по дѣлу", "Строгій и честный, безъ смягченій"),
        listOf("Какъ вы предпочитаете получать задачи?",
            "Подробный планъ по шагамъ", "Общія направленія и сроки", "Цѣль, а путь выберу самъ", "Самъ предложу тему и планъ"),
    )

    /**
     * Title and text for the prompt to fill in the student questionnaire. They mirror
     * questionnaireNeededTitle and questionnaireNeededText on the supervisor side.
     */
    override val studentQuestionnaireNeededTitle = "Сначала опросный листъ"

    override val studentQuestionnaireNeededText =
        "Чтобы увидѣть свой портретъ, отвѣтьте на нѣсколько вопросовъ"

    override val studentPortraitTitle = "Портретъ студента"

    /**
     * Four student type codes get a title. Anything else is shown as the raw code.
     */
    override fun studentTypeName(type: String) = when (type) {
        "unhurried" -> "Неторопливый"
        "independent" -> "Самостоятельный"
        "hardy" -> "Стойкій"
        "sensitive" -> "Чуткій"
        else -> type
    }

    /**
     * Description for the same four codes as studentTypeName. Unknown codes give an empty string,
     * as in portraitText.
     */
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
     * Applies thresholds to the numeric score. A score of 2 or below gives the soft wording,
     * exactly 3 gives the medium one, and anything above 3 gives the hardy one. So 0 or a negative
     * value also reads as soft, and 5 reads as hardy.
     */
    override fun resilienceLevel(value: Int) = when {
        value <= 2 -> "Мягкій: давленіе сноситъ тяжело"
        // Only the exact value 3 reaches this branch, since lower values were taken by the branch
        // above.
        value == 3 -> "Выдержка средняя"
        else -> "Стойкій: давленіе сноситъ спокойно"
    }

    override val fitTitle = "Совпаденіе"

    /**
     * Only "good" and "stretch" have their own phrases. Every other level, whether a hard code or
     * an unknown one, gets the warning that the supervisor may be too demanding.
     */
    override fun fitForStudent(level: String) = when (level) {
        "good" -> "Вамъ подходитъ: темпъ и нравъ по силамъ"
        "stretch" -> "Придется приноровиться"
        else -> "Можетъ быть тяжело: наставникъ сильно наседаетъ"
    }

    /**
     * Supervisor-side mirror of fitForStudent, with the same three-way split and the same fallback
     * for any other level.
     */
    override fun fitForSupervisor(level: String) = when (level) {
        "good" -> "Студенту подходитъ вашъ нравъ"
        "stretch" -> "Студенту придется приноровиться"
        else -> "Студенту можетъ быть тяжело: вашъ темпъ для него слишкомъ жестокъ"
    }

    /**
     * Four mismatch codes get a targeted sentence. Every other code falls to the last text, which
     * speaks of the supervisor's questionnaire answers conflicting with research integrity. A new
     * mismatch code would therefore be shown with that integrity text.
     */
    override fun fitNoteForStudent(note: String) = when (note) {
        "support" -> "Вамъ важна поддержка, а наставникъ рѣдко на связи"
        "guidance" -> "Вамъ нужны ясныя указанія, а наставникъ даетъ много воли"
        "freedom" -> "Вы любите волю, а наставникъ ведетъ плотно"
        "pace" -> "Требуетъ болѣе, чѣмъ вамъ покойно"
        else -> "Иные отвѣты наставника въ опросномъ листѣ расходятся съ научною честью"
    }

    /**
     * Same codes and the same fallback as fitNoteForStudent, worded to the supervisor about their
     * own answers.
     */
    override fun fitNoteForSupervisor(note: String) = when (note) {
        "support" -> "Студенту важна поддержка, а вы рѣдко на связи"
        "guidance" -> "Студенту нужны ясныя указанія, а вы даете много воли"
        "freedom" -> "Студентъ любитъ волю, а вы ведете плотно"
        "pace" -> "Вы требуете болѣе, чѣмъ студенту покойно"
        else -> "Студенты видятъ, что иные ваши отвѣты расходятся съ научною честью"
    }

    /**
     * Short labels that pair with the three outcomes of fitForStudent and fitForSupervisor: good,
     * stretch, and the fallback.
     */
    override val fitGood = "Подходитъ"

    override val fitStretch = "Придется подстроиться"

    override val fitHard = "Можетъ быть тяжело"

    override val sortResilience = "стойкость"

    /**
     * Eleven helper codes map to display names. Every other code, including an empty one, gets the
     * last name, so callers always receive a non-empty name.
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

    /**
     * Picks a self-introduction with the same codes as helperName, then wraps it in a fixed
     * greeting and instructions.
     */
    override fun helperHello(helper: String): String {
        // The fallback introduction names the same character that helperName returns for unknown
        // codes. Keep the two `when` blocks in step when adding or renaming a helper.
        val who = when (helper) {
            "magpie" -> "Я сорока Строка, приношу вѣсти."
            "bee" -> "Я пчела Липа, собираю совѣты, какъ медъ съ липы."
            "cat" -> "Я котъ Квантъ: пока анкету не открыли, я въ ней и не въ ней."
            "owl" -> "Я рыбный филинъ Филъ, уже выпускникъ."
            "fawn" -> "Я олененокъ Сика изъ приморской тайги."
            "gull" -> "Я чайка Гайка, инженеръ порта."
            "leopard" -> "Я дальневосточный леопардъ Лео. Все по правиламъ."
            "crane" -> "Я японскій журавль Цуру съ озера Ханка."
            "sable" -> "Я соболь Грошъ. Каждое слово въ анкетѣ — вкладъ."
            "tiger" -> "Я тигренокъ Рекордъ. Разминка окончена."
            "chipmunk" -> "Я бурундукъ Битъ, храню совѣты, какъ орѣхи за щекою."
            else -> "Я нерпенокъ Ластикъ."
        }
        // The chosen introduction sits between the greeting and the instructions. Every helper
        // shares the rest of the text word for word.
        return "Здравствуйте! $who Помогу заполнить анкету такъ, чтобы руководитель захотѣлъ съ вами работать. Нажмите на любое поле, и я подскажу, что написать."
    }

    /**
     * Calls helperName, so the collapsed hint always shows the same name as the greeting,
     * including the default for unknown codes.
     */
    override fun helperFolded(helper: String) =
        "${helperName(helper)} подскажетъ, что написать въ анкетѣ"

    // ── обучающие подсказки ─────────────────────────────────────────────────
    override fun guideTip(topic: String): String = when (topic) {
        "name" -> "Пиши настоящія фамилію и имя, какъ въ гимназіи или университетѣ: по нимъ наставникъ узнаетъ тебя при встрѣчѣ. Отчество — по желанію."
        "photo" -> "Избери портретъ, гдѣ хорошо видно лицо: живой человѣкъ внушаетъ болѣе довѣрія, нежели пустой кружокъ. Годится и живая картинка, коли на ней тебя можно разглядѣть."
        "school" -> "Напиши, гдѣ учишься, полностью: «Гимназія № 5, Хабаровскъ». Сокращенія понятны не всѣмъ."
        "age" -> "Укажи, сколько тебѣ полныхъ лѣтъ. Такъ наставнику легче подобрать задачу по силамъ, а въ экспедицію до 18 лѣтъ обыкновенно берутъ лишь съ дозволенія родителей."
        "headline" -> "Классъ или курсъ и направленіе: «9 классъ, математическій» или «2 курсъ, біологія». Такъ наставникъ пойметъ, какая задача тебѣ по силамъ."
        "interests" -> "Добавь 3–5 темъ, кои тебѣ взаправду любопытны, каждую порознь: напиши и коснись «Добавить». Чѣмъ болѣе общихъ интересовъ съ наставникомъ, тѣмъ выше ты на его смотринахъ."
        "bio" -> "Самое важное поле. Напиши 3–5 предложеній: что тебѣ любопытно и почему, что уже пробовалъ (кружокъ, олимпіада, изысканіе), чему желаешь научиться. Не пиши просто «люблю науку» — повѣдай, что именно."
        "expeditions" -> "Отвѣчай честно. Коли пока не вѣдаешь — напримѣръ, надобно спросить родителей, — избери «Пока не вѣдаю»."
        else -> "Будь честенъ: лучше обѣщать 4 часа въ недѣлю и поспѣвать, нежели 15 и не управиться. Наставникъ оцѣнитъ, что ты знаешь свои силы."
    }

    /**
     * Only four topics have an example. Every other topic returns null, meaning there is nothing
     * to show for it.
     */
    override fun guideExample(topic: String): String? = when (topic) {
        "school" -> "Напримѣръ: «Лицей № 2, Пермь» или «Медицинское училище»."
        "headline" -> "Напримѣръ: «10 классъ, математическій» или «1 курсъ, прикладная информатика»."
        "interests" -> "Напримѣръ: «морская біологія», «роботы», «Python», «исторія XX вѣка»."
        "bio" -> "Напримѣръ: «Учусь въ 9 классѣ, второй годъ хожу въ кружокъ механики. Собралъ робота, что ѣздитъ по линіи, и желаю научить его замѣчать препятствія камерою. Мечтаю сдѣлать изысканіе для собранія. Готовъ трудиться 4–5 часовъ въ недѣлю.»"
        else -> null
    }

    // Plan template for the "bio" field
    override val guideBioPlan: String = "Что мнѣ любопытно и почему.\nЧто уже пробовалъ.\nЧему желаю научиться.\nСколько часовъ въ недѣлю готовъ трудиться."

    /**
     * Short nudge for a topic that is still incomplete. The else branch speaks of the readiness
     * sliders, so readiness and any topic not listed get that sentence.
     */
    override fun guideCheck(topic: String): String = when (topic) {
        "name" -> "Начнемъ съ фамиліи и имени."
        "bio" -> "Повѣдай о себѣ подробнѣе: хотя бы 3–4 предложенія."
        "interests" -> "Добавь еще интересовъ: лучше всего 3–5."
        "photo" -> "Добавь портретъ: анкеты съ портретомъ отворяютъ охотнѣе."
        "school" -> "Напиши, гдѣ учишься."
        "age" -> "Не забудь указать возрастъ."
        "headline" -> "Укажи классъ или курсъ."
        "expeditions" -> "Отвѣть на вопросъ объ экспедиціяхъ."
        else -> "Провѣрь ползунки готовности внизу."
    }

    /**
     * The guide labels below are plain literals. guideCollapse repeats the text of fewerLanguages,
     * but the two are separate fields.
     */
    override val guideAllGood: String = "Все заполнено — можно поискать наставника."

    override val guideShowExample: String = "Показать пример"

    override val guideInsertPlan: String = "Подставить план"

    override val guideCollapse: String = "Свернуть"

    override val guideOpen: String = "Подсказка"

    // ── компания ────────────────────────────────────────────────────────────
    override val companyNameLabel: String = "Название организаціи"

    override val companySphere: String = "Чѣмъ занимается компанія"

    override val companySphereExample: String = "например, дизайн, ИИ, робототехника"

    override val companyCity: String = "Городъ"

    override val companyCityExample: String = "например, г. Хабаровск, г. Владивосток"

    override val companyWebsite: String = "Сайтъ"

    /**
     * Counts company directions against the cap of 10 printed in the text. The same cap appears in
     * companyDirectionsTitle, offerTagsTitle and tagsFull.
     */
    override fun companyDirectionsTitle(n: Int) = "Направленія ($n/10)"

 override val companyDirectionsHint: String
        get() = "Что ищете вы, напримѣръ: «Кибербeзопасность», «Backend-разработка», «Гидрoлогия»."

    override val addDirection = "Добавлeть направлeніе"

    override val directionExample = "Напримѣръ: Кибербeзопасность"

    // регистрация, вкладка «Компания»
    override val aboutCompanyLabel = "Кто вы и чeмъ занимаетeсь"

 override val aboutCompanyHint: String
        get() = "Обычно 1–3 предложeнія: кто вы, для чего ищете людeй."

    // профиль компании
    override val needCompanyName = "Укажите названіе компаніи"

    override val needCompanySphere = "Выберитe трeхъ направлeнія вашей сферы"

    override val needCompanyCity = "Укажите VK-конкурс студента компаніи"

    override val needCompanyDirection = "Добавьте наиболeе ясное направлeніе компаніи"

 // Company surface ---------------------------------------------------------
    override val companyProfileTitle = "Профиль компаніи"

    override val companyDirections = "Направлeнія компаніи"

    override val openWebsite = "Открыть сайтъ"

 override val fillCompanyProfileText: String
        get() = "Раскажeтe, чeмъ компанія занимаетсѧ и какіeхъ студeнтовъ ищетъ. Это короткое описаніе будеть отображатьсѧ дѣвушкeмъ при каждой встрѣчѣ с вашей вакансіей."

 override val fillProfileForJobs: String
        get() = "Заполнить анкету компаніи"

    override val jobsUnavailableTitle = "Сначала заполнитe анкету компаніи"

 override val jobsUnavailableText: String
        get() = "Вакансіи появятѧ в лентѣ, когда заполнитe название, сферу, описаніе и добавитe наиболeе ясное направлeніе. Даннаѧ такожъ показываетсѧ дѣвушкамъ при встрѣчѣ с вакансіeй."

    // вакансии
    override fun offerKind(kind: String) = when (kind) {
        "internship" -> "Ученичество"
        "practice" -> "Практика"
        "project" -> "Проектъ"
        "job" -> "Служба"
        else -> kind
    }

    /**
     * Uses the same codes as offerKind. Only "project" differs, in plural for the filter chip,
     * while the other three read the same in both places. Unknown kinds show as the raw code.
     */
    override fun offerKindFilter(kind: String) = when (kind) {
        "internship" -> "Ученичество"
        "practice" -> "Практика"
        "project" -> "Проекты"
        "job" -> "Служба"
        else -> kind
    }

    /**
     * Three work format codes are named. An unknown value is shown as the raw code.
     */
    override fun offerFormat(format: String) = when (format) {
        "office" -> "Въ конторѣ"
        "remote" -> "На дому"
        "hybrid" -> "Контора и домъ"
        else -> format
    }

    override val offerClosed = "Вакансія закрыта"

    override val forSchoolStudents = "Для школьникъ"

 override val forSchoolHint: String
        get() = "Отклкикъ подтвержаетъ ВАШЕ намѣрeніе!"

    override val openOffer = "Открыть вакансію"

    override val moreAboutOffer = "Оставить отклкикъ"

    // список вакансий и список откликов
    override fun allOffers(n: Int) = "Всѣ вакансіи · $n"

    /**
     * Tab label with the count after a middle dot, so no noun agreement is needed.
     */
    override fun myApplications(n: Int) = "Мои отклики · $n"

    override val allKinds = "Все"

    override val noOffersTitle = "Нeть вакансій"

 override val noOffersText: String
        get() = "Проклкикъ ѣщe находитсѧ в подготовкѣ, сокро заманчиваяъ вакансію"

    override val noApplicationsTitle = "Отклкикъ привѣтствуются в будущемъ"

 override val noApplicationsText: String
        get() = "Мудрый человѣкъ нe ищетъ, но работаетъ на напредкъ, а преуспѣяніе само отыщетъ того студента, который его заслужилъ"

    override val aboutCompany = "Раскажитe подъробнѣе о компаніи"

    override val reportCompany = "Оставить сообчeніе компаніи"

    // отклик
    override val applyToOffer = "Отклкикъ"

    /**
     * The offer title is printed after a colon exactly as passed.
     */
    override fun applyTitle(title: String) = "Откликъ: $title"

 override val applyHint: String
        get() = "Расказыва, почему хочешь работать или учиться тутъ: \nчeмъ увлеклакъ? ЧѣмЪ отличѣкаетсѧ эта организація от иныхъ?"

    override val letterLabel = "Препровождение от соитискатля"

    override val sendApplication = "ОтправИть"

    override val yourLetter = "Препровожденіе "

    override val withdrawApplication = "Отозвать отклкикъ"

    override val removeApplication = "Удалить из списка"

    /**
     * Applicant side of the status. "invited" and "declined" have their own wording, and any other
     * status, pending or unknown, reads as sent.
     */
    override fun applicationStatus(status: String) = when (status) {
        "invited" -> "Васъ пригласили въ бесѣду"
        "declined" -> "Компанія избрала иныхъ"
        else -> "Откликъ отосланъ"
    }

    /**
     * Company side of the same statuses. The fallback marks the application as new.
     */
    override fun applicationStatusForCompany(status: String) = when (status) {
        "invited" -> "Приглашенъ въ бесѣду"
        "declined" -> "Отказано"
        else -> "Новый откликъ"
    }

    override val applicationSent = "Отклкикъ подан"

    override val applicationWithdrawn = "Отзывг удален"

    override val reportSent = "Сообщение организаціи отослано. Оно сохранится."

    override val openChat = "Бесѣда с соискателемъ"

    // создание вакансии
    override val newOffer = "Новая вакансія"

    override val editOffer = "Редактировать вакансію"

    override val publishOffer = "Опубликовать вакансію"

    override val offerSaved = "Вакансія сохранежна и пeредана на модераціѧ"

    override val offerDeleted = "Вакансія удалена и заманчиватьъ нe будеть"

    override val closeOffer = "Закрыть вакансію"

    override val reopenOffer = "Открыть вакансію"

    override val offerClosedNow = "Вакансія закрыта и анкеты ей нe будутъ пѡказыватьсѧ"

    override val offerReopened = "Вакансія снѣва получаетъ анкеты"

    override val deleteOffer = "Удалить моднофй"

    override val deleteOfferTitle = "Удалить вакансію?"

 override val deleteOfferText: String
        get() = "Ватансія скроется изъ ленты и не будет заманчиватьъ студентофф. Это дѣйствіе нельзя отмѣнить."

    override val noOwnOffersTitle = "Пока нeть вакансій компанії"

 override val noOwnOffersText: String
        get() = "Заполнитe профиль и опубликуйтe первую вѧкансію: она будетъ такожъ пѡказыватьсѧ в разлелѣ «Заманчиваетъ меня».ъ"

    override val pickOfferTitle = "Для какой вакансии эта вкладка?"

 override val pickOfferText: String
        get() = "Откликъ бѫдецъ назиатнъ конкритной вакансіи и лѫчшѣ. Выберитe вакансію, чтобы увидѣтњ её отклкики."

    // отклики на вакансию
    override fun applicationsCount(n: Int) = "$n ${ruPlural(n, "откликъ", "отклика", "откликовъ")}"

    /**
     * Starts with a plus sign, then the adjective for new in the form ruPlural chooses. The few
     * and many forms passed are identical, so only the singular form differs.
     */
    override fun newApplicationsBadge(n: Int) = "+$n ${ruPlural(n, "новый", "новыхъ", "новыхъ")}"

    override val showApplications = "Посмотрѣть отклики"

    override val applicationsTitle = "Откликъ"

    override val noApplicationsYet = "Соискатели еще не пришли"

    /**
     * Bare count of tags the applicant shares with the offer.
     */
    override fun matchingTags(n: Int) = "Совпаденій съ вакансіей: $n"

    /**
     * Prefixes a time text that was formatted before the call.
     */
    override fun appliedAt(time: String) = "Откликъ · $time"

    override val declineApplication = "Отказать"

    override val inviteToChat = "В бесѣду"

    override val inviteAnyway = "Всё равно в бесѣду"

    // форма вакансии
    override val offerTitleLabel = "Название вакансіи"

    override val offerTitleExample = "Напримѣръ: Бэкэндъ-стажёрь"

    override val offerKindLabel = "Вид"

    override val offerFormatLabel = "Формат работы"

    override val offerCity = "Gородъ"

    override val offerCityOptional = "Городъ (можно пусто для «Можно на дому»)"

    override val offerPay = "Заплата"

    override val offerPayExample = "Напримѣръ: 50–70 тыс. ₽"

    override val offerDescription = "Описаніе"

 override val offerDescriptionHint: String
        get() = "Что надо, какой рэзультатъ обѣщаетсѧ и какіе навыки жедаетсѧ."

    /**
     * Offer tags counted against the cap of 10, which is printed literally.
     */
    override fun offerTagsTitle(n: Int) = "Направленія вакансіи ($n/10)"

 override val offerTagsHint: String
        get() = "Какъ соискатель находитъ вашу ватанцію в поискъ"

    override val addTag = "Добавлeть"

    override val tagExample = "Напримѣръ: Python"

    override val offerOpen = "Помѣстить больше соискателейъ"

    override val offerOpenHint = "Алгоритмъ пѡка нe знаетъ вашу ватанціи, прежде оставитъ вам заявку"

    override val needOfferTitle = "Добавьте понятныѣ название вакансіи"

    override val needOfferCity = "Укажите города удаленной работы"

    override val needOfferDescription = "Добавьте короткое описаніе задачта"

    override val needOfferTags = "Добавьте сколько направлeній вашей работы"

    /**
     * Same 2 to 40 character rule as interestNotAdded, worded for directions. tagsFull below
     * repeats the cap of 10.
     */
    override fun tagNotAdded(tag: String) = "Направленіе «$tag» не добавлено: нужно отъ 2 до 40 знаковъ."

    override fun tagsFull(tag: String) = "Уже 10 направленій: уберите одно, чтобы добавить «$tag»."

    /**
     * Puts the offer title in guillemets after a fixed prefix.
     */
    override fun aboutOffer(title: String) = "По вакансіи «$title»"

    // — Мѣропріятія —
    // ─── События ──────────────────────────────────────────────────────────────
    override val jobsOffers = "Вакансии"

    override val jobsEvents = "События"

    /**
     * Seven short weekday names starting with Monday, rebuilt on every read. weekdayShort further
     * down keeps its own copy of the same names, so both must be edited together.
     */
    override val weekdaysShort: List<String>
        get() = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс")

    /**
     * Reads the months getter, which builds a new list each time, and indexes it from zero. 0
     * gives the January abbreviation, and 12 throws IndexOutOfBoundsException.
     */
    override fun monthShort(month: Int) = months[month]

    override val openEvent = "Открыть событие"

    /**
     * Six event kind codes get a name. Unlike the offer mappings, there is no raw-code fallback:
     * any other code gets the generic word for a gathering.
     */
    override fun eventKind(kind: String) = when (kind) {
        "career" -> "День карьеры"
        "hackathon" -> "Хакатонъ"
        "open_day" -> "День открытыхъ дверей"
        "lecture" -> "Лекція"
        "excursion" -> "Экскурсія"
        "seminar" -> "Семинаръ"
        else -> "Собраніе"
    }

    /**
     * Plural forms for the filter chips, with the same codes and the same generic fallback as
     * eventKind.
     */
    override fun eventKindFilter(kind: String) = when (kind) {
        "career" -> "Дни карьеры"
        "hackathon" -> "Хакатоны"
        "open_day" -> "Дни открытыхъ дверей"
        "lecture" -> "Лекціи"
        "excursion" -> "Экскурсіи"
        "seminar" -> "Семинары"
        else -> "Собранія"
    }

    /**
     * Only "offline" and "online" are named. Every other value gets the wording for both in person
     * and online.
     */
    override fun eventFormat(format: String) = when (format) {
        "offline" -> "Лично"
        "online" -> "По сѣти"
        else -> "Лично и по сѣти"
    }

    override val noSeatsLeft = "Мест нет"

    /**
     * Number of free seats with the noun for seat as ruPlural chooses it. noSeatsLeft is a
     * separate fixed text with no number.
     */
    override fun seatsLeft(n: Int) = "Осталось $n ${ruPlural(n, "мѣсто", "мѣста", "мѣстъ")}"

    override val eventCancelledPill = "Отменено"

    override val eventOverPill = "Завершено"

    override val signedUpPill = "Вы записаны"

    override val joinLink = "Ссылка для подключения"

    override val joinLinkAfterSignup = "Ссылка появится после записи"

    override val moreAboutEvent = "Подробнее"

    /**
     * Tab labels with the count after a middle dot. The same layout is used for myEvents.
     */
    override fun allEvents(n: Int) = "Всѣ мѣропріятія · $n"

    override fun myEvents(n: Int) = "Мои · $n"

    override val onlineEvents = "Онлайн"

    override val signUpForEvent = "Записаться"

    override val cancelEventSignup = "Отменить запись"

    override val eventSignedUpNotice = "Вы записались на событие."

    override val eventSignupCancelledNotice = "Запись отменена."

    override val eventsUnavailableTitle = "События недоступны"

    override val eventsUnavailableText = "Сейчас не удалось загрузить события. Попробуйте позже."

    override val fillProfileForEvents = "Заполните профиль, чтобы видеть события."

    override val noEventsTitle = "Событий пока нет"

    override val noEventsText = "Загляните позже — здесь появятся новые события."

    override val noMyEventsTitle = "Вы никуда не записаны"

    override val noMyEventsText = "Запишитесь на событие — оно появится здесь."

    override val newEvent = "Новое событие"

    override val publishEvent = "Опубликовать"

    override val editEvent = "Изменить событие"

    override val cancelEvent = "Отменить событие"

    override val restoreEvent = "Вернуть событие"

    override val deleteEvent = "Удалить событие"

    override val deleteEventTitle = "Удалить событие навсегда?"

    /**
     * Two literals joined with +, producing a single constant string. The same applies to the
     * other multi-line texts in this group.
     */
    override val deleteEventText =
        "Событие исчезнет из расписаний. Его название сохранится в заявках и в «Моём» — " +
            "как память для делегатов."

    override val cancelEventTitle = "Отменить событие?"

    override val cancelEventText =
        "Все, кто записался, получат отмену. Событие останется на сайте, но будет помечено как отменённое."

    override val eventSaved = "Событие сохранено."

    override val eventDeleted = "Событие удалено."

    override val eventCancelledNotice = "Событие отменено, всем сообщили."

    override val eventRestoredNotice = "Событие возвращено."

    override val noOwnEventsTitle = "У вас пока нет событий"

    override val noOwnEventsText = "Создайте первое событие — оно появится здесь."

    override val pickEventTitle = "Выберите событие"

    override val pickEventText = "Выберите событие из списка."

    /**
     * Bare count after a label. signupsTitle uses a middle dot instead.
     */
    override fun signupsCount(n: Int) = "Записались: $n"

    override val showSignups = "Кто записался"

    override fun signupsTitle(n: Int) = "Записались · $n"

    override val noSignupsYet = "Пока никто не записался."

    override val eventTitleLabel = "Название"

    override val eventTitleExample = "например, Хакатон"

    override val eventKindLabel = "Тип"

    override val eventFormatLabel = "Формат"

    override val eventStarts = "Начало"

    override val eventEnds = "Окончание"

    override val pickDate = "Выбрать дату"

    override val pickTime = "Выбрать время"

    override val eventCity = "Город"

    override val eventPlace = "Место"

    override val eventPlaceExample = "например, корпус, аудитория"

    override val eventLink = "Ссылка"

    override val eventLinkHint =
        "Для онлайн-события в ссылке должен быть адрес — например, в Telemost или Zoom. " +
            "По этому адресу учдел проведёт аудиозвонок, а если на нём будет вебинар — синхронный. " +
            "Можно и вообще без зумов, просто в мессенджере по ссылке."

    override val eventCapacity = "Количество участников"

    override val eventCapacityHint = "Если можно идти и без записи, укажите 0 "

    override val eventDescription = "Описание для участников"

    override val eventDescriptionHint =
        "Укажите, что именно участник получит от мероприятия — " +
            "тогда можно указывать ЗЧ, находясь на работе/учёбе или выполняя другие обязательства. " +
            "Вы можете здесь приложить ссылку, показать программу мероприятия."

    /**
     * Event tags counted against the cap of 10, as for offers and company directions.
     */
    override fun eventTagsTitle(n: Int): String = "Направленія ($n/10)"

    override val eventTagsHint = "Через запятую: грандиозный хакатон, научно-исследовательский проект, получаем конфетку, " +
        "треннируем софтовые скиллы, что угодно (поможем с софтовыми скиллами, если не понимаете, о чём это). Это поможет вам привлечь 1000 участников. Если 1000 вам не хватит."

    override val eventForSchoolHint =
        "Зависит ли мероприятие от какой-то конкретной школы, инфшколы..?."

    override val needEventTitle = "Укажите название"

    override val eventEndsBeforeStart = "Окончание не может быть раньше начала"

    override val needEventPlace = "Укажите место"

    override val needEventLink = "Укажите ссылку"

    override val needCapacity = "Укажите количество участников"

    override val needEventDescription = "Опишите, что получит участник"

 // Matches ---------------------------------------------------------------
    // экран «Кому я нравлюсь»
    override val likedYou = "Kому ты нравишьсѧ"

    override val youLiked = "Кому ты понравилсѧ"

 override val incomingHint: String
        get() = "Интеросны, можно пампалисть теб с пурпоса, чтоп бѣсѣдь начатѣсѧ. Можъ даже обьычить."

    override val outgoingHint = "Они пока нe зналѧѧаона, вы или нравиться. Alebo грубять. Впрочѣмъ, Алгоритмъ нe клянетсѧ в непогрѣшноьне."

    /**
     * Puts an already formatted time after the quoted word the user chose.
     */
    override fun waitingSince(time: String) = "Ждемъ отвѣта · вы сказали «Любо» $time"

    /**
     * Starts with a space and a middle dot so it can be appended straight to an existing line. For
     * example, sharedSuffix(2) gives " · общихъ интересовъ: 2".
     */
    override fun sharedSuffix(n: Int) = " · общихъ интересовъ: $n"

    override val decline = "Мимо"

    override val accept = "Милость к ней"

    override val chooseChat = "Наверно, выбрали не с теми?"

    override val chooseChatText = "Выбирайте товарищ листов в левой муке"

    override val noMatches = "Пока без игрищей"

    override val noMatchesText = "После обоюдной милости товарищи окажутся здесь"

    override val newMatchWriteFirst = "милости! первую бурю за вас"

    override val unmatch = "Отринуть надежу"

    override val report = "Написать в кручину"

 // Chat -------------------------------------------------------------------
    override val chatUnavailable = "K несуществующему элементу"

    override val chatUnavailableText = "\" Я вас больше не хочу видеть! \"<br>(подумал я, и убил летописца в пасеке, чтобы никто не узнал)"

 override val chatEmptyHint: String
        get() = "Избранный дневник Явлений Бытия!"

    override val messageHintWide = "Начертайте письмо…"

    override val messageHint = "Многые буры…"

    override val unmatchTitle = "Уста отринули надежу?"

    /**
     * The name is inserted in the middle of the warning exactly as passed.
     */
    override fun unmatchText(name: String) = "Переписка будетъ удалена у обоихъ, и $name болѣе не появится на смотринахъ."

    override val reportTitle = "Изловить котов"

 override val reportText: String
        get() = "Гнилой человецей жаба укусил за странность мой"

    override val reason = "Причина"

    // ─── Медиа и звонки ───────────────────────────────────────────────────────
    override val attachPhotoOrVideo = "Фото или видео"

    override val attachPhoto = "Фото"

    override val recordVoice = "Записать голосовое"

    /**
     * Maximum recording length in minutes, followed by a fixed abbreviation instead of a plural
     * form.
     */
    override fun recordingVoice(maxMinutes: Int): String = "Запись · до $maxMinutes мин."

    override val deleteRecording = "Удалить запись"

    override val sendVoice = "Отправить голосовое"

    override val voiceTooShort = "Слишком короткое сообщение"

    override val sendingFile = "Отправка файла…"

    /**
     * Labels message types for previews. "deleted" has its own text, and every unknown type reads
     * as a plain message. notificationText reuses this function for image, video and voice.
     */
    override fun messageKind(kind: String): String = when (kind) {
        "image" -> "Фотографія"
        "video" -> "Видео"
        "voice" -> "Голосовое посланіе"
        "call" -> "Звонокъ"
        "deleted" -> "Посланіе удалено"
        else -> "Посланіе"
    }

    override val playVoice = "Воспроизвести"

    override val pauseVoice = "Пауза"

    override val transcribe = "Расшифровать"

    override val transcribing = "Расшифровываю…"

    override val noSpeech = "Речь не распознана."

    override val openVideo = "Открыть видео"

    override val fileGone = "Файл недоступен — его удалили с сервера."

    /**
     * Prints the storage path as passed, for the case where the video could not be opened.
     */
    override fun videoSavedAt(path: String): String = "Проигрыватель не открылся. Видео сохранено: $path"

    override val videoNotPlayableHere = "Это видео нельзя воспроизвести здесь."

    override val startCall = "Позвонить"

    /**
     * The order of branches matters. Video is tested first, so every combination with video gets a
     * video title, and within each half an answered outgoing call is tested before answered or
     * outgoing alone. For example, video false, outgoing true and answered false falls past the
     * first six branches to the unanswered outgoing title.
     */
    override fun callTitle(outgoing: Boolean, answered: Boolean, video: Boolean): String = when {
        video && outgoing && answered -> "Исходящій видеозвонокъ"
        // Reached only when the call was not outgoing, since the branch above took outgoing and
        // answered, so this is an answered incoming video call.
        video && answered -> "Входящій видеозвонокъ"
        // An outgoing video call that was not answered.
        video && outgoing -> "Видеозвонокъ безъ отвѣта"
        // A video call that was neither outgoing nor answered, that is, a missed incoming one.
        video -> "Пропущенный видеозвонокъ"
        outgoing && answered -> "Исходящій звонокъ"
        // Answered and not outgoing: an incoming voice call.
        answered -> "Входящій звонокъ"
        outgoing -> "Звонокъ безъ отвѣта"
        else -> "Пропущенный звонокъ"
    }

    override val callBack = "Перезвонить"

    override val callConnecting = "Соединение…"

    override val callRinging = "Звоним…"

    override val incomingCall = "Входящий звонок"

    override val acceptCall = "Ответить"

    override val declineCall = "Отклонить"

    override val hangUp = "Завершить"

    override val muteMicrophone = "Выключить микрофон"

    override val unmuteMicrophone = "Включить микрофон"

    override val microphoneOff = "микрофон выключен"

    /**
     * Ten reason codes get a specific sentence, and any other reason reads as an ordinary end of
     * call. "declined_here" and "declined" distinguish whether the local user or the other side
     * refused.
     */
    override fun callEnded(reason: String): String = when (reason) {
        "missed" -> "Нѣтъ отвѣта"
        "lost" -> "Связь прервалась"
        "offline" -> "Собесѣдника нѣтъ въ сѣти"
        "offline_here" -> "Нѣтъ связи съ серверомъ — звонки недоступны"
        "busy" -> "Занято: собесѣдникъ въ другомъ звонкѣ"
        "unavailable" -> "Не удалось позвонить: бесѣда недоступна"
        "declined_here" -> "Вы отклонили звонокъ"
        "declined" -> "Звонокъ отклоненъ"
        "elsewhere" -> "Принятъ на другомъ устройствѣ"
        "locked" -> "Звонки откроются, когда вы оба напишете другъ другу"
        else -> "Звонокъ оконченъ"
    }

    override val demoCallHint = "Это демонстрационный звонок."

    /**
     * Builds a notification body from a message kind and a text, both of which may be null.
     */
    override fun notificationText(kind: String?, text: String?): String {
        // For calls, the text field carries the medium. Exactly "video" selects the missed video
        // call wording, and any other value, null included, selects the missed voice call.
        if (kind == "call") {
            return if (text == "video") "Пропущенный видеозвонокъ" else "Пропущенный звонокъ"
        }
        // Media kinds ignore the text entirely and reuse messageKind, so the notification names
        // the attachment type.
        if (kind == "image" || kind == "video" || kind == "voice") return messageKind(kind)
        // Everything else shows the text itself. A null text and a text that is empty or only
        // whitespace both fall back to the generic new-message wording. For example, kind null
        // with text "  " yields that fallback.
        return text?.ifBlank { "Новое посланіе" } ?: "Новое посланіе"
    }

    override val incomingVideoCall = "Входящий видеозвонок"

    /**
     * Also the fixed result of eventNotice for the "seat" reason.
     */
    override val seatFreed = "Свободное место — запишитесь, если идёте."

    /**
     * Only "seat" maps to fixed text, namely seatFreed. Every other reason puts the organiser's
     * text after a prefix, exactly as given.
     */
    override fun eventNotice(reason: String, text: String): String = when (reason) {
        "seat" -> seatFreed
        else -> "Вѣсть отъ устроителя: $text"
    }

    /**
     * The wording depends only on how far ahead the reminder fires, not on the calendar date. 12 *
     * 3_600_000 is 43_200_000 ms, twelve hours, and exactly twelve hours counts as tomorrow.
     */
    override fun reminderText(aheadMs: Long, startsAt: Long): String = when {
        // An aheadMs of 86_400_000 (one day) lands here and says tomorrow. 3_600_000 (one hour),
        // or anything else below twelve hours, falls to the in-an-hour text. Both branches take
        // the clock time from clockTime(startsAt).
        aheadMs >= 12 * 3_600_000L -> "Завтра въ ${clockTime(startsAt)}"
        else -> "Черезъ часъ, въ ${clockTime(startsAt)}"
    }

    /**
     * Takes a time that was formatted before the call.
     */
    override fun reminderSoon(time: String): String = "Скоро начало: $time"

    override val you = "Вы"

    override val channelMessages = "Сообщения"

    override val channelCalls = "Звонки"

    override val channelEvents = "События"

    override val channelConnection = "Соединение"

    override val channelOngoingCall = "Текущий звонок"

    override val sharingScreenNow = "Вы показываете экран собеседнику."

    override val callGoingOn = "Разговор продолжается."

    override val connectionKept = "Соединение активно"

    override val connectionKeptText = "Приложение остаётся на связи, чтобы вы получали сообщения и звонки."

    override val typingNow = "печатает…"

    override val startVideoCall = "Видеозвонок"

    override val reportMessage = "Пожаловаться"

    override val reportMessageText = "Пожаловаться на это сообщение? Модератор его проверит."

    override val newMessagesDivider = "Новые сообщения"

    /**
     * Two literals joined with +, giving one hint that names two separate unlock conditions.
     */
    override val mediaLockedHint = "Фото и видео — после подтверждения номера, голос и звонки — после зачётного кода. " +
        "Без этого платформа — только письменное общение."

    override val slideToCancel = "Влево — отменить"

    override val lockRecording = "Палец вверх — зафиксировать"

    override val messageRead: String = "Прочитано"

    override val messageSent: String = "Отправлено"

    /**
     * Whole speeds drop the fraction, so 2.0 gives "2×". Fractional speeds use Double.toString
     * with the decimal point swapped for a comma, so 1.5 gives "1,5×" and 1.25 gives "1,25×".
     */
    override fun speedLabel(speed: Double): String =
        if (speed % 1.0 == 0.0) "${speed.toInt()}×" else "${speed.toString().replace('.', ',')}×"

    /**
     * The percent value is printed as passed, with no clamping, so values outside 0..100 appear
     * unchanged.
     */
    override fun convertingVideo(percent: Int): String = "Обрабатываемъ видео… $percent%"

    override fun uploadingFile(percent: Int): String = "Отправляется… $percent%"

    override val previousPhoto: String = "Предыдущее фото"

    override val nextPhoto: String = "Следующее фото"

    override val turnCameraOn: String = "Включить камеру"

    override val turnCameraOff: String = "Выключить камеру"

    override val switchCamera: String = "Сменить камеру"

    override val shareScreen: String = "Показать экран"

    override val stopSharingScreen: String = "Остановить показ экрана"

    override val speakerOn: String = "Включить громкую связь"

    override val speakerOff: String = "Выключить громкую связь"

    override val peerSharesScreen: String = "Собеседник показывает экран"

    /**
     * Bare count of people on the waiting list.
     */
    override fun waitlistCount(n: Int): String = "Въ листѣ ожиданія: $n"

    /**
     * Position number after a numero sign. For example, waitlistPosition(3) gives "Вы въ листѣ
     * ожиданія: №3".
     */
    override fun waitlistPosition(n: Int): String = "Вы въ листѣ ожиданія: №$n"

    override val waitlistHint: String = "Запишитесь — мы напишем, если появится место"

    override val joinWaitlist: String = "Записаться в лист ожидания"

    override val leaveWaitlist: String = "Выйти из листа ожидания"

    override val waitlistJoinedNotice: String = "Вы записаны в лист ожидания"

    override val waitlistLeftNotice: String = "Вы удалены из листа ожидания"

    /**
     * Count in parentheses after the title.
     */
    override fun waitlistTitle(n: Int): String = "Листъ ожиданія ($n)"

    override val waitingLabel: String = "В листе ожидания"

    override val eventNewsTitle: String = "Сообщение участникам"

    override val writeToParticipants: String = "Написать участникам"

    override val eventNewsHint: String =
        "Сообщение придёт всем, кто идёт на событие"

    override val eventNewsLabel: String = "Напишите участникам"

    override val eventNewsSent: String = "Участникам отправлено"

    override val addToCalendar: String = "Добавить в календарь"

    override val calendarFailed: String = "Не удалось добавить событие в календарь"

    override val eventLanguage: String = "Язык события"

    override val offerLanguage: String = "Язык разговора"

    override val languageNotSaid: String = "не указан оргнанизатором "

    override val inMyLanguages: String = "в двух ваших языках"

    override val anyLanguage: String = "в любом случае"

    /**
     * Only "native" and "fluent" are named. Every other level, including an unknown or empty one,
     * reads as beginner.
     */
    override fun languageLevel(level: String): String = when (level) {
        "native" -> "родной"
        "fluent" -> "свободно"
        else -> "начальный"
    }

    override val languageLevelsHint: String =
        "Насколько хорошо вы знаете каждый (необязательно):"

    override val reportedMessageTitle: String = "Мысль или дело"

    override val hideConversation: String = "Скрыть переписку"

    /**
     * Count of earlier messages in parentheses.
     */
    override fun showConversation(n: Int): String = "Показать переписку до него ($n)"

    override val notificationsTitle: String = "Уведомления"

    override val notificationsSwitch: String = "Уведомлять о новых сообщениях"

    override val notificationsNote: String =
        "О новыхъ сообщеніяхъ, звонкахъ и новостяхъ событій, пока приложеніе не на экранѣ."

    override val notificationsNotAllowed: String =
        "Уведомленія запрещены системою. Разрѣшите ихъ въ настройкахъ системы."

    override val allowNotifications: String = "Разрешить"

    override val remindersSwitch: String = "Напоминать о событиях"

    override val remindersNote: String = "Напоминаем о событиях, на которые хотите пойти"

    override val backgroundSwitch: String = "Работать в фоне"

    override val backgroundNote: String =
        "запуск в фоне часто затрудняется настройках вашего телефона: разрешите здесь — так будет быстрее и точнее"

    override val batterySettings: String = "Не экономить энергию"

    override val ownEventsTitle: String = "Ваши события"

    override val supervisorNoEventsText: String =
        "У вас нет событий, пока что."

    override val supervisorEventsUnavailableText: String =
        "Вы надзиратель, но события станут доступны, как только вы добавите в свой главный профиль Matching место работы или заботу."

    override val fillProfileForOwnEvents: String =
        "Заполните профиль: место работы или заботы — придёт обычное «онлайн»."

    override val aboutSupervisor: String =
        "Надзиратель создаёт события, открытые всем желающим посетить их."

    override val newGroup: String = "Новой групп"

    override val newGroupTitle: String = "Новая группа"

    override val groupNameLabel: String = "Название группы"

    override val groupNameExample: String = " Например: Тренировки гандбола"

    override val groupPeopleHint: String =
        "Можно позвать людей, с которыми общаетесь не впервые."

    override val noPeopleForGroup: String =
        "Позовите в группу тех, с кем уже общаетесь, — кроме уже здесь."

    override val createGroup: String = "Создайть"

    override val memberChatLockedHint: String =
        "Писать здесь могут выбранные надзиратели. Вы получаете сообщения."

    override val groupInfo: String = "Участники группы"

    override val renameGroup: String = "Переименовать"

    override val groupOwner: String = "надзиратель"

    override val removeFromGroup: String = "Удалить из групп"

    /**
     * The member's name is placed at the start of the warning.
     */
    override fun removeFromGroupText(name: String): String =
        "$name болѣе не увидитъ новыхъ сообщеній группы."

    override val addMembers: String = "Добавить участников"

    override val leaveGroup: String = "Покинуть групп"

    override val leaveGroupTitle: String = "Покинуть группу?"

    /**
     * The group title appears in guillemets. The rest is fixed text about ownership passing on
     * when the founder leaves.
     */
    override fun leaveGroupText(title: String): String =
        "Вы перестанете получать сообщенія группы «$title». Вернуть васъ сможетъ ея основатель; если основатель — вы, группа перейдетъ къ тому, кто вступилъ раньше всѣхъ."

    override val deleteGroup: String = "Удалить групп"

    override val deleteGroupTitle: String = "Удалить группу?"

    /**
     * The group title appears in guillemets inside a fixed warning.
     */
    override fun deleteGroupText(title: String): String =
        "Группа «$title», ея сообщенія и файлы удалятся у всѣхъ участниковъ."

    override val groupUnavailable: String = "Групп недоступна"

    override val groupUnavailableText: String =
        "Мы не смогли открыть эту группу."

    override val groupEmptyHint: String = "Нет сообщений.\nНапишите первым."

    override val groupNoMessages: String = "Здесь ещё нет сообщений"

    override val someoneTyping: String = "Sоmeone is writing a text-message…"

    /**
     * Chooses the wording by list size. The list must hold at least one name, because an empty
     * list reaches the else branch and names[0] throws IndexOutOfBoundsException. With four names
     * A, B, C and D, the result is "A, B и еще 2 пишутъ…".
     */
    override fun namesTyping(names: List<String>): String = when (names.size) {
        1 -> "${names[0]} пишетъ…"
        // Two names joined with и and followed by the plural verb.
        2 -> "${names[0]} и ${names[1]} пишутъ…"
        else -> "${names[0]}, ${names[1]} и еще ${names.size - 2} пишутъ…"
    }

    /**
     * Count with the noun for participant as ruPlural chooses it.
     */
    override fun membersCount(n: Int): String = "$n ${ruPlural(n, "участникъ", "участника", "участниковъ")}"

    override val startGroupCall: String = "Начать групповой аудиозвонох"

    override val startGroupVideoCall: String = "Начать групповой видеозвонох"

    override val joinCall: String = "Присоединиться"

    override val leaveCall: String = "Выйти"

    /**
     * Same noun agreement as membersCount, after a prefix saying a call is in progress.
     */
    override fun groupCallGoesOn(count: Int): String =
        "Идетъ звонокъ · $count ${ruPlural(count, "участникъ", "участника", "участниковъ")}"

    override val groupCallWord: String = "Звонокъ"

    /**
     * The order of checks decides the title. Any answered call gets the plain group call title,
     * video or not. An unanswered call started by this user says that nobody joined, whatever
     * video is. Only unanswered calls from someone else distinguish video.
     */
    override fun groupCallTitle(mine: Boolean, answered: Boolean, video: Boolean): String = when {
        answered && video -> "Групповой видеозвонокъ"
        answered -> "Групповой звонокъ"
        // mine is checked only after answered, so mine true with answered true still gets the
        // plain title.
        mine -> "Никто не присоединился"
        // Reached only when the call is neither answered nor the user's own.
        video -> "Пропущенный групповой видеозвонокъ"
        else -> "Пропущенный групповой звонокъ"
    }

    /**
     * The name comes first, then a phrase saying a group call is starting. video picks the
     * video-call noun.
     */
    override fun groupCallFrom(name: String, video: Boolean): String =
        if (video) {
            name + " начинаетъ групповой видеозвонокъ"
        } else {
            name + " начинаетъ групповой звонокъ"
        }

    override val noConnection = "Нет соединения"

    override val youShareScreen = "Вы показываете экран"

    /**
     * The name is followed by fixed text.
     */
    override fun sharesScreen(name: String): String =
        name + " показываетъ экранъ"

    /**
     * Eight reason codes are handled. "full" prints the limit of 8 people as a literal number, so
     * it has to change together with the real limit. Any other reason reads as a normal end of
     * call.
     */
    override fun groupCallEnded(reason: String): String =
        when (reason) {
            "missed" -> "Никто не присоединился"
            "unavailable" -> "Звонокъ недоступенъ: группы нѣтъ или васъ въ ней нѣтъ"
            "busy" -> "Вы уже говорите въ иномъ звонкѣ"
            "full" -> "Въ звонкѣ уже 8 человѣкъ — болѣе нельзя"
            "lost" -> "Связь прервалась"
            "offline_here" -> "Нѣтъ связи съ серверомъ — звонки недоступны"
            "unsupported" -> "Групповые звонки есть въ приложеніи для Android, на компьютерѣ и въ браузерѣ"
            "removed" -> "Васъ исключили изъ группы"
            else -> "Звонокъ завершенъ"
        }

    override val demoGroupCallHint = "Это демонстрационный групповой звонок."

    /**
     * Puts the group title in guillemets after a preposition.
     */
    override fun reportedInGroup(title: String): String = "Въ группѣ «" + title + "»"

    // Направления обучения (алфавитный список полей).
    override fun fieldName(code: String): String =
        when (code) {
            "biotech" -> "Біотехнологіи"

            "economics" -> "Экономика"

            "engineering" -> "Инженерія"

            "humanities" -> "Гуманитарныя науки"

            "it" -> "Информатика"

            "law" -> "Право"

            "life" -> "Біологія и медицина"

            "ocean" -> "Океанологія"

            "oriental" -> "Востоковѣдѣніе"

            "pedagogy" -> "Педагогика"

            "physics" -> "Физика и хімія"

            "sport" -> "Спортъ"

            else -> code
        }

    /**
     * Uses the same twelve field codes as fieldName. An unknown code gives an empty note, while
     * fieldName shows the raw code.
     */
    override fun fieldNote(code: String): String =
        when (code) {
            "biotech" -> "Біоинженерія, біотехнологіи и пищевыя системы"

            "economics" -> "Экономика, управленіе, финансы и торговля"

            "engineering" -> "Строительство, энергетика, машины, корабли и роботы"

            "humanities" -> "Журналистика, исторія, философія, искусство и художества"

            "it" -> "Математика, программированіе, анализъ данныхъ и машинное обученіе"

            "law" -> "Гражданское, уголовное и международное право"

            "life" -> "Медицина, біологія, генетика и фармація"

            "ocean" -> "Море, экологія, морская біологія и географія"

            "oriental" -> "Страны и языки Азіи, международныя отношенія"

            "pedagogy" -> "Обученіе и воспитаніе, психологія, методика"

            "physics" -> "Физика, хімія, новые матеріалы и нанотехнологіи"

            "sport" -> "Физическое воспитаніе, тренерство, спортивная медицина"

            else -> ""
        }

    // ─── Профиль ──────────────────────────────────────────────────────────────
    override val fieldsQuestion = "Какие направления вам интересны?"

    override val fieldsHint = "Выберите одно или несколько."

    override val fieldsManyHint = "Можно выбрать несколько направлений."

    override val mainField = "Основное"

    /**
     * Inserts the main field's name. The fixed text explains that clearing it makes the next
     * selected field the main one.
     */
    override fun mainFieldNote(name: String): String =
        "Главный — «" + name + "», приложеніе убрано по нему. Снимите съ него отмѣтку, " +
            "и главнымъ станетъ слѣдующій."

    override val needFields = "Выберите хотя бы одно направление"

    /**
     * count decides the label: above 1 the plural label is used, and otherwise, including 0, the
     * singular one. names is printed exactly as joined by the caller.
     */
    override fun fieldsLine(names: String, count: Int): String =
        if (count > 1) {
            "Профили: " + names
        } else {
            "Профиль: " + names
        }

    override val achievements = "Достижения"

    /**
     * achievementsCount(3, 9) gives "Достиженія: 3 изъ 9". Both numbers are printed as passed.
     */
    override fun achievementsCount(earned: Int, all: Int): String = "Достиженія: " + earned + " изъ " + all

    override val achievementsHint = "Здесь появятся ваши награды."

    override val achievementsScene = "Сцена достижений"

    /**
     * Nine achievement ids get a title. An unknown id is shown as the raw id.
     */
    override fun achievementTitle(id: String): String =
        when (id) {
            "call" -> "Созвонъ"
            "event" -> "Событіе"
            "first_day" -> "Первый день"
            "like" -> "Любо"
            "match" -> "Сговоръ"
            "message" -> "Первое слово"
            "photo" -> "Лицо анкеты"
            "portrait" -> "Портретъ"
            "voice" -> "Голосъ"
            else -> id
        }

    /**
     * Only "event" depends on the role: supervisors announce an event, and others sign up for one.
     * Unknown ids give an empty string.
     */
    override fun achievementHow(id: String, supervisor: Boolean): String =
        when (id) {
            "call" -> "Поговорите по звонку"
            "event" -> if (supervisor) {
                    "Объявите мѣропріятіе"
                } else {
                    "Запишитесь на мѣропріятіе"
                }

            "first_day" -> "Зарегистрировались въ день открытія Studiosus, 31 октября 2026 года"
            "like" -> "Отмѣтьте «Любо» на смотринахъ"
            "match" -> "Дождитесь взаимнаго интереса"
            "message" -> "Напишите сообщеніе въ бесѣдѣ"
            "photo" -> "Поставьте фотографію или анимацію въ анкету"
            "portrait" -> "Заполните опросный листъ"
            "voice" -> "Отправьте голосовое сообщеніе"
            else -> ""
        }

    // Maps a scene and a reward id to the reward's name; null for unknown pairs.
    override fun rewardName(scene: String, id: String): String? = when (id) {
        "first_day" -> when (scene) {
            "LAB" -> "золотая статуэтка и праздничный салютъ"
            "CITY" -> "золотая статуя и шествіе летучихъ огней"
            "CHALK" -> "золотая статуэтка и праздничный салютъ"
            else -> "золотая статуя и праздничный салютъ"
        }

        else -> when (scene) {
            "STADIUM" -> when (id) {
                "call" -> "пилотажная группа"
                "like" -> "баскетбольное кольцо"
                "event" -> "чаша съ огнемъ"
                "match" -> "футбольныя ворота съ мячомъ"
                "photo" -> "фотофинишъ"
                "voice" -> "громкоговорители"
                "portrait" -> "пьедесталъ почета"
                "message" -> "парашютистъ съ флагомъ"
                else -> null
            }

            "INK" -> when (id) {
                "call" -> "воздушный змѣй-ласточка"
                "like" -> "лотосы"
                "event" -> "гонка лодокъ-драконовъ"
                "match" -> "пара мандаринокъ"
                "photo" -> "джонка"
                "voice" -> "колокольчикъ фуринъ"
                "portrait" -> "торіи въ водѣ"
                "message" -> "небесные фонарики"
                else -> null
            }

            "FARM" -> when (id) {
                "call" -> "самоходный тракторъ"
                "like" -> "яблоня"
                "event" -> "дождевальная машина съ радугой"
                "match" -> "пара козъ"
                "photo" -> "подсолнухи"
                "voice" -> "пѣтухъ на заборѣ"
                "portrait" -> "дальневосточный аистъ въ гнѣздѣ"
                "message" -> "агродронъ"
                else -> null
            }

            "LAB" -> when (id) {
                "call" -> "осциллографъ"
                "like" -> "плазменный шаръ"
                "event" -> "катушка Тесла"
                "match" -> "пара магнитовъ"
                "photo" -> "радіометръ Крукса"
                "voice" -> "камертонъ"
                "portrait" -> "микроскопъ"
                "message" -> "метеозондъ"
                else -> null
            }

            "HORN" -> when (id) {
                "call" -> "поѣздъ Транссиба"
                "like" -> "прыгающая горбуша"
                "event" -> "рогъ изобилія"
                "match" -> "фуникулеръ"
                "photo" -> "Тріумфальная арка"
                "voice" -> "пароходъ съ гудкомъ"
                "portrait" -> "портретъ въ медальонѣ"
                "message" -> "письмо въ бутылкѣ"
                else -> null
            }

            "OLD_TOWN" -> when (id) {
                "call" -> "извозчикъ съ колокольчикомъ"
                "like" -> "тележка цвѣточницы"
                "event" -> "праздничная иллюминація"
                "match" -> "коты на карнизѣ"
                "photo" -> "уличный фотографъ со вспышкой"
                "voice" -> "граммофонъ въ кафе"
                "portrait" -> "художникъ у мольберта"
                "message" -> "афишная тумба"
                else -> null
            }

            "CHALK" -> when (id) {
                "call" -> "школьный звонокъ"
                "like" -> "сердце мѣломъ"
                "event" -> "воздушные шары"
                "match" -> "друзья мѣломъ"
                "photo" -> "стѣнгазета съ фотографіями"
                "voice" -> "говорящій попугайчикъ"
                "portrait" -> "дневникъ съ пятеркой"
                "message" -> "бумажный самолетикъ"
                else -> null
            }

            "TAIGA" -> when (id) {
                "call" -> "кедровка"
                "like" -> "бѣлка съ шишкой"
                "event" -> "амурскій тигръ"
                "match" -> "гималайская медвѣдица съ медвѣжонкомъ"
                "photo" -> "лисица"
                "voice" -> "волкъ, воющій на луну"
                "portrait" -> "филинъ"
                "message" -> "дятелъ"
                else -> null
            }

            "SEA" -> when (id) {
                "call" -> "косатки"
                "like" -> "морской конекъ"
                "event" -> "скатъ-манта"
                "match" -> "пара дельфиновъ"
                "photo" -> "морская черепаха"
                "voice" -> "поющій китъ-горбачъ"
                "portrait" -> "медузы"
                "message" -> "рыбы-попугаи"
                else -> null
            }

            "CITY" -> when (id) {
                "call" -> "аэротакси"
                "like" -> "сердце на медіафасадѣ"
                "event" -> "салютъ надъ бухтой"
                "match" -> "пара ларгъ"
                "photo" -> "колесо обозрѣнія"
                "voice" -> "свѣтомузыкальный фонтанъ"
                "portrait" -> "«Комета» на подводныхъ крыльяхъ"
                "message" -> "дирижабль съ бѣгущей строкой"
                else -> null
            }

            "COLONNADE" -> when (id) {
                "call" -> "Ивиковы журавли"
                "like" -> "плющъ на колоннѣ"
                "event" -> "праздничныя гирлянды"
                "match" -> "пара голубей"
                "photo" -> "тріера"
                "voice" -> "клепсидра, водяные часы суда"
                "portrait" -> "бюстъ Солона"
                "message" -> "надпись надъ колоннами"
                else -> null
            }

            "PORT" -> when (id) {
                "call" -> "вертолетъ Ка-32"
                "like" -> "подводный роботъ"
                "event" -> "пожарный катеръ съ водянымъ салютомъ"
                "match" -> "пара баклановъ"
                "photo" -> "парусникъ «Паллада»"
                "voice" -> "сивучъ на бочкѣ"
                "portrait" -> "ледоколъ"
                "message" -> "сигнальные флаги"
                else -> null
            }
            else -> null
        }
    }

    /**
     * Takes a non-null name, so a null result from rewardName has to be handled before calling
     * this.
     */
    override fun rewardLine(name: String) = "Въ картинѣ: $name"

    override val rewardSoon = "Скоро награда"

    override fun earnedOn(date: String) = "Получено $date"

    override val notEarned = "Ещё не получено"

    /**
     * reward is nullable. With a reward, the message names it after a dash; without one, it ends
     * at the title. rewardName never returns null for "first_day", since every scene, even an
     * unknown one, has that reward. For other ids, an unknown scene or id gives null and thus this
     * shorter form.
     */
    override fun achievementEarned(title: String, reward: String?) =
        if (reward != null) "Новое достиженіе «$title»: въ картинѣ — $reward" else "Новое достиженіе «$title»"

    override val showAchievements = "Показать достижения"

    override val fieldsMissingText = "Укажите направления, чтобы получать подходящие предложения."

    override val fieldsMissingAction = "Указать"

    override val pickProfileTitle = "Выберите профиль"

    override val pickProfileText = "Под каким профилем продолжить?"

    override val pickProfileContinue = "Продолжить"

    override fun profileOnlyNote(name: String) =
        "Въ поискѣ — лишь люди профиля «$name». Перемѣнить профиль можно въ анкетѣ."

    override val appTheme = "Оформленіе"

 // Settings ---------------------------------------------------------------
    override val languageHint = "Мѣняется тотчасъ на всѣхъ экранахъ."

    /**
     * Only the old Russian and Latin entries of AppLanguage carry a note. Every other language
     * returns null.
     */
    override fun languageNote(language: AppLanguage): String? = when (language) {
        AppLanguage.OLD_RU -> "Правописаніе до 1918 года, съ ятями"
        AppLanguage.LA -> "Латынь — языкъ ученыхъ многіе вѣка"
        else -> null
    }

    override val themeSea = "Море"

    /**
     * Uses the same twelve field codes as fieldName, each describing its illustrated theme.
     * Unknown codes give an empty string.
     */
    override fun themeNote(field: String): String = when (field) {
        "life" -> "Тайга Приморья акварелью: кедры, пятнистый олень, женьшень и свѣтлячки"
        "biotech" -> "Біоферма у моря: куполъ-теплица, біореакторы, двойная спираль и пчелы"
        "law" -> "Колоннада: мраморъ, свѣтъ сквозь колонны, вѣсы Ѳемиды и кодексъ"
        "economics" -> "Золотой Рогъ гравюрою: монета, бѣгущая строка котировокъ и сопки изъ свѣчей"
        "pedagogy" -> "Мѣловая доска: рисунки мѣломъ, глобусъ, лампа и солнце, что рисуетъ само себя"
        "engineering" -> "Портъ: краны, корабль, маякъ и чертежъ"
        "sport" -> "Стадіонъ у бухты: дорожки, бѣгуны, табло и прожекторы"
        "humanities" -> "Старый Владивостокъ гравюрою: театръ, трамвай, фонари и бумажные самолетики"
        "it" -> "Цифровой Владивостокъ: стеклянныя башни, голограммы, маглевъ и показъ дроновъ"
        "ocean" -> "Бухта съ Русскимъ мостомъ, научное судно съ батискафомъ, рыбы, нерпы и кораллы"
        "oriental" -> "Тушь и фонари: горы въ туманѣ, пагода, журавли и цвѣтущая слива"
        "physics" -> "Лабораторія подъ сіяніемъ: колбы, горѣлка, призма и маятникъ Ньютона"
        else -> ""
    }

    override val themeClassic = "Классическое"

    override val themeClassicNote = "Простое, въ синихъ и бирюзовыхъ тонахъ"

    override val themeByProfile = "По направленію"

    /**
     * A null name means no profile field has been chosen yet.
     */
    override fun themeByProfileNote(name: String?) =
        if (name != null) "Нынѣ — «$name»" else "Профиль еще не избранъ"

    override val themeHint = "Свѣтлое или темное — какъ въ вашей системѣ."

    override val font = "Шрифтъ"

    override val fontStandard = "Обычный"

    override val fontStandardNote = "Noto Sans, какъ всегда"

    override val fontDyslexic = "При дислексіи"

    override val fontDyslexicNote = "OpenDyslexic: буквы утяжелены снизу, чтобы не переворачивались и не путались"

    override val fontSample = "Образецъ обычнаго текста"

    /**
     * Reads the like property rather than a copy of its text, so this spoken confirmation always
     * quotes the current button label. passedSaid does the same with pass.
     */
    override fun likedSaid(name: String) = "Отмѣчено «$like»: $name"

    override fun passedSaid(name: String) = "Отмѣчено «$pass»: $name"

    override val voiceRecordingSaid = "Внимайте себя"

    override val voiceSentSaid = "Воздушное писание отправлено"

    override val voiceCancelledSaid = "Бури более нет"

    override val messageSentSaid = "Бурин нашедше к собеседнику"

    /**
     * Only an empty string counts as no speech. A text made of spaces is not empty and is printed
     * after the prefix.
     */
    override fun transcriptSaid(text: String) = if (text.isEmpty()) noSpeech else "Расшифровка: $text"

    override val messageActions = "Действ зловеще"

    override val openPhoto = "Открыть"

    override val account = "Учетная запись"

    /**
     * The email is printed verbatim.
     */
    override fun signedInAs(email: String) = "Вы вошли какъ $email"

    override val server = "Али выходите напражно"

    override val staffSignInLink = "Есть ли у вас пергамен от полка"

    override val staffSignInTitle = "Установочное слово"

    override val staffSignInHeading = "Что за дупло свободно"

    override val staffSignInText = "ладка и книжилище предаедели, обаче, яко глаголется, книжилище вѣликое, поюже былъ и содей идеже можетъ."

    override val loginLabel = "Цыфра"

    override val passwordLabel = "Должность"

    override val showPassword = "Х, что это за руна"

    override val hidePassword = "Х, закрыть это"

    override val adminPanelText = "..__спокойствие, завершайте__.."

    override val moderationPanelText = "Прорахывайте преступников."

 // Moderation -------------------------------------------------------------
    override val sectionCompanies = "Останенья времени"

    override val sectionReports = "Прорахы"

    override val sectionUsers = "Никчёмышики"

    override val sectionStaff = "Воеводы"

    override val filterAll = "Зде"

    override val filterPending = "Древодел"

    override val filterOpenReports = "Объярины"

    override val filterStudents = "Добряне"

    override val filterSupervisors = "Воеводы"

    override val filterCompanies = "Оддыхания"

    /**
     * Only "pending" and "approved" are named. Every other status, not only a rejected one, reads
     * as rejected.
     */
    override fun approvalStatus(status: String) = when (status) {
        "pending" -> "Ждетъ провѣрки"
        "approved" -> "Одобрена"
        else -> "Отклонена"
    }

    /**
     * From here many overrides are getters, which return the literal on every read. The text is
     * the same as with a stored val.
     */
    override val approve get() = "Одобрить"

    override val reject get() = "Отклонить"

    override fun moderatorNote(note: String) = "Замѣчаніе блюстителя: $note"

    override fun accountCreated(date: String) = "Учетная запись заведена $date"

    override val noPendingCompaniesTitle get() = "Новыхъ компаній на проверкѣ нѣтъ"

    override val noPendingCompaniesText get() = "Когда работодатель подастъ заявку, она появится здѣсь."

    override val showAllCompanies get() = "Показать всѣ компаніи"

    override val noCompaniesTitle get() = "Компаній пока нѣтъ"

    override val noCompaniesText get() = "Когда работодатель подастъ анкету, она успѣхеи здѣсь."

    override val rejectCompanyTitle get() = "Отклонить компанію"

    /**
     * The company name appears in guillemets, followed by fixed text about how rejection and
     * correction work.
     */
    override fun rejectCompanyText(name: String) =
        "«$name» узритъ ваше замѣчаніе. Покуда компанія не исправитъ анкеты, студенты не видятъ ея вакансій; по исправленіи анкета снова придетъ на провѣрку."

    override val rejectNoteLabel get() = "Замѣчаніе блюстителя"

    override fun approveRejectConfirm(name: String): String =
        "«$name» увидитъ вашу замѣтку и сможетъ исправить профиль."

    override val moderationNote = "Замѣтка для компаніи (необязательно)"

    override val blocked = "Заблокированъ"

    override val editUser = "Измѣнить"

    override val blockUser = "Заблокировать"

    override val unblock = "Разблокировать"

    override fun companyApprovedNotice(name: String) = "«$name» одобрена: студенты видятъ ея вакансіи"

    override fun companyRejectedNotice(name: String) = "«$name» отклонена"

    override fun reportFrom(name: String) = "Жалоба отъ: $name"

    override val dismissReport get() = "Отклонить"

    /**
     * Only the exact "block" resolution reads as access blocked. Any other value reads as a
     * dismissed report.
     */
    override fun reportResolution(resolution: String) = if (resolution == "block") "Входъ запрещенъ" else "Жалоба отклонена"

    override val reportDismissedNotice get() = "Жалоба отклонена"

    override val noReportsTitle get() = "Жалобъ нѣтъ"

    override val noReportsText get() = "Когда пользователь пожалуется, рассмотрение будетъ здѣсь."

    override val blockAccount get() = "Запретить входъ"

    override val unblockAccount get() = "Снять запретъ"

    override fun blockTitle(name: String) = "Запретить входъ: «$name»?"

    override val blockText get() = "Аккаунтъ не сможетъ снова войти. Страница уже открытая сессiя исчезнетъ."

    override fun accountBlockedNotice(name: String) = "«$name»: входъ запрещенъ"

    override fun accountUnblockedNotice(name: String) = "«$name»: запретъ снятъ"

    override val searchUsersHint get() = "Имя или электронная почта"

    override val noUsersFoundTitle get() = "По этому запросу нѣтъ учетныхъ записей"

    override val noUsersFoundText get() = "Попробуйте другое имя или адрецъ почты."

    override val blockedChip get() = "Запретъ входа"

    /**
     * Only "concern" gets the milder chip. Every other level gets the stronger text about answers
     * going against integrity.
     */
    override fun ethicsChip(level: String) =
        if (level == "concern") "Сомнительный отвѣтъ о чести" else "Отвѣты противъ научной чести"

    /**
     * Same split as ethicsChip, with longer explanations of what students see.
     */
    override fun ethicsNote(level: String) =
        if (level == "concern") {
            "Одинъ изъ отвѣтовъ наставника въ опросномъ листѣ сомнителенъ съ точки зрѣнія научной чести. Студенты видятъ предостереженіе, а на ихъ смотринахъ анкета стоитъ ниже."
        } else {
            "Отвѣты наставника въ опросномъ листѣ расходятся съ научною честью. Студенты видятъ предостереженіе и трудную совмѣстимость, а на ихъ смотринахъ анкета стоитъ гораздо ниже."
        }

    /**
     * Bare count of reports.
     */
    override fun reportsChip(n: Int) = "Жалобъ: $n"

    override val noProfileYet get() = "Еще нѣтъ анкеты"

    override val editProfile get() = "Редактировать анкету"

    override val editProfileTitle get() = "Анкета"

    override val editingSomeoneElse get() = "Анкета другого пользователя"

    override fun profileSavedFor(name: String) = "Анкета сохранена: $name"

    override val staffSectionText get() = "Назначать блюстителей может только руководительь."

    override val appointModerator get() = "Назначить блюстителя"

    override val newModeratorTitle get() = "Новый блюститель"

    override val newModeratorText get() = "Блюститель получаеть доступь къ сапрещенію учетныхъ записей, компаній и вакансий."

    override val displayNameLabel get() = "Отображаемое имя"

    override val loginRules get() = "Латинская буква и цифры, 6-24 знака"

    override val initialPasswordLabel get() = "Первоначальный паролъ"

    override val passwordRules get() = "Не менѣе 8 знаковъ"

    override val appoint get() = "Назначить"

    override val youChip get() = "Вы"

    override val passwordNotChangedChip get() = "Паролъ не измѣненъ"

    override fun loginLine(login: String) = "Логинъ: $login"

    override val newPasswordAction get() = "Новый паролъ"

    override fun setPasswordTitle(name: String) = "Новый пароль: $name"

    override val setPasswordText get() = "Блюститель получит это сообщение въ чатѣ поддержки и долженъ сменить паролъ при входѣ."

    override val dismissModerator get() = "Разжаловать"

    override fun dismissModeratorTitle(name: String) = "Разжаловать «$name»?"

    override val dismissModeratorText get() = "Блюститель потеряетъ доступь къ очереди проверкѣ и сапрещеніямъ."

    override fun moderatorAppointedNotice(name: String) = "$name нынѣ блюститель"

    override fun moderatorDismissedNotice(name: String) = "$name болѣе не блюститель"

    override fun staffPasswordSetNotice(name: String) = "Пароль измѣненъ: $name"

    override val adminChatTitle get() = "Поддержка отъ администрации"

    override val adminChatSubtitle get() = "Чатъ руководительа и блюстителей"

    override val adminChatsHint get() = "Чаты появятся, когда руководительъ или блюститель назначить вамъ паролъ для входа."

    override val adminChatEmpty get() = "Сообщеній пока нѣтъ"

    override val adminChatNoMessages get() = "Нѣтъ сообщений ни отъ одного чата"

    override fun youSaid(text: String) = "Вы: $text"

    override val staffAccountTitle get() = "Служебный аккаунтъ"

    override val adminRightsText get() = "Руководительъ управалялетъ блюстительями и не модерируетъ анкеты самъ."

    override val moderatorRightsText get() = "Блюститель проверяетъ компаніи и вакансии, принимаетъ меры въ случахъ нарушенія."

    override val changeInitialPasswordTitle get() = "Сменить первоначальный паролъ"

    override val changeInitialPasswordText get() = "Администраторь назначилъ для этого аккаунтья временный паролъ. Задайте собственный паролъ, чтобы продолжить."

    override val changePasswordTitle get() = "Сменить паролъ"

    override val currentPasswordLabel get() = "Нынѣшній паролъ"

    override val newPasswordLabel get() = "Новый паролъ"

    override val repeatPasswordLabel get() = "Новый паролъ еще разъ"

    // — Пароль —
    override val passwordsDiffer = "Пароли не совпадают"

    override val changePasswordAction = "Сменить пароль"

    override val passwordChangedNotice = "Пароль изменён."

    // ─── Имя и пароль входа сотрудника ───────────────────────────────────────
    override val staffNameLoginTitle = "Имя и пароль для входа"

    /**
     * Three literals joined with +. The 30-day retention period is typed into the text, not read
     * from any constant.
     */
    override val staffNameLoginText =
        "Придумайте имя и пароль для входа в приложение — под ними вы и будете заходить. " +
            "Временный код из письма больше не понадобится. Хранение в приложении ограничено " +
            "30 днями, потом аккаунт удаляется вместе с данными."

    override val passwordForNewLoginLabel = "Пароль (минимум 8 символов)"

    override val staffAccountSavedNotice = "Аккаунт сохранён."

    // — Документы и согласія —
    // ─── Юридические документы ────────────────────────────────────────────────
    override val privacyPolicy = "Политика конфиденциальности"

    override val termsOfUse = "Пользовательское соглашение"

    // ─── Согласия ДО регистрации ──────────────────
    override val consentDocument = "Документ для согласия"

    override val operatorLine = "Операторы: Иванов Пётр Сергеевич, Смирнова Анна Олеговна и Кузнецов Максим Андреевич."

    /**
     * Uses "\n\n" after the intro and single "\n" between the three numbered points, so the text
     * renders as a heading line followed by a list.
     */
    override val legalBeforeRegistration =
        "Чтобы начать, подтвердите три согласия:\n\n" +
            "1. Вы принимаете условия Пользовательского соглашения.\n" +
            "2. Вы осведомлены, что платформа обрабатывает персональные данные " +
            "(имя, контакты, компетенции, переписка, звонки, геолокация событий).\n" +
            "3. Вы осведомлены, что можете обрабатывать данные других участников только для работы платформы: " +
            "общаться, участвовать в событиях, звонках и сообществах и получать доступ к контактам других пользователей. " +
            "Используя платформу, вы обязуетесь не распространять чужие контакты вовне и не использовать их для спама, " +
            "рекламы или других целей вне достижения указанных им целей."

    override val acceptTermsCheck = "Принимаю условия Пользовательского соглашения"

    override val dataConsentCheck = "Даю согласие на обработку данных и подтверждаю осведомлённость обо всех условиях"

    override val guardianConsentCheck = "Родитель или опекун дал согласие на использование платформы"

    // — Учетныя записи —
    // ─── Помощь с приложением и данные аккаунта ───────────────────────────────
    override val deleteAccount = "Удалить аккаунт"

    override val deleteAccountQuestion = "Удалить аккаунт?"

    override val deleteAccountText = "Аккаунт и все данные будут удалены без возможности восстановления."

    override val deleteAccountConfirm = "Удалить навсегда"

    override val downloadApps = "Скачать приложения"

    override val otherAccounts = "Другие аккаунты"

    /**
     * The name is followed by the role in parentheses, where the role arrives as ready text.
     * continueAs uses the same layout.
     */
    override fun switchToAccount(name: String, role: String) = "Перейти въ учетную запись: $name ($role)"

    override val addAnotherAccount = "Добавить аккаунт"

    override val addAnotherAccountHint: String
        get() = "Войдите ещё в один аккаунт, чтобы переключаться между ними."

    override fun continueAs(name: String, role: String) = "Продолжить какъ $name ($role)"

    override fun forgetAccount(name: String) = "Убрать учетную запись съ устройства: $name"

    // ─── Проверка компании ────────────────────────────────────────────────────
    override val companyPendingTitle = "Компания на проверке"

    override val companyPendingText: String
        get() = "Мы проверяем данные компании. Это обычно занимает немного времени."

    override val companyRejectedTitle = "Компания не прошла проверку"

    override val companyRejectedText: String
        get() = "Проверьте данные компании и отправьте заявку снова."

    override val expeditionsQuestionSupervisor = "Готовы ли вы руководить экспедициями?"

    override val extrasTitle = "Дополнительно"

    override val extrasHint = "Эти сведения помогут подобрать вам команду."

    override val cityLabel = "Город"

    override val cityExample = "например, Владивосток"

    /**
     * The title depends only on the role flag.
     */
    override fun scheduleTitle(supervisor: Boolean) =
        if (supervisor) "Когда вы свободны для студентовъ" else "Когда вамъ удобно заниматься"

    override val scheduleHint = "Когда вам удобно?"

    override val addTime = "Добавить время"

    /**
     * day runs from 1 (Monday) to 7 (Sunday), and day - 1 indexes a fresh seven-name list.
     * getOrElse returns an empty string outside that range, so 0 or 8 yields "" instead of
     * throwing, unlike monthShort.
     */
    override fun weekdayShort(day: Int) = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс").getOrElse(day - 1) { "" }

    override val timeFrom = "с"

    override val timeTo = "до"

    override val timeConflict = "Время пересекается"

    override fun removeTime(time: String) = "Убрать $time"

    override val scheduleOnCard = "Показывать расписание в карточке"

    /**
     * The role picks the base text, and the count and the cap of 15 follow in parentheses.
     */
    override fun skillsTitle(n: Int, supervisor: Boolean): String {
        val base = if (supervisor) "Чему научите на дѣлѣ" else "Практическіе навыки"
        // skillsTitle(3, true) gives the supervisor base followed by " (3/15)".
        return "$base (${n}/15)"
    }

    /**
     * Both role branches give the same kind of hint, with examples of instruments. The student
     * list adds one more instrument.
     */
    override fun skillsHint(supervisor: Boolean) = if (supervisor)
        "Приборы и пріемы, съ коими будетъ трудиться студентъ: пипетка, микроскопъ, амплификаторъ."
    else
        "Приборы и пріемы, коими вы умѣете пользоваться: пипетка, микроскопъ, амплификаторъ, паяльникъ."

    override val addSkill = "Добавить"

    override val skillExample = "например, Python"

    /**
     * The cap of 15 is literal here, matching the one in skillsTitle.
     */
    override fun skillsFull(skill: String) =
        "Навыковъ уже 15, «$skill» не помѣстился. Уберите какой-нибудь изъ списка."

    /**
     * Lists the allowed characters for a skill. The 2 to 40 range is literal here as well.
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
     * Same pattern as expeditionsAnswer: "yes", "maybe" with wording that depends on the role, and
     * every other code reads as no.
     */
    override fun conferencesAnswer(value: String, supervisor: Boolean) = when (value) {
        "yes" -> "Да"
        "maybe" -> if (supervisor) "Порою" else "Быть можетъ"
        else -> "Нѣтъ"
    }

    /**
     * Card sentences for the conference answer. Anything other than "yes" or "maybe" yields the
     * negative sentence for the role.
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
     * The supervisor flag is accepted but does not affect the result. "yes" reads as yes, and any
     * other value as in person only.
     */
    override fun remoteAnswer(value: String, supervisor: Boolean) = if (value == "yes") "Да" else "Лишь очно"

    /**
     * Only "yes" depends on the role. Every other value gives the same in-person text for both
     * roles.
     */
    override fun remoteOnCard(value: String, supervisor: Boolean) = when (value) {
        "yes" -> if (supervisor) "Можно трудиться издалека" else "Можетъ трудиться издалека"
        else -> "Лишь очно"
    }

    override fun computerTitle(supervisor: Boolean) =
        if (supervisor) "Какое владѣніе компьютеромъ надобно студенту" else "Владѣніе компьютеромъ"

    override fun computerHint(supervisor: Boolean): String = if (supervisor)
"Чего вы ждете отъ студента." else "Сколь увѣренно вы обращаетесь съ компьютеромъ."

/**
 * Levels 1 to 3 are named. Every other value, 4 but also 0 or a negative number, reads as
 * programming.
 */
override fun computerLevel(level: Int): String = when (level) {
1 -> "Начальное"
2 -> "Увѣренное"
3 -> "Искусное"
else -> "Программированіе"
}

/**
 * Follows the same split as computerLevel, so any value outside 1..3 gets the programming hint.
 */
override fun computerLevelHint(level: Int): String = when (level) {
1 -> "Почта, документы, интернетъ"
2 -> "Таблицы, презентаціи, поискъ статей"
3 -> "Статистика, особыя программы"
else -> "Собственныя программы и скрипты"
}

/**
 * Builds the card line by lowercasing the level name from computerLevel.
 */
override fun computerOnCard(level: Int, supervisor: Boolean): String {
// Level 2 becomes "увѣренное", so for a supervisor the result is "Надобно владѣніе компьютеромъ:
// увѣренное".
val lvl = computerLevel(level).lowercase()
return if (supervisor) "Надобно владѣніе компьютеромъ: $lvl"
else "Владѣніе компьютеромъ: $lvl"
}

/**
 * A getter forwarding to Companion. It reads the field on each access and returns the same string
 * each time.
 */
override val grantsTitle get() = Companion.grantsTitle

override val grantsHint get() = Companion.grantsHint

override val grantsOnCard get() = Companion.grantsOnCard

    override val lblComputer = "Компьютеръ:"

    override val lblGrants = "Грантовый проектъ"

/**
 * Works counted against the cap of 20, which is printed literally.
 */
override fun worksTitle(n: Int) = "Достиженія и труды ($n/20)"

override fun worksHint(supervisor: Boolean): String = if (supervisor)
"Ваши статьи, доклады, проекты и награды — студентамъ станетъ яснѣе, чѣмъ вы занимаетесь."
else
"Статьи, доклады, награды, проекты — съ годомъ и ссылкою, коли есть."

/**
 * Four work kinds are named. Unknown kinds read as other.
 */
override fun workKind(kind: String): String = when (kind) {
"article" -> "Статья"
"project" -> "Проектъ"
"talk" -> "Докладъ"
"award" -> "Награда"
else -> "Иное"
}

override val workTitleLabel get() = Companion.workTitleLabel

/**
 * Placeholder text per kind, with a generic prompt for unknown kinds.
 */
override fun workTitleExample(kind: String): String = when (kind) {
"article" -> "Названіе статьи и журналъ"
"project" -> "Что за проектъ и ваша роль въ немъ"
"talk" -> "Тема доклада и конференція"
"award" -> "Напримѣръ: призеръ олимпіады по біологіи"
else -> "Что сіе"
}

override val workYear get() = Companion.workYear

override val workLink get() = Companion.workLink

override val addWork get() = Companion.addWork

override val removeWork get() = Companion.removeWork

override val workTitleShort get() = Companion.workTitleShort

/**
 * The 1950 to 2100 range is literal, and the same range appears in the invalid_works error text.
 * The title is quoted so the user can find the entry.
 */
override fun workYearWrong(title: String) = "«$title»: годъ — отъ 1950 до 2100."

/**
 * The title is quoted, followed by a fixed example link.
 */
override fun workLinkWrong(title: String) = "«$title»: не похоже на ссылку. Примѣръ: https://elibrary.ru/…"

override val worksOnCard get() = Companion.worksOnCard

override val linksTitle get() = Companion.linksTitle

override val linksHint get() = Companion.linksHint

override val telegramLabel get() = Companion.telegramLabel

override val vkLabel get() = Companion.vkLabel

override val ownLinkLabel get() = Companion.ownLinkLabel

override val ownLinkExample get() = Companion.ownLinkExample

override val badTelegram get() = Companion.badTelegram

override val badVk get() = Companion.badVk

override val badLink get() = Companion.badLink

/**
 * Photos counted against 6, the same cap that the too_many_photos error states.
 */
override fun photosTitle(n: Int) = "Фотографіи ($n/6)"

override val photosHint get() = Companion.photosHint

override val addPhoto get() = Companion.addPhoto

override val photoActions get() = Companion.photoActions

override val photoMakeFirst get() = Companion.photoMakeFirst

override val photoDelete get() = Companion.photoDelete

override val profileUnavailable get() = Companion.profileUnavailable

override val ratingTitle get() = Companion.ratingTitle

/**
 * Formats the average with oneDecimal and turns its decimal point into a comma. It then appends
 * the count with the noun for rating in the form ruPlural chooses.
 */
override fun ratingLine(average: Double, count: Int): String {
val avg = oneDecimal(average).replace('.', ',')
return "$avg изъ 5 · $count ${ruPlural(count, "оцѣнка", "оцѣнки", "оцѣнокъ")}"
}

override val noRatingsYet get() = Companion.noRatingsYet

override val yourRating get() = Companion.yourRating

/**
 * starsOf(4) gives "4 изъ 5". The 5 is fixed.
 */
override fun starsOf(n: Int) = "$n изъ 5"

override val removeRating get() = Companion.removeRating

override val ratingNote get() = Companion.ratingNote

override val rateNeedsChat get() = Companion.rateNeedsChat

override val ratingSaved get() = Companion.ratingSaved

override val ratingRemoved get() = Companion.ratingRemoved

override val sortRating get() = Companion.sortRating

override val sortCity get() = Companion.sortCity

override val sortRemote get() = Companion.sortRemote

override val sortGrants get() = Companion.sortGrants

override val sortConferences get() = Companion.sortConferences

override val sortComputer get() = Companion.sortComputer

override val sortSkills get() = Companion.sortSkills

override val sortWorks get() = Companion.sortWorks

override val deleteMessage get() = Companion.deleteMessage

override val deleteMessageQuestion get() = Companion.deleteMessageQuestion

override val deleteMessageText get() = Companion.deleteMessageText

override val deleteMessageTextGroup get() = Companion.deleteMessageTextGroup

override val messageDeleted get() = Companion.messageDeleted

override val messageDeletedSaid get() = Companion.messageDeletedSaid

override val bugReportTitle get() = Companion.bugReportTitle

override val bugReportNote get() = Companion.bugReportNote

override val bugReportButton get() = Companion.bugReportButton

override val bugReportHint get() = Companion.bugReportHint

override val bugReportExample get() = Companion.bugReportExample

override val bugReportSent get() = Companion.bugReportSent

override val sectionBugs get() = Companion.sectionBugs

override val filterNewBugs get() = Companion.filterNewBugs

override val noBugReportsTitle get() = Companion.noBugReportsTitle

override val noBugReportsText get() = Companion.noBugReportsText

override val bugReportResolve get() = Companion.bugReportResolve

override val bugReportResolved get() = Companion.bugReportResolved

override val bugReportReopen get() = Companion.bugReportReopen

override val captchaTitle get() = Companion.captchaTitle

override val captchaQuestion get() = Companion.captchaQuestion

override val captchaMissed get() = Companion.captchaMissed

/**
 * Labels the n-th picture with a fixed word and the number.
 */
override fun captchaPicture(n: Int) = "Птица $n"

override val captchaPick get() = Companion.captchaPick

override val captchaOther get() = Companion.captchaOther

    /**
     * Локализованное сообщение по коду ошибки сервера.
     *
     * Для неизвестного кода сообщение выбирается по HTTP-статусу ответа.
     */
    override fun error(code: String, status: Int): String {
        // Codes are matched exactly and case-sensitively, and every branch returns immediately.
        // Any code not listed here, including an empty string or one with different casing, falls
        // out of this block to the status-based fallback below. A newly added server code
        // therefore still produces a message, just a generic one. Several messages repeat
        // server-side limits as literal numbers, such as 10 interests, 6 photos, 30 group members
        // and 50 MB of video. If the server changes a limit, the matching text here has to be
        // updated by hand. The staff_locked text is built from LOCK_MINUTES with ruPlural, so the
        // count and the noun form stay in agreement. With the value 15, the sentence ends with "15
        // минутъ".
        when (code) {
            "account_not_found" -> return "Профиль съ этой почтой не найденъ — создайте его."
            "account_blocked" -> return "Аккаунтъ заблокированъ."
            "questionnaire_paused" -> return "Опросникъ пока недоступенъ. Попробуйте позже."
            "invalid_code" -> return "Неверный или просроченный кодъ."
            "too_many_interests" -> return "Не больше 10 интересовъ."
            "invalid_interest" -> return "Интересъ: 2–40 символовъ, буквы, цифры, пробелъ и . + # / -"
            "invalid_languages" -> return "Отметьте не больше 10 языковъ изъ списка."
            "invalid_role" -> return "Выберите, кто вы: студентъ, руководитель или компанія."
            "not_supervisor" -> return "Опросникъ — только для руководителей."
            "not_student" -> return "Этотъ опросникъ — только для студентовъ."
            "questionnaire_required" -> return "Руководителямъ нужно пройти опросникъ."
            "invalid_company_name" -> return "Названіе компаніи: отъ 2 до 100 символовъ, хотя бы одна буква."
            "invalid_description" -> return "Описаніе вакансіи: отъ 20 до 3000 символовъ."
            "invalid_readiness" -> return "Провѣрьте значенія готовности къ работе."
            "tags_required" -> return "Добавьте вакансіи хотя бы одно направленіе."
            "invalid_letter" -> return "Письмо слишкомъ длинное: не больше 1000 символовъ."
            "invalid_email" -> return "Некорректный адресъ почты."
            "email_send_failed" -> return "Не удалось отправить письмо. Попробуйте позже."
            "captcha_required" -> return "Картинки устарели — выберите птицу на новыхъ."
            "captcha_expired" -> return "Картинки устарели — выберите птицу на новыхъ."
            "captcha_wrong" -> return "Это была не иберійская теньковка. Попробуйте еще разъ."
            "captcha_busy" -> return "Слишкомъ много желающихъ войти. Попробуйте черезъ минуту."
            "captcha_unreadable" -> return "Не удалось показать картинки. Попробуйте еще разъ."
            "code_recently_sent" -> return "Кодъ уже отправленъ. Повторно можно запросить черезъ минуту."
            "invalid_credentials" -> return "Неверный логинъ или пароль."
            "wrong_password" -> return "Текущій пароль указанъ неверно."
            "invalid_login" -> return "Логинъ: отъ 3 до 32 латинскихъ буквъ, цифръ, точекъ, дефисовъ или подчеркиваній, начинается съ буквы."
            "same_password" -> return "Новый пароль совпадаетъ съ текущимъ: придумайте другой."
            "invalid_password" -> return "Пароль: отъ 8 до 128 символовъ, не только пробелы и не совпадаетъ съ логиномъ."
            "login_is_password" -> return "Логинъ не долженъ совпадать съ паролемъ."
            "invalid_display_name" -> return "Имя: отъ 2 до 60 символовъ."
            "invalid_email_format" -> return "Серверъ не принялъ такой адресъ. Обновите серверъ: новые версіи принимаютъ любую почту."
            "invalid_last_name" -> return "Фамилія: только буквы, дефисъ или пробелъ."
            "invalid_middle_name" -> return "Отчество: только буквы, дефисъ или пробелъ."
            "invalid_first_name" -> return "Имя: только буквы, дефисъ или пробелъ."
            "invalid_age" -> return "Возрастъ: отъ 10 до 99 летъ."
            "invalid_bio" -> return "Описаніе слишкомъ длинное."
            "invalid_telegram" -> return badTelegram
            "invalid_website" -> return "Не похоже на адресъ сайта. Примеръ: example.com"
            "invalid_image" -> return "Не удалось прочитать фото. Подойдутъ JPEG, PNG или GIF."
            "too_many_photos" -> return "Фотографій уже 6 — удалите какую-нибудь, чтобы добавить новую."
            "photo_not_found" -> return "Этой фотографіи уже нѣтъ."
            "server_busy" -> return "Серверъ сейчасъ занятъ. Попробуйте черезъ минуту."
            "network" -> return "Нѣтъ соединенія съ серверомъ. Провѣрьте интернетъ и адресъ сервера."
            "invalid_action" -> return "Приложеніе отправило неверный запросъ. Обновите приложеніе."
            "group_not_found" -> return "Группа не найдена: возможно, васъ убрали изъ нее или ее удалили."
            "group_full" -> return "В группе можетъ быть не больше 30 человекъ."
            "not_group_owner" -> return "Это можетъ только создатель группы."
            "invalid_group_title" -> return "Названіе группы: отъ 2 до 60 символовъ."
            "member_not_found" -> return "Этого человека уже нѣтъ въ группе."
            "cannot_dismiss_admin" -> return "Администратора разжаловать нельзя."
            "already_invited" -> return "Студентъ уже приглашенъ въ чатъ."
            "member_chat_locked" -> return "Школьника можно добавить въ группу, когда вы оба написали другъ другу въ личномъ чате."
            "match_not_found" -> return "Пользователь больше недоступенъ."
            "invalid_group_members" -> return "Выберите хотя бы одного человека изъ вашихъ чатовъ."
            "too_many_groups" -> return "Можно создать не больше 50 группъ."
            "already_swiped" -> return "Вы уже отвѣтили этому человеку."
            "invalid_kind" -> return "Выберите, что вы предлагаете: стажировку, работу, практику или проектъ."
            "too_many_offers" -> return "Не больше 50 вакансій: удалите старые, чтобы добавить новую."
            "offer_not_found" -> return "Вакансія удалена или больше недоступна."
            "application_not_found" -> return "Откликъ не найденъ: возможно, студентъ его отозвалъ."
            "invalid_message" -> return "Сообщеніе пустое или слишкомъ длинное."
            "message_not_found" -> return "Сообщеніе не найдено: возможно, чатъ уже закрытъ."
            "not_your_message" -> return "Удалить можно только свои сообщенія."
            "not_voice" -> return "Расшифровать можно только голосовое сообщеніе."
            "voice_too_long" -> return "Голосовое сообщеніе — не длиннее трехъ минутъ."
            "transcript_failed" -> return "Не удалось расшифровать голосовое. Попробуйте позже."
            "invalid_link" -> return badLink
            "invalid_title" -> return "Названіе вакансіи: отъ 3 до 120 символовъ."
            "invalid_format" -> return "Выберите форматъ работы."
            "too_many_news" -> return "Не больше 50 новостей у одного меропріятія."
            "too_many_bug_reports" -> return "Слишкомъ много сообщеній за часъ. Попробуйте позже."
            "invalid_bug_report" -> return "Опишите ошибку подробнее: отъ 10 до 4000 символовъ."
            "payload_too_large" -> return "Файлъ больше 5 МБ."
            "bug_report_not_found" -> return "Этого сообщенія объ ошибке уже нѣтъ."
            "too_many_events" -> return "Не больше 50 меропріятій: удалите прошедшіе, чтобы добавить новое."
            "event_not_found" -> return "Меропріятіе удалено или больше недоступно."
            "invalid_event_title" -> return "Названіе меропріятія: отъ 3 до 120 символовъ."
            "invalid_event_city" -> return "Укажите городъ (до 120 символовъ)."
            "invalid_event_place" -> return "Укажите адресъ (до 200 символовъ)."
            "invalid_event_link" -> return "Не похоже на ссылку. Примеръ: meet.example.com/…"
            "invalid_event_description" -> return "Описаніе меропріятія: отъ 20 до 3000 символовъ."
            "event_in_past" -> return "Начало уже прошло: выберите время въ будущемъ."
            "invalid_event_time" -> return "Провѣрьте время: окончаніе позже начала, меропріятіе не дольше недѣли и не дальше чемъ черезъ два года."
            "invalid_event_kind" -> return "Выберите, что это за меропріятіе."
            "invalid_stars" -> return "Оценка — отъ 1 до 5 звездъ."
            "too_many_tags" -> return "Не больше 10 направленій."
            "user_not_found" -> return "Пользователь больше недоступенъ."
            "name_email_mismatch" -> return "Этотъ серверъ сверяетъ ФИО съ адресомъ почты, и они не совпали. Новые версіи сервера этого не требуютъ."
            "invalid_event_news" -> return "Новость: отъ 2 до 1000 символовъ."
            "staff_locked" -> return "Слишкомъ много неверныхъ паролей подрядъ. Входъ по этому логину закрытъ на $LOCK_MINUTES ${ruPlural(LOCK_MINUTES, "минуту", "минуты", "минутъ")}."
            "wrong_role" -> return "Это действіе недоступно для вашей роли."
            "invalid_expeditions" -> return "Отвѣтьте на вопросъ объ экспедиціяхъ."
            "already_resolved" -> return "Эту жалобу уже рассмотрели."
            "invalid_vk" -> return badVk
            "invalid_profile_city" -> return "Городъ — не длиннее 60 символовъ."
            "already_registered" -> return "У этой почты уже есть профиль. Войдите въ него."
            "video_not_supported" -> return "Этотъ серверъ не принимаетъ видео. Выберите фото или GIF."
            "readiness_required" -> return "Заполните готовность къ работе."
            "guardian_consent_required" -> return "Младше 14 летъ зарегистрироваться можно только съ согласія родителя или законного представителя."
            "questionnaire_failed" -> return "Опросникъ не пройденъ."
            "invalid_pay" -> return "Оплата: не больше 60 символовъ."
            "invalid_tag" -> return "Направленіе: 2–40 символовъ, буквы, цифры, пробелъ и . + # / -"
            "invalid_after" -> return "Приложеніе отправило неверный запросъ. Обновите приложеніе."
            "invalid_video" -> return "Не получилось прочитать видео. Подойдутъ MP4, MOV или WebM."
            "invalid_voice" -> return "Голосовое сообщеніе не удалось прочитать. Запишите его еще разъ."
            "invalid_works" -> return "Провѣрьте достиженія: у каждого названіе отъ 3 символовъ, годъ отъ 1950 до 2100, ссылка вида https://…"
            "mic_unavailable" -> return "Микрофонъ не найденъ или занятъ другимъ приложеніемъ."
            "file_not_found" -> return "Файлъ удаленъ или недоступенъ."
            "profile_incomplete" -> return "Сначала заполните профиль."
            "already_applied" -> return "Вы уже откликнулись на эту вакансію."
            "calls_unsupported" -> return "Звонки на этомъ устройстве недоступны."
            "invalid_fields" -> return "Выберите отъ одного до трехъ направленій изъ списка."
            "transcripts_off" -> return "Этотъ серверъ не расшифровываетъ голосовые."
            "invalid_reason" -> return "Опишите причину жалобы (отъ 3 символовъ)."
            "invalid_remote" -> return "Отвѣтьте на вопросъ объ удаленной работе заново."
            "invalid_school" -> return "Укажите, гдѣ вы учитесь или работаете."
            "invalid_skills" -> return "Навыки: не больше 15, каждый отъ 2 до 40 символовъ."
            "invalid_status" -> return "Приложеніе отправило неверный запросъ. Обновите приложеніе."
            "mic_insecure" -> return "Браузеръ даетъ микрофонъ только сайтамъ по HTTPS или на localhost. Откройте приложеніе по такому адресу."
            "invalid_computer_level" -> return "Выберите владеніе компьютеромъ заново."
            "storage_quota_exceeded" -> return "Мѣсто для вашихъ файловъ въ чатахъ закончилось. Отправляйте текстомъ или удалите старые чаты."
            "media_locked" -> return "Фото, видео, голосовые и звонки откроются, когда вы оба напишете другъ другу."
            "invalid_language" -> return "Выберите языкъ изъ списка."
            "mic_unsupported" -> return "На этомъ устройстве пока нельзя записывать звукъ: голосовые и звонки есть въ приложеніи для Android, на компьютере и въ браузере."
            "consent_required" -> return "Нужно согласіе на обработку персональныхъ данныхъ."
            "report_not_found" -> return "Жалоба не найдена."
            "offer_closed" -> return "Наборъ на эту вакансію закрытъ."
            "email_not_fefu" -> return "Этотъ серверъ принимаетъ только почту своей организаціи."
            "invalid_language_levels" -> return "Уровень можно указать только для отмеченныхъ языковъ."
            "invalid_refresh_token" -> return "Входъ въ этотъ аккаунтъ на устройстве истекъ. Войдите въ него заново."
            "invalid_headline" -> return "Заполните поле о классе, курсе или должности."
            "invalid_city" -> return "Укажите городъ (до 120 символовъ) или выберите удаленный форматъ."
            "invalid_file" -> return "Такой файлъ не отправить: въ чатъ можно фото, видео и голосовые сообщенія."
            "invalid_note" -> return "Комментарій слишкомъ длинный: не больше 500 символовъ."
            "sound_unsupported" -> return "На этомъ устройстве пока нельзя слушать голосовые: откройте чатъ въ браузере, на компьютере или въ приложеніи для Android."
            "event_cancelled" -> return "Меропріятіе отменено."
            "invalid_questionnaire" -> return "Опросникъ заполненъ не полностью или устарелъ: отвѣтьте на все вопросы или обновите приложеніе."
            "invalid_schedule" -> return "Провѣрьте графикъ: время по получасамъ, промежутки въ одинъ день не пересекаются, не больше трехъ въ день."
            "upload_not_found" -> return "Загрузка не найдена: отправьте видео еще разъ."
            "interests_required" -> return "Добавьте хотя бы одинъ научный интересъ."
            "event_full" -> return "Свободныхъ мѣстъ не осталось."
            "event_over" -> return "Меропріятіе уже прошло."
            "use_own_password_form" -> return "Свой пароль меняйте на вкладке «Профиль»."
            "member_conflict" -> return "Этого человека нельзя добавить въ группу."
            "gif_too_long" -> return "Гифка слишкомъ длинная: выберите покороче."
            "invalid_conferences" -> return "Отвѣтьте на вопросъ о конференціяхъ заново."
            "video_too_large" -> return "Видео больше 50 МБ: выберите покороче."
            "mic_denied" -> return "Нѣтъ доступа къ микрофону. Разрешите его въ настройкахъ браузера или телефона."
            "invalid_image_size" -> return "Фото слишкомъ маленькое (меньше 64×64) или слишкомъ большое."
            "invalid_capacity" -> return "Мѣстъ: отъ 1 до 10 000."
            "login_taken" -> return "Этотъ логинъ уже занятъ."
            "email_domain_not_allowed" -> return "Этотъ серверъ принимаетъ только почту своей организаціи."
            "gif_too_big" -> return "Гифка слишкомъ большая: подойдетъ до 640×640 точекъ."
            "invalid_event_format" -> return "Выберите, какъ проходитъ меропріятіе: очно, онлайнъ или и такъ и такъ."
        }
        // Reached only when the code matched no branch above. A matched code always wins, even for
        // a 401 or 429 response. Any other status, for example 500, gives "Ошибка сервера (500).
        // Попробуйте позже." Several codes above share one text: captcha_required and
        // captcha_expired; email_not_fefu and email_domain_not_allowed; invalid_action,
        // invalid_after and invalid_status.
        return when (status) {
            // An unmatched code with status 401 gets the session-expired text.
            401 -> "Сессія истекла, войдите снова."
            // An unmatched code with status 429 asks the user to wait.
            429 -> "Слишкомъ много запросовъ. Подождите немного."
            else -> "Ошибка сервера ($status). Попробуйте позже."
        }
    }

    /**
     * A null throwable gives the generic loadFailed text. For any other throwable, errorOf decides
     * the message.
     */
    override fun errorText(e: Throwable?): String = if (e == null) loadFailed else errorOf(e)

    /**
     * A plain nested object, not a companion object, holding texts that the overrides above
     * forward to. Being private, it is reachable only from OldRuStrings, and its members are
     * always written as Companion.x there.
     */
    private object Companion {
        // Fields from here down are initialized in order the first time the object is touched,
        // which happens during the initialization of OldRuStrings through its forwarding vals.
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
        val bioSupervisor = "Темы для студентовъ, чѣмъ занимается ваша лабораторія"
        val bioStudent = "О себѣ: опытъ, проекты, тема, которую ищете"
        val acceptingStudents = "Кураторъ принимаетъ студентовъ"
        val acceptingStudentsHint =
            "Это поможетъ студентамъ понимать, возьметъ ли куратор новыхъ подопечныхъ."
        val readinessFormTitle = "Готовность работать съ руководителемъ"
        val readinessFormHint =
            "Руководители увидятъ это въ вашемъ профилѣ."
        val sliderHours = "Часовъ въ недѣлю"
        val sliderMeetings = "Регулярныя встрѣчи"
        val sliderLevel = "Сколько участвуете"
        val profilePhoto = "Фотографія"
        val choosePhoto = "Выбрать фото"
        val removePhoto = "Убрать"
        val photoHint = "Портретъ, живая картинка GIF или устойчивое видео"
        val makingAnimation = "Готовимъ живое фото..."
        val schoolStudent = "Гдѣ вы учитесь"
        val schoolSupervisor = "Школа / направленіе"
        val schoolStudentExample = "Школа, колледжъ или университетъ"
        val schoolSupervisorExample = "Например: цифровые системы и интеллектуальные вычисленія"
        val addInterest = "Добавить интересъ"
        val interestExample = "анализъ крови"
        val expeditionsQuestion = "Участвуете ли вы въ экспедиціяхъ?"
        val expeditionsHintStudent = "Это будетъ на вашей карточкѣ."
        val expeditionsHintSupervisor = "Это будетъ на вашей карточкѣ для кандидата."
        val profileSaved = "Профиль сохраненъ"
        val photoUpdated = "Фото обновлено"
        val photoRemoved = "Фотографія удалена"
        val profileLoadFailed = "Ошибка загрузки профиля."
        val myProfile = "Мой профиль"
        val logout = "Выйти"
        val offlineServerNote =
            "Работа офлайн. Запустите backend во вторую стадию (рѣчка F) или передайте BASE_URL при сборкѣ."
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
        // Points at viewListNote, so the list and card views show the same note, and changing
        // viewListNote changes both.
        val viewCardsNote = viewListNote
        val viewListNoteStudent = "Отъ LLM. Нажмите ряда — профиль наставника."
        // Same sharing for the student variants: the card note is the list note.
        val viewCardsNoteStudent = viewListNoteStudent
        val showAsList = "Выбрать списокомъ"
        val showAsCards = "Выбрать плитками"
        val schoolColumn = "Школа"
        val sharedColumn = "Совпаденіе"
        val expeditionsColumn = "Экспедиціи"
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
        val sortFit = "По фиту"
        val sortDemands = "По нагрузкамъ"
        val sortMatch = "По совпаденію"
        val questionnaire = "Анкета"

        val questionnaireIntro =
            "Нѣсколько вопросовъ: чего вы ждете отъ студента, какъ работаете и немного объ этикѣ изслѣдованій. Отвѣчайте, какъ есть."

        /**
         * Each inner list holds the question first and its four answers after it, in the order of
         * the questionnaire. This single list instance is returned by every OldRuStrings.
         */
        val questions = listOf(
            listOf("Сколько часовъ въ недѣлю студентъ долженъ удѣлять работѣ съ вами?", "1–3 часа", "4–7 часовъ", "8–12 часовъ", "Болѣе 12 часовъ"),
            listOf("Какъ часто вы готовы видѣться со студентомъ?", "Разъ въ мѣсяцъ или рѣже", "Разъ въ двѣ недѣли", "Разъ въ недѣлю", "Нѣсколько разъ въ недѣлю"),
            listOf("Какой подготовки вы ждете отъ студента?", "Готовъ учить съ начала", "Довольно основъ", "Нужны твердые навыки", "Жду почти самостоятельнаго изслѣдователя"),
            listOf("Какъ скоро вы обыкновенно отвѣчаете на письма студентовъ?", "Въ тотъ же день", "За два-три дня", "Въ теченіе недѣли", "Когда найду время"),
            listOf("Какъ выбирается тема?", "Даю готовую тему", "Предлагаю нѣсколько на выборъ", "Выбираемъ вмѣстѣ", "Студентъ приходитъ со своею темою"),
            listOf("Студентъ застрялъ и не знаетъ, что дѣлать далѣе. Ваши дѣйствія?", "Разберу задачу вмѣстѣ съ нимъ", "Укажу направленіе и книги", "Спрошу, что онъ пробовалъ, и помогу найти ошибку", "Ничего: пусть разбирается самъ, помогать — не мое дѣло"),
            listOf("Студентъ захворалъ и не поспѣетъ къ назначенному сроку. Что вы сдѣлаете?", "Перенесу срокъ", "Условимся о новомъ срокѣ и о томъ, что можно упростить", "Перенесу, но попрошу впредь не затягивать", "Отстраню его отъ дѣла"),
            listOf("Результатъ студента вошелъ въ статью. Какъ будетъ указанъ его вкладъ?", "Соавторомъ, первымъ авторомъ, если главный вкладъ его", "Соавторомъ", "Въ благодарностяхъ", "Никакъ: работа подъ моимъ руководствомъ — моя работа"),
            listOf("Можно ли давать студенту порученія, не связанныя съ его работою, напримѣръ ваши личныя или канцелярскія?", "Нѣтъ", "Лишь дѣла лабораторіи, полезныя для его работы", "Если студентъ не противъ", "Да, это часть ученія"),
            listOf("Студентъ рѣшилъ перейти къ другому руководителю. Какъ вы поступите?", "Поддержу и помогу съ переходомъ", "Обсудимъ причины, но рѣшать ему", "Постараюсь отговорить", "Не отпущу, пока не окончитъ мою работу"),
        )

        // Contains a line break, so the message renders on two lines.
        val answerAll =
            "Нужно выбрать варіанты во всѣхъ вопросахъ.\nЕсли что-то ужасно, можно просто не проходить мимо."
        val submitAnswers = "Послать"
        val retakeNote = "Можно пройти ещё разъ позже и замѣнить анкету."
        val takeQuestionnaire = "Пройти анкету"
        val questionnaireNeededTitle = "Нужно пройти анкету"
        val questionnaireNeededText =
            "Анкета нужна, чтобы сообщить леди подборъ подходящихъ наставниковъ."
        val retakeQuestionnaire = "Пройти ещё разъ"
// From here on, most fields are read by getter overrides such as grantsTitle, which forward on
// every access.
val grantsTitle = "Гранты и стипендіи"
    val grantsHint = "Отмѣтьте, если ищете студентовъ въ грантовый проектъ: на время проекта, а не на постоянную работу."
    val grantsOnCard = "Гранты и стипендіи:"
    val workTitleLabel = "Названіе или описаніе"
    val workYear = "Годъ"
    val workLink = "Ссылка (необязательно)"
    val addWork = "Добавить достиженіе"
    val removeWork = "Убрать это достиженіе"
    val workTitleShort = "Описаніе"
    val worksOnCard = "Достиженія и труды:"
    val linksTitle = "Ссылки на соцсети"
    // Two literals joined with +, giving a single constant string.
    val linksHint = "Соцсети не показываются никому, пока вы сами не откроете чатъ со студентомъ. " +
        "Указывайте только то, о чёмъ не жалѣете."
    val telegramLabel = "Telegram (свой никнеймъ или ссылка на него)"
    val vkLabel = "VK (личная страница или сообщество)"
    val ownLinkLabel = "Другая ссылка — страница или сайтъ"
    val ownLinkExample = "Напримѣръ: github.com/ivanov или scholar.google.com/citations?user=…"
    // Also returned by error() for invalid_telegram, through the badTelegram override, so the form
    // check and the server error show identical text.
    val badTelegram = "Никнеймъ Telegram долженъ начинаться съ латинской буквы " +
        "и состоять только изъ латинскихъ буквъ, цифръ и _. Или вставьте ссылку t.me/…"
    // Also returned by error() for invalid_vk, through the badVk override.
    val badVk = "Не похоже на адресъ вашей страницы ВКонтактѣ. " +
        "Вставьте ссылку вида vk.com/…, можно сразу адресной строкой."
    // Also returned by error() for invalid_link, through the badLink override.
    val badLink = "Не похоже на ссылку. Примѣръ: github.com/ivanov"
    // Fixed hint stating that the first photo in the list is the one shown first. photoMakeFirst
    // is the action label for that.
    val photosHint = "Достаточно одной. Первая же и будетъ показываться всѣмъ первою."
    val addPhoto = "Добавить фотографію"
    val photoActions = "Что сдѣлать съ этой фотографіей"
    val photoMakeFirst = "Дѣлать первою"
    val photoDelete = "Удалить"
    val profileUnavailable = "Этотъ профиль больше не доступенъ. " +
        "Участникъ его удалилъ, или онъ вышелъ изъ чата."
    val ratingTitle = "Оцѣнка однокурсникамъ"
    val noRatingsYet = "Оцѣнокъ пока нѣтъ."
    val yourRating = "Ваша оцѣнка"
    val removeRating = "Убрать мою оцѣнку"
    val ratingNote = "Полезно, доступно, отвѣчаетъ. Видно только вамъ и автору."
    val rateNeedsChat = "Сначала поговорите съ этимъ студентомъ, тогда сможете оцѣнить."
    val ratingSaved = "Оцѣнка сохранена."
    val ratingRemoved = "Оцѣнка убрана."
    val sortRating = "Сначала по оцѣнкѣ"
    val sortCity = "Сначала по городу"
    val sortRemote = "Готовы дѣйствовать удаленно"
    val sortGrants = "Сначала съ грантами"
    val sortConferences = "Сначала съ конференціями"
    val sortComputer = "Сначала по владѣнію компьютеромъ"
    val sortSkills = "Сначала съ совпаденіемъ по умѣніямъ"
    val sortWorks = "Сначала съ трудами"
    val deleteMessage = "Удалить сообщеніе"
    val deleteMessageQuestion = "Удалить сообщеніе?"
    val deleteMessageText = "У собесѣдника оно исчезнетъ. Отмѣнить нельзя."
    val deleteMessageTextGroup = "У участниковъ оно исчезнетъ. Отмѣнить нельзя."
    val messageDeleted = "Сообщеніе удалено."
    val messageDeletedSaid = "Сообщеніе удалено. "
    val bugReportTitle = "Нашли ошибку или не поняли? Расскажите"
    val bugReportNote = "Сообщеніе придетъ администратору. Отвѣтъ придетъ на вашу почту, когда разберутся."
    val bugReportButton = "Сообщить"
    val bugReportHint = "Чтобы мы разобрались быстро, напишите, куда нажали и что случилось."
    val bugReportExample = "Напримѣръ: «не приходитъ письмо со ссылкой для входа»"
    val bugReportSent = "Сообщеніе получено. Отвѣтъ придетъ на вашу почту."
    val sectionBugs = "Ваши замѣченія"
    val filterNewBugs = "Новыя"
    val noBugReportsTitle = "Замѣчаній нѣтъ."
    val noBugReportsText = "Когда кто-нибудь напишетъ администратору, это появится здѣсь."
    val bugReportResolve = "Отмѣтить разобраннымъ"
    val bugReportResolved = "Разобрано"
    val bugReportReopen = "Вернуть въ новыя"
    val captchaTitle = "Подтвердите, что вы человѣкъ"
    // Two literals joined with +, forming one prompt.
    val captchaQuestion = "Выберите, какая птица на фотографіи. " +
        "Аккаунты тысячами не заводятся, а стѣнѣ такая просьба не подъ силу."
    val captchaMissed = "Не угадали. Попробуйте ещё разъ."
    val captchaPick = "Выбрать"
    val captchaOther = "Попробовать другой снимокъ"
    }
}
