/*
 * Implements the Strings contract as a stateless singleton. Most entries are constant vals fixed
 * when the object is first used. A few are functions that splice caller-supplied values into the
 * text: a time, a count, a name, an email, a language or a theme key. Nothing here is mutated, so
 * any screen can read entries in any order. Entries are grouped by screen: common buttons, login,
 * match waiting, profile, posting, companies, chats, language and theme settings, spoken
 * announcements, and account and staff panels.
 */
package ru.meltario.match.i18n

// Строки интерфейса в дореформенной орфографии (до 1918 года, с ятями).
object OldRuStrings : Strings {
    /**
     * Short labels shared across screens, such as loading, cancel, change and confirm, come first
     * so dialogs can reuse them.
     */
    override val loading = "Загрузка…"
    override val brand = "ФЕФУ СОВПАДАЙ"
    override val cancel = "Отменить"
    override val change = "Изменить"
    override val ok = "Добро"

    override val loginTitle = "ФЕФУ СОВПАДАЙ"
    override val loginSub = "Совпадай"
    override val loginError = "Не получилось войти. Куды убежала почта? "
    override val loginErrorSub = "Куды убежал код? Наберитесь терпения — попытайтесь ещё раз."
    override val pick = "Начать"

    override val waitingHappyTitle = "Обождите — ещё одного ответа"
    override val waitingStayTitle = "Обождите — ещё сердца"
    override val waitHappySub = "Рассказали, ваше сердце откликнулось. ждём, чтобы рассказать другой половине."
    override val waitStaySub = "Зевать не надо — ясны ваши желания."
    override val happyTitle = "Взаимно!"
    override val alreadyTitle = "Уже взаимно!"
    /**
     * The caller formats the time, and it is inserted verbatim after the closing quote. For
     * example, time "12:40" yields "…вы сказали «Любо» 12:40".
     */
    override fun waitingSince(time: String) = "Ждемъ отвѣта · вы сказали «Любо» $time"
    /**
     * The text begins with the " · " separator so it can be appended directly to another line. The
     * count is not pluralised: n = 3 gives " · общихъ интересовъ: 3", and n = 0 prints 0 the same
     * way.
     */
    override fun sharedSuffix(n: Int) = " · общихъ интересовъ: $n"
    override val happySub = "Дерзайте! упредите его первым."
    override val decline = "Мимо"
    override val accept = "Милость к ней"

    override val profileTitle = "В какого вы года?"
    override val picturePrompt = "Представьтесь кружком"
    override val pictureNeeded = "Избегайте получить камень: в бане рисоваться неколи"
    override val pictureHint = "При первом свидании не нужно, чтобы носил ещё чтото!"
    override val filterPicturePrompt = "Изменить картинку"
    override val nicknameLabel = "Ник"
    override val descriptionHint = "Поведайте вашей печали ладинно"
    override val companyOptional = "Организация"
    /**
     * The double quotes are escaped so they stay inside the Kotlin literal, and the trailing space
     * is part of the value.
     */
    override val companyHint = "ООО («Рога и Копыта») · ЗакРо (\"Правда и ложь\") "
    override val aboutPlaceholder = "Предыстория рядом — веселый потомок XXII века"
    override val aboutFieldLabel = "Предыстория и желайна"
    override val aboutHint = "о себе и желаемых свершениях"
    override val aboutNeeded = "Не утайте ничего"
    override val aboutHintSub = "Наберитесь терпения и исповедовать, но не менее одного-двух словес"
    override val cannotSave = "Напередь книжитесь..."
    override val saved = "Собрано и книжено"

    override val photoLabel = "Представьтесь циферкой..(0-∞)"
    override val missingSubtitle = "Выберите два изображения первуто циферка 0 назначенно на первое, второе циферка 1 и т.д."
    override val previewTitle = "Примерьте кружки яко зерна"
    override val previewEmpty = "Избранных никого нет! Дай сперва подборку избежате"
    override val previewReason = "этого вы не увидите домогаясь"
    override val nicknameLetterLabel = "ник"
    override val letterLabel = "Письмо из Приморья: "
    override val postLater = "Когданибудь не сейчас"
    override val preparingPost = "Стелю письмо..."
    override val draftNeeded = "Не исповедано-с";
    override val write = "Писать бурь"
    override val opposite = "Уже означеные здесь"
    override val newSendHint = "Отправить письмо! на букву 🐈 или сценку средним пальцем"
    override val waitHappyInfo = "Бурь но не здесь"

    override val companiesTitle = "Работать разными ранами"
    override val noJobBtn = "Тунеядствую, дабы вверх витать"
    override val loadingCompanies = "Поиск телег и изб..."
    override val cannotLoadCompanies = "Не сдюжили библиотекой у пасечника найти"
    override val noCompaniesLoaded = "В эту зоround нет избы, ищи иную зорю"
    override val listLabel = "Соборы и избы"
    override val mapLabel = "Всеземлье"

    override val chatsTitle = "Подруки по вельми грамотке (&_&!)"
    override val chooseChat = "Наверно, выбрали не с теми?"
    override val chooseChatText = "Выбирайте товарищ листов в левой муке"
    override val noMatches = "Пока без игрищей"
    override val noMatchesText = "После обоюдной милости товарищи окажутся здесь"
    override val newMatchWriteFirst = "милости! первую бурю за вас"
    override val unmatch = "Отринуть надежу"
    override val report = "Написать в кручину"
    override val chatUnavailable = "K несуществующему элементу"
    /**
     * The "<br>" is literal text in the string, and the escaped quotes appear as real quote
     * characters. Whether "<br>" becomes a line break depends on the component that displays it.
     */
    override val chatUnavailableText = "\" Я вас больше не хочу видеть! \"<br>(подумал я, и убил летописца в пасеке, чтобы никто не узнал)"
    override val chatEmptyHint = "Избранный дневник Явлений Бытия!"
    override val messageHintWide = "Начертайте письмо…"
    override val messageHint = "Многые буры…"
    override val unmatchTitle = "Уста отринули надежу?"
    /**
     * The name is inserted unchanged between the two clauses. For example, "Анна" gives "…и Анна
     * болѣе не появится…".
     */
    override fun unmatchText(name: String) = "Переписка будетъ удалена у обоихъ, и $name болѣе не появится на смотринахъ."
    override val reportTitle = "Изловить котов"
    override val reportText = "Гнилой человецей жаба укусил за странность мой"
    override val reason = "Причина"

    override val languageHint = "Полезность для спроса"
    /**
     * A note exists only for OLD_RU and LA. Every other language falls to else and returns null,
     * so callers must handle a missing note.
     */
    override fun languageNote(language: AppLanguage): String? = when (language) {
        AppLanguage.OLD_RU -> "Правописаніе до 1918 года, съ ятями"
        AppLanguage.LA -> "Латынь — языкъ ученыхъ многіе вѣка"
        else -> null
    }

    override val appTheme = "Яко вы желаете зреть мир вокруг"
    /**
     * Like chatUnavailableText and fontSample, this value carries a literal "<br>" marker where
     * the text is meant to break.
     */
    override val themeClassic = "Паруса раскинуты блеском зорь,<br>пучины глаголют на рассудок"
    override val themeClassicNote = "Приморье во всей только своей неумерености с бури, штилей  и игры вод"
    override val themeByProfile = "Kованые коники с таблицы мельниковой"
    /**
     * A null name means no profile theme has been chosen yet, and then the fixed fallback sentence
     * is returned. Any non-null name, even an empty one, goes into the «» quotes.
     */
    override fun themeByProfileNote(name: String?) =
        if (name != null) "Нынѣ — «$name»" else "Профиль еще не избранъ"
    override val themeHint = "Дай вам Бур'a, хорошо вам будет, как дал бы мне спасение!"

    /**
     * The keys are exact, case-sensitive strings. An unknown key such as "art" or "IT" matches
     * nothing and returns an empty string rather than null, so callers cannot tell it apart from a
     * blank note.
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
    override val themeSea = "Всемь потребно есть и здорово, чтоб шли забавы"
    override val font = "Шрификт"
    override val fontStandard = "Всем изображоны руны предков"
    override val fontStandardNote = "Мо́лвь манит рунами, но не слогом предков"
    override val fontDyslexic = "глаголь костенением знамений"
    override val fontDyslexicNote = "литеринками дабы послать лесть вериг грамоте"
    /**
     * The Latin letters appear in mixed case next to the Cyrillic phrase, so the chosen font can
     * be previewed on both alphabets.
     */
    override val fontSample = " ABCFG ABCfg ABCfg <br>Привет, например..."

    /**
     * The `like` value is read each time the function runs and is placed inside «» before the
     * name. passedSaid below does the same with `pass`.
     */
    override fun likedSaid(name: String) = "Отмѣчено «$like»: $name"
    override fun passedSaid(name: String) = "Отмѣчено «$pass»: $name"
    override val voiceRecordingSaid = "Внимайте себя"
    override val voiceSentSaid = "Воздушное писание отправлено"
    override val voiceCancelledSaid = "Бури более нет"
    override val messageSentSaid = "Бурин нашедше к собеседнику"
    /**
     * Only a zero-length transcript is swapped for noSpeech. Text made only of spaces is not
     * empty, so it still produces "Расшифровка: " followed by those spaces.
     */
    override fun transcriptSaid(text: String) = if (text.isEmpty()) noSpeech else "Расшифровка: $text"
    override val messageActions = "Действ зловеще"
    override val openPhoto = "Открыть"
    override val account = "заметки за пазухою"
    /**
     * The email is shown exactly as passed, with no masking or trimming.
     */
    override fun signedInAs(email: String) = "Вы вошли какъ $email"
    override val server = "Али выходите напражно"
    override val staffSignInLink = "Есть ли у вас пергамен от полка"
    override val staffSignInTitle = "Установочное слово"
    override val staffSignInHeading = "Что за дупло свободно"
    override val staffSignInText = "ладка и книжилище предаедели, обаче, яко глаголется, книжилище вѣликое, поюже былъ и содей идеже можетъ."
    /**
     * The login and password field labels belong to the staff sign-in form introduced by the
     * staffSignIn entries just above.
     */
    override val loginLabel = "Цыфра"
    override val passwordLabel = "Должность"
    override val showPassword = "Х, что это за руна"
    override val hidePassword = "Х, закрыть это"
    /**
     * Texts from here to the end serve the admin and moderation panels: panel descriptions, the
     * section names for companies, reports, users and staff, and the filter labels.
     */
    override val adminPanelText = "..__спокойствие, завершайте__.."
    override val moderationPanelText = "Прорахывайте преступников."
    override val sectionCompanies = "Останенья времени"
    override val sectionReports = "Прорахы"
    override val sectionUsers = "Никчёмышики"
    override val sectionStaff = "Воеводы"
    /**
     * filterSupervisors and sectionStaff hold the same word, so a change to one does not update
     * the other.
     */
    override val filterAll = "Зде"
    override val filterPending = "Древодел"
    override val filterOpenReports = "Объярины"
    override val filterStudents = "Добряне"
    override val filterSupervisors = "Воеводы"
    override val filterCompanies = "Оддыхания"
}
