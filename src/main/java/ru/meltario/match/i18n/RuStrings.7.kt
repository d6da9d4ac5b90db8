/*
 * Supplies the Russian interface text behind the Strings interface as one singleton object. Fixed
 * labels are plain values, and text that depends on a name, count, code or level is built by
 * functions that insert the argument or choose a wording by key. Every key choice uses an exact,
 * case-sensitive string match with a fallback. The ethics texts use the milder wording only for
 * "concern", and event kinds fall back to a generic meeting label. Month and weekday lookups index
 * fixed lists, so callers pass zero-based positions, and the object holds no state beyond those
 * constant lists.
 */
package ru.meltario.match.i18n

/**
 * As an object, this is a single shared instance that callers use wherever the Strings interface
 * is expected, with nothing to construct or configure.
 */
object RuStrings : Strings {

    /**
     * Only the exact value "concern" gets the milder chip, and every other level falls to the
     * stronger one, including unknown or differently cased input: "Concern" yields "Неэтичные
     * ответы".
     */
    override fun ethicsChip(level: String): String = if (level == "concern") "Спорный ответ об этике" else "Неэтичные ответы"

    /**
     * Uses the same two-way split as ethicsChip, so a level that shows the mild chip also gets the
     * mild note, and the two texts stay paired as long as both check the same literal.
     */
    override fun ethicsNote(level: String): String = if (level == "concern") "Один из ответов руководителя в опроснике вызывает сомнения с точки зрения научной этики. Студенты видят предупреждение, а в их поиске анкета стоит ниже." else "Ответы руководителя в опроснике расходятся с научной этикой. Студенты видят предупреждение и трудную совместимость, а в их поиске анкета стоит намного ниже."

    /**
     * The count is inserted as given with no plural agreement or range check, so 0 gives "Жалоб:
     * 0" and a negative number is printed unchanged.
     */
    override fun reportsChip(n: Int): String = "Жалоб: $n"

    /**
     * The property types are inferred as String from the literals and must match the types
     * declared in Strings for the override to compile.
     */
    override val noProfileYet = "Профиль ещё не заполнен"
    override val editProfile = "Заполнить профиль"
    override val editProfileTitle = "Редактирование профиля"
    override val editingSomeoneElse = "изменения ещё не сохранены"
    /**
     * The name is appended after the colon without trimming or quoting, so an empty name leaves
     * the text ending in "сохранён: ".
     */
    override fun profileSavedFor(name: String): String = "Профиль сохранён: $name"

    override val staffSectionText = "Дата основания университета. На этот день открыт именной день рождения, и студент с такой датой видит праздник."

    override val appointModerator = "Назначить модератора"
    override val newModeratorTitle = "Новый модератор"
    override val newModeratorText = "Имя, фамилия и стартовый пароль попадут студенту после назначения. При первом входе он меняет временный пароль на свой."
    override val displayNameLabel = "Имя и фамилия"
    /**
     * This is only displayed text, and nothing in this object checks a login against these rules.
     */
    override val loginRules = "Только строчные английские буквы и цифры, без пробелов и точек, 6-32 символа и с цифрой. Войти потребуется имя, цифры и нижнее подчёркивание; остальное мы подготовим сами."
    override val initialPasswordLabel = "Стартовый пароль"
    /**
     * This is also only a description of the rules, and any actual check of the password happens
     * outside this object.
     */
    override val passwordRules = "Латиница, цифры и символы, 8-64 символа. Кириллица и пробелы не подходят."
    override val appoint = "Назначить"

    override val youChip = "Вы"
    override val passwordNotChangedChip = "пароль не сменён"
    /**
     * loginLine, setPasswordTitle and staffPasswordSetNotice follow the same pattern of a fixed
     * label, then a colon, then the raw argument.
     */
    override fun loginLine(login: String): String = "Логин: $login"

    override val newPasswordAction = "Новый пароль"
    override fun setPasswordTitle(name: String): String = "Новый пароль: $name"
    override val setPasswordText = "После смены пароля при следующем входе он обязан будет поставить свой."
    override val dismissModerator = "Разжаловать"
    /**
     * The name sits inside guillemets, so a name containing its own quotes will show nested quote
     * marks.
     */
    override fun dismissModeratorTitle(name: String): String = "Разжаловать «$name»?"
    override val dismissModeratorText = "Модератор потеряет доступ к модерации и к меню аккаунта. Студентом он останется. Позже его можно назначить снова."

    override fun moderatorAppointedNotice(name: String): String = "$name теперь модератор"
    override fun moderatorDismissedNotice(name: String): String = "$name больше не модератор"
    override fun staffPasswordSetNotice(name: String): String = "Пароль изменён: $name"

    override val adminChatTitle = "Чат администратора"
    override val adminChatSubtitle = "Видит только администратор."
    override val adminChatsHint = "Пока создать чат могут сами студенты: пункты выше появятся после того, как кто-то напишет. Мы можем добавить создание чата администратором со стороны."
    override val adminChatEmpty = "Сообщений пока нет"
    /**
     * This value differs from adminChatEmpty only by its final period, so each call site picks
     * whichever fits its layout.
     */
    override val adminChatNoMessages = "Сообщений пока нет."
    override fun youSaid(text: String): String = "Вы: $text"

    override val staffAccountTitle = "Аккаунт"
    override val adminRightsText = "Эта учётная запись с правами администратора. Вы можете назначать модераторов и управлять ими."
    override val moderatorRightsText = "Эта учётная запись с правами модератора. Администратору сменить стартовый пароль."

    override val changeInitialPasswordTitle = "Старый пароль"
    override val changeInitialPasswordText = "Администратор выдал стартовый пароль. При первом входе нужно поставить свой."
    override val changePasswordTitle = "Смена пароля"
    override val currentPasswordLabel = "Текущий пароль"
    override val newPasswordLabel = "Новый пароль"
    override val repeatPasswordLabel = "Ещё раз"
    override val passwordsDiffer = "Пароль и повтор не одинаковые"
    override val changePasswordAction = "Сменить пароль"
    override val passwordChangedNotice = "Пароль изменён"

    override val staffNameLoginTitle = "Имя и логин"
    override val staffNameLoginText = "Логин из имени и фамилии выйдет такой. Если не понравится, меняйте руками."
    override val passwordForNewLoginLabel = "Пароль для нового логина"
    override val staffAccountSavedNotice = "Имя и логин обновлены"

    override val privacyPolicy = "Политика конфиденциальности"
    override val termsOfUse = "Пользовательское соглашение"
    override val consentDocument = "Согласие на обработку данных"
    override val operatorLine = "Оператор: ООО «Образец», 123456, г. Примерск, ул. Тестовая, 1."

    override val legalBeforeRegistration = "Чтобы создать аккаунт, нужно принять все три документа. Для обработки данных их необходимо принять полностью, иначе регистрация невозможна. Отказ от согласия с регистрацией можно и позже отозвать в настройках в любой момент."
    override val acceptTermsCheck = "Принимаю Пользовательское соглашение"
    override val dataConsentCheck = "Согласен на обработку персональных данных"
    override val guardianConsentCheck = "Проверил родителей, чьи данные вношу"

    override val deleteAccount = "Удалить аккаунт"
    override val deleteAccountQuestion = "Удалить аккаунт?"
    override val deleteAccountText = "Аккаунт исчезнет, в поиске его больше не будет. Заявки с ним скроются. Восстановить аккаунт после удаления нельзя."
    override val deleteAccountConfirm = "Удалить"

    override val downloadApps = "Скачать приложения"
    override val otherAccounts = "Другие аккаунты"
    override val addAnotherAccount = "Добавить ещё аккаунт"
    override val addAnotherAccountHint = "Текущий останется сохранённым. На одном устройстве их может быть несколько, а фоновые уведомления работают только у активного."
    /**
     * The role string is shown in parentheses exactly as passed, because this object does not
     * translate it, and continueAs uses the same layout.
     */
    override fun switchToAccount(name: String, role: String): String = "Перейти в аккаунт: $name ($role)"
    override fun continueAs(name: String, role: String): String = "Продолжить как $name ($role)"
    override fun forgetAccount(name: String): String = "Убрать аккаунт с устройства: $name"

    override val companyPendingTitle = "Разбираем вашу компанию"
    override val companyPendingText = "Администратор проверяет данные. После этого лента заработает. Ваша анкета всё ещё видна в поиске студентам."
    override val companyRejectedTitle = "Компанию не подтвердили"
    override val companyRejectedText = "Администратор не смог подтвердить данные. Заполните компанию заново, проверив название и адрес."

    override val languagesTitle = "Языки"
    override val languagesQuestion = "На каких языках вы готовы вести ленту?"
    override val languagesHint = "Студенты будут видеть это под вашим блоком, а подбор — учитывать этот набор."
    override val moreLanguages = "Ещё языки"
    override val fewerLanguages = "Свернуть"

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

    override val jobsOffers = "Офферы"
    override val jobsEvents = "Встречи"
    /**
     * The list starts on Monday, so index 0 is "пн" and index 6 is "вс", and callers whose week
     * starts on Sunday must shift their index first.
     */
    override val weekdaysShort = listOf("пн", "вт", "ср", "чт", "пт", "сб", "вс")
    /**
     * The entries use the genitive form, which reads after a day number, for example day 5 with
     * index 2 gives "5 марта". They are abbreviated with a period except for short months such as
     * "мая" and "июня".
     */
    private val months = listOf("янв.", "февр.", "марта", "апр.", "мая", "июня",
                                "июля", "авг.", "сент.", "окт.", "нояб.", "дек.")
    /**
     * month is zero-based, so 0 gives "янв." and 11 gives "дек.". Any value outside 0..11 throws
     * IndexOutOfBoundsException rather than falling back.
     */
    override fun monthShort(month: Int): String = months[month]
    override val openEvent = "Открыть событие"
    /**
     * An unknown or empty kind falls back to the generic "Встреча" instead of showing the raw key,
     * unlike languageName, which returns the code itself.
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
     * This is the plural counterpart of eventKind and is keyed by the same six values. A new kind
     * needs a branch in both functions, or it shows the generic label in one of them.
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
}
