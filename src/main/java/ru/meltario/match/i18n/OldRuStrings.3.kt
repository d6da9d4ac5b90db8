package ru.meltario.match.i18n

/**
 * Implements Strings with every text in pre-reform spelling (ъ, ѣ, і). Each member returns a fixed
 * literal or a simple template, so reads never fail except the month lookup in shortDate.
 */
internal object OldRuStrings : Strings {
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
     * The "label: number" form sidesteps noun agreement, so any n, including 0, reads correctly
     * without a plural helper.
     */
    override fun sharedInterests(n: Int) = "Общихъ интересовъ: $n"
    override val readinessTitle = "Готовность"
    override val readinessHours = "Готовъ уделять"
    override val readinessMeetings = "Встрѣчи"
    override val readinessMood = "Настроеніе"
    /**
     * The three forms are passed in the order one, few, many ("часъ", "часа", "часовъ"). Which one
     * a given n gets is left entirely to ruPlural. Keep that argument order if the words change.
     */
    override fun hoursPerWeek(n: Int) = "$n ${ruPlural(n, "часъ", "часа", "часовъ")} въ недѣлю"
    override val meetings = listOf("Лично", "Онлайн", "Оба формата")
    override val levels = listOf("Спокойно", "Активно", "Плотный ритмъ")
    /**
     * Genitive forms, since a day number precedes the month ("5 марта", not "5 март"). Index 0 is
     * January, so the list must keep exactly twelve entries in calendar order.
     */
    private val monthsGenitive =
        listOf("января", "февраля", "марта", "апрѣля", "мая", "іюня", "іюля", "августа", "сентября", "октября", "ноября", "декабря")
    /**
     * month is used directly as a zero-based index: shortDate(5, 2) gives "5 марта". A value
     * outside 0..11 throws IndexOutOfBoundsException rather than falling back.
     */
    override fun shortDate(day: Int, month: Int): String = "$day ${monthsGenitive[month]}"
    override val itsAMatch = "У васъ новый мэтчъ"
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
     * code is interpolated verbatim. The sentence gives no hint of its length or format beyond
     * what the caller passes.
     */
    override fun testAccountsText(code: String) =
        "Готовыя анкеты — входъ въ одно касаніе. Для всякой иной почты годится шифръ $code."
    override val testStudent = "Войти какъ студентъ"
    override val testSupervisor = "Войти какъ научный руководитель"
    override val testCompany = "Войти какъ представитель компаніи"
    override val serverUnavailable = "Серверъ сейчасъ недоступенъ. Подключитесь къ нему или задайте надежный адресъ ещё до входа."
    override val connectToServer = "Подключить к серверу"
    override val resetDemo = "Сбросить тестовыя анкеты"
    override val tryOffline = "Попробовать офлайн"
    override val resetDemoTitle = "Вернуть демонстрационныя анкеты?"
    override val resetDemoText = "Будетъ удалена структура исходной базы на вашемъ серверѣ: локальныя учетныя записи, анкеты, карточки, мэтчи и переписка. Затѣмъ загрузятся чистые демонстрационные профили."
    override val reset = "Удалить"
    override val builtInServer = "Встроенный сервер"
    override fun serverLabel(address: String) = "Серверъ: $address"
    override val editServer = "Редактировать"
    override val serverAddress = "Адресъ сервера"
    override val serverAddressHelp = "Укажите полный http:// или https:// адресъ API. Localhost эмулятора перенаправляется на ПК, глобальные адреса понадобятся для устройствъ внѣ сѣти."
    override val address = "Адресъ"
    override val serverAddressExample = "http://10.0.2.2:8000/api/v1/"
    override val defaultServerAddress = "Вернуть адресъ по умолчанію"
    override val saveAnyway = "Все равно сохранить"
    /**
     * The status is inserted as a bare number with no description, e.g. "…ошибкою 404."
     */
    override fun serverAnsweredError(status: Int) = "Серверъ по сему адресу отвѣтилъ ошибкою $status."
    override val serverUnreachable = "Серверъ не отвѣчаетъ: проверьте сѣть или сохраните недоступный адресъ осознанно."
    override val signInTitle = "Вход"
    override val welcomeBack = "Рады васъ видѣть"
    override val signInText = "Укажите корпоративную почту ФІЦ ФКН или личную почту, указанную въ анкетѣ: на неё придѣтъ шестизначный шифръ."
    override val signIn = "时 Войти"
    override val emailAddress = "ф Адресъ электронной почты"
    override val getCode = "Получить шифръ"
    override fun codeSent(email: String) = "Мы отправили шестизначный шифръ на $email"
    override val changeEmail = "Сменить почту"
    /**
     * The fixed abbreviation "сек." needs no plural agreement, so the countdown text stays valid
     * for every value of seconds.
     */
    override fun resendIn(seconds: Int) = "Повторно черезъ $seconds сек."
    override val resend = "Отправить ещё разъ"
    override fun testCodeHint(code: String) = "Испытательный режимъ: годится шифръ $code"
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
     * The 2–40 length range is only stated in this message and is not checked here. If the
     * accepted length changes, this text must be updated to match.
     */
    override fun interestNotAdded(tag: String) = "Интересъ «$tag» не добавленъ: нужно отъ 2 до 40 знаковъ."
}
