/*
 * Supplies the Russian interface texts of the Strings contract as members of one object, so the
 * rest of the program reads wording through a Strings reference. Fixed wording sits in vals, some
 * with an initializer and some with a getter. Wording that needs data is a function. These
 * functions insert counts, names or times, pass counts through ruPlural for the right word form,
 * or turn a server or client code into text with a when whose else branch decides what an unknown
 * code shows. A few private lists hold wording by position; portraitExpects, portraitContact,
 * shortDate and monthShort index into them, so their order carries meaning. The largest function,
 * error, maps server error codes to messages and falls back on the HTTP status when no code
 * matches.
 */
package ru.meltario.match.i18n

// Russian interface texts.
object RuStrings : Strings {

    /**
     * Private and not part of Strings, so it can only be read inside this object, not through a
     * Strings reference.
     */
    // На сколько минут закрывается вход сотрудника после серии неверных паролей.
    private val LOCK_MINUTES: Int
        get() = 15

    /**
     * Hour bands a supervisor expects from a student, ordered from fewest to most hours.
     * portraitExpects alone reads this list, picking an entry by its hours index through at. An
     * entry's position is its meaning, so reordering the list changes every portrait that uses it.
     */
    private val expectedHours = listOf("3–4 часа", "5–6 часов", "7–8 часов", "9–10 часов")

    /**
     * Four preparation levels from beginner upward. portraitExpects alone reads this list, through
     * its level index, so an entry's position is its meaning, as in expectedHours.
     */
    private val expectedLevels = listOf("Новичок", "Базовый знания", "Средний", "Продвинутый")

    /**
     * Contact frequencies, from written contact when needed up to weekly meetings. portraitContact
     * alone reads this list, by its meetings index. It is separate from the public meetings list,
     * which has other wording and is read through the Strings contract.
     */
    private val meetingsOften = listOf("Письменно по необходимости", "Раз в 2–4 недели", "Раз в 2 недели", "Каждую неделю")

    /**
     * Month names in the genitive case, with January at index 0, because they follow a day number
     * ("5 марта"). shortDate and monthShort both index this list directly, so both expect a
     * zero-based month. A month of 12, or a negative one, throws an IndexOutOfBoundsException
     * instead of falling back.
     */
    private val months = listOf("января", "февраля", "марта", "апреля", "мая", "июня", "июля", "августа", "сентября", "октября", "ноября", "декабря")

    /**
     * Index 0 holds the negative reply and index 1 the positive one. portraitContact alone reads
     * this list, choosing the entry with its reply argument.
     */
    private val replies = listOf("Нет", "Да")

    /**
     * tabMatches and tabChats below hold the same word under two keys. Editing one of them leaves
     * the other unchanged.
     */
    override val tabDiscover = "Лента"

    override val tabLikes = "Симпатии"

    override val tabMatches = "Чаты"

    override val tabJobs = "Работа"

    override val tabEvents = "События"

    override val tabProfile = "Профиль"

    /**
     * Same text as roleAdmin further down, kept as a separate literal, so the tab caption and the
     * role name can be reworded independently.
     */
    override val tabAdmin = "Админ"

    override val tabModeration = "Модерация"

    override val tabChats = "Чаты"

    override val settings = "Настройки"

    override val offlineDemo = "Демо без сервера"

    override val forEveryone = "Доступно всем"

    override val back = "Назад"

    override val close = "Закрыть"

    override val cancel = "Отмена"

    override val save = "Сохранить"

    override val retry = "Повторить"

    override val refresh = "Обновить"

    /**
     * errorText at the end of this object returns this text when it gets a null Throwable, so
     * rewording it also changes that fallback.
     */
    override val loadFailed = "Не удалось загрузить"

    override val listLoadError = "Не удалось загрузить список"

    override val send = "Отправить"

    override val remove = "Убрать"

    override val add = "Добавить"

    override val choose = "Выбрать"

    override val menu = "Меню"

    override val clear = "Очистить"

    override val roleStudent = "Студент"

    override val roleSupervisor = "Руководитель"

    override val roleCompany = "Работодатель"

    override val roleAdmin = "Админ"

    override val roleModerator = "Модератор"

    /**
     * Starts in lowercase and carries no count. The counted variant is sharedInterests.
     */
    override val sharedInterest = "есть то, что интересует обоим"

    /**
     * The count goes after a colon, so no plural agreement is needed: sharedInterests(1) and
     * sharedInterests(7) both read correctly with the same label, and so does 0.
     */
    override fun sharedInterests(n: Int): String = "Общих интересов: $n"

    override val readinessTitle = "Готовность к экспедиции"

    /**
     * readinessHours and readinessMeetings start in lowercase. The slider captions sliderHours and
     * sliderMeetings further down hold the same words, capitalised.
     */
    override val readinessHours = "часов в неделю"

    override val readinessMeetings = "встреч в месяц"

    override val readinessMood = "готов(а) пробовать сложные экспедиции"

    /**
     * Builds the hours phrase with ruPlural, passing the three Russian forms in the order one,
     * few, many (1 час, 3 часа, 5 часов). The number is printed as given, so this function does
     * not refuse 0 or a negative value.
     */
    override fun hoursPerWeek(n: Int): String = "$n ${ruPlural(n, "час", "часа", "часов")} в неделю"

    /**
     * Four entries ordered from the least frequent meetings to the most frequent. An entry's
     * position is its meaning, so new entries must keep that order.
     */
    override val meetings = listOf("Раз в месяц", "Раз в две недели", "Раз в неделю", "Несколько раз в неделю")

    /**
     * Five levels, from least to most commitment, in the order of the level slider.
     */
    override val levels = listOf("Пока присматриваюсь", "Хочу попробовать", "Готов к курсовой", "Готов к серьёзному проекту", "Хочу заниматься наукой всерьёз")

    /**
     * Joins the day, as given, with the genitive month from months: shortDate(5, 2) gives "5
     * марта". The month is zero-based, and 12 throws an IndexOutOfBoundsException. The day is not
     * checked against the length of the month.
     */
    override fun shortDate(day: Int, month: Int): String = "$day ${months[month]}"

    override val itsAMatch = "Это мэтч"

    /**
     * The name is inserted mid-sentence as given. The sentence ends by asking the user to write
     * first, in the same words as the writeFirst button below.
     */
    override fun matchText(name: String): String =
        "Вы и $name заинтересованы друг в друге. Напишите первым!"

    override val writeFirst = "Написать первым"

    override val later = "Позже"

    /**
     * like and pass are the button words for the two swipe directions, and likeStamp and passStamp
     * below hold the same words in capitals. pass has the same word as replies[0], but the two are
     * separate literals.
     */
    override val like = "Лайк"

    override val pass = "Нет"

    override val likeStamp = "ЛАЙК"

    override val passStamp = "НЕТ"

    /**
     * heroTitle and heroTitlePhone hold identical text here. Because the contract keeps two keys,
     * a language can shorten the phone variant without touching the wide one. The same holds for
     * audienceNote and audienceNotePhone.
     */
    override val heroTitle = "Социальная сеть для научного взаимодействия"

    override val heroTitlePhone = "Социальная сеть для научного взаимодействия"

    override val featureCardsTitle = "Лента"

    override val featureCardsText = "Свайпайте, чтобы подбирать интересные экспедиции"

    override val featureMatchTitle = "Мэтчи"

    override val featureMatchText = "Ставьте лайки и открывайте возможности"

    override val featureChatTitle = "Чаты"

    override val featureChatText = "Общайтесь прямо в приложении"

    override val audienceNote = "Приложение доступно всем: студентам, руководителям и организациям, которые не относятся к ДВФУ."

    override val audienceNotePhone = "Приложение доступно всем: студентам, руководителям и организациям, которые не относятся к ДВФУ."

    override val welcome = "Добро пожаловать"

    override val welcomeText = "Войдите, чтобы продолжить. Первый вход открывает создание профиля."

    override val createProfile = "Создать профиль"

    override val haveAccount = "Вход по эл. почте"

    override val language = "Язык"

    override val testMode = "Тестовый режим"

    override val offlineDemoText = "Попробовать демо-версию без сервера и регистрации"

    /**
     * Two literals joined with +, with the code appended at the end. The space at the end of the
     * first literal keeps the two sentences apart.
     */
    override fun testAccountsText(code: String): String =
        "Готовые аккаунты — вход в одно нажатие. " +
            "Для любой другой почты подойдёт код $code."

    override val testStudent = "Тест: студент"

    override val testSupervisor = "Тест: руководитель"

    override val testCompany = "Тест: организация"

    override val serverUnavailable = "Сервер недоступен"

    override val connectToServer = "Подключить сервер"

    override val resetDemo = "Сбросить демо"

    override val tryOffline = "Попробовать без сервера"

    override val resetDemoTitle = "Сбросить демо-данные?"

    override val resetDemoText = "Демо-аккаунты, профили, мэтчи и чаты вернутся к исходному состоянию."

    override val reset = "Сбросить"

    override fun serverLabel(address: String): String = "Сервер: $address"

    override val builtInServer = "Встроенная база MATCH"

    override val editServer = "Изменить"

    override val serverAddress = "Адрес сервера"

    override val serverAddressHelp = "По умолчанию используется встроенная база приложения. Измените только если вам отдельно дали другой адрес."

    override val address = "Адрес"

    override val serverAddressExample = "Пример: http://192.168.1.25:8080"

    override val defaultServerAddress = "Использовать адрес по умолчанию"

    override val saveAnyway = "Сохранить всё равно"

    /**
     * The HTTP status is shown as a bare number: serverAnsweredError(404) gives "Сервер по этому
     * адресу ответил ошибкой 404." serverUnreachable below is the separate text for when there is
     * no answer at all.
     */
    override fun serverAnsweredError(status: Int): String =
        "Сервер по этому адресу ответил ошибкой $status."

    override val serverUnreachable = "Сервер не ответил. Проверьте, что ПК и телефон в одной Wi-Fi сети, а файл сервера запущен."

    override val signInTitle = "Вход"

    override val welcomeBack = "С возвращением"

    override val signInText = "Введите e-mail, чтобы получить код. Если аккаунта ещё нет, приложение предложит создать профиль."

    override val signIn = "Войти"

    override val emailAddress = "E-mail"

    override val getCode = "Получить код"

    /**
     * The code length of 6 is part of the sentence, not a parameter, so a different code length
     * needs the text edited by hand. The e-mail is inserted as typed.
     */
    override fun codeSent(email: String): String = "Мы отправили 6-значный код на $email"

    override val changeEmail = "Изменить e-mail"

    /**
     * Seconds are shown with the abbreviation "с", which has no plural forms, so no ruPlural call
     * is made: resendIn(45) gives "Повторно через 45 с".
     */
    override fun resendIn(seconds: Int): String = "Повторно через $seconds с"

    override val resend = "Отправить код повторно"

    override fun testCodeHint(code: String): String = "Тестовый режим: подойдёт код $code"

    override val newProfile = "Новый профиль"

    override val whoAreYou = "Кто вы?"

    override val roleHint = "Роль можно будет изменить позже."

    /**
     * A longer wording for the same role as roleStudent, kept under its own key.
     */
    override val roleStudentOption = "Обучающийся ДВФУ"

    override val studentOptionText = "Фото, программа обучения, исследовательские интересы и готовность к сотрудничеству."

    override val supervisorOptionText = "Направления работы, готовность принимать студентов и ведущий проекты."

    override val tellAboutYourself = "Расскажите о себе"

    override val profileStepSupervisor = "Данные станут основой числовой строки для мэтчинга. Нейросеть не используется."

    override val profileStepStudent = "Эти данные помогают руководителям понять ваш профиль."

    override val companyOptionText = "Публикация вакансий, стажировок и учебных практик для студентов ДВФУ."

    override val tellAboutCompany = "Данные организации"

    override val profileStepCompany = "После проверки аккаунт получит доступ к публикации вакансий."

    override val next = "Далее"

    override val bindEmail = "Привязка e-mail"

    override val emailStepText = "Укажите e-mail, на который будет отправлен доступ. Затем введите проверочный code; в тестовом режиме code отображается в уведомлении."

    override val fixProfile = "Исправить черновик"

    override val existingProfileOpened = "Открыт существующий профиль."

    override val photoNotUploaded = "Профиль создан, но фото не загрузилось. Можно заменить его позже в редакторе."

    /**
     * Each validation message below names one missing field. needInterest asks for one interest,
     * as does the interests_required message in error.
     */
    override val needName = "Укажите фамилию и имя"

    override val needSchool = "Выберите школу"

    override val needPosition = "Укажите должность"

    override val needCourse = "Выберите курс"

    override val needInterest = "Укажите один интерес"

    /**
     * The bounds 2 and 40 are written into the text, and invalid_interest in error repeats them as
     * its own literal, so changing the limits means editing both. The tag is inserted between
     * guillemets as typed.
     */
    override fun interestNotAdded(tag: String): String =
        "Интерес «$tag» не добавлен: нужно от 2 до 40 символов."

    /**
     * The limit of 10 also appears in interestsTitle and in the too_many_interests message of
     * error, each as a separate literal.
     */
    override fun interestsFull(tag: String): String =
        "Уже 10 интересов: уберите один, чтобы добавить «$tag»."

    /**
     * The curly quotes around the phrase for skipping the answer are written as Unicode escapes.
     * The range 14 to 100 is fixed text, not a parameter.
     */
    override val needAge = "Возраст: целое число от 14 до 100 или \u201cне указывать\u201d"

    override val needExpeditions = "Выберите желаемое число экспедиций"

    override val lastName = "Фамилия"

    override val firstName = "Имя"

    override val middleName = "Отчество"

    override val middleNameHint = "Если есть"

    override val age = "Возраст"

    override val ageOptional = "необязательно"

    /**
     * Age with its noun form from ruPlural. The forms are passed in the order one, few, many (21
     * год, 23 года, 25 лет).
     */
    override fun years(n: Int): String = "$n ${ruPlural(n, "год", "года", "лет")}"

    override val headlineSupervisor = "Кратко о проекте"

    override val headlineStudent = "Кратко о себе"

    override val headlineSupervisorExample = "Пример: Применение ИИ в медицине"

    override val headlineStudentExample = "Пример: Студент 3 курса, ЦИТ"

    /**
     * Counter heading that prints n before the fixed maximum of 10: interestsTitle(3) gives
     * "Научные интересы (3/10)".
     */
    override fun interestsTitle(n: Int): String = "Научные интересы ($n/10)"

    override val bioSupervisor = "Подробное описание проекта"

    override val bioStudent = "О себе и целях участия"

    override val acceptingStudents = "Принимаю студентов"

    override val acceptingStudentsHint = "Выключите, если временно не проводите наборы"

    override val readinessFormTitle = "Готовность к работе с руководителем"

    override val readinessFormHint = "Руководители увидят это в вашем профиле."

    override val sliderHours = "Часов в неделю"

    override val sliderMeetings = "Встреч в месяц"

    override val sliderLevel = "Уровень"

    override val profilePhoto = "Фото профиля"

    override val choosePhoto = "Выбрать"

    override val removePhoto = "Убрать"

    override val photoHint = "Загрузите изображение с устройства. Базовый размер будет переупакован на сервере в WebP и несколько адаптивных версий."

    /**
     * The seconds value is printed as given before the fixed noun "секунд", so no plural form is
     * chosen.
     */
    override fun photoHintVideo(seconds: Int): String =
        "Фото, GIF или видео: из видео получится анимация из первых $seconds секунд"

    override val makingAnimation = "Подготовка фото…"

    /**
     * The size limit in megabytes is printed as given. The same sentence covers photos and videos,
     * suggesting a shorter video when the file is too large.
     */
    override fun fileTooLarge(mb: Int): String =
        "Файл больше $mb МБ. Если это видео, выберите покороче."

    override val schoolStudent = "Школа ДВФУ"

    override val schoolSupervisor = "Где вы ведёте проекты?"

    override val schoolStudentExample = "Пример: ШИП"

    override val schoolSupervisorExample = "Пример: ШИП"

    override val addInterest = "Добавьте интерес"

    override val interestExample = "Пример: нейросети"

    override val expeditionsQuestion = "Принять участие в экспедиции"

    override val expeditionsHintStudent = "Число подтверждённых экспедиций ДВФУ"

    override val expeditionsHintSupervisor = "Число ведомых экспедиций ДВФУ"

    /**
     * Maps the stored expeditions answer to form text. Only "yes" and "maybe" are recognised, and
     * any other value, including an empty string, shows "Нет". The role changes only the "maybe"
     * wording: expeditionsAnswer("maybe", true) gives "Иногда", and with false it gives "Пока не
     * знаю".
     */
    override fun expeditionsAnswer(value: String, supervisor: Boolean): String = when (value) {
        "yes" -> "Да"
        "maybe" -> if (supervisor) "Иногда" else "Пока не знаю"
        else -> "Нет"
    }

    /**
     * Card wording for the same answer codes, split by role in every branch, so there are six
     * sentences in all. As in expeditionsAnswer, anything other than "yes" or "maybe" falls into
     * the negative sentence: expeditionsOnCard("", false) gives "Не может ездить в экспедиции".
     */
    override fun expeditionsOnCard(value: String, supervisor: Boolean): String = when (value) {
        "yes" -> if (supervisor) "Берёт студентов в экспедиции" else "Может ездить в экспедиции"
        "maybe" -> if (supervisor) "Иногда берёт студентов в экспедиции"
            else "Пока не знает, сможет ли ездить в экспедиции"
        else -> if (supervisor) "Не берёт студентов в экспедиции" else "Не может ездить в экспедиции"
    }

    override val languagesTitle = "Иностранные языки"

    override val languagesQuestion = "Какими иностранными языками владеете?"

    override val languagesHint = "Отметьте языки, на которых можете обсуждать работу. Люди с общим языком выше друг у друга в поиске."

    override val moreLanguages = "Ещё языки"

    override val fewerLanguages = "Скрыть языки"

    // Unknown language codes are shown as they are.
    override fun languageName(code: String): String =
        when (code) {
            "ru" -> "Русский"
            "en" -> "Английский"
            "zh" -> "Китайский"
            "ko" -> "Корейский"
            "ja" -> "Японский"
            "de" -> "Немецкий"
            "fr" -> "Французский"
            "es" -> "Испанский"
            "it" -> "Итальянский"
            "pt" -> "Португальский"
            "tr" -> "Турецкий"
            "ar" -> "Арабский"
            "hi" -> "Хинди"
            "kk" -> "Казахский"
            "uz" -> "Узбекский"
            "be" -> "Белорусский"
            "uk" -> "Украинский"
            "mn" -> "Монгольский"
            "vi" -> "Вьетнамский"
            "la" -> "Латынь"
            else -> code
        }

    override val profileSaved = "Профиль сохранён."

    override val photoUpdated = "Фото обновлено."

    override val photoRemoved = "Фото убрано."

    override val profileLoadFailed = "Не удалось загрузить профиль"

    override val myProfile = "Мой профиль"

    override val logout = "Выйти"

    override val offlineServerNote = "Сервер не ответил, открыта демо-версия. Изменения можно попробовать без регистрации."

    override fun testServerNote(address: String): String =
        "Тестовый сервер: $address. Сменить его можно на первом экране после выхода из аккаунта."

    /**
     * Counts restored cards using the accusative forms анкету, анкеты, анкет, because the noun is
     * the object of "Вернули": 1 анкету, 3 анкеты, 5 анкет.
     */
    override fun restored(n: Int): String = "Вернули $n ${ruPlural(n, "анкету", "анкеты", "анкет")}"

    override val nothingToRestore = "Смахните карточку влево или вправо, чтобы вернуть её обратно"

    override val fillProfileFirst = "Сначала заполните профиль"

    override val fillProfileText = "Покажем только подходящие экспедиции."

    override val fillProfile = "Опишите работу"

    override val noMoreCards = "Карточек больше нет"

    override val noMoreCardsText = "Лента обновится, появятся новые данные"

    override val showAllAgain = "Показать всех"

    override val discoverView = "Вид ленты"

    override val viewList = "Список"

    /**
     * viewListNote and viewCardsNote speak of supervisors. The ...Student variants below describe
     * the same two layouts but name expeditions instead.
     */
    override val viewListNote = "Таблица: все подходящие руководители видны сразу."

    override val viewCards = "Колода"

    override val viewCardsNote = "Листайте влево или вправо; лайк создаёт запрос."

    override val viewListNoteStudent = "Таблица: все подходящие экспедиции видны сразу."

    override val viewCardsNoteStudent = "Листайте влево или вправо; лайк проявляет интерес к экспедиции."

    override val showAsList = "Показать списком"

    override val showAsCards = "Показать карточками"

    override val schoolColumn = "Школа"

    override val sharedColumn = "Совпадения"

    override val expeditionsColumn = "Готовность"

    /**
     * Like supervisorsCount, this puts the count after a colon and so avoids plural agreement:
     * studentsCount(1) and studentsCount(21) share one wording.
     */
    override fun studentsCount(n: Int): String = "Студентов: $n"

    /**
     * The abbreviated unit "ч/нед" needs no plural: hoursShort(8) gives "8 ч/нед". It is a compact
     * form beside hoursPerWeek, which spells out the noun through ruPlural.
     */
    override fun hoursShort(n: Int): String = "$n ч/нед"

    override val sortTitle = "Сортировка"

    override val sortShared = "По числу совпадений"

    override val sortName = "По ФИО"

    override val sortHours = "По часам в неделю"

    override val sortMeetings = "По частоте встреч"

    override val sortLevel = "По требуемому уровню"

    override val sortExpeditions = "По числу экспедиций"

    override val sortAge = "По возрасту"

    override val openProfile = "Открыть профиль"

    override val workplaceColumn = "Компания"

    override val fitColumn = "Нагрузка"

    override fun supervisorsCount(n: Int): String = "Руководителей: $n"

    override val sortFit = "По соответствию готовности"

    override val sortDemands = "По числу совпадений интересов"

    override val sortMatch = "По числу мэтчей"

    override val questionnaire = "Анкета предпочтений"

    override val questionnaireIntro = "Несколько вопросов: чего вы ждёте от студента, как работаете и немного об этике исследований. Из ответов складывается стиль руководства: его видят студенты в вашем профиле, а поиск ставит первыми тех, кому он подходит. Это займёт около трёх минут."

    /**
     * Each inner list holds the question text first and its four answer options after it, in the
     * order of the questionnaire's questions and options.
     */
    override val questions = listOf(
        listOf("Сколько часов в неделю студент должен уделять работе с вами?", "1–3 часа", "4–7 часов", "8–12 часов", "Больше 12 часов"),
        listOf("Как часто вы готовы встречаться со студентом?", "Раз в месяц или реже", "Раз в две недели", "Раз в неделю", "Несколько раз в неделю"),
        listOf("Какой подготовки вы ждёте от студента?", "Готов учить с нуля", "Достаточно основ", "Нужны уверенные навыки", "Жду почти самостоятельного исследователя"),
        listOf("Как быстро вы обычно отвечаете на сообщения студентов?", "В течение дня", "За два-три дня", "В течение недели", "Когда найду время"),
        listOf("Как выбирается тема?", "Даю готовую тему", "Предлагаю несколько на выбор", "Выбираем вместе", "Студент приходит со своей темой"),
        listOf("Студент застрял и не знает, что делать дальше. Ваши действия?", "Разберу задачу вместе с ним", "Подскажу направление и литературу", "Спрошу, что он пробовал, и помогу найти ошибку", "Ничего: пусть разбирается сам, помогать — не моя работа"),
        listOf("Студент заболел и не успеет к сроку, который вы назначили. Что вы сделаете?", "Перенесу срок", "Договоримся о новом сроке и о том, что можно упростить", "Перенесу, но попрошу больше не затягивать", "Сниму его с проекта"),
        listOf("Результат студента вошёл в статью. Как будет указан его вклад?", "Соавтором, первым автором, если основной вклад его", "Соавтором", "В благодарностях", "Никак: работа под моим руководством — моя работа"),
        listOf("Можно ли давать студенту задачи, не связанные с его работой, например ваши личные или административные поручения?", "Нет", "Только задачи лаборатории, полезные для его работы", "Если студент не против", "Да, это часть обучения"),
        listOf("Студент решил перейти к другому руководителю. Как вы отреагируете?", "Поддержу и помогу с переходом", "Обсудим причины, но решать ему", "Постараюсь отговорить", "Не отпущу, пока не закончит мою работу"),
    )

    /**
     * Prints both numbers as given: answeredCount(7, 10) gives "Отвечено: 7 из 10". questions
     * holds ten inner lists and studentQuestions holds eight.
     */
    override fun answeredCount(n: Int, total: Int): String = "Отвечено: $n из $total"

    override val answerAll = "Для продолжения ответьте на все вопросы."

    override val submitAnswers = "Сохранить ответы"

    override val retakeNote = "Новые ответы заменят прежние: стиль и порядок поиска обновятся сразу."

    override val takeQuestionnaire = "Пройти анкету"

    /**
     * Same title as studentQuestionnaireNeededTitle further down. Only the texts below the two
     * titles differ.
     */
    override val questionnaireNeededTitle = "Нужно описать запрос"

    override val questionnaireNeededText = "Заполните анкету: она активирует мэтчинг и сортировку заявок студентов."

    override val retakeQuestionnaire = "Заполнить заново"

    override val questionnaireSaved = "Ответы сохранены, а требования профиля обновлены."

    override val portraitTitle = "Ваш запрос"

    /**
     * Names the supervisor style for four type codes. Any other code is returned unchanged, so an
     * unknown type shows as its raw code rather than as an empty label.
     */
    override fun portraitName(type: String): String = when (type) {
        "teacher" -> "Учитель"
        "partner" -> "Партнёр"
        "navigator" -> "Навигатор"
        "manager" -> "Руководитель проекта"
        else -> type
    }

    /**
     * Description for the same four type codes. Unlike portraitName, this returns an empty string
     * for an unknown type, so a type with a name but no description yields no text here.
     */
    override fun portraitText(type: String): String = when (type) {
        "teacher" -> "Ведёт шаг за шагом: даёт задачи, часто встречается и помогает, когда трудно."
        "partner" -> "Часто на связи и оставляет студенту свободу: тему и путь ищете вместе."
        "navigator" -> "Задаёт направление и ждёт самостоятельности: встреч меньше, свободы больше."
        "manager" -> "Ставит задачи и сроки и ждёт их выполнения; встречи — по делу."
        else -> ""
    }

    /**
     * Uppercase axis captions for the supervisor portrait. resilience, supportNeed and
     * selfReliance below are the student counterparts.
     */
    override val involvement = "ВОВЛЕЧЁННОСТЬ"

    override val autonomy = "СВОБОДА СТУДЕНТА"

    override val demands = "ТРЕБОВАНИЯ"

    /**
     * Fills the expectation sentence from two private lists: hours selects from expectedHours and
     * level from expectedLevels, each through at. Both lists have four entries.
     */
    override fun portraitExpects(hours: Int, level: Int): String =
        "От студента ждёт: ${expectedHours.at(hours)}, ${expectedLevels.at(level)}"

    /**
     * Joins the meeting frequency from meetingsOften and the reply wording from replies with a
     * middle dot. meetings picks among four entries and reply between two.
     */
    override fun portraitContact(meetings: Int, reply: Int): String =
        "Встречи: ${meetingsOften.at(meetings)} · ${replies.at(reply)}"

    override val studentQuestionnaireIntro = "Несколько вопросов о том, как вы переносите критику, сроки и нагрузку. Руководители увидят, насколько бережно с вами работать, а вы — с кем из них вам будет комфортно. Правильных ответов нет: отвечайте как есть."

    /**
     * Same layout as the supervisor questions: question text first, then the four answers.
     */
    override val studentQuestions = listOf(
        listOf("Руководитель резко раскритиковал вашу работу при других. Как вы это воспримете?",
            "Очень расстроюсь и долго не смогу работать", "Расстроюсь, но через день-два продолжу", "Будет неприятно, но разберусь, что исправить", "Спокойно: критика — часть работы"),
        listOf("До срока три дня, а работы на неделю. Что с вами происходит?",
            "Паникую и откладываю", "Нервничаю, но делаю что могу", "Составляю план и спрашиваю, что можно упростить", "Собираюсь: в спешке работаю лучше всего"),
        listOf("Руководитель просит отчёт о ходе работы каждые два дня. Для вас это…",
            "Тяжело: кажется, что мне не доверяют", "Раздражает, но привыкну", "Нормально", "Удобно: помогает не сбиться"),
        listOf("Вы застряли на задаче. Что вы делаете?",
            "Сразу пишу руководителю", "Думаю день-два, потом спрашиваю", "Разбираюсь сам, спрашиваю в крайнем случае", "Разбираюсь сам: не люблю просить помощи"),
        listOf("Какой темп работы вам подходит?",
            "Спокойный, без жёстких сроков", "Ровный, со сроками, оговорёнными заранее", "Плотный, с частыми сроками", "Интенсивный: чем больше задач, тем лучше"),
        listOf("Руководитель часто торопит и сразу указывает на ошибки. Как вам это?",
            "Тяжело: под давлением всё валится из рук", "Выдержу, но сильно устану", "Нормально, если объясняют, что не так", "Хорошо: так я быстрее расту"),
        listOf("Какая обратная связь вам нужна?",
            "Частая и мягкая, с похвалой за успехи", "Регулярная и доброжелательная", "Прямая и по делу", "Жёсткая и честная, без смягчений"),
        listOf("Как вы предпочитаете получать задачи?",
            "Подробный пошаговый план", "Общие направления и сроки", "Цель, а путь выберу сам", "Сам предложу тему и план"),
    )

    override val studentQuestionnaireNeededTitle = "Нужно описать запрос"

    override val studentQuestionnaireNeededText = "Заполните анкету: она ускоряет сортировку заявок и помогает руководителю понять запрос."

    override val studentPortraitTitle = "Ваш профиль"

    /**
     * Student type names for four codes. Unknown codes are returned as they are, the same fallback
     * as portraitName.
     */
    override fun studentTypeName(type: String): String = when (type) {
        "unhurried" -> "Неторопливый"
        "independent" -> "Самостоятельный"
        "hardy" -> "Стойкий"
        "sensitive" -> "Чуткий"
        else -> type
    }

    /**
     * Unknown student types give an empty string. This matches portraitText, not studentTypeName.
     */
    override fun studentTypeText(type: String): String = when (type) {
        "unhurried" -> "Работает в своём темпе и плохо переносит нажим; нужен спокойный руководитель, который даёт свободу."
        "independent" -> "Спокойно относится к давлению и сам держит темп; частый контроль ему не нужен."
        "hardy" -> "Выдерживает напор и строгие сроки, ценит частую обратную связь."
        "sensitive" -> "Лучше раскрывается с бережным руководителем: поддержка важнее жёстких сроков."
        else -> ""
    }

    override val resilience = "СТОЙКОСТЬ"

    override val supportNeed = "НУЖНА ПОДДЕРЖКА"

    override val selfReliance = "САМОСТОЯТЕЛЬНОСТЬ"

    // 1–2: low tolerance, 3: medium, 4 and above: high
    override fun resilienceLevel(value: Int): String = when {
        // This branch tests only the upper bound, so it also catches 0 and negative values:
        // resilienceLevel(0) gives the low-tolerance text.
        value <= 2 -> "Мягкий: давление переносит тяжело"
        // Only exactly 3 gets the middle text. resilienceLevel(5) and resilienceLevel(100) both
        // reach the else branch.
        value == 3 -> "Средняя выдержка"
        else -> "Стойкий: давление переносит спокойно"
    }

    override val fitTitle = "Поиск подходящих экспедиций"

    /**
     * Only "good" and "stretch" are matched. Every other level string, including an empty or
     * misspelled one, gets the warning text.
     */
    override fun fitForStudent(level: String): String = when (level) {
        "good" -> "Вам подходит: темп и стиль по силам"
        "stretch" -> "Придётся подстроиться"
        else -> "Может быть тяжело: руководитель сильно наседает"
    }

    /**
     * Same three outcomes as fitForStudent, worded from the supervisor's side, and the fallback is
     * again the warning.
     */
    override fun fitForSupervisor(level: String): String = when (level) {
        "good" -> "Студенту подходит ваш стиль"
        "stretch" -> "Студенту придётся подстроиться"
        else -> "Студенту может быть тяжело: ваш темп для него слишком жёсткий"
    }

    /**
     * Four note codes name a specific mismatch. Every other code, including an empty one, falls
     * into the ethics sentence. A new note code therefore needs its own branch here and in
     * fitNoteForSupervisor before it is passed to these functions.
     */
    override fun fitNoteForStudent(note: String): String = when (note) {
        "support" -> "Вам важна поддержка, а руководитель редко на связи"
        "guidance" -> "Вам нужны чёткие указания, а руководитель даёт много свободы"
        "freedom" -> "Вы любите свободу, а руководитель ведёт плотно"
        "pace" -> "Требует больше, чем вам комфортно"
        else -> "Часть ответов руководителя в опроснике расходится с научной этикой"
    }

    /**
     * Mirror of fitNoteForStudent, with the same codes and the same ethics fallback, addressed to
     * the supervisor.
     */
    override fun fitNoteForSupervisor(note: String): String = when (note) {
        "support" -> "Студенту важна поддержка, а вы редко на связи"
        "guidance" -> "Студенту нужны чёткие указания, а вы даёте много свободы"
        "freedom" -> "Студент любит свободу, а вы ведёте плотно"
        "pace" -> "Вы требуете больше, чем студенту комфортно"
        else -> "Студенты видят, что часть ваших ответов расходится с научной этикой"
    }

    /**
     * Short chip labels. fitStretch repeats the "stretch" text of fitForStudent as a separate
     * literal.
     */
    override val fitGood = "Подходит"

    override val fitStretch = "Придётся подстроиться"

    override val fitHard = "Может быть тяжело"

    override val sortResilience = "По стойкости"

    /**
     * Eleven helper codes have their own names. Any other code, including an empty one, gets
     * "Ластик". helperHello falls back to the same character, so the default name and the default
     * greeting match.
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

    /**
     * Builds the greeting in two steps: it first chooses the helper's self-introduction, then
     * wraps it with a fixed hello and a hint to tap a field.
     */
    override fun helperHello(helper: String): String {
        // The else branch is the introduction of the same default character that helperName
        // returns for unknown codes.
        val who = when (helper) {
            "magpie" -> "Я сорока Строка, приношу новости. Помогу заполнить анкету так, чтобы руководитель захотел с тобой работать."
            "bee" -> "Я пчела Липа. Соберу для тебя советы, как мёд с липы: помогу заполнить анкету так, чтобы руководитель захотел с тобой работать."
            "cat" -> "Я кот Квант: пока анкету не открыли, я в ней и не в ней. Помогу заполнить твою так, чтобы руководитель захотел с тобой работать."
            "owl" -> "Я рыбный филин Фил, уже выпускник. Помогу заполнить анкету так, чтобы руководитель захотел с тобой работать."
            "fawn" -> "Я оленёнок Сика из приморской тайги. Помогу заполнить анкету так, чтобы руководитель захотел с тобой работать."
            "gull" -> "Я чайка Гайка, инженер порта. Помогу собрать анкету прочную, как кран, чтобы руководитель захотел с тобой работать."
            "leopard" -> "Я дальневосточный леопард Лео. Всё по правилам: помогу заполнить анкету так, чтобы руководитель захотел с тобой работать."
            "crane" -> "Я японский журавль Цуру с озера Ханка. Помогу заполнить анкету так, чтобы руководитель захотел с тобой работать."
            "sable" -> "Я соболь Грош. Каждое слово в анкете — вклад: помогу заполнить её так, чтобы руководитель захотел с тобой работать."
            "tiger" -> "Я тигрёнок Рекорд. Разминка окончена: помогу заполнить анкету так, чтобы руководитель захотел с тобой работать."
            "chipmunk" -> "Я бурундук Бит. Храню советы в тайнике, как орехи за щекой: помогу заполнить анкету так, чтобы руководитель захотел с тобой работать."
            else -> "Я нерпёнок Ластик. Помогу заполнить анкету так, чтобы руководитель захотел с тобой работать."
        }
        // The introduction goes between "Привет!" and the tap hint, so each introduction ends with
        // its own full stop.
        return "Привет! $who Нажми на любое поле, и я подскажу, что написать."
    }

    /**
     * Built from helperName, so an unknown helper code reads as the default character here too.
     */
    override fun helperFolded(helper: String) =
        "${helperName(helper)} подскажет, что написать в анкете"

    /**
     * Tip for each form topic. The eight named topics get their own tip, and any other topic gets
     * the advice on promising hours honestly. guideCheck ends with a similar catch-all for the
     * readiness sliders.
     */
    override fun guideTip(topic: String) = when (topic) {
        "headline" -> "Класс или курс и направление: «9 класс, математика» или «2 курс, биология». Так руководитель увидит, какая задача тебе по силам."
        "school" -> "Напиши, где учишься, полностью: не «Шк. 5», а «Школа № 5, Хабаровск». Сокращения понятны не всем."
        "age" -> "Укажи полных лет. Это поможет руководителю подобрать посильную задачу, а до 18 лет для экспедиции обычно нужно согласие родителей."
        "bio" -> "Самое важное поле. Напиши 3–5 предложений: что тебе интересно и почему, что уже пробовал (кружок, олимпиада, проект), чему хочешь научиться. Не просто «люблю науку», а что именно."
        "name" -> "Напиши настоящие фамилию и имя, как в школе или вузе: так руководитель узнает тебя при встрече."
        "photo" -> "Выбери фото, где хорошо видно лицо: живому человеку доверяют больше, чем пустому кружку. Подойдёт и GIF, если тебя на нём видно."
        "interests" -> "Добавь 3–5 тем, которые тебе правда интересны, по одной: напиши и нажми «Добавить». Чем больше общих интересов с руководителем, тем выше ты в его поиске."
        "expeditions" -> "Отвечай честно. Если пока не знаешь (например, нужно спросить родителей), выбери «Пока не знаю»."
        else -> "Будь честен: лучше пообещать 4 часа в неделю и сдержать слово, чем 15 и отстать. Руководитель оценит, что ты знаешь свои силы."
    }

    /**
     * Only four topics have an example. Every other topic returns null, which makes the inferred
     * return type String?, so callers have to handle a missing example.
     */
    override fun guideExample(topic: String) = when (topic) {
        "headline" -> "Например: «10 класс, математика и физика» или «1 курс, прикладная информатика»."
        "school" -> "Например: «Лицей № 2, Пермь» или «Медицинский колледж»."
        "bio" -> "Например: «Я в 9 классе, два года хожу в кружок робототехники. Собрал робота, который едет по линии, и хочу научить его замечать препятствия камерой. Хочу сделать проект для конференции. Могу уделять 4–5 часов в неделю»."
        "interests" -> "Например: «морская биология», «роботы», «Python», «история XX века»."
        else -> null
    }

    override val guideBioPlan = "👈 Напишите короткий план, чтобы мне было проще помочь."

    /**
     * Short check for each topic, using the same topic codes as guideTip. The else branch points
     * to the readiness sliders.
     */
    override fun guideCheck(topic: String) = when (topic) {
        "headline" -> "Укажи класс или курс."
        "school" -> "Напиши, где учишься."
        "age" -> "Не забудь про возраст."
        "bio" -> "Расскажи о себе подробнее: хотя бы 3–4 предложения."
        "name" -> "Начнём с фамилии и имени."
        "photo" -> "Добавь фото: анкеты с ним открывают чаще."
        "interests" -> "Добавь ещё интересов: лучше всего 3–5."
        "expeditions" -> "Ответь на вопрос об экспедициях."
        else -> "Проверь ползунки готовности внизу."
    }

    override val guideAllGood = "Текст заполнен — всё хорошо."

    override val guideShowExample = "Показать пример"

    override val guideInsertPlan = "Вставить черновик"

    override val guideCollapse = "Свернуть"

    override val guideOpen = "Показать советы"

    /**
     * Labels ending in " *" mark required fields. companyWebsite carries no mark.
     */
    override val companyNameLabel = "Название компании *"

    override val companySphere = "Сфера деятельности *"

    override val companySphereExample = "Продуктовая разработка, медиа, логистика"

    override val companyCity = "Город *"

    override val companyCityExample = "Владивосток или удалёнка"

    override val companyWebsite = "Сайт компании"

    /**
     * Direction counter with the fixed maximum of 10, the same pattern as interestsTitle.
     */
    override fun companyDirectionsTitle(n: Int) = "Направления ($n/10)"

    override val companyDirectionsHint = "Стажировка, практика, разовый проект"

    override val addDirection = "Добавить направление"

    override val directionExample = "Основное направление"

    override val aboutCompanyLabel = "О компании *"

    override val aboutCompanyHint = "2–6 абзацев о деятельности, команде и культуре стажировки"

    override val needCompanyName = "Укажите название компании"

    override val needCompanySphere = "Укажите сферу деятельности"

    override val needCompanyCity = "Укажите город"

    override val needCompanyDirection = "Добавьте хотя бы одно направление"

    override val companyProfileTitle = "Профиль организации"

    override val companyDirections = "Направления"

    override val openWebsite = "Открыть сайт"

    override val fillCompanyProfileText = "После создания профиля и проверки аккаунта появится раздел вакансий."

    override val fillProfileForJobs = "Сначала заполните профиль"

    override val jobsUnavailableTitle = "Раздел пока недоступен"

    override val jobsUnavailableText = "Попробуйте обновить экран позже."

    /**
     * Semicolons put two when branches on one line. The four offer kinds are in the singular, and
     * an unknown kind is returned as given.
     */
    override fun offerKind(kind: String) = when (kind) {
        "internship" -> "Стажировка"; "practice" -> "Практика"
        "project" -> "Проект"; "job" -> "Работа"; else -> kind
    }

    /**
     * Plural filter captions for the same kinds, except "Практика", which reads the same in both
     * functions. Unknown kinds are returned as given.
     */
    override fun offerKindFilter(kind: String): String =
        when (kind) {
            "job" -> "Работа"; "internship" -> "Стажировки"; "practice" -> "Практика"; "project" -> "Проекты"
            else -> kind
        }

    /**
     * Three work formats. An unknown format string is shown as given.
     */
    override fun offerFormat(format: String): String =
        when (format) {
            "office" -> "В офисе"; "remote" -> "Удалённо"; "hybrid" -> "Гибрид"; else -> format
        }

    override val offerClosed = "Предложение закрыто"

    override val forSchoolStudents = "ШКОЛА"

    override val forSchoolHint = "Вакансия открыта студентам выбранной школы ДВФУ. Предварительно мы проверим соответствие по навыкам, интересам и году обучения."

    override val openOffer = "К предложению"

    override val moreAboutOffer = "Подробнее"

    /**
     * The count follows a middle dot, so no plural is needed: allOffers(12) gives "Все вакансии ·
     * 12". myApplications uses the same layout.
     */
    override fun allOffers(n: Int): String = "Все вакансии · $n"

    override fun myApplications(n: Int): String = "Мои отклики · $n"

    override val allKinds = "Все роды"

    override val noOffersTitle = "Предложений пока нет"

    override val noOffersText = "Новые вакансии отобразятся здесь после публикации."

    override val noApplicationsTitle = "Откликов пока нет"

    override val noApplicationsText = "Отправленные заявки и приглашения организаций появятся здесь."

    override val aboutCompany = "ОБ ОРГАНИЗАЦИИ"

    override val reportCompany = "Пожаловаться"

    override val applyToOffer = "Отклик на предложение"

    override fun applyTitle(title: String): String = "Отклик: $title"

    override val applyHint =
        "Подготовьте краткое обоснование: чем вы полезны задаче, как замотивированы и почему ваша компетенция важна для результата. Предыдущие ответы можно изменить до отправки."

    override val letterLabel = "Сопроводительное письмо"

    override val sendApplication = "Отправить отклик"

    override val yourLetter = "ВАШЕ ПИСЬМО"

    override val withdrawApplication = "Отозвать отклик"

    /**
     * Same word as remove and removePhoto, each a separate literal.
     */
    override val removeApplication = "Убрать"

    /**
     * Student-side status. Only "declined" and "invited" are recognised, and any other status,
     * including an empty one, reads as a sent application.
     */
    override fun applicationStatus(status: String): String =
        when (status) {
            "declined" -> "Компания выбрала других"
            "invited" -> "Вас пригласили в чат"
            else -> "Отклик отправлен"
        }

    /**
     * Company-side wording for the same statuses. Here the fallback is "Новый отклик", so one
     * unknown status reads as sent to the student and as new to the company.
     */
    override fun applicationStatusForCompany(status: String): String =
        when (status) {
            "declined" -> "Отказано"
            "invited" -> "Приглашён в чат"
            else -> "Новый отклик"
        }

    override val applicationSent = "Отклик отправлен организации."

    override val applicationWithdrawn = "Отклик отозван."

    override val reportSent = "Жалоба отправлена модератору."

    override val openChat = "Открыть переписку"

    override val newOffer = "Новое предложение"

    override val editOffer = "Редактировать"

    override val publishOffer = "Опубликовать"

    override val offerSaved = "Предложение сохранено."

    override val offerDeleted = "Предложение удалено."

    override val closeOffer = "Закрыть предложение"

    override val reopenOffer = "Опубликовать заново"

    override val offerClosedNow = "Предложение больше не принимает отклики."

    override val offerReopened = "Предложение снова опубликовано."

    override val deleteOffer = "Удалить предложение"

    override val deleteOfferTitle = "Удалить предложение?"

    override val deleteOfferText = "Отклики и история переписки будут удалены. Это действие нельзя отменить."

    override val noOwnOffersTitle = "Активных предложений нет"

    override val noOwnOffersText = "Создайте вакансию или стажировку, чтобы открыть приём откликов."

    override val pickOfferTitle = "Выберите предложение"

    override val pickOfferText = "Заявки отображаются отдельно для каждой вакансии. Начните с выбора нужного предложения."

    /**
     * Application count with the ruPlural forms отклик, отклика, откликов: 1 отклик, 3 отклика, 5
     * откликов.
     */
    override fun applicationsCount(n: Int): String =
        "$n ${ruPlural(n, "отклик", "отклика", "откликов")}"

    /**
     * Badge that starts with a plus sign. The few and many forms are the same word, because after
     * 2–4 and after 5 the adjective takes the genitive plural: +1 новый, +3 новых, +5 новых.
     */
    override fun newApplicationsBadge(n: Int): String =
        "+$n ${ruPlural(n, "новый", "новых", "новых")}"

    override val showApplications = "К откликам"

    override val applicationsTitle = "Отклики на предложение"

    override val noApplicationsYet = "Пока никто не откликнулся. Новые студенты появятся здесь автоматически."

    /**
     * The count goes after a colon, so no plural form is needed, and n = 0 still prints the line.
     */
    override fun matchingTags(n: Int): String = "Совпадений с вакансией: $n"

    /**
     * The time arrives as a preformatted string and is printed unchanged after the middle dot.
     */
    override fun appliedAt(time: String): String = "Отклик · $time"

    override val declineApplication = "Не рассматривать"

    override val inviteToChat = "Начать диалог"

    override val inviteAnyway = "Пригласить всё равно"

    /**
     * Offer form labels, where a trailing " *" marks a required field. offerCity and
     * offerCityOptional hold the same word, with and without the mark.
     */
    override val offerTitleLabel = "Название предложения *"

    override val offerTitleExample = "Например: Стажировка Java Backend"

    override val offerKindLabel = "Род предложения *"

    override val offerFormatLabel = "Формат *"

    override val offerCity = "Город *"

    override val offerCityOptional = "Город"

    override val offerPay = "Оплата труда"

    override val offerPayExample = "Стипендия 20 000 рублей/мес."

    override val offerDescription = "Описание задачи *"

    override val offerDescriptionHint = "Чем занимается участник, что он получит и какой результат нужен"

    /**
     * Counter for offer directions with the fixed maximum of 10, like companyDirectionsTitle.
     */
    override fun offerTagsTitle(n: Int): String = "Направления вакансии ($n/10)"

    override val offerTagsHint = "Навыки, отрасль, условия"

    override val addTag = "Добавить"

    override val tagExample = "Например: Python"

    override val offerOpen = "Принимать отклики бессрочно"

    override val offerOpenHint = "Студенты смогут откликаться до ручного закрытия предложения"

    override val needOfferTitle = "Укажите название предложения"

    override val needOfferCity = "Укажите город"

    override val needOfferDescription = "Заполните описание в несколько предложений"

    override val needOfferTags = "Добавьте хотя бы один навык или условие"

    /**
     * Offer-direction counterpart of interestNotAdded, with the same 2–40 bounds; invalid_tag in
     * error states them again.
     */
    override fun tagNotAdded(tag: String): String = "Направление «$tag» не добавлено: нужно от 2 до 40 символов."

    /**
     * The maximum of 10 appears here, in offerTagsTitle and in too_many_tags in error, each as its
     * own literal.
     */
    override fun tagsFull(tag: String): String = "Уже 10 направлений: уберите одно, чтобы добавить «$tag»."

    override fun aboutOffer(title: String): String = "По вакансии «$title»"

    override val jobsOffers = "Предложения"

    override val jobsEvents = "Мероприятия"

    /**
     * Seven uppercase weekday abbreviations, Monday first, as a list property. weekdayShort
     * further down keeps its own mixed-case list and takes a day from 1 to 7, so the two are
     * indexed differently.
     */
    override val weekdaysShort = listOf("ПН", "ВТ", "СР", "ЧТ", "ПТ", "СБ", "ВС")

    /**
     * Returns the full genitive name from months, indexed from zero as in shortDate: monthShort(0)
     * gives "января", and 12 throws an IndexOutOfBoundsException.
     */
    override fun monthShort(month: Int): String = months[month]

    /**
     * From here on, many texts use get() instead of an initializer. Such a getter has no backing
     * field and returns the literal on each read, so it yields the same text every time.
     */
    override val openEvent: String
        get() = "Открыть событие"

    /**
     * Six event kinds. Any other code falls back to "Встреча" instead of returning the raw code as
     * offerKind does, so an unknown kind still reads as Russian.
     */
    override fun eventKind(kind: String): String = when (kind) {
        "lecture" -> "Лекция"
        "seminar" -> "Семинар"
        "excursion" -> "Экскурсия"
        "career" -> "Карьерный день"
        "hackathon" -> "Хакатон"
        "open_day" -> "День открытых дверей"
        else -> "Встреча"
    }

    /**
     * Plural filter captions for the same six kinds, with "Встречи" for every other code.
     */
    override fun eventKindFilter(kind: String): String = when (kind) {
        "lecture" -> "Лекции"
        "seminar" -> "Семинары"
        "excursion" -> "Экскурсии"
        "career" -> "Карьерные дни"
        "hackathon" -> "Хакатоны"
        "open_day" -> "Дни открытых дверей"
        else -> "Встречи"
    }

    /**
     * Only "offline" and "online" are matched. Every other value, including an empty string, reads
     * as both formats at once.
     */
    override fun eventFormat(format: String): String = when (format) {
        "offline" -> "Очно"
        "online" -> "Онлайн"
        else -> "Очно и онлайн"
    }

    /**
     * Fixed text for a full event. seatsLeft below covers the case with a count.
     */
    override val noSeatsLeft: String
        get() = "Мест нет"

    /**
     * Remaining seats with the ruPlural forms место, места, мест: 1 место, 3 места, 5 мест. The
     * number is printed as given.
     */
    override fun seatsLeft(n: Int): String = "Осталось $n ${ruPlural(n, "место", "места", "мест")}"

    override val eventCancelledPill: String
        get() = "Отменено"

    override val eventOverPill: String
        get() = "Прошло"

    override val signedUpPill: String
        get() = "Вы записаны"

    override val joinLink: String
        get() = "Ссылка для участия"

    override val joinLinkAfterSignup: String
        get() = "Ссылка для участия появится после записи."

    override val moreAboutEvent: String
        get() = "Подробнее"

    /**
     * Like allOffers, this puts the count after a middle dot, so no plural form is needed.
     */
    override fun allEvents(n: Int): String = "Все события · $n"

    override fun myEvents(n: Int): String = "Мои · $n"

    override val onlineEvents: String
        get() = "Онлайн"

    override val signUpForEvent: String
        get() = "Записаться"

    override val cancelEventSignup: String
        get() = "Отменить запись"

    override val eventSignedUpNotice: String
        get() = "Вы записаны. До встречи!"

    override val eventSignupCancelledNotice: String
        get() = "Запись отменена"

    override val eventsUnavailableTitle: String
        get() = "На этом сервере пока нет событий"

    override val eventsUnavailableText: String
        get() = 
        "Сервер старой версии и не знает о событиях. Обновите его до 0.12 или новее."

    override val fillProfileForEvents: String
        get() = 
        "События откроются, когда анкета будет заполнена: мы отметим те, что совпадают с вашими интересами."

    override val noEventsTitle: String
        get() = "Событий пока нет"

    override val noEventsText: String
        get() = 
        "Когда компании объявят лекции, хакатоны или дни открытых дверей, они появятся здесь."

    override val noMyEventsTitle: String
        get() = "Вы пока никуда не записались"

    override val noMyEventsText: String
        get() = 
        "Запишитесь на событие, и оно появится здесь, а для онлайн-событий — со ссылкой для участия."

    override val newEvent: String
        get() = "Новое событие"

    override val publishEvent: String
        get() = "Опубликовать"

    override val editEvent: String
        get() = "Изменить"

    override val cancelEvent: String
        get() = "Отменить событие"

    override val restoreEvent: String
        get() = "Вернуть событие"

    override val deleteEvent: String
        get() = "Удалить"

    override val deleteEventTitle: String
        get() = "Удалить событие?"

    override val deleteEventText: String
        get() = 
        "Событие и записи на него будут удалены. Если вы его только переносите, лучше измените дату."

    override val cancelEventTitle: String
        get() = "Отменить событие?"

    /**
     * Two literals joined with +. The trailing space in the first keeps the sentences apart.
     */
    override val cancelEventText: String
        get() = 
        "Записавшиеся увидят, что оно отменено, остальные студенты его больше не увидят. " +
            "Вернуть его можно в любой момент."

    override val eventSaved: String
        get() = "Событие сохранено"

    override val eventDeleted: String
        get() = "Событие удалено"

    override val eventCancelledNotice: String
        get() = "Событие отменено: записавшиеся это увидят"

    override val eventRestoredNotice: String
        get() = "Событие снова в силе"

    override val noOwnEventsTitle: String
        get() = "Событий пока нет"

    override val noOwnEventsText: String
        get() = 
        "Расскажите студентам о лекции, хакатоне или дне открытых дверей: они увидят и запишутся."

    override val pickEventTitle: String
        get() = "Выберите событие"

    override val pickEventText: String
        get() = 
        "Ваши события слева. Выберите одно, чтобы увидеть записавшихся, или создайте новое."

    /**
     * signupsCount puts the count after a colon and signupsTitle after a middle dot, so neither
     * needs a plural form.
     */
    override fun signupsCount(n: Int): String = "Записались: $n"

    override val showSignups: String
        get() = "Кто записался"

    override fun signupsTitle(n: Int): String = "Записались · $n"

    override val noSignupsYet: String
        get() = "Пока никто не записался."

    override val eventTitleLabel: String
        get() = "Название"

    override val eventTitleExample: String
        get() = "Хакатон по компьютерному зрению"

    override val eventKindLabel: String
        get() = "Что это"

    override val eventFormatLabel: String
        get() = "Как проходит"

    override val eventStarts: String
        get() = "Начало"

    override val eventEnds: String
        get() = "Окончание"

    override val pickDate: String
        get() = "Выбрать дату"

    override val pickTime: String
        get() = "Выбрать время"

    override val eventCity: String
        get() = "Город"

    override val eventPlace: String
        get() = "Адрес и аудитория"

    override val eventPlaceExample: String
        get() = "ул. Светланская, 1, ауд. 210"

    override val eventLink: String
        get() = "Ссылка для участия"

    override val eventLinkHint: String
        get() = "Её видят только записавшиеся."

    override val eventCapacity: String
        get() = "Мест"

    override val eventCapacityHint: String
        get() = "Оставьте пустым, если без ограничений"

    override val eventDescription: String
        get() = "Описание"

    override val eventDescriptionHint: String
        get() = "Программа, спикеры, что взять с собой"

    override fun eventTagsTitle(n: Int): String = "Направления ($n/10)"

    override val eventTagsHint: String
        get() = 
        "Студенты с похожими интересами увидят событие отмеченным. Необязательно."

    override val eventForSchoolHint: String
        get() = 
        "Отметьте, если школьникам тоже можно: они найдут событие по этому фильтру."

    override val needEventTitle: String
        get() = "Дайте событию название."

    override val eventEndsBeforeStart: String
        get() = "Окончание должно быть позже начала."

    override val needEventPlace: String
        get() = "Укажите город и адрес."

    override val needEventLink: String
        get() = "Добавьте ссылку для участия, например meet.example.com/…"

    /**
     * The bounds 1 and 10 000 are written into the text, and invalid_capacity in error repeats
     * them.
     */
    override val needCapacity: String
        get() = "Мест: число от 1 до 10 000 или оставьте пустым."

    override val needEventDescription: String
        get() = "Опишите событие хотя бы парой предложений."

    override val likedYou = "хочет вас видеть"

    override val youLiked = "Вы отправили интерес"

    override val incomingHint = "После принятия пользователи увидят друг друга в совпадениях, а свободный диалог откроется после первого сообщения."

    override val outgoingHint = "Нажмите «Лайк» в ленте. Здесь видно, кто ещё не ответил."

    /**
     * The time is inserted after "вы отметили" as a preformatted string.
     */
    override fun waitingSince(time: String): String = "Ждём ответа · вы отметили $time"

    /**
     * Starts with a space and a middle dot, so it can be appended straight after another text
     * without extra spacing: sharedSuffix(2) gives " · общих интересов: 2".
     */
    override fun sharedSuffix(n: Int): String = " · общих интересов: $n"

    override val decline = "Отклонить"

    override val accept = "Ответить взаимностью"

    override val chooseChat = "Выберите чат"

    override val chooseChatText = "Откройте взаимную симпатию, чтобы написать."

    override val noMatches = "Чатов пока нет"

    override val noMatchesText = "Ответный интерес откроет здесь новый чат."

    override val newMatchWriteFirst = "Взаимная симпатия. Начните переписку."

    override val unmatch = "Удалить мэтч"

    override val report = "Пожаловаться"

    override val chatUnavailable = "Чат пока недоступен"

    override val chatUnavailableText = "Этот мэтч отменён."

    override val chatEmptyHint = "Напишите первое сообщение"

    override val messageHintWide = "Сообщение"

    override val messageHint = "Сообщение…"

    override val unmatchTitle = "Удалить мэтч?"

    /**
     * The name is inserted mid-sentence as given. The text states that the chat is removed for
     * both sides.
     */
    override fun unmatchText(name: String): String =
        "Переписка будет удалена у обоих, и $name больше не появится в поиске."

    override val reportTitle = "Пожаловаться на участника?"

    override val reportText = "Опишите причину. Жалоба автоматически поступит модератору вместе с диалогом."

    override val reason = "Причина"

    override val attachPhotoOrVideo: String
        get() = "Прикрепить фото или видео"

    override val attachPhoto: String
        get() = "Прикрепить фото"

    override val recordVoice: String
        get() = "Записать голосовое"

    /**
     * maxMinutes is shown with the abbreviation "мин", so no plural form is chosen:
     * recordingVoice(3) gives "Запись · до 3 мин".
     */
    override fun recordingVoice(maxMinutes: Int): String = "Запись · до $maxMinutes мин"

    override val deleteRecording: String
        get() = "Удалить запись"

    override val sendVoice: String
        get() = "Отправить голосовое"

    override val voiceTooShort: String
        get() = "Слишком коротко — скажите хотя бы пару слов."

    override val sendingFile: String
        get() = "Отправляем…"

    /**
     * Label for each message kind. notificationText also uses this function for "image", "video"
     * and "voice", so rewording those changes the notification text too. Unknown kinds give
     * "Сообщение".
     */
    override fun messageKind(kind: String): String = when (kind) {
        "image" -> "Фото"
        "video" -> "Видео"
        "voice" -> "Голосовое сообщение"
        "call" -> "Звонок"
        "deleted" -> "Сообщение удалено"
        else -> "Сообщение"
    }

    override val playVoice: String
        get() = "Воспроизвести"

    override val pauseVoice: String
        get() = "Пауза"

    override val transcribe: String
        get() = "Расшифровать"

    override val transcribing: String
        get() = "Расшифровываем…"

    /**
     * transcriptSaid returns this text for an empty transcript, so rewording it changes both
     * places.
     */
    override val noSpeech: String
        get() = "Речь не распознана"

    override val openVideo: String
        get() = "Смотреть видео"

    override val fileGone: String
        get() = "Файл недоступен"

    /**
     * The saved path is shown in full, as given.
     */
    override fun videoSavedAt(path: String): String = "Плеер не открылся. Видео сохранено: $path"

    override val videoNotPlayableHere: String
        get() = 
        "На этом устройстве видео пока не воспроизводится. Откройте чат в браузере или на компьютере."

    override val startCall: String
        get() = "Позвонить"

    /**
     * The conditions run top to bottom and the first true one wins, so the first four branches
     * handle video calls and the rest handle voice calls. Example: outgoing = false, answered =
     * true, video = true fails the first condition and stops at "Входящий видеозвонок".
     */
    override fun callTitle(outgoing: Boolean, answered: Boolean, video: Boolean): String = when {
        // This branch has to stay above video && answered, because an answered outgoing video call
        // satisfies that condition as well.
        video && outgoing && answered -> "Исходящий видеозвонок"
        video && answered -> "Входящий видеозвонок"
        // Reached only when the video call was not answered. outgoing separates a call nobody
        // picked up from a missed incoming one.
        video && outgoing -> "Видеозвонок без ответа"
        video -> "Пропущенный видеозвонок"
        // Voice calls follow the same order as the video branches: outgoing && answered is checked
        // before answered alone.
        outgoing && answered -> "Исходящий звонок"
        answered -> "Входящий звонок"
        // outgoing = true, answered = false, video = false arrives here and gives "Звонок без
        // ответа". When all three flags are false, the call reaches the missed-call text below.
        outgoing -> "Звонок без ответа"
        else -> "Пропущенный звонок"
    }

    override val callBack: String
        get() = "Перезвонить"

    override val callConnecting: String
        get() = "Соединяем…"

    override val callRinging: String
        get() = "Вызываем…"

    override val incomingCall: String
        get() = "Входящий звонок"

    override val acceptCall: String
        get() = "Ответить"

    override val declineCall: String
        get() = "Отклонить"

    override val hangUp: String
        get() = "Завершить"

    override val muteMicrophone: String
        get() = "Выключить микрофон"

    override val unmuteMicrophone: String
        get() = "Включить микрофон"

    override val microphoneOff: String
        get() = "Микрофон выключен"

    /**
     * Maps the end reason to a line of text. Codes with the "_here" suffix describe this device
     * and their plain twins describe the other side: "declined_here" means you declined,
     * "declined" means the other person did. Any unknown reason gives the neutral "Звонок
     * завершён".
     */
    override fun callEnded(reason: String): String = when (reason) {
        "missed" -> "Нет ответа"
        "lost" -> "Связь прервалась"
        "offline" -> "Собеседника сейчас нет в сети"
        "offline_here" -> "Нет связи с сервером — звонки недоступны"
        "busy" -> "Занято: собеседник в другом звонке"
        "unavailable" -> "Не удалось позвонить: чат недоступен"
        "declined_here" -> "Вы отклонили звонок"
        "declined" -> "Звонок отклонён"
        "elsewhere" -> "Принят на другом устройстве"
        "locked" -> "Звонки откроются, когда вы оба напишете друг другу"
        else -> "Звонок завершён"
    }

    override val demoCallHint: String
        get() = 
        "Демо: собеседник повторяет ваши слова через секунду — так можно проверить микрофон и звук."

    /**
     * Chooses the notification text from a nullable kind and a nullable text. Missed calls and
     * media kinds get fixed labels; every other kind shows the text itself, with a default when
     * the text is missing.
     */
    override fun notificationText(kind: String?, text: String?): String {
        // For calls, the text argument acts as a flag rather than content. The exact value "video"
        // selects the video wording, and any other text, null included, gives the voice wording.
        if (kind == "call") {
            return if (text == "video") "Пропущенный видеозвонок" else "Пропущенный звонок"
        }
        // Media kinds use messageKind, so a photo, video or voice notification shows the same
        // label as inside the chat and never the message text.
        if (kind == "image" || kind == "video" || kind == "voice") return messageKind(kind)
        // ifBlank covers empty and whitespace-only text, and the elvis operator covers null: text
        // = null or "  " both give "Новое сообщение", while "Привет" is returned unchanged. Kinds
        // such as "deleted" also end up here and show their text.
        return text?.ifBlank { "Новое сообщение" } ?: "Новое сообщение"
    }

    override val incomingVideoCall: String
        get() = "Входящий видеозвонок"

    override val seatFreed: String
        get() = "Для вас освободилось место — вы записаны"

    /**
     * "seat" returns seatFreed and ignores the text. Any other reason puts the text after a fixed
     * prefix, so an empty text still produces the prefix on its own.
     */
    override fun eventNotice(reason: String, text: String): String = when (reason) {
        "seat" -> seatFreed
        else -> "Новость мероприятия: $text"
    }

    /**
     * Splits on 12 hours, written as 12 × 3 600 000 ms, which is 43 200 000 ms. A reminder a day
     * ahead, aheadMs = 86 400 000, gives "Завтра в" with the clock time. Any smaller lead, whether
     * 3 600 000 or 600 000, gives "Через час".
     */
    override fun reminderText(aheadMs: Long, startsAt: Long): String = when {
        // The comparison is inclusive, so exactly 43 200 000 ms already counts as tomorrow.
        // startsAt goes through clockTime in both branches.
        aheadMs >= 12 * 3_600_000L -> "Завтра в ${clockTime(startsAt)}"
        else -> "Через час, в ${clockTime(startsAt)}"
    }

    override fun reminderSoon(time: String): String = "Скоро начало: $time"

    override val you: String
        get() = "Вы"

    override val channelMessages: String
        get() = "Сообщения"

    override val channelCalls: String
        get() = "Звонки"

    override val channelEvents: String
        get() = "События"

    override val channelConnection: String
        get() = "Фоновое подключение"

    override val channelOngoingCall: String
        get() = "Текущий звонок"

    override val sharingScreenNow: String
        get() = "Вы показываете экран"

    override val callGoingOn: String
        get() = "Идёт звонок — нажмите, чтобы вернуться"

    override val connectionKept: String
        get() = "Studiosus на связи"

    override val connectionKeptText: String
        get() = "Сообщения и звонки приходят, даже когда приложение закрыто"

    override val typingNow: String
        get() = "печатает…"

    override val startVideoCall: String
        get() = "Видеозвонок"

    override val reportMessage: String
        get() = "Пожаловаться на сообщение"

    override val reportMessageText: String
        get() = 
        "Модераторы увидят это сообщение и несколько предыдущих. Чат с этим человеком закроется."

    override val newMessagesDivider: String
        get() = "Новые сообщения"

    /**
     * The media_locked message in error repeats this text word for word as a separate literal, so
     * editing one leaves the other unchanged.
     */
    override val mediaLockedHint: String
        get() = "Фото, видео, голосовые и звонки откроются, когда вы оба напишете друг другу."

    override val slideToCancel: String
        get() = "Проведите влево для отмены"

    override val lockRecording: String
        get() = "Закрепить запись"

    override val messageRead: String
        get() = "Прочитано"

    override val messageSent: String
        get() = "Отправлено"

    /**
     * Whole speeds drop the fraction through toInt: 1.0 gives "1×" and 2.0 gives "2×". Other
     * speeds keep the Double's text with the point swapped for the Russian decimal comma: 1.5
     * gives "1,5×" and 0.75 gives "0,75×".
     */
    override fun speedLabel(speed: Double): String =
        if (speed % 1.0 == 0.0) "${speed.toInt()}×" else "${speed}×".replace('.', ',')

    /**
     * The percent value is printed as given, followed by a percent sign. uploadingFile below has
     * the same shape.
     */
    override fun convertingVideo(percent: Int): String = "Обрабатываем видео… $percent%"

    override fun uploadingFile(percent: Int): String = "Отправляется… $percent%"

    override val previousPhoto: String
        get() = "Предыдущее фото"

    override val nextPhoto: String
        get() = "Следующее фото"

    override val turnCameraOn: String
        get() = "Включить камеру"

    override val turnCameraOff: String
        get() = "Выключить камеру"

    override val switchCamera: String
        get() = "Сменить камеру"

    override val shareScreen: String
        get() = "Показать экран"

    override val stopSharingScreen: String
        get() = "Остановить показ экрана"

    override val speakerOn: String
        get() = "Включить громкую связь"

    override val speakerOff: String
        get() = "Выключить громкую связь"

    override val peerSharesScreen: String
        get() = "показывает экран"

    /**
     * waitlistCount shows the queue length after a colon. waitlistPosition shows the user's place
     * with the number sign, so waitlistPosition(2) ends in "№2".
     */
    override fun waitlistCount(n: Int): String = "В листе ожидания: $n"

    override fun waitlistPosition(n: Int): String = "Вы в листе ожидания: №$n"

    override val waitlistHint: String
        get() = 
        "Мест сейчас нет, но кто-то может отказаться: первое освободившееся место — ваше, " +
            "мы сообщим."

    override val joinWaitlist: String
        get() = "Встать в лист ожидания"

    override val leaveWaitlist: String
        get() = "Выйти из листа ожидания"

    override val waitlistJoinedNotice: String
        get() = 
        "Вы в листе ожидания: место достанется вам, как только оно освободится"

    override val waitlistLeftNotice: String
        get() = "Вы вышли из листа ожидания"

    /**
     * Puts the queue length in parentheses, so no plural form is chosen.
     */
    override fun waitlistTitle(n: Int): String = "Лист ожидания ($n)"

    override val waitingLabel: String
        get() = "ожидание"

    override val eventNewsTitle: String
        get() = "Новости от организатора"

    override val writeToParticipants: String
        get() = "Написать участникам"

    override val eventNewsHint: String
        get() = 
        "Все записавшиеся и ждущие места увидят её и получат уведомление."

    override val eventNewsLabel: String
        get() = "Текст новости"

    override val eventNewsSent: String
        get() = "Новость отправлена участникам"

    override val addToCalendar: String
        get() = "Добавить в календарь"

    override val calendarFailed: String
        get() = "Не удалось открыть календарь"

    override val eventLanguage: String
        get() = "Язык события"

    override val offerLanguage: String
        get() = "Рабочий язык"

    override val languageNotSaid: String
        get() = "Не указан"

    override val inMyLanguages: String
        get() = "На моих языках"

    override val anyLanguage: String
        get() = "Любой язык"

    /**
     * Three language levels. Every value other than "native" and "fluent", including an empty
     * string, reads as basic.
     */
    override fun languageLevel(level: String): String = when (level) {
        "native" -> "родной"
        "fluent" -> "свободно"
        else -> "базовый"
    }

    override val languageLevelsHint: String
        get() = "Насколько хорошо вы знаете каждый (необязательно):"

    override val reportedMessageTitle: String
        get() = "Сообщение, на которое пожаловались"

    override val hideConversation: String
        get() = "Скрыть переписку"

    /**
     * The count of earlier messages is shown in parentheses. hideConversation is the reverse
     * action.
     */
    override fun showConversation(n: Int): String = "Показать переписку до него ($n)"

    override val notificationsTitle: String
        get() = "Уведомления"

    override val notificationsSwitch: String
        get() = "Уведомления со звуком"

    override val notificationsNote: String
        get() = 
        "О новых сообщениях, звонках и новостях событий, пока приложение не на экране."

    override val notificationsNotAllowed: String
        get() = "Уведомления запрещены системой или браузером."

    override val allowNotifications: String
        get() = "Разрешить уведомления"

    override val remindersSwitch: String
        get() = "Напоминания о событиях"

    override val remindersNote: String
        get() = "За день и за час до тех, на которые вы записаны."

    override val backgroundSwitch: String
        get() = "Оставаться на связи в фоне"

    override val backgroundNote: String
        get() = 
        "Сообщения и звонки приходят сразу, даже когда приложение закрыто. " +
            "В шторке остаётся тихое уведомление «Studiosus на связи»."

    override val batterySettings: String
        get() = "Не ограничивать в фоне (настройки батареи)"

    override val ownEventsTitle: String
        get() = "Мои события"

    override val supervisorNoEventsText: String
        get() = 
        "Расскажите о семинаре лаборатории, экскурсии или дне открытых дверей: студенты " +
            "и школьники увидят это в «Событиях» и запишутся."

    override val supervisorEventsUnavailableText: String
        get() = 
        "Сервер старой версии: руководители смогут публиковать события, когда его " +
            "обновят до 0.14."

    override val fillProfileForOwnEvents: String
        get() = 
        "Публиковать события можно, когда анкета заполнена."

    override val aboutSupervisor: String
        get() = "О руководителе"

    /**
     * newGroup and newGroupTitle hold the same words under separate keys.
     */
    override val newGroup: String
        get() = "Новая группа"

    override val newGroupTitle: String
        get() = "Новая группа"

    override val groupNameLabel: String
        get() = "Название группы"

    override val groupNameExample: String
        get() = "Например, «Лаборатория: курсовые 2026»"

    override val groupPeopleHint: String
        get() = 
        "Добавьте людей из своих чатов. Школьника можно добавить, когда вы оба " +
            "написали друг другу."

    override val noPeopleForGroup: String
        get() = 
        "Пока добавить некого: группы собираются из людей в ваших чатах."

    override val createGroup: String
        get() = "Создать"

    /**
     * member_chat_locked in error says the same thing in a longer form.
     */
    override val memberChatLockedHint: String
        get() = 
        "Сначала напишите друг другу в личном чате"

    override val groupInfo: String
        get() = "Участники и настройки"

    override val renameGroup: String
        get() = "Переименовать"

    override val groupOwner: String
        get() = "Владелец группы"

    override val removeFromGroup: String
        get() = "Убрать из группы"

    /**
     * The name opens the sentence and is printed exactly as given.
     */
    override fun removeFromGroupText(name: String): String =
        "$name больше не увидит новых сообщений группы."

    override val addMembers: String
        get() = "Добавить участников"

    override val leaveGroup: String
        get() = "Выйти из группы"

    override val leaveGroupTitle: String
        get() = "Выйти из группы?"

    /**
     * The group title goes inside guillemets. The rest of the sentence says who can bring the user
     * back, and who takes over a group that its creator leaves.
     */
    override fun leaveGroupText(title: String): String =
        "Вы перестанете получать сообщения группы «$title». Вернуть вас сможет её создатель; если создатель — вы, группа перейдёт к тому, кто вступил раньше всех."

    override val deleteGroup: String
        get() = "Удалить группу"

    override val deleteGroupTitle: String
        get() = "Удалить группу?"

    override fun deleteGroupText(title: String): String =
        "Группа «$title», её сообщения и файлы удалятся у всех участников."

    override val groupUnavailable: String
        get() = "Группа недоступна"

    override val groupUnavailableText: String
        get() = 
        "Вас убрали из группы, или владелец её удалил."

    override val groupEmptyHint: String
        get() = 
        "Здесь пока пусто. Напишите первым: это увидят все в группе."

    override val groupNoMessages: String
        get() = "Группа создана: напишите первым"

    /**
     * Variant with no names. namesTyping below builds its text from the names it receives.
     */
    override val someoneTyping: String
        get() = "кто-то печатает…"

    /**
     * The else branch reads names[0] and names[1], so this needs at least one name; an empty list
     * throws an IndexOutOfBoundsException. With three names it gives "A, B и ещё 1 печатают…",
     * where the extra count is printed bare, with no plural form.
     */
    override fun namesTyping(names: List<String>): String = when (names.size) {
        // One person takes the singular verb, and two or more names take the plural verb.
        1 -> "${names[0]} печатает…"
        2 -> "${names[0]} и ${names[1]} печатают…"
        else -> "${names[0]}, ${names[1]} и ещё ${names.size - 2} печатают…"
    }

    /**
     * ruPlural forms участник, участника, участников: 1 участник, 3 участника, 5 участников.
     */
    override fun membersCount(n: Int): String =
        "$n ${ruPlural(n, "участник", "участника", "участников")}"

    override val startGroupCall: String
        get() = "Позвонить группе"

    override val startGroupVideoCall: String
        get() = "Видеозвонок группе"

    override val joinCall: String
        get() = "Присоединиться"

    override val leaveCall: String
        get() = "Выйти"

    /**
     * Same noun forms as membersCount, after a fixed lead-in about the call in progress.
     */
    override fun groupCallGoesOn(count: Int) =
        "Идёт звонок · $count ${ruPlural(count, "участник", "участника", "участников")}"

    override val groupCallWord: String
        get() = "Групповой звонок"

    /**
     * answered is checked before mine, so mine matters only for calls nobody joined. Example: mine
     * = true, answered = false, video = true gives "Никто не присоединился", and video plays no
     * part.
     */
    override fun groupCallTitle(mine: Boolean, answered: Boolean, video: Boolean): String =
        when {
            // An answered call reads the same whether or not the user started it.
            answered && video -> "Групповой видеозвонок"
            answered -> "Групповой звонок"
            // Own call that nobody answered
            mine -> "Никто не присоединился"
            // Missed calls started by others keep the video distinction.
            video -> "Пропущенный групповой видеозвонок"
            else -> "Пропущенный групповой звонок"
        }

    override fun groupCallFrom(name: String, video: Boolean) = when {
        video -> "$name начинает групповой видеозвонок"
        else -> "$name начинает групповой звонок"
    }

    override val noConnection: String
        get() = "нет связи"

    override val youShareScreen: String
        get() = "вы показываете экран"

    override fun sharesScreen(name: String) = "$name показывает экран"

    /**
     * Texts for the end of group calls. "full" states a cap of 8 people in the text itself, and
     * "missed" gives the same words as the own-call branch of groupCallTitle. Unknown reasons get
     * the neutral ending.
     */
    override fun groupCallEnded(reason: String) = when (reason) {
        "full" -> "В звонке уже 8 человек: больше присоединиться нельзя"
        "busy" -> "Вы уже в другом звонке"
        "lost" -> "Связь прервалась"
        "offline_here" -> "Нет связи с сервером: звонки недоступны"
        "unavailable" -> "Звонок недоступен: группы нет или вы в ней не состоите"
        "unsupported" -> "Групповые звонки есть в приложении для Android, на компьютере и в браузере"
        "removed" -> "Вас убрали из группы"
        "missed" -> "Никто не присоединился"
        else -> "Звонок завершён"
    }

    override val demoGroupCallHint: String
        get() = 
        "Демо: участники этого звонка ненастоящие и вас не слышат; один из них показывает слайд — так выглядит показ экрана в группе. Покажите свой, чтобы попробовать."

    override fun reportedInGroup(title: String) = "В группе «$title»"

    /**
     * Twelve field codes have a Russian name, and an unknown code is returned as it is. fieldNote
     * and themeNote handle the same twelve codes.
     */
    override fun fieldName(code: String) = when (code) {
        "it" -> "Информатика"
        "physics" -> "Физика и химия"
        "engineering" -> "Инженерия"
        "biotech" -> "Биотехнологии"
        "ocean" -> "Океанология"
        "economics" -> "Экономика"
        "law" -> "Право"
        "life" -> "Биология и медицина"
        "pedagogy" -> "Педагогика"
        "sport" -> "Спорт"
        "humanities" -> "Гуманитарные науки"
        "oriental" -> "Востоковедение"
        else -> code
    }

    /**
     * One-line summary for each field code. Unlike fieldName, unknown codes give an empty string
     * instead of the code itself.
     */
    override fun fieldNote(code: String) = when (code) {
        "it" -> "Математика, программирование, данные и ИИ"
        "physics" -> "Физика, химия, новые материалы и нанотехнологии"
        "engineering" -> "Строительство, энергетика, машины, суда и роботы"
        "biotech" -> "Биоинженерия, биотехнологии и пищевые системы"
        "ocean" -> "Море, экология, морская биология и география"
        "economics" -> "Экономика, менеджмент, финансы и маркетинг"
        "law" -> "Гражданское, уголовное и международное право"
        "life" -> "Медицина, биология, генетика и фармация"
        "pedagogy" -> "Обучение и воспитание, психология, методики"
        "sport" -> "Физкультура, тренерская работа, спортивная медицина"
        "humanities" -> "Журналистика, история, философия, искусство и дизайн"
        "oriental" -> "Страны и языки Азии, международные отношения"
        else -> ""
    }

    override val fieldsQuestion: String
        get() = "Направление"

    override val fieldsHint: String
        get() = 
        "Ваше направление. Поиск показывает людей того же направления: физику не предложат биолога. Приложение возьмёт и его цвета."

    override val fieldsManyHint: String
        get() = 
        "Ваши направления, можно несколько. Поиск показывает людей, у которых совпадает хотя бы одно: физику не предложат биолога. Приложение возьмёт цвета главного — выбранного первым."

    override val mainField: String
        get() = "Главное направление"

    /**
     * The name goes inside guillemets. The rest of the sentence says that when this field is
     * unticked, the next selected one becomes the main field.
     */
    override fun mainFieldNote(name: String) =
        "Главное — «$name»: приложение берёт его цвета. Снимите отметку, и главным станет следующее."

    override val needFields: String
        get() = "Выберите направление: по нему идёт поиск."

    /**
     * The heading's number follows count: more than one gives the plural "Направления", while 0 or
     * 1 gives the singular. names arrives already joined, so the caller sets the separator.
     */
    override fun fieldsLine(names: String, count: Int) = if (count > 1) "Направления: $names" else "Направление: $names"

    override val achievements: String
        get() = "Достижения"

    /**
     * Prints both numbers as given after a colon: achievementsCount(3, 9) gives "Достижения: 3 из
     * 9".
     */
    override fun achievementsCount(earned: Int, all: Int) = "Достижения: $earned из $all"

    override val achievementsHint: String
        get() = 
        "То, что вы делаете в приложении, оживляет сцену вашей темы. Её видят и другие — вверху вашей карточки в поиске."

    override val achievementsScene: String
        get() = "Сцена вашей темы с жизнью, которую вы в неё принесли"

    /**
     * Nine achievement ids have titles. An unknown id is shown as the raw id.
     */
    override fun achievementTitle(id: String) = when (id) {
        "message" -> "Первое слово"
        "voice" -> "Голос"
        "photo" -> "Фото в анкете"
        "call" -> "Звонок"
        "event" -> "Событие"
        "portrait" -> "Портрет"
        "like" -> "Интересно"
        "match" -> "Мэтч"
        "first_day" -> "Первый день"
        else -> id
    }

    /**
     * How to earn each achievement. Only "event" depends on the role: supervisors announce an
     * event, everyone else signs up for one. Unknown ids give an empty string.
     */
    override fun achievementHow(id: String, supervisor: Boolean) = when (id) {
        "message" -> "Напишите сообщение в чате"
        "voice" -> "Отправьте голосовое сообщение"
        "photo" -> "Поставьте в анкету фото или анимацию"
        "call" -> "Поговорите по звонку"
        "event" -> if (supervisor) "Объявите событие" else "Запишитесь на событие"
        "portrait" -> "Ответьте на анкету-опросник"
        "like" -> "Отметьте кого-нибудь «Интересно» в поиске"
        "match" -> "Дождитесь взаимного интереса"
        "first_day" -> "Зарегистрироваться в день открытия Studiosus, 31 октября 2026"
        else -> ""
    }

    /**
     * Two-level lookup: the achievement id picks a table, then the scene code picks the reward
     * inside it. Null means no reward for that pair, which happens for any unlisted id, or for a
     * scene outside the twelve known codes in every table except "first_day". That table has a
     * non-null else, so it returns a reward for every scene, and LAB and CHALK share one text.
     * rewardName("SEA", "voice") gives "поющий кит-горбач", while rewardName("SEA", "other") gives
     * null.
     */
    override fun rewardName(scene: String, id: String): String? = when (id) {
        "first_day" -> when (scene) {
            "LAB", "CHALK" -> "золотая статуэтка и праздничный салют"
            "CITY" -> "золотая статуя и шоу дронов"
            else -> "золотая статуя и праздничный салют"
        }
        "call" -> when (scene) {
            "STADIUM" -> "пилотажная группа"; "COLONNADE" -> "Ивиковы журавли"; "CHALK" -> "школьный звонок"
            "PORT" -> "вертолёт Ка-32"; "TAIGA" -> "кедровка"; "LAB" -> "осциллограф"
            "CITY" -> "аэротакси"; "FARM" -> "беспилотный трактор"; "OLD_TOWN" -> "извозчик с колокольчиком"
            "HORN" -> "поезд Транссиба"; "SEA" -> "косатки"; "INK" -> "воздушный змей-ласточка"
            else -> null
        }
        "portrait" -> when (scene) {
            "STADIUM" -> "пьедестал почёта"; "COLONNADE" -> "бюст Солона"; "CHALK" -> "дневник с пятёркой"
            "PORT" -> "ледокол"; "TAIGA" -> "филин"; "LAB" -> "микроскоп"
            "CITY" -> "«Комета» на подводных крыльях"; "FARM" -> "дальневосточный аист в гнезде"; "OLD_TOWN" -> "художник у мольберта"
            "HORN" -> "портрет в медальоне"; "SEA" -> "медузы"; "INK" -> "тории в воде"
            else -> null
        }
        "message" -> when (scene) {
            "STADIUM" -> "парашютист с флагом"; "COLONNADE" -> "надпись над колоннами"; "CHALK" -> "бумажный самолётик"
            "PORT" -> "сигнальные флаги"; "TAIGA" -> "дятел"; "LAB" -> "метеозонд"
            "CITY" -> "дирижабль с бегущей строкой"; "FARM" -> "агродрон"; "OLD_TOWN" -> "афишная тумба"
            "HORN" -> "письмо в бутылке"; "SEA" -> "рыбы-попугаи"; "INK" -> "небесные фонарики"
            else -> null
        }
        "photo" -> when (scene) {
            "STADIUM" -> "фотофиниш"; "COLONNADE" -> "триера"; "CHALK" -> "стенгазета с фотографиями"
            "PORT" -> "парусник «Паллада»"; "TAIGA" -> "лиса"; "LAB" -> "радиометр Крукса"
            "CITY" -> "колесо обозрения"; "FARM" -> "подсолнухи"; "OLD_TOWN" -> "уличный фотограф со вспышкой"
            "HORN" -> "Триумфальная арка"; "SEA" -> "морская черепаха"; "INK" -> "джонка"
            else -> null
        }
        "event" -> when (scene) {
            "STADIUM" -> "чаша с огнём"; "COLONNADE" -> "праздничные гирлянды"; "CHALK" -> "воздушные шары"
            "PORT" -> "пожарный катер с водяным салютом"; "TAIGA" -> "амурский тигр"; "LAB" -> "катушка Тесла"
            "CITY" -> "салют над бухтой"; "FARM" -> "дождевальная установка с радугой"; "OLD_TOWN" -> "праздничная иллюминация"
            "HORN" -> "рог изобилия"; "SEA" -> "скат-манта"; "INK" -> "гонка лодок-драконов"
            else -> null
        }
        "match" -> when (scene) {
            "STADIUM" -> "футбольные ворота с мячом"; "COLONNADE" -> "пара голубей"; "CHALK" -> "друзья мелом"
            "PORT" -> "пара бакланов"; "TAIGA" -> "гималайская медведица с медвежонком"; "LAB" -> "пара магнитов"
            "CITY" -> "пара ларг"; "FARM" -> "пара коз"; "OLD_TOWN" -> "коты на карнизе"
            "HORN" -> "фуникулёр"; "SEA" -> "пара дельфинов"; "INK" -> "пара мандаринок"
            else -> null
        }
        "like" -> when (scene) {
            "STADIUM" -> "баскетбольное кольцо"; "COLONNADE" -> "плющ на колонне"; "CHALK" -> "сердце мелом"
            "PORT" -> "подводный робот"; "TAIGA" -> "белка с шишкой"; "LAB" -> "плазменный шар"
            "CITY" -> "сердце на медиафасаде"; "FARM" -> "яблоня"; "OLD_TOWN" -> "тележка цветочницы"
            "HORN" -> "прыгающая горбуша"; "SEA" -> "морской конёк"
            "INK" -> "лотосы"
            else -> null
        }
        "voice" -> when (scene) {
            "STADIUM" -> "громкоговорители"; "COLONNADE" -> "клепсидра, водяные часы суда"; "CHALK" -> "говорящий попугайчик"
            "PORT" -> "сивуч на бочке"; "TAIGA" -> "волк, который воет на луну"; "LAB" -> "камертон"
            "CITY" -> "светомузыкальный фонтан"; "FARM" -> "петух на заборе"; "OLD_TOWN" -> "граммофон в кафе"
            "HORN" -> "пароход с гудком"; "SEA" -> "поющий кит-горбач"; "INK" -> "колокольчик фурин"
            else -> null
        }
        else -> null
    }

    override fun rewardLine(name: String) = "В сцене: $name"

    override val rewardSoon: String
        get() = "скоро в сцене"

    override fun earnedOn(date: String) = "Получено $date"

    override val notEarned: String
        get() = "Пока не получено"

    /**
     * With a reward, the notice names it after a dash. With null, which rewardName returns for
     * unknown pairs, only the title is shown: achievementEarned("Мэтч", null) gives "Новое
     * достижение «Мэтч»".
     */
    override fun achievementEarned(title: String, reward: String?): String =
        if (reward != null) "Новое достижение «$title»: в сцене — $reward" else "Новое достижение «$title»"

    override val showAchievements: String
        get() = "Показать достижения"

    override val fieldsMissingText: String
        get() = "Появятся на карте, когда заполните поля в Анкете."

    override val fieldsMissingAction: String
        get() = "Стать видимым для нас"

    override val pickProfileTitle: String
        get() = "Выберите направление"

    override val pickProfileText =
        "Сейчас откроется профиль. Позже его можно будет сменить в любой сцене."

    override val pickProfileContinue: String
        get() = "Продолжить"

    /**
     * The field name goes inside guillemets, and the sentence says that search is limited to that
     * field.
     */
    override fun profileOnlyNote(name: String) =
        "Поиск показывает только людей направления «$name». Сменить направление можно в анкете."

    override val appTheme = "Тема приложения"

    override val languageHint = "Всё интерфейсное меню, заголовки и тексты действий переключаются сразу."

    /**
     * Only OLD_RU and LA have a note. Every other AppLanguage value yields null, which is why the
     * return type is nullable.
     */
    override fun languageNote(language: AppLanguage): String? = when (language) {
        AppLanguage.OLD_RU -> "Дореформенная орфография, с ятями"
        AppLanguage.LA -> "Латынь — язык учёных многие века"
        else -> null
    }

    override val themeSea = "Море"

    /**
     * Scene description for each field code, using the same twelve codes as fieldName. Unknown
     * codes give an empty string.
     */
    override fun themeNote(field: String) = when (field) {
        "physics" -> "Лаборатория под северным сиянием: колбы, горелка, призма и маятник Ньютона"
        "biotech" -> "Биоферма у моря: стеклянный купол, биореакторы, ДНК и пчёлы"
        "it" -> "Цифровой Владивосток: стеклянные башни, голограммы, маглев и шоу дронов"
        "law" -> "Колоннада: мрамор, свет сквозь колонны, весы Фемиды и свод законов"
        "life" -> "Приморская тайга акварелью: сосны, пятнистый олень, женьшень и светлячки"
        "pedagogy" -> "Школьная доска: рисунки мелом, глобус, лампа и солнце, которое рисует себя само"
        "ocean" -> "Бухта с Русским мостом, научное судно с батискафом, рыбы, нерпы и кораллы"
        "sport" -> "Стадион у залива: дорожки, бегуны, табло и прожекторы"
        "humanities" -> "Старый Владивосток гравюрой: театр, трамвай, фонари и бумажные самолётики"
        "oriental" -> "Тушь и фонарики: горы в тумане, пагода, журавли и цветущая слива"
        "economics" -> "Золотой Рог гравюрой: монета, биржевая лента и холмы из свечей"
        "engineering" -> "Порт: краны, корабль, маяк и чертёж"
        else -> ""
    }

    override val themeClassic = "Классическая"

    override val themeClassicNote = "Простая, в синих и бирюзовых тонах"

    override val themeByProfile = "По направлению"

    /**
     * null gives the not-chosen text through run. Any non-null name, including an empty one, gives
     * "Сейчас: " followed by the name.
     */
    override fun themeByProfileNote(name: String?): String =
        name?.let { "Сейчас: $it" } ?: run {
            "Направление ещё не выбрано"
        }

    override val themeHint = "Тема сохраняется для вашего аккаунта и применяется при входе на любом устройстве."

    override val font = "Шрифт приложения"

    override val fontStandard = "Стандартный шрифт"

    override val fontStandardNote = "Noto Sans, как всегда"

    override val fontDyslexic = "OpenDyslexic"

    override val fontDyslexicNote = "OpenDyslexic: буквы утяжелены снизу, чтобы не переворачивались и не путались"

    override val fontSample = "Пример обычного текста"

    /**
     * Embeds the like property inside guillemets, so rewording the like button also changes this
     * text: the result reads "Отмечено «Лайк»: " followed by the name.
     */
    override fun likedSaid(name: String): String = "Отмечено «$like»: $name"

    override fun passedSaid(name: String): String = "Пропущено: $name"

    override val voiceRecordingSaid = "Запись началась. Чтобы отправить голосовое сообщение, нажмите кнопку ещё раз, когда закончите говорить."

    override val voiceSentSaid = "Голосовое сообщение прикреплено."

    override val voiceCancelledSaid = "Запись и отправку отменили."

    override val messageSentSaid = "Сообщение отправлено."

    /**
     * Only an exactly empty transcript maps to noSpeech. A whitespace-only transcript passes the
     * isEmpty check and is shown after "Расшифровка:".
     */
    override fun transcriptSaid(text: String): String =
        if (text.isEmpty()) noSpeech else "Расшифровка: $text"

    override val messageActions = "Действия с сообщением"

    override val openPhoto = "Открыть фотографию"

    override val account = "Аккаунт"

    override fun signedInAs(email: String): String = "Вы вошли как $email"

    override val server = "Сервер"

    override val staffSignInLink = "Вход для администратора или модератора"

    override val staffSignInTitle = "Вход администратора"

    override val staffSignInHeading = "Административный вход"

    override val staffSignInText = "Этот вход не создаёт студенческий аккаунт и не открывает ленту обычных пользователей."

    override val loginLabel = "Логин"

    override val passwordLabel = "Пароль"

    override val showPassword = "Показать пароль"

    override val hidePassword = "Скрыть пароль"

    override val adminPanelText = "Управление компаниями, обращениями к модераторам, учётными записями участников и сотрудниками."

    override val moderationPanelText = "Очередь жалоб и список компаний, которые удобно просматривать на телефоне."

    override val sectionCompanies = "Компании"

    override val sectionReports = "Жалобы"

    override val sectionUsers = "Пользователи"

    override val sectionStaff = "Сотрудники"

    override val filterAll = "Все"

    override val filterPending = "На проверке"

    override val filterOpenReports = "Новые"

    override val filterStudents = "Студенты"

    override val filterSupervisors = "Руководители"

    override val filterCompanies = "Организации"

    /**
     * "pending" and "approved" are matched. Any other status, including an empty or unknown one,
     * reads as rejected.
     */
    override fun approvalStatus(status: String): String = when (status) {
        "pending" -> "Ждёт проверки"
        "approved" -> "Одобрена"
        else -> "Отклонена"
    }

    override val approve = "Одобрить"

    override val reject = "Отклонить"

    /**
     * The note is inserted as written after a fixed prefix.
     */
    override fun moderatorNote(note: String): String = "Заметка модератора: $note"

    /**
     * The date arrives preformatted and follows "С нами с".
     */
    override fun accountCreated(date: String): String = "С нами с $date"

    override val noPendingCompaniesTitle = "Нет компаний, ожидающих проверки"

    override val noPendingCompaniesText = "Новые аккаунты появятся здесь после регистрации."

    override val showAllCompanies = "Показать все"

    override val noCompaniesTitle = "Компании ещё не зарегистрированы"

    override val noCompaniesText = "После регистрации организации появятся здесь."

    override val rejectCompanyTitle = "Отклонить компанию?"

    /**
     * The company name goes inside guillemets. The sentence describes what rejection does to the
     * company's offers and how the profile returns to review.
     */
    override fun rejectCompanyText(name: String): String =
        "«$name» увидит вашу заметку. Пока компания не исправит профиль, студенты не видят её предложений; после исправления профиль вернётся на проверку."

    override val rejectNoteLabel = "Причина для организации"

    override fun approveRejectConfirm(name: String): String =
        "«$name» увидит вашу заметку и сможет исправить профиль."

    override val moderationNote = "Заметка для компании (необязательно)"

    override val blocked = "Заблокирован"

    override val editUser = "Изменить"

    override val blockUser = "Заблокировать"

    override val unblock = "Разблокировать"

    /**
     * The name in guillemets is followed by the effect of approval. companyRejectedNotice holds
     * only the name and the verdict.
     */
    override fun companyApprovedNotice(name: String): String =
        "«$name» одобрена: студенты видят её предложения"

    override fun companyRejectedNotice(name: String): String = "«$name» отклонена"

    override fun reportFrom(name: String): String = "Жалоба от $name"

    override val dismissReport = "Снять жалобу"

    /**
     * Only the exact value "block" gives the blocked text. Every other resolution, including an
     * empty one, reads as a dismissed report.
     */
    override fun reportResolution(resolution: String): String =
        if (resolution == "block") "Аккаунт заблокирован" else "Жалоба отклонена"

    override val reportDismissedNotice = "Жалоба снята без действий к аккаунту."

    override val noReportsTitle = "Жалоб нет"

    override val noReportsText = "Новые обращения появятся здесь и в истории."

    /**
     * Same words as blockUser and unblock above, under separate keys.
     */
    override val blockAccount = "Заблокировать"

    override val unblockAccount = "Разблокировать"

    /**
     * The name goes in guillemets inside the question. accountBlockedNotice and
     * accountUnblockedNotice quote it the same way.
     */
    override fun blockTitle(name: String): String = "Заблокировать «$name»?"

    override val blockText = "Пользователь не сможет понравиться, написать или откликнуться. Уже начатые чаты останутся доступны."

    override fun accountBlockedNotice(name: String): String = "«$name» заблокирован"

    override fun accountUnblockedNotice(name: String): String = "«$name» разблокирован"

    override val searchUsersHint = "Имя пользователя, e-mail, номер мэтча или дата регистрации"

    override val noUsersFoundTitle = "Никого не нашли"

    override val noUsersFoundText = "Измените фильтр или строку поиска."

    /**
     * Same word as blocked, kept under a separate key.
     */
    override val blockedChip = "Заблокирован"

    /**
     * "concern" selects the milder chip, and any other level, including an empty or unknown one,
     * selects the stronger one. ethicsNote below splits on the same value.
     */
    override fun ethicsChip(level: String): String = if (level == "concern") "Спорный ответ об этике" else "Неэтичные ответы"

    /**
     * Same split as ethicsChip. The "concern" text says the profile sits lower in search; any
     * other level says it sits much lower and shows hard compatibility.
     */
    override fun ethicsNote(level: String): String = if (level == "concern") "Один из ответов руководителя в опроснике вызывает сомнения с точки зрения научной этики. Студенты видят предупреждение, а в их поиске анкета стоит ниже." else "Ответы руководителя в опроснике расходятся с научной этикой. Студенты видят предупреждение и трудную совместимость, а в их поиске анкета стоит намного ниже."

    /**
     * The count goes after a colon, so no plural form is needed.
     */
    override fun reportsChip(n: Int): String = "Жалоб: $n"

    override val noProfileYet = "Профиль ещё не заполнен"

    override val editProfile = "Профиль"

    override val editProfileTitle = "Редактирование профиля"

    override val editingSomeoneElse = "Редактирование профиля пользователя"

    override fun profileSavedFor(name: String): String = "Профиль сохранён: $name"

    override val staffSectionText = "Назначайте новых сотрудников и следите за учётными записями сотрудников рядом с правами участников."

    override val appointModerator = "Новый модератор"

    override val newModeratorTitle = "Назначить модератора?"

    override val newModeratorText = "Сотрудник увидит только модераторский раздел: жалобы, заявки организаций и аккаунты участников."

    override val displayNameLabel = "Имя модератора"

    override val loginRules = "3–24 символа: строчные латинские буквы, цифры, точка, тире или подчёркивание. Логин нельзя изменить потом."

    override val initialPasswordLabel = "Первоначальный пароль"

    override val passwordRules = "Минимум 8 символов. При первом входе модератор сможет задать личный пароль."

    override val appoint = "Назначить"

    override val youChip = "Вы"

    override val passwordNotChangedChip = "Пароль ещё не сменён"

    override fun loginLine(login: String): String = "Логин: $login"

    override val newPasswordAction = "Новый пароль"

    override fun setPasswordTitle(name: String): String = "Новый пароль: $name"

    override val setPasswordText = "После входа сотрудник сможет сам изменить этот пароль."

    override val dismissModerator = "Уволить"

    /**
     * The name goes inside guillemets in the question.
     */
    override fun dismissModeratorTitle(name: String): String = "Разжаловать «$name»?"

    override val dismissModeratorText = "Доступ к модераторскому разделу будет отозван. История его действий в базе данных не удаляется."

    /**
     * moderatorAppointedNotice and moderatorDismissedNotice open with the name as given, and
     * staffPasswordSetNotice ends with it.
     */
    override fun moderatorAppointedNotice(name: String): String = "$name теперь модератор"

    override fun moderatorDismissedNotice(name: String): String = "$name больше не модератор"

    override fun staffPasswordSetNotice(name: String): String = "Пароль изменён: $name"

    override val adminChatTitle = "Чат администраторов"

    override val adminChatSubtitle = "Его видят только администраторы"

    override val adminChatsHint = "Это чат администраторов: модераторы и пользователи его не видят."

    override val adminChatEmpty = "Здесь пока тихо. Сообщения этого чата видят только администраторы."

    override val adminChatNoMessages = "Сообщений ещё нет"

    /**
     * Prefix for the user's own message, followed by the text unchanged.
     */
    override fun youSaid(text: String): String = "Вы: $text"

    override val staffAccountTitle = "Профиль сотрудника"

    override val adminRightsText = "Полный доступ к модерации, аудиту, компаниям, пользователям и назначению модераторов."

    override val moderatorRightsText = "Модерация жалоб, проверка организаций и возврат участников в работу."

    override val changeInitialPasswordTitle = "Задать личный пароль"

    override val changeInitialPasswordText = "Первоначальный пароль назначен администратором. Чтобы продолжить, придумайте новый пароль."

    override val changePasswordTitle = "Смена пароля"

    override val currentPasswordLabel = "Текущий пароль"

    override val newPasswordLabel = "Новый пароль"

    override val repeatPasswordLabel = "Повторите новый пароль"

    override val passwordsDiffer = "Пароли не совпадают."

    override val changePasswordAction = "Сохранить пароль"

    override val passwordChangedNotice = "Пароль обновлён."

    override val staffNameLoginTitle = "Имя и логин"

    /**
     * Two literals joined with +. The second starts with a space, which keeps the sentences apart.
     */
    override val staffNameLoginText = "Можно изменить отображаемое имя или логин. Измените пароль в этом же окне, если изменяется логин." +
        " Текущий пароль запрашивается только при смене логина. Отображаемое имя меняется без проверки текущего пароля."

    override val passwordForNewLoginLabel = "Текущий пароль (требуется только для логина)"

    override val staffAccountSavedNotice = "Учётные данные сотрудника обновлены. Вы остаётесь вошедшим; новый логин сохранён на сервере."

    override val privacyPolicy = "Политика конфиденциальности"

    override val termsOfUse = "Пользовательское соглашение"

    override val consentDocument = "Согласие"

    override val operatorLine = "Оператор персональных данных: федеральное государственное автономное образовательное учреждение высшего образования «Дальневосточный федеральный университет» (ОГРН 0000000000000, 000000, Примерный край, г. Примерск, ул. Образцовая, 1). Срок хранения — до удаления аккаунта."

    override val legalBeforeRegistration = "Перед регистрацией ознакомьтесь с документами приложения."

    override val acceptTermsCheck = "Я принимаю пользовательское соглашение и политику конфиденциальности"

    override val dataConsentCheck = "Я даю согласие на обработку указанных данных для аккаунта"

    override val guardianConsentCheck = "Для возраста от 14 до 17 лет мой законный представитель согласен с обработкой данных"

    override val deleteAccount = "Удалить аккаунт"

    override val deleteAccountQuestion = "Удалить аккаунт без возможности восстановления?"

    override val deleteAccountText = "Будут удалены профиль, мэтчи, сообщения, жалобы и вход. Обращение к модератору сохранится в системе ДВФУ для расследований безопасности."

    override val deleteAccountConfirm = "Да, удалить аккаунт"

    override val downloadApps = "Приложения для телефона"

    override val otherAccounts = "Другая учётная запись"

    /**
     * The role arrives as text and goes in parentheses after the name. continueAs uses the same
     * layout.
     */
    override fun switchToAccount(name: String, role: String): String = "Перейти в аккаунт: $name ($role)"

    override val addAnotherAccount = "Добавить ещё аккаунт или выйти"

    override val addAnotherAccountHint = "Текущий и все остальные аккаунты останутся сохранёнными на устройстве."

    override fun continueAs(name: String, role: String): String = "Продолжить как $name ($role)"

    /**
     * The name follows a colon at the end.
     */
    override fun forgetAccount(name: String): String = "Убрать аккаунт с устройства: $name"

    override val companyPendingTitle = "Профиль отправлен модератору"

    override val companyPendingText = "Пока аккаунт не проверен, доступны профиль и переписка. Публикация вакансий откроется после одобрения."

    override val companyRejectedTitle = "Заявление отклонено"

    override val companyRejectedText = "Вы можете иправить данные организации в профиле и отправить аккаунт на повторную проверку."

    override val expeditionsQuestionSupervisor: String
        get() = "Можете ли вы брать студентов в экспедиции?"

    override val extrasTitle: String
        get() = "Ещё о себе"

    override val extrasHint: String
        get() = 
        "Всё здесь необязательно. Чем полнее анкета, тем проще найти друг друга."

    override val cityLabel: String
        get() = "Город"

    override val cityExample: String
        get() = "Например, Владивосток"

    /**
     * Heading chosen by role: supervisors are asked when they are free for students, and everyone
     * else when they prefer to work.
     */
    override fun scheduleTitle(supervisor: Boolean) =
        if (supervisor) "Когда вы свободны для студентов" else "Когда вам удобно заниматься"

    override val scheduleHint: String
        get() = 
        "Дни и часы, удобные для встреч и работы. Одно время можно поставить сразу на несколько дней."

    override val addTime: String
        get() = "Добавить время"

    /**
     * The day is 1-based: 1 gives "Пн" and 7 gives "Вс". A day of 0, 8 or below 0 gives an empty
     * string through getOrElse instead of throwing. The list is built anew on each call.
     */
    override fun weekdayShort(day: Int) = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс").getOrElse(day - 1) { "" }

    override val timeFrom: String
        get() = "С"

    override val timeTo: String
        get() = "До"

    /**
     * The limit of three periods per day is written into the text, and invalid_schedule in error
     * states the same limit.
     */
    override val timeConflict: String
        get() = 
        "Пересекается с уже добавленным временем, или в дне стало бы больше трёх промежутков."

    /**
     * The time range arrives preformatted and follows "Убрать".
     */
    override fun removeTime(time: String) = "Убрать $time"

    override val scheduleOnCard: String
        get() = "Расписание"

    /**
     * The parentheses around the if make the counter apply to both branches; without them, only
     * the else text would get it. skillsTitle(3, false) gives "Практические навыки (3/15)".
     */
    override fun skillsTitle(n: Int, supervisor: Boolean) =
        (if (supervisor) "Практические навыки, которым научите" else "Практические навыки") + " ($n/15)"

    /**
     * Both hints list the same equipment, and the student version adds a soldering iron.
     */
    override fun skillsHint(supervisor: Boolean) = if (supervisor)
        "Оборудование и методы, с которыми будет работать студент: пипетка, микроскоп, ПЦР."
    else "Оборудование и методы, которыми вы владеете: пипетка, микроскоп, ПЦР, паяльник."

    override val addSkill: String
        get() = "Добавить навык"

    override val skillExample: String
        get() = "Например, работа с пипеткой"

    /**
     * The maximum of 15 is fixed text here, in skillsTitle and in invalid_skills in error.
     */
    override fun skillsFull(skill: String) =
        "Навыков уже 15, поэтому «$skill» не поместился. Уберите один из списка."

    /**
     * The allowed characters and the 2–40 length are stated in the text, and the skill is quoted
     * as typed.
     */
    override fun skillNotAdded(skill: String) =
        "«$skill» не подходит: навык — от 2 до 40 символов, буквы, цифры, пробелы и . , + # / ( ) -"

    override fun skillsOnCard(supervisor: Boolean) =
        if (supervisor) "Научит на практике" else "Практические навыки"

    /**
     * The question depends on the role, and conferencesHint below explains it for the same role.
     */
    override fun conferencesQuestion(supervisor: Boolean) = if (supervisor)
        "Готовите ли вы студентов к конференциям?" else "Хотите выступать на научных конференциях?"

    override fun conferencesHint(supervisor: Boolean) = if (supervisor)
        "Помогаете ли готовить доклад и возите ли студентов на конференции."
    else "Рассказывать о своей работе на конференциях, для начала студенческих."

    /**
     * Same three-way shape as expeditionsAnswer: the role changes only the "maybe" wording, and
     * any unmatched value reads "Нет".
     */
    override fun conferencesAnswer(value: String, supervisor: Boolean) = when (value) {
        "yes" -> "Да"
        "maybe" -> if (supervisor) "Иногда" else "Возможно"
        else -> "Нет"
    }

    /**
     * Card wording by role in each branch. The fallback is the negative sentence for the given
     * role.
     */
    override fun conferencesOnCard(value: String, supervisor: Boolean) = when (value) {
        "yes" -> if (supervisor) "Готовит студентов к конференциям" else "Хочет выступать на конференциях"
        "maybe" -> if (supervisor) "Иногда готовит студентов к конференциям" else "Возможно, выступит на конференциях"
        else -> if (supervisor) "Не готовит студентов к конференциям" else "Конференции не интересуют"
    }

    override fun remoteQuestion(supervisor: Boolean) =
        if (supervisor) "Можно ли работать с вами удалённо?" else "Можете работать удалённо?"

    override fun remoteHint(supervisor: Boolean) = if (supervisor)
        "Может ли студент участвовать из другого города, через интернет."
    else "Например, если вы живёте в другом городе."

    /**
     * Only "yes" gives "Да". Every other value, including "maybe", gives "Только очно" for either
     * role.
     */
    override fun remoteAnswer(value: String, supervisor: Boolean) =
        if (value == "yes") "Да" else "Только очно"

    /**
     * The role matters only for "yes"; any other value shows "Только очно" for both roles.
     */
    override fun remoteOnCard(value: String, supervisor: Boolean) = if (value == "yes")
        (if (supervisor) "Возможна удалённая работа" else "Может работать удалённо")
    else "Только очно"

    override fun computerTitle(supervisor: Boolean) =
        if (supervisor) "Какое владение компьютером нужно студенту" else "Владение компьютером"

    override fun computerHint(supervisor: Boolean) = if (supervisor)
        "Чего вы ждёте от студента." else "Насколько уверенно вы обращаетесь с компьютером."

    /**
     * Levels 1 to 3 are named. Everything else, including 0, negative values and 4, reaches
     * "Программирование".
     */
    override fun computerLevel(level: Int) = when (level) {
        1 -> "Начальное"
        2 -> "Уверенное"
        3 -> "Продвинутое"
        else -> "Программирование"
    }

    /**
     * Hints follow the same mapping as computerLevel, so a level of 0 or 9 gets the programming
     * hint.
     */
    override fun computerLevelHint(level: Int) = when (level) {
        1 -> "Почта, документы, интернет"
        2 -> "Таблицы, презентации, поиск статей"
        3 -> "Статистика, специальные программы"
        else -> "Свои программы и скрипты"
    }

    /**
     * Adds the role-specific prefix, then the level word from computerLevel in lowercase:
     * computerOnCard(2, true) gives "Нужно владение компьютером: уверенное".
     */
    override fun computerOnCard(level: Int, supervisor: Boolean) =
        (if (supervisor) "Нужно владение компьютером: " else "Владение компьютером: ") +
            computerLevel(level).lowercase()

    override val grantsTitle: String
        get() = "Набираю студентов в грант"

    override val grantsHint: String
        get() = 
        "Отметьте, если ищете студентов в грантовый проект: на время проекта, а не на постоянную работу."

    override val grantsOnCard: String
        get() = "Набирает студентов в грант"

    override val lblComputer = "Компьютер:"

    override val lblGrants = "Грантовый проект"

    /**
     * Counter with the fixed maximum of 20.
     */
    override fun worksTitle(n: Int) = "Достижения и публикации ($n/20)"

    override fun worksHint(supervisor: Boolean) = if (supervisor)
        "Ваши статьи, доклады, проекты и награды: студентам будет понятнее, чем вы занимаетесь."
    else "Статьи, доклады, награды, проекты — с годом и ссылкой, если есть."

    /**
     * Four work kinds. Everything else, including an empty string, reads "Другое".
     */
    override fun workKind(kind: String) = when (kind) {
        "article" -> "Статья"
        "project" -> "Проект"
        "talk" -> "Доклад"
        "award" -> "Награда"
        else -> "Другое"
    }

    override val workTitleLabel = "О чём работа"

    /**
     * Placeholder text for each kind. For any other kind it shows "Что это", the placeholder
     * paired with workKind's "Другое" fallback.
     */
    override fun workTitleExample(kind: String) = when (kind) {
        "article" -> "Название статьи и журнал"
        "project" -> "Что за проект и ваша роль в нём"
        "talk" -> "Тема доклада и конференция"
        "award" -> "Например: призёр олимпиады по биологии"
        else -> "Что это"
    }

    override val workYear: String
        get() = "Год"

    override val workLink = "Подробнее по ссылке (необязательно)"

    override val addWork: String
        get() = "Добавить работу"

    override val removeWork = "Убрать эту работу"

    override val workTitleShort = "Укажите, о чём эта работа — хотя бы коротко."

    /**
     * The year range 1950–2100 is fixed in the text, and invalid_works in error repeats it.
     */
    override fun workYearWrong(title: String) =
        "«$title»: год — от 1950 до 2100."

    /**
     * The title is quoted before the complaint, so the message names the faulty work. The example
     * link is fixed text.
     */
    override fun workLinkWrong(title: String) =
        "«$title»: не похоже на ссылку. Пример: https://elibrary.ru/…"

    override val worksOnCard = "По моим работам"

    override val linksTitle = "Где со мной связаться"

    override val linksHint =
        "Их видят только те, с кем у вас есть чат."

    override val telegramLabel = "Телеграм"

    override val vkLabel: String
        get() = "ВКонтакте"

    override val ownLinkLabel = "Другая ссылка (необязательно)"

    override val ownLinkExample = "github.com"

    /**
     * error also returns this text for "invalid_telegram", so the form check and the server reply
     * share one sentence.
     */
    override val badTelegram =
        "Телеграм: только никнейм, например @sample_nick (от 5 букв, цифры и _)."

    /**
     * error also returns this text for "invalid_vk".
     */
    override val badVk =
        "ВКонтакте: только никнейм или адрес страницы, например vk.com/durov."

    /**
     * error also returns this text for "invalid_link".
     */
    override val badLink =
        "Ссылка: похоже, это не ссылка. Пример: github.com/nickname"

    /**
     * Counter with the fixed maximum of 6. too_many_photos in error states the same number.
     */
    override fun photosTitle(n: Int) = "Фотографии ($n/6)"

    override val photosHint =
        "Покажите себя за работой, свою лабораторию, экспедицию. Фото показываются в профиле после аватара."

    override val addPhoto: String
        get() = "Добавить фото"

    override val photoActions = "Сделать первым или удалить"

    override val photoMakeFirst: String
        get() = "Сделать главным"

    override val photoDelete: String
        get() = "Удалить"

    override val profileUnavailable = "Профиль пользователя недоступен."

    override val ratingTitle: String
        get() = "Рейтинг"

    /**
     * Puts the average through oneDecimal with every point turned into a comma, then adds the
     * count with its noun from ruPlural (оценка, оценки, оценок).
     */
    override fun ratingLine(average: Double, count: Int): String {
        // The noun agrees with count, not with the average: 1 оценка, 3 оценки, 12 оценок.
        val word = ruPlural(count, "оценка", "оценки", "оценок")
        // replace swaps every '.', so whatever oneDecimal returns gets the Russian decimal comma
        // before "из 5".
        return "${oneDecimal(average).replace('.', ',')} из 5 · $count $word"
    }

    override val noRatingsYet = "Пока без оценок"

    override val yourRating = "Ваша оценка (звёзды):"

    /**
     * n is printed as given against the fixed maximum of 5. No range check happens here; the
     * invalid_stars message in error names the range 1 to 5.
     */
    override fun starsOf(n: Int): String {
        return "$n из 5"
    }

    override val removeRating = "Убрать мою оценку"

    override val ratingNote =
        "Оценка анонимна, средняя видна всем. Если карта исчезла — просто поставьте оценку ещё раз."

    override val rateNeedsChat =
        "Оценить можно в чате со стажёром — выберите любой из «Мои свайпы» в меню."

    override val ratingSaved = "Оценка сохранена"

    override val ratingRemoved = "Оценка убрана"

    /**
     * The sort and filter chips from here on start in lowercase, unlike the capitalised sort
     * captions higher up.
     */
    override val sortRating = "по рейтингу"

    override val sortCity = "ваш город"

    override val sortRemote = "удалённо"

    override val sortGrants = "есть гранты"

    override val sortConferences = "езжу на конференции"

    override val sortComputer = "не нужен свой компьютер"

    override val sortSkills = "по умениям"

    override val sortWorks = "есть работы"

    override val deleteMessage: String
        get() = "Удалить сообщение"

    /**
     * deleteMessageTextGroup below says the same as deleteMessageText, but for all group members
     * instead of "у обоих".
     */
    override val deleteMessageQuestion = "Удалить это сообщение?"

    override val deleteMessageText =
        "Оно исчезнет у обоих до ответа — никто не успеет его прочитать."

    override val deleteMessageTextGroup =
        "Оно исчезнет у всех участников группы до ответа — никто не успеет его прочитать."

    /**
     * Placeholder, in parentheses, for the body of a deleted message. messageKind("deleted") gives
     * different wording.
     */
    override val messageDeleted = "(сообщение удалено)"

    override val messageDeletedSaid = "Собеседник удалил сообщение."

    override val bugReportTitle = "Заметили ошибку?"

    override val bugReportNote =
        "Опишите, что не так. Приложите скрин, если у вас есть лишний час — так разберёмся быстрее, но и без него всё поймём."

    override val bugReportButton = "Сообщить об ошибке"

    override val bugReportHint = "Что случилось"

    override val bugReportExample =
        "Что делали · что увидели · что ждали увидеть. Например: «нажал «Фильтр» — он вернул пустую страницу; ждал список кружков»."

    override val bugReportSent = "Спасибо! Ошибка отправлена."

    override val sectionBugs = "Сообщения об ошибках"

    override val filterNewBugs = "Новые"

    override val noBugReportsTitle = "Пока без сообщений об ошибках."

    override val noBugReportsText =
        "Когда кто-то нажмёт «Сообщить об ошибке», запись появится здесь."

    override val bugReportResolve = "Отметить исправленной"

    override val bugReportResolved = "Ошибка отмечена исправленной"

    override val bugReportReopen = "Вернуть в «Новые»"

    override val captchaTitle = "Назовите быструю проверку"

    override val captchaQuestion = "Ответьте на вопрос"

    override val captchaMissed =
        "Кажется, вы пропустили проверку — давайте ещё разок"

    /**
     * n numbers a captcha picture and is printed as given.
     */
    override fun captchaPicture(n: Int) = "Птица $n"

    override val captchaPick = "Выберите птицу"

    override val captchaOther = "Есть ещё"

    /**
     * Локализованное сообщение по коду ошибки сервера.
     *
     * Для неизвестного кода сообщение выбирается по HTTP-статусу ответа.
     */
    override fun error(code: String, status: Int): String {
        // Each matching branch returns at once; a code with no branch falls out of this when and
        // on to the status mapping below. A matched code wins over the status:
        // error("invalid_code", 401) gives the code's text, not the session text. Several codes
        // share wording, such as captcha_required and captcha_expired. Some branches return
        // properties such as badTelegram, and staff_locked passes LOCK_MINUTES both as the number
        // and to ruPlural.
        when (code) {
            "account_not_found" -> return "Профиль с этой почтой не найден — создайте его."
            "account_blocked" -> return "Аккаунт заблокирован."
            "questionnaire_paused" -> return "Опросник пока недоступен. Попробуйте позже."
            "invalid_code" -> return "Неверный или просроченный код."
            "too_many_interests" -> return "Не больше 10 интересов."
            "invalid_interest" -> return "Интерес: 2–40 символов, буквы, цифры, пробел и . + # / -"
            "invalid_languages" -> return "Отметьте не больше 10 языков из списка."
            "invalid_role" -> return "Выберите, кто вы: студент, руководитель или компания."
            "not_supervisor" -> return "Опросник — только для руководителей."
            "not_student" -> return "Этот опросник — только для студентов."
            "questionnaire_required" -> return "Руководителям нужно пройти опросник."
            "invalid_company_name" -> return "Название компании: от 2 до 100 символов, хотя бы одна буква."
            "invalid_description" -> return "Описание вакансии: от 20 до 3000 символов."
            "invalid_readiness" -> return "Проверьте значения готовности к работе."
            "tags_required" -> return "Добавьте вакансии хотя бы одно направление."
            "invalid_letter" -> return "Письмо слишком длинное: не больше 1000 символов."
            "invalid_email" -> return "Некорректный адрес почты."
            "email_send_failed" -> return "Не удалось отправить письмо. Попробуйте позже."
            "captcha_required" -> return "Картинки устарели — выберите птицу на новых."
            "captcha_expired" -> return "Картинки устарели — выберите птицу на новых."
            "captcha_wrong" -> return "Это была не иберийская теньковка. Попробуйте ещё раз."
            "captcha_busy" -> return "Слишком много желающих войти. Попробуйте через минуту."
            "captcha_unreadable" -> return "Не удалось показать картинки. Попробуйте ещё раз."
            "code_recently_sent" -> return "Код уже отправлен. Повторно можно запросить через минуту."
            "invalid_credentials" -> return "Неверный логин или пароль."
            "wrong_password" -> return "Текущий пароль указан неверно."
            "invalid_login" -> return "Логин: от 3 до 32 латинских букв, цифр, точек, дефисов или подчёркиваний, начинается с буквы."
            "same_password" -> return "Новый пароль совпадает с текущим: придумайте другой."
            "invalid_password" -> return "Пароль: от 8 до 128 символов, не только пробелы и не совпадает с логином."
            "login_is_password" -> return "Логин не должен совпадать с паролем."
            "invalid_display_name" -> return "Имя: от 2 до 60 символов."
            "invalid_email_format" -> return "Сервер не принял такой адрес. Обновите сервер: новые версии принимают любую почту."
            "invalid_last_name" -> return "Фамилия: только буквы, дефис или пробел."
            "invalid_middle_name" -> return "Отчество: только буквы, дефис или пробел."
            "invalid_first_name" -> return "Имя: только буквы, дефис или пробел."
            "invalid_age" -> return "Возраст: от 10 до 99 лет."
            "invalid_bio" -> return "Описание слишком длинное."
            "invalid_telegram" -> return badTelegram
            "invalid_website" -> return "Не похоже на адрес сайта. Пример: example.com"
            "invalid_image" -> return "Не удалось прочитать фото. Подойдут JPEG, PNG или GIF."
            "too_many_photos" -> return "Фотографий уже 6 — удалите какую-нибудь, чтобы добавить новую."
            "photo_not_found" -> return "Этой фотографии уже нет."
            "server_busy" -> return "Сервер сейчас занят. Попробуйте через минуту."
            "network" -> return "Нет соединения с сервером. Проверьте интернет и адрес сервера."
            "invalid_action" -> return "Приложение отправило неверный запрос. Обновите приложение."
            "group_not_found" -> return "Группа не найдена: возможно, вас убрали из неё или её удалили."
            "group_full" -> return "В группе может быть не больше 30 человек."
            "not_group_owner" -> return "Это может только создатель группы."
            "invalid_group_title" -> return "Название группы: от 2 до 60 символов."
            "member_not_found" -> return "Этого человека уже нет в группе."
            "cannot_dismiss_admin" -> return "Администратора разжаловать нельзя."
            "already_invited" -> return "Студент уже приглашён в чат."
            "member_chat_locked" -> return "Школьника можно добавить в группу, когда вы оба написали друг другу в личном чате."
            "match_not_found" -> return "Пользователь больше недоступен."
            "invalid_group_members" -> return "Выберите хотя бы одного человека из ваших чатов."
            "too_many_groups" -> return "Можно создать не больше 50 групп."
            "already_swiped" -> return "Вы уже ответили этому человеку."
            "invalid_kind" -> return "Выберите, что вы предлагаете: стажировку, работу, практику или проект."
            "too_many_offers" -> return "Не больше 50 вакансий: удалите старые, чтобы добавить новую."
            "offer_not_found" -> return "Вакансия удалена или больше недоступна."
            "application_not_found" -> return "Отклик не найден: возможно, студент его отозвал."
            "invalid_message" -> return "Сообщение пустое или слишком длинное."
            "message_not_found" -> return "Сообщение не найдено: возможно, чат уже закрыт."
            "not_your_message" -> return "Удалить можно только свои сообщения."
            "not_voice" -> return "Расшифровать можно только голосовое сообщение."
            "voice_too_long" -> return "Голосовое сообщение — не длиннее трёх минут."
            "transcript_failed" -> return "Не удалось расшифровать голосовое. Попробуйте позже."
            "invalid_link" -> return badLink
            "invalid_title" -> return "Название вакансии: от 3 до 120 символов."
            "invalid_format" -> return "Выберите формат работы."
            "too_many_news" -> return "Не больше 50 новостей у одного мероприятия."
            "too_many_bug_reports" -> return "Слишком много сообщений за час. Попробуйте позже."
            "invalid_bug_report" -> return "Опишите ошибку подробнее: от 10 до 4000 символов."
            "payload_too_large" -> return "Файл больше 5 МБ."
            "bug_report_not_found" -> return "Этого сообщения об ошибке уже нет."
            "too_many_events" -> return "Не больше 50 мероприятий: удалите прошедшие, чтобы добавить новое."
            "event_not_found" -> return "Мероприятие удалено или больше недоступно."
            "invalid_event_title" -> return "Название мероприятия: от 3 до 120 символов."
            "invalid_event_city" -> return "Укажите город (до 120 символов)."
            "invalid_event_place" -> return "Укажите адрес (до 200 символов)."
            "invalid_event_link" -> return "Не похоже на ссылку. Пример: meet.example.com/…"
            "invalid_event_description" -> return "Описание мероприятия: от 20 до 3000 символов."
            "event_in_past" -> return "Начало уже прошло: выберите время в будущем."
            "invalid_event_time" -> return "Проверьте время: окончание позже начала, мероприятие не дольше недели и не дальше чем через два года."
            "invalid_event_kind" -> return "Выберите, что это за мероприятие."
            "invalid_stars" -> return "Оценка — от 1 до 5 звёзд."
            "too_many_tags" -> return "Не больше 10 направлений."
            "user_not_found" -> return "Пользователь больше недоступен."
            "name_email_mismatch" -> return "Этот сервер сверяет ФИО с адресом почты, и они не совпали. Новые версии сервера этого не требуют."
            "invalid_event_news" -> return "Новость: от 2 до 1000 символов."
            "staff_locked" -> return "Слишком много неверных паролей подряд. Вход по этому логину закрыт на $LOCK_MINUTES ${ruPlural(LOCK_MINUTES, "минуту", "минуты", "минут")}."
            "wrong_role" -> return "Это действие недоступно для вашей роли."
            "invalid_expeditions" -> return "Ответьте на вопрос об экспедициях."
            "already_resolved" -> return "Эту жалобу уже рассмотрели."
            "invalid_vk" -> return badVk
            "invalid_profile_city" -> return "Город — не длиннее 60 символов."
            "already_registered" -> return "У этой почты уже есть профиль. Войдите в него."
            "video_not_supported" -> return "Этот сервер не принимает видео. Выберите фото или GIF."
            "readiness_required" -> return "Заполните готовность к работе."
            "guardian_consent_required" -> return "Младше 14 лет зарегистрироваться можно только с согласия родителя или законного представителя."
            "questionnaire_failed" -> return "Опросник не пройден."
            "invalid_pay" -> return "Оплата: не больше 60 символов."
            "invalid_tag" -> return "Направление: 2–40 символов, буквы, цифры, пробел и . + # / -"
            "invalid_after" -> return "Приложение отправило неверный запрос. Обновите приложение."
            "invalid_video" -> return "Не получилось прочитать видео. Подойдут MP4, MOV или WebM."
            "invalid_voice" -> return "Голосовое сообщение не удалось прочитать. Запишите его ещё раз."
            "invalid_works" -> return "Проверьте достижения: у каждого название от 3 символов, год от 1950 до 2100, ссылка вида https://…"
            "mic_unavailable" -> return "Микрофон не найден или занят другим приложением."
            "file_not_found" -> return "Файл удалён или недоступен."
            "profile_incomplete" -> return "Сначала заполните профиль."
            "already_applied" -> return "Вы уже откликнулись на эту вакансию."
            "calls_unsupported" -> return "Звонки на этом устройстве недоступны."
            "invalid_fields" -> return "Выберите от одного до трёх направлений из списка."
            "transcripts_off" -> return "Этот сервер не расшифровывает голосовые."
            "invalid_reason" -> return "Опишите причину жалобы (от 3 символов)."
            "invalid_remote" -> return "Ответьте на вопрос об удалённой работе заново."
            "invalid_school" -> return "Укажите, где вы учитесь или работаете."
            "invalid_skills" -> return "Навыки: не больше 15, каждый от 2 до 40 символов."
            "invalid_status" -> return "Приложение отправило неверный запрос. Обновите приложение."
            "mic_insecure" -> return "Браузер даёт микрофон только сайтам по HTTPS или на localhost. Откройте приложение по такому адресу."
            "invalid_computer_level" -> return "Выберите владение компьютером заново."
            "storage_quota_exceeded" -> return "Место для ваших файлов в чатах закончилось. Отправляйте текстом или удалите старые чаты."
            "media_locked" -> return "Фото, видео, голосовые и звонки откроются, когда вы оба напишете друг другу."
            "invalid_language" -> return "Выберите язык из списка."
            "mic_unsupported" -> return "На этом устройстве пока нельзя записывать звук: голосовые и звонки есть в приложении для Android, на компьютере и в браузере."
            "consent_required" -> return "Нужно согласие на обработку персональных данных."
            "report_not_found" -> return "Жалоба не найдена."
            "offer_closed" -> return "Набор на эту вакансию закрыт."
            "email_not_fefu" -> return "Этот сервер принимает только почту своей организации."
            "invalid_language_levels" -> return "Уровень можно указать только для отмеченных языков."
            "invalid_refresh_token" -> return "Вход в этот аккаунт на устройстве истёк. Войдите в него заново."
            "invalid_headline" -> return "Заполните поле о классе, курсе или должности."
            "invalid_city" -> return "Укажите город (до 120 символов) или выберите удалённый формат."
            "invalid_file" -> return "Такой файл не отправить: в чат можно фото, видео и голосовые сообщения."
            "invalid_note" -> return "Комментарий слишком длинный: не больше 500 символов."
            "sound_unsupported" -> return "На этом устройстве пока нельзя слушать голосовые: откройте чат в браузере, на компьютере или в приложении для Android."
            "event_cancelled" -> return "Мероприятие отменено."
            "invalid_questionnaire" -> return "Опросник заполнен не полностью или устарел: ответьте на все вопросы или обновите приложение."
            "invalid_schedule" -> return "Проверьте график: время по получасам, промежутки в один день не пересекаются, не больше трёх в день."
            "upload_not_found" -> return "Загрузка не найдена: отправьте видео ещё раз."
            "interests_required" -> return "Добавьте хотя бы один научный интерес."
            "event_full" -> return "Свободных мест не осталось."
            "event_over" -> return "Мероприятие уже прошло."
            "use_own_password_form" -> return "Свой пароль меняйте на вкладке «Профиль»."
            "member_conflict" -> return "Этого человека нельзя добавить в группу."
            "gif_too_long" -> return "Гифка слишком длинная: выберите покороче."
            "invalid_conferences" -> return "Ответьте на вопрос о конференциях заново."
            "video_too_large" -> return "Видео больше 50 МБ: выберите покороче."
            "mic_denied" -> return "Нет доступа к микрофону. Разрешите его в настройках браузера или телефона."
            "invalid_image_size" -> return "Фото слишком маленькое (меньше 64×64) или слишком большое."
            "invalid_capacity" -> return "Мест: от 1 до 10 000."
            "login_taken" -> return "Этот логин уже занят."
            "email_domain_not_allowed" -> return "Этот сервер принимает только почту своей организации."
            "gif_too_big" -> return "Гифка слишком большая: подойдёт до 640×640 точек."
            "invalid_event_format" -> return "Выберите, как проходит мероприятие: очно, онлайн или и так и так."
        }
        // Reached only for a code without a branch. Only 401 and 429 have their own text; every
        // other status, including 0 and 200, is printed inside the generic message, so
        // error("new_code", 500) gives "Ошибка сервера (500). Попробуйте позже."
        return when (status) {
            // error("unknown", 401) ends here with the session text.
            401 -> "Сессия истекла, войдите снова."
            // Rate-limit status, with its own text.
            429 -> "Слишком много запросов. Подождите немного."
            else -> "Ошибка сервера ($status). Попробуйте позже."
        }
    }

    /**
     * A null Throwable yields loadFailed, and any other Throwable goes to errorOf.
     */
    override fun errorText(e: Throwable?): String = if (e == null) loadFailed else errorOf(e)
}
