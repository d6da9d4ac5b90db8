/*
 * Implements the Strings interface with Russian text. Fixed texts are getters that return either
 * constants kept in a private companion object or string literals written in place. Texts that
 * depend on a value are functions that interpolate it, and counts that need a matching noun form
 * hand three word forms to ruPlural. No member keeps or changes state, so the members can be
 * called in any order and return the same text for the same input. Because the companion is
 * private, its constants can be read only through the overridden members of this class.
 */
package ru.meltario.match.i18n

/**
 * The constructor is private, so only code inside this class can create an instance. No member
 * reads instance state, so any instance would return exactly the same texts.
 */
class RuStrings private constructor() : Strings {

    /**
     * Each forwarding getter qualifies the name with RuStrings so that it reaches the companion
     * constant. Inside the class, an unqualified roleStudent resolves to this same member property
     * before the companion, so the getter would call itself until the stack overflows.
     */
    override val roleStudent: String get() = RuStrings.roleStudent
    override val roleSupervisor: String get() = RuStrings.roleSupervisor
    override val roleCompany: String get() = RuStrings.roleCompany
    override val roleAdmin: String get() = RuStrings.roleAdmin
    override val roleModerator: String get() = RuStrings.roleModerator

    override val sharedInterest: String get() = RuStrings.sharedInterest
    /**
     * The "label: number" form reads correctly for any n, so no plural form is chosen here.
     * hoursPerWeek and years, by contrast, do choose one.
     */
    override fun sharedInterests(n: Int): String = "Общих интересов: $n"

    override val readinessTitle: String get() = RuStrings.readinessTitle
    override val readinessHours: String get() = RuStrings.readinessHours
    override val readinessMeetings: String get() = RuStrings.readinessMeetings
    override val readinessMood: String get() = RuStrings.readinessMood
    /**
     * The three forms follow the Russian one/few/many pattern: 1 час, 3 часа, 5 часов. The chosen
     * word sits between the number and the fixed tail "в неделю".
     */
    override fun hoursPerWeek(n: Int): String = "$n ${ruPlural(n, "час", "часа", "часов")} в неделю"
    /**
     * This returns the single list instance held by the companion on every call, not a new copy.
     * It resolves through the qualified name for the same reason as the string getters.
     */
    override val meetings: List<String> get() = RuStrings.meetings
    override val levels: List<String> get() = RuStrings.levels

    /**
     * month is a zero-based index into the companion's months list. For example, shortDate(5, 4)
     * gives "5 мая" and shortDate(1, 0) gives "1 янв". A month below 0 or above 11 throws
     * IndexOutOfBoundsException from the list lookup. day is inserted without any check. The
     * unqualified months reaches the companion because no member has that name.
     */
    override fun shortDate(day: Int, month: Int): String = "$day ${months[month]}"

    override val itsAMatch: String get() = RuStrings.itsAMatch
    override fun matchText(name: String): String =
        "Вы и $name заинтересованы друг в друге. Напишите первым!"
    override val writeFirst: String get() = RuStrings.writeFirst
    override val later: String get() = RuStrings.later

    override val like: String get() = RuStrings.like
    override val pass: String get() = RuStrings.pass
    override val likeStamp: String get() = RuStrings.likeStamp
    override val passStamp: String get() = RuStrings.passStamp

    override val heroTitle: String get() = RuStrings.heroTitle
    override val heroTitlePhone: String get() = RuStrings.heroTitlePhone
    override val featureCardsTitle: String get() = RuStrings.featureCardsTitle
    override val featureCardsText: String
        get() = RuStrings.featureCardsText
    override val featureMatchTitle: String get() = RuStrings.featureMatchTitle
    override val featureMatchText: String
        get() = RuStrings.featureMatchText
    override val featureChatTitle: String get() = RuStrings.featureChatTitle
    override val featureChatText: String
        get() = RuStrings.featureChatText
    override val audienceNote: String
        get() = RuStrings.audienceNote
    override val audienceNotePhone: String
        get() = RuStrings.audienceNotePhone

    override val welcome: String get() = RuStrings.welcome
    override val welcomeText: String
        get() = RuStrings.welcomeText
    override val createProfile: String get() = RuStrings.createProfile
    override val haveAccount: String get() = RuStrings.haveAccount

    override val language: String get() = RuStrings.language
    override val testMode: String get() = RuStrings.testMode
    override val offlineDemo: String get() = RuStrings.offlineDemo
    override val offlineDemoText: String
        get() = RuStrings.offlineDemoText

    /**
     * The two literals are joined into one sentence pair, and code is inserted verbatim. For
     * example, "123456" ends the text with "подойдёт код 123456.".
     */
    override fun testAccountsText(code: String): String =
        "Готовые аккаунты — вход в одно нажатие. " +
            "Для любой другой почты подойдёт код $code."

    override val testStudent: String get() = RuStrings.testStudent
    override val testSupervisor: String get() = RuStrings.testSupervisor
    override val testCompany: String get() = RuStrings.testCompany

    override val serverUnavailable: String get() = RuStrings.serverUnavailable
    override val connectToServer: String get() = RuStrings.connectToServer
    override val resetDemo: String get() = RuStrings.resetDemo
    override val tryOffline: String get() = RuStrings.tryOffline

    override val resetDemoTitle: String get() = RuStrings.resetDemoTitle
    override val resetDemoText: String
        get() = RuStrings.resetDemoText
    override val reset: String get() = RuStrings.reset

    /**
     * The address is inserted exactly as given, with no trimming or checks.
     */
    override fun serverLabel(address: String): String = "Сервер: $address"

    override val builtInServer: String get() = RuStrings.builtInServer
    override val editServer: String get() = RuStrings.editServer

    override val serverAddress: String get() = RuStrings.serverAddress
    override val serverAddressHelp: String
        get() = RuStrings.serverAddressHelp
    override val address: String get() = RuStrings.address
    override val serverAddressExample: String get() = RuStrings.serverAddressExample
    override val defaultServerAddress: String get() = RuStrings.defaultServerAddress
    override val saveAnyway: String get() = RuStrings.saveAnyway

    /**
     * The status is inserted as a plain number. For example, 503 gives "Сервер по этому адресу
     * ответил ошибкой 503.".
     */
    override fun serverAnsweredError(status: Int): String =
        "Сервер по этому адресу ответил ошибкой $status."

    override val serverUnreachable: String
        get() = RuStrings.serverUnreachable

    override val signInTitle: String get() = RuStrings.signInTitle
    override val welcomeBack: String get() = RuStrings.welcomeBack
    override val signInText: String
        get() = RuStrings.signInText
    override val signIn: String get() = RuStrings.signIn
    override val emailAddress: String get() = RuStrings.emailAddress
    override val getCode: String get() = RuStrings.getCode

    /**
     * The six-digit length is fixed in the text, while the email address is inserted verbatim.
     */
    override fun codeSent(email: String): String = "Мы отправили 6-значный код на $email"

    override val changeEmail: String get() = RuStrings.changeEmail

    /**
     * The unit is the abbreviation "с", which does not change with the number, so ruPlural is not
     * called. For example, 30 gives "Повторно через 30 с".
     */
    override fun resendIn(seconds: Int): String = "Повторно через $seconds с"

    override val resend: String get() = RuStrings.resend

    /**
     * Here the code comes in as a parameter. signInText and emailStepText instead have a code
     * written into their text, so those two strings must be edited on their own if that code
     * changes.
     */
    override fun testCodeHint(code: String): String = "Тестовый режим: подойдёт код $code"

    override val newProfile: String get() = RuStrings.newProfile
    override val whoAreYou: String get() = RuStrings.whoAreYou
    override val roleHint: String
        get() = RuStrings.roleHint
    override val roleStudentOption: String get() = RuStrings.roleStudentOption
    override val studentOptionText: String
        get() = RuStrings.studentOptionText
    override val supervisorOptionText: String
        get() = RuStrings.supervisorOptionText
    override val tellAboutYourself: String get() = RuStrings.tellAboutYourself
    override val profileStepSupervisor: String
        get() = RuStrings.profileStepSupervisor
    override val profileStepStudent: String
        get() = RuStrings.profileStepStudent
    override val companyOptionText: String get() = RuStrings.companyOptionText
    override val tellAboutCompany: String get() = RuStrings.tellAboutCompany
    override val profileStepCompany: String
        get() = RuStrings.profileStepCompany
    override val next: String get() = RuStrings.next
    override val bindEmail: String get() = RuStrings.bindEmail
    override val emailStepText: String
        get() = RuStrings.emailStepText
    override val fixProfile: String get() = RuStrings.fixProfile

    /**
     * From here on, most texts are literals inside the getter rather than companion constants.
     * Either way, every access returns the same text.
     */
    override val existingProfileOpened: String
        get() = "Этот аккаунт уже привязан к профилю. Открыта существующая анкета, а текст, " +
            "выбор и фото формы не перезаписаны."
    /**
     * This is a single sentence pair telling the user that the photo failed and the form was not
     * saved.
     */
    override val photoNotUploaded: String
        get() = "Фото не удалось загрузить. Анкета не сохранена."

    override val needName: String get() = RuStrings.needName
    /**
     * The need* texts start in lower case, unlike the field labels. needName reads its text from
     * the companion, while the others are written here.
     */
    override val needSchool: String get() = "укажите учебное заведение и факультет"
    override val needPosition: String get() = "выберите должность"
    /**
     * Limits such as course 1 to 6 and at least two interests are written into the text, not
     * passed in. If those limits change, these strings have to be edited by hand.
     */
    override val needCourse: String get() = "выберите курс от 1 до 6"
    override val needInterest: String get() = "выберите хотя бы два интереса"

    /**
     * The tag is quoted in «» exactly as given. For example, "а" gives "Интерес «а» не добавлен:
     * нужно от 2 до 40 символов.". The 2 and 40 limits are fixed text.
     */
    override fun interestNotAdded(tag: String): String =
        "Интерес «$tag» не добавлен: нужно от 2 до 40 символов."

    /**
     * The limit of 10 here matches the /10 shown by interestsTitle. Both are fixed in the text, so
     * changing the limit means editing both.
     */
    override fun interestsFull(tag: String): String =
        "Уже 10 интересов: уберите один, чтобы добавить «$tag»."

    /**
     * The age range is spelled out in words, not digits, and the text also says the field may be
     * left empty.
     */
    override val needAge: String
        get() = "укажите возраст от тринадцати до восьмидесяти лет или оставьте поле пустым"
    override val needExpeditions: String
        get() = "укажите, сколько лет вы занимаетесь экспедициями"

    override val lastName: String get() = "Фамилия"
    override val firstName: String get() = "Имя"
    override val middleName: String get() = "Отчество"
    override val middleNameHint: String get() = "При наличии"
    override val age: String get() = "Возраст"
    override val ageOptional: String get() = "необязательно"

    /**
     * This uses the same one/few/many pattern as hoursPerWeek: 1 год, 2 года, 5 лет. The result
     * has the form "n word".
     */
    override fun years(n: Int): String = "$n ${ruPlural(n, "год", "года", "лет")}"

    override val headlineSupervisor: String get() = "Заголовок предложения"
    override val headlineStudent: String get() = "Заголовок анкеты"
    override val headlineSupervisorExample: String
        get() = "Например: проект по геоинформационным системам"
    override val headlineStudentExample: String
        get() = "Например: ищу команду для экспедиционного цикла"

    /**
     * For example, 3 gives "Научные интересы (3/10)". Only the count is interpolated; the maximum
     * is fixed at 10.
     */
    override fun interestsTitle(n: Int): String = "Научные интересы ($n/10)"

    override val bioSupervisor: String get() = "Что получит студент"
    override val bioStudent: String get() = "Чем полезен команде"
    override val acceptingStudents: String get() = "Набираю студентов"
    override val acceptingStudentsHint: String
        get() = "Проект активен и ожидает откликов."
    override val readinessFormTitle: String get() = "Готовность к экспедициям"
    override val readinessFormHint: String
        get() = "Укажите примерные ресурсы. Это ориентир, а не публичный диагноз."

    /**
     * These three slider texts are format patterns with a %d placeholder, not finished text. They
     * read correctly only after being formatted with one integer. Passing a non-integer to
     * String.format with %d throws IllegalFormatConversionException.
     */
    override val sliderHours: String get() = "Часы: %d"
    override val sliderMeetings: String get() = "Встречи: %d"
    override val sliderLevel: String get() = "Уровень: %d"

    override val profilePhoto: String get() = "Фото профиля"
    override val choosePhoto: String get() = "Выбрать фото"
    override val removePhoto: String get() = "Убрать фото"

    /**
     * Tab and common action labels come last, each forwarding to the companion in the same
     * qualified way.
     */
    override val tabDiscover: String get() = RuStrings.tabDiscover
    override val tabMatches: String get() = RuStrings.tabMatches
    override val tabJobs: String get() = RuStrings.tabJobs
    override val tabLikes: String get() = RuStrings.tabLikes
    override val tabEvents: String get() = RuStrings.tabEvents
    override val tabProfile: String get() = RuStrings.tabProfile
    override val tabAdmin: String get() = RuStrings.tabAdmin
    override val tabModeration: String get() = RuStrings.tabModeration
    override val tabChats: String get() = RuStrings.tabChats
    override val settings: String get() = RuStrings.settings
    override val forEveryone: String get() = RuStrings.forEveryone
    override val back: String get() = RuStrings.back
    override val close: String get() = RuStrings.close
    override val cancel: String get() = RuStrings.cancel
    override val save: String get() = RuStrings.save
    override val retry: String get() = RuStrings.retry
    override val refresh: String get() = RuStrings.refresh
    override val loadFailed: String get() = RuStrings.loadFailed
    override val send: String get() = RuStrings.send
    override val remove: String get() = RuStrings.remove
    override val add: String get() = RuStrings.add
    override val choose: String get() = RuStrings.choose
    override val menu: String get() = RuStrings.menu
    override val clear: String get() = RuStrings.clear

    /**
     * The companion holds the shared constants. Several Strings members have no entry here and
     * return literals directly instead. Declaring it private keeps these values reachable only
     * through the interface members above.
     */
    private companion object {
        val tabDiscover = "Карточки"
        val tabLikes = "Вам лайк"
        val tabMatches = "Мэтчи"
        val tabJobs = "Задания"
        val tabEvents = "События"
        val tabProfile = "Профиль"
        val tabAdmin = "Админ"
        val tabModeration = "Модерация"
        val tabChats = "Чаты"
        val settings = "Настройки"
        val offlineDemo = "Локальная демо-версия"
        val forEveryone = "Для всех"
        val back = "Назад"
        val close = "Закрыть"
        val cancel = "Отмена"
        val save = "Сохранить"
        val retry = "Повторить"
        val refresh = "Обновить"
        val loadFailed = "Не удалось загрузить данные"
        val send = "Отправить"
        val remove = "Убрать"
        val add = "Добавить"
        val choose = "Выбрать"
        val menu = "Меню"
        val clear = "Очистить"
        val roleStudent = "Студент"
        val roleSupervisor = "Научрук"
        val roleCompany = "Компания"
        val roleAdmin = "Администратор"
        val roleModerator = "Модератор"
        val sharedInterest = "Общий интерес"
        val readinessTitle = "Готовность"
        val readinessHours = "Часы"
        val readinessMeetings = "Встречи"
        val readinessMood = "Настрой"
        /**
         * meetings and levels each hold three entries and are read by position, so reordering them
         * changes which text any given index shows.
         */
        val meetings = listOf("Онлайн", "Офлайн", "Смешанно")
        val levels = listOf("Новичок", "Уверенно", "Практика")
        /**
         * There are twelve entries, from index 0 for January to index 11 for December. May appears
         * as "мая", the genitive form that follows a day number, as in "5 мая". The trailing comma
         * is allowed in Kotlin list arguments.
         */
        val months = listOf(
            "янв",
            "фев",
            "мар",
            "апр",
            "мая",
            "июн",
            "июл",
            "авг",
            "сен",
            "окт",
            "ноя",
            "дек",
        )
        val itsAMatch = "Это взаимно!"
        val writeFirst = "Написать"
        val later = "Позже"
        val like = "Интересно"
        val pass = "Пропустить"
        /**
         * The stamp texts are the upper-case counterparts of like and pass, kept as separate
         * constants.
         */
        val likeStamp = "ИНТЕРЕСНО"
        val passStamp = "ПРОПУСК"
        val heroTitle = "Общие интересы вместо случайного совпадения"
        val heroTitlePhone = "Найдите проект и подбирайте команду быстрее"
        val featureCardsTitle = "Карточки без шума"
        val featureCardsText =
            "Роль, возраст, интересы, сильные стороны и готовность показаны в спокойной стандартной структуре."
        val featureMatchTitle = "Взаимный интерес"
        val featureMatchText =
            "Лайк отправляется молча. Переписка появляется только после ответного лайка или пары в последних изменениях."
        val featureChatTitle = "Диалоги для двоих"
        val featureChatText =
            "Чаты доступны для сохранённой пары и могут быть закрыты при необходимости."
        val audienceNote =
            "Окружающие видят имя, возраст, роль, образование, теги и краткое описание."
        val audienceNotePhone =
            "На телефоне экран начинается с задачи: карточки, мэтчи и диалоги ведут по одному понятному пути."
        val welcome = "Добро пожаловать"
        val welcomeText =
            "Создайте профиль или войдите, чтобы настроить локальное соединение с сервером."
        val createProfile = "Создать профиль"
        val haveAccount = "У меня уже есть аккаунт"
        val language = "Язык"
        val testMode = "Тестовый режим"
        val offlineDemoText =
            "Сервер не подключён. Вы можете открыть приложение на демонстрационных данных; " +
                "изменения сохраняются на устройстве."
        /**
         * The test account labels match the role labels in text but are separate constants, so
         * editing one set leaves the other unchanged.
         */
        val testStudent = "Студент"
        val testSupervisor = "Научрук"
        val testCompany = "Компания"
        val serverUnavailable = "Сервер пока недоступен"
        val connectToServer = "Подключить сервер"
        val resetDemo = "Сбросить демо"
        val tryOffline = "Попробовать офлайн"
        val resetDemoTitle = "Сбросить демо-данные?"
        val resetDemoText =
            "Исчезнут аккаунты, профили и диалоги, созданные на этом устройстве. " +
                "Демо-профили будут созданы заново. Подключённый сервер не затрагивается."
        val reset = "Сбросить"
        val builtInServer = "Адрес сервера вшит в приложение"
        val editServer = "Изменить сервер"
        val serverAddress = "Адрес сервера"
        val serverAddressHelp =
            "Укажите адрес бэкенда MatchFast, запущенного в вашей сети или в облаке."
        val address = "Адрес"
        val serverAddressExample = "Например: http://192.168.0.10:8080"
        val defaultServerAddress = "Использовать адрес по умолчанию"
        val saveAnyway = "Сохранить всё равно"
        val serverUnreachable =
            "Сервер недоступен. Проверьте адрес, интернет и настройки сетевой безопасности."
        val signInTitle = "Вход"
        val welcomeBack = "С возвращением"
        /**
         * The confirmation code is written into this text rather than passed in like
         * testCodeHint's parameter.
         */
        val signInText =
            "Проверка почты отключена: введите код 000000, чтобы завершить тестовый вход."
        val signIn = "Войти"
        val emailAddress = "Электронная почта"
        val getCode = "Получить код"
        val changeEmail = "Изменить почту"
        val resend = "Отправить код ещё раз"
        val newProfile = "Новый профиль"
        val whoAreYou = "Кто вы в MatchFast?"
        val roleHint = "Выбор определяет, какие поля профиля будут вам нужны."
        val roleStudentOption = "Студент ищет проект"
        val studentOptionText =
            "Добавьте образование, навыки и то, какие проекты вам интересны."
        val supervisorOptionText =
            "Опубликуйте тему исследования, интересы и требования к уровню студентов."
        val tellAboutYourself = "Расскажите о себе"
        val profileStepSupervisor =
            "Шаг 1. Заполните тему исследования, описание и удобный формат работы."
        val profileStepStudent =
            "Шаг 1. Заполните образование, текущий уровень и желаемое направление."
        val companyOptionText = "Публикуем задания и подбираем исполнителей"
        val tellAboutCompany = "Расскажите о компании"
        val profileStepCompany =
            "Шаг 1. Добавьте отрасль, размер команды и описание вашей работы."
        val next = "Далее"
        val bindEmail = "Подтвердить почту"
        /**
         * Like signInText, this text contains a fixed code instead of a parameter.
         */
        val emailStepText =
            "Сейчас почта не проверяется. Введите готовый код 000000 для привязки аккаунта."
        val fixProfile = "Исправить профиль"
        /**
         * This is the only need* text kept in the companion. The other need* texts are literals in
         * their getters.
         */
        val needName = "укажите полное имя"
    }
}
