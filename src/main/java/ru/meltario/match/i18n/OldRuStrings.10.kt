package ru.meltario.match.i18n

/**
 * Implements Strings in pre-reform Russian spelling. The event kind and format codes matched below
 * must stay in step with the ones callers pass, or labels silently fall back to defaults.
 */
object OldRuStrings : Strings {

    private val months: List<String>

    // — Пароль —

    override val passwordsDiffer: String
    override val changePasswordAction: String
    override val passwordChangedNotice: String
    override val staffNameLoginTitle: String
    override val staffNameLoginText: String
    override val passwordForNewLoginLabel: String
    override val staffAccountSavedNotice: String

    // — Документы и согласія —

    override val privacyPolicy: String
    override val termsOfUse: String
    override val consentDocument: String
    override val operatorLine: String
    override val legalBeforeRegistration: String
    override val acceptTermsCheck: String
    override val dataConsentCheck: String
    override val guardianConsentCheck: String

    // — Учетныя записи —

    override val deleteAccount: String
    override val deleteAccountQuestion: String
    override val deleteAccountText: String
    override val deleteAccountConfirm: String
    override val downloadApps: String
    override val otherAccounts: String
    override fun switchToAccount(name: String, role: String) = "Перейти въ учетную запись: $name ($role)"
    override val addAnotherAccount: String
    override val addAnotherAccountHint: String
    override fun continueAs(name: String, role: String) = "Продолжить какъ $name ($role)"
    override fun forgetAccount(name: String) = "Убрать учетную запись съ устройства: $name"
    override val companyPendingTitle: String
    override val companyPendingText: String
    override val companyRejectedTitle: String
    override val companyRejectedText: String

    // — Языки —

    override val languagesTitle: String
    override val languagesQuestion: String
    override val languagesHint: String
    override val moreLanguages: String
    override val fewerLanguages: String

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

    // — Мѣропріятія —

    override val jobsOffers: String
    override val jobsEvents: String
    override val weekdaysShort: List<String>
    /**
     * month is used directly as an index into months with no offset or bounds check, so a value
     * outside its indices throws IndexOutOfBoundsException.
     */
    override fun monthShort(month: Int) = months[month]
    override val openEvent: String

    /**
     * Any kind not listed, including an empty string, gets the generic gathering label instead of
     * the raw code. languageName does the opposite.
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
     * Plural counterpart of eventKind for filters. Keep the two key lists identical so a kind
     * never has a specific name in one place and the generic fallback in the other.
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
     * Only "offline" and "online" are matched exactly. Every other value, empty included, is shown
     * as the combined in-person-and-online label.
     */
    override fun eventFormat(format: String) = when (format) {
        "offline" -> "Лично"
        "online" -> "По сѣти"
        else -> "Лично и по сѣти"
    }

    override val noSeatsLeft: String
    /**
     * The count is printed as given, and only the noun changes form. The three forms are passed in
     * the order ruPlural takes them.
     */
    override fun seatsLeft(n: Int) = "Осталось $n ${n.ruPlural("мѣсто", "мѣста", "мѣстъ")}"
    override val eventCancelledPill: String
    override val eventOverPill: String
    override val signedUpPill: String
    override val joinLink: String
    override val joinLinkAfterSignup: String
    override val moreAboutEvent: String
    /**
     * The count follows a middle dot with no plural agreement, so any n, including zero, reads
     * correctly.
     */
    override fun allEvents(n: Int) = "Всѣ мѣропріятія · $n"
    override fun myEvents(n: Int) = "Мои · $n"
    override val onlineEvents: String
    override val signUpForEvent: String
    override val cancelEventSignup: String
    override val eventSignedUpNotice: String
    override val eventSignupCancelledNotice: String
    override val eventsUnavailableTitle: String
    override val eventsUnavailableText: String
    override val fillProfileForEvents: String
    override val noEventsTitle: String
    override val noEventsText: String
    override val noMyEventsTitle: String
    override val noMyEventsText: String
    override val newEvent: String
    override val publishEvent: String
    override val editEvent: String
    override val cancelEvent: String
    override val restoreEvent: String
    override val deleteEvent: String
    override val deleteEventTitle: String
    override val deleteEventText: String
    override val cancelEventTitle: String
    override val cancelEventText: String
    override val eventSaved: String
    override val eventDeleted: String
    override val eventCancelledNotice: String
    override val eventRestoredNotice: String
    override val noOwnEventsTitle: String
    override val noOwnEventsText: String
    override val pickEventTitle: String
    override val pickEventText: String
    override fun signupsCount(n: Int) = "Записались: $n"
    override val showSignups: String
    override fun signupsTitle(n: Int) = "Записались · $n"
    override val noSignupsYet: String
    override val eventTitleLabel: String
}
