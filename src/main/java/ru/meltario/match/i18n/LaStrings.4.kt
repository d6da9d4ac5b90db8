package ru.meltario.match.i18n

/** Latin interface strings. */
object LaStrings : Strings {

    override val tabDiscover: String

    override val tabLikes: String

    override val tabMatches: String

    override val tabJobs: String

    override val tabEvents: String

    override val tabProfile: String

    override val tabAdmin: String

    override val tabModeration: String

    override val tabChats: String

    override val settings: String

    override val offlineDemo: String

    override val forEveryone: String

    override val back: String

    override val close: String

    override val cancel: String

    override val save: String

    override val retry: String

    override val refresh: String

    override val loadFailed: String

    override val send: String

    override val remove: String

    override val add: String

    override val choose: String

    override val menu: String

    override val clear: String

    override val roleStudent: String

    override val roleSupervisor: String

    override val roleCompany: String

    override val roleAdmin: String

    override val roleModerator: String

    override val sharedInterest: String

    override fun sharedInterests(n: Int): String = "Studia communia: $n"

    override val readinessTitle: String

    override val readinessHours: String

    override val readinessMeetings: String

    override val readinessMood: String

    /**
     * Only n == 1 takes the singular "hora". Zero, negative and larger counts all take the plural
     * "horae", so 0 reads "0 horae in hebdomade".
     */
    override fun hoursPerWeek(n: Int): String =
        if (n == 1) "1 hora in hebdomade" else "$n horae in hebdomade"

    override val meetings: List<String>

    override val levels: List<String>

    private val months: List<String>

    /**
     * The month value indexes the months list directly, so it is zero-based. For example,
     * shortDate(5, 0) uses the first entry. A month outside the list's range throws
     * IndexOutOfBoundsException rather than falling back to a default.
     */
    override fun shortDate(day: Int, month: Int): String = "$day ${months[month]}"

    override val itsAMatch: String

    override fun matchText(name: String): String =
        "Tu et $name inter vos placetis. Primus saluta!"

    override val writeFirst: String

    override val later: String

    override val like: String

    override val pass: String

    override val likeStamp: String

    override val passStamp: String

    override val heroTitle: String

    override val heroTitlePhone: String

    override val featureCardsTitle: String

    override val featureCardsText: String

    override val featureMatchTitle: String

    override val featureMatchText: String

    override val featureChatTitle: String

    override val featureChatText: String

    override val audienceNote: String

    override val audienceNotePhone: String

    override val welcome: String

    override val welcomeText: String

    override val createProfile: String

    override val haveAccount: String

    override val language: String

    override val testMode: String

    override val offlineDemoText: String

    /**
     * The code is inserted verbatim into the sentence. This is the same value that testCodeHint
     * shows on the sign-in step.
     */
    override fun testAccountsText(code: String): String =
        "Rationes paratae: uno tactu ingredere. Quaelibet alia inscriptio cum tessera $code ingreditur."

    override val testStudent: String

    override val testSupervisor: String

    override val testCompany: String

    override val serverUnavailable: String

    override val connectToServer: String

    override val resetDemo: String

    override val tryOffline: String

    override val resetDemoTitle: String

    override val resetDemoText: String

    override val reset: String

    override fun serverLabel(address: String): String = "Servitor: $address"

    override val builtInServer: String

    override val editServer: String

    override val serverAddress: String

    override val serverAddressHelp: String

    override val address: String

    override val serverAddressExample: String

    override val defaultServerAddress: String

    override val saveAnyway: String

    /**
     * The status is printed as a bare number, for example "errore 404".
     */
    override fun serverAnsweredError(status: Int): String =
        "Servitor huius inscriptionis errore $status respondit."

    override val serverUnreachable: String

    override val signInTitle: String

    override val welcomeBack: String

    override val signInText: String

    override val signIn: String

    override val emailAddress: String

    override val getCode: String

    override fun codeSent(email: String): String = "Tesseram sex numerorum ad $email misimus"

    override val changeEmail: String

    override fun resendIn(seconds: Int): String = "Iterum mittere licet post $seconds s"

    override val resend: String

    override fun testCodeHint(code: String): String = "Modus probationis: tessera $code valet"

    override val newProfile: String

    override val whoAreYou: String

    override val roleHint: String

    override val roleStudentOption: String

    override val studentOptionText: String

    override val supervisorOptionText: String

    override val tellAboutYourself: String

    override val profileStepSupervisor: String

    override val profileStepStudent: String

    override val companyOptionText: String

    override val tellAboutCompany: String

    override val profileStepCompany: String

    override val next: String

    override val bindEmail: String

    override val emailStepText: String

    override val fixProfile: String

    override val needName: String

    /**
     * The message states the accepted tag length as 2 to 40 characters. Keep this text in step
     * with whatever check rejects the tag.
     */
    override fun interestNotAdded(tag: String): String =
        "Studium \u00ab$tag\u00bb additum non est: inter 2 et 40 signa habere debet."

    /**
     * The message states a limit of ten interests. This matches the "/10" shown by interestsTitle,
     * so both must change together.
     */
    override fun interestsFull(tag: String): String =
        "Iam decem studia sunt: unum remove, ut \u00ab$tag\u00bb addas."

    override fun years(n: Int): String = "annorum $n"

    /**
     * The denominator is fixed at 10 while n is the current count. For example, three interests
     * read "(3/10)".
     */
    override fun interestsTitle(n: Int): String = "Studia investigationis ($n/10)"

    /**
     * The seconds value is inserted as given, and the noun is always the plural "secundae". Unlike
     * hoursPerWeek, there is no singular form for 1.
     */
    override fun photoHintVideo(seconds: Int): String =
        "Imago, GIF aut pellicula: primae eius $seconds secundae imaginem mobilem fient"

    override fun fileTooLarge(mb: Int): String =
        "Fasciculus maior est quam $mb MB. Si pellicula est, breviorem elige."

    /**
     * Only the exact strings "yes" and "maybe" are recognised, and the match is case-sensitive.
     * Anything else, including an empty or unknown value, is answered as "Non". The supervisor
     * flag changes only the "maybe" wording.
     */
    override fun expeditionsAnswer(value: String, supervisor: Boolean): String = when (value) {
        "yes" -> "Ita"
        "maybe" -> if (supervisor) "Interdum" else "Nondum scio"
        else -> "Non"
    }

    /**
     * This is the card-side phrasing of the same three-way value. As with expeditionsAnswer, any
     * value other than "yes" or "maybe" falls to the negative sentence, chosen by the supervisor
     * flag.
     */
    override fun expeditionsOnCard(value: String, supervisor: Boolean): String = when (value) {
        "yes" -> if (supervisor) "Discipulos in expeditiones ducit" else "Expeditionibus interesse potest"
        "maybe" -> if (supervisor) "Interdum discipulos in expeditiones ducit" else "De expeditionibus nondum certus"
        else -> if (supervisor) "Discipulos in expeditiones non ducit" else "Expeditionibus interesse non potest"
    }
}
