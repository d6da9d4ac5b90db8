/*
 * Supplies one language's user-facing texts as a stateless singleton that implements Strings.
 * Almost everything in it is a private const String, grouped under comment headings by screen
 * area: events, supervisor tools, chat and calls, channels, settings, groups, profile, ratings,
 * bug reports and captcha. There is also a seven-entry weekday list and one Int constant. Kotlin
 * inlines const values wherever they are read, while the list is an ordinary property built when
 * the object is first initialised. Several constants carry identical text under different names,
 * so each one has to be edited separately.
 */
package ru.meltario.match.i18n

/**
 * As an object, LaStrings has a single shared instance. Its const members are legal here because
 * Kotlin allows const val only at top level or inside objects and companion objects. Every member
 * is private, so no code outside this object can read any of them directly.
 */
object LaStrings : Strings {

    /**
     * Read-only list of exactly seven entries, so valid indices run from 0 to 6, and get with any
     * other index throws IndexOutOfBoundsException. Unlike the constants below, it is a regular
     * val and is created once, when the object is initialised.
     */
    private val weekdaysShort = listOf("Pobat", "Pohni", "Patnij", "Poyej", "Payush", "Sesaw", "Kyriw")
    /**
     * The only const here that is not a String. Every read of it is replaced by the literal 10 at
     * compile time, and being private, it can only be used inside LaStrings.
     */
    private const val LOCK_MINUTES = 10

    // Events
    private const val openEvent = "Ayanay tèma"
    private const val noSeatsLeft = "Seyç tèma ti tazayna"
    /**
     * eventCancelledPill, eventOverPill and signedUpPill are one- or two-word values, much shorter
     * than the sentence-style notices further down.
     */
    private const val eventCancelledPill = "Rakla"
    private const val eventOverPill = "Mihle"
    private const val signedUpPill = "Golam in"
    private const val joinLink = "Ma iri dangoh link"
    private const val joinLinkAfterSignup = "Hin link dangoh"
    private const val moreAboutEvent = "Odar atran"
    private const val onlineEvents = "Online"
    /**
     * Holds exactly the same text as signedUpPill. The two are independent constants, so changing
     * one leaves the other as it is.
     */
    private const val signUpForEvent = "Golam in"
    private const val cancelEventSignup = "Rakla signup sobin"
    /**
     * The *Notice constants are complete sentences ending with a period, unlike the bare button
     * labels around them.
     */
    private const val eventSignedUpNotice = "Ka golan in tèman."
    private const val eventSignupCancelledNotice = "Ka tarton signup sobin tèman."
    private const val eventsUnavailableTitle = "Expeditions em kusat"
    private const val eventsUnavailableText = "Hade kaigel profile, fon kala expeditions tuduy"
    private const val fillProfileForEvents = "Mo barara wala profile"
    /**
     * Empty-state texts come in Title/Text pairs, here noEventsTitle with noEventsText and
     * noMyEventsTitle with noMyEventsText. The title is short and the text holds the longer
     * sentence, so edit the two members of a pair together.
     */
    private const val noEventsTitle = "Amma domogtì expeditions"
    private const val noEventsText = "Koy apsahe tèman, hyakla hale zeƙuro"
    private const val noMyEventsTitle = "Sin signup da"
    private const val noMyEventsText = "Kusat golam in hyakla sel rèyo gam"

    // Supervisor and events
    private const val newEvent = "Yaranta tèma"
    private const val publishEvent = "Folu davaray"
    private const val editEvent = "Mo masla davaray"
    private const val cancelEvent = "Rakla davaray"
    private const val restoreEvent = "Tay hyakla"
    private const val deleteEvent = "Ferme tèma"
    /**
     * deleteEventTitle and cancelEventTitle end in a question mark, and each is followed by a
     * sentence-style Text constant, the same pairing used for empty states above.
     */
    private const val deleteEventTitle = "Fermoy tèman?"
    private const val deleteEventText = "Davaray tèma enta hekle, gola kofto da."
    private const val cancelEventTitle = "Rakloy davaray?"
    private const val cancelEventText = "Ka dar atak ki gola, kad domogti signup contenta. Ma tay hyakla war sel."
    private const val eventSaved = "Tèma ka folu"
    private const val eventDeleted = "Tèma ka fermoy"
    private const val eventCancelledNotice = "Ka rak davaray. Mezbet gola in ka tarton signup."
    private const val eventRestoredNotice = "Tay hyakla mahzay day."
    private const val noOwnEventsTitle = "Sin tèma sway"
    private const val noOwnEventsText = "Sin hyakla yaranta expedition war dawan dinay"
    private const val pickEventTitle = "Demay tèman"
    private const val pickEventText = "Demay ken tèman, hyakla min."
    private const val showSignups = "Hyakla min"
    private const val noSignupsYet = "Sin signup handar fon"
    private const val eventTitleLabel = "Mau tèman"
    private const val eventTitleExample = "Expedition FEFU"
    /**
     * Same value as channelEvents and sortConferences. The three are separate constants, not
     * references to one another.
     */
    private const val eventKindLabel = "Biszet"
    private const val eventFormatLabel = "Fòrmat"
    /**
     * eventStarts and eventEnds repeat the exact values of timeFrom and timeTo in the profile
     * extras section.
     */
    private const val eventStarts = "Zeƙum"
    private const val eventEnds = "Kumum"
    private const val pickDate = "Demay hèwa"
    private const val pickTime = "Demay waqe"
    private const val eventCity = "Hale"
    private const val eventPlace = "Laz"
    private const val eventPlaceExample = "Ayle, dalal 1"
    private const val eventLink = "Link online sobin"
    private const val eventLinkHint = "God zoom em call"
    private const val eventCapacity = "Lahem neri"
    private const val eventCapacityHint = "Sin em mo, temnay kad seyç wanmo tooy"
    private const val eventDescription = "Seyç atience"
    private const val eventDescriptionHint = "Komey waytì, tèma kad temna waà"
    private const val eventTagsHint = "Hashtags, dikoy comma, tèmahte a"
    private const val eventForSchoolHint = "Gam tèman a, weka a"
    /**
     * The constants from here through needEventDescription are named for failures of the form
     * fields declared above. None of them contains a template expression, so each is a fixed
     * phrase with no inserted values.
     */
    private const val needEventTitle = "Golu mau tèma"
    private const val eventEndsBeforeStart = "Zeƙuro tèma dahan da"
    private const val needEventPlace = "Wadu sobin wala link"
    private const val needEventLink = "Wadu hin gom link"
    private const val needCapacity = "Sin tana neri man"
    private const val needEventDescription = "Goy gola atience man"

    // Chat content and calls
    private const val attachPhotoOrVideo = "Sèerk beteto wala video"
    private const val attachPhoto = "Sèerk video"
    private const val recordVoice = "God sotay"
    private const val deleteRecording = "Zànay attak wehan"
    private const val sendVoice = "Tallik sotay"
    private const val voiceTooShort = "Sotay gari, god yeera"
    private const val sendingFile = "Ak domogti amma wehan, hyakla"
    private const val playVoice = "Hyakla"
    private const val pauseVoice = "Dishen"
    private const val transcribe = "Hyakla gola weys"
    private const val transcribing = "Hyak, halum"
    private const val noSpeech = "Sin hyakla da war sotay, komey beteto"
    private const val openVideo = "Hyakla em kata"
    private const val fileGone = "Ferme, kofto da gola"
    private const val videoNotPlayableHere = "Ma haka mek yaho kofto, fangi halum"
    private const val startCall = "Qìhay iri, mik call"
    private const val callBack = "Ka tarton call"
    private const val callConnecting = "Tadiy, halum iri da em seyç"
    private const val callRinging = "Iri mik call"
    private const val incomingCall = "Mik call daqdaqay"
    /**
     * Identical to joinCall in the group dashboard section, but declared separately.
     */
    private const val acceptCall = "Gama"
    /**
     * Identical to removeWork and bugReportResolve, and independent of both.
     */
    private const val declineCall = "Rakay"
    private const val hangUp = "Asi"
    private const val muteMicrophone = "Rak iri giran"
    private const val unmuteMicrophone = "Kash iri giran"
    private const val microphoneOff = "Iri giran da aziz"
    private const val demoCallHint = "Demo version, mik call a"
    private const val incomingVideoCall = "Mik video daqdaqay"
    private const val seatFreed = "Ki tazay hyakla asay da qayham"

    // Channels and chat
    private const val you = "Ka"
    private const val channelMessages = "Sèerkuy"
    private const val channelCalls = "Mik tay"
    private const val channelEvents = "Biszet"
    private const val channelConnection = "Inet"
    private const val channelOngoingCall = "Mik daqdaqay"
    private const val sharingScreenNow = "Asa em seyç cin"
    private const val callGoingOn = "Mik doho war"
    private const val connectionKept = "Connexion talam"
    private const val connectionKeptText = "Mezbet cak, hade weqaho, bo min ka"
    private const val typingNow = "Ma tarton md doho"
    private const val startVideoCall = "Mik video"
    private const val reportMessage = "Fak sèerk"
    private const val reportMessageText = "Moderator ka hyakla ki, gola weka kofto."
    private const val newMessagesDivider = "Sèerkuy handar"
    private const val mediaLockedHint = "Dakal seyç kadduk. God sotay."
    /**
     * In Kotlin a $ followed by a digit does not start a template, because an identifier cannot
     * begin with a digit. The compiler therefore keeps $02 in this string verbatim, as a literal
     * dollar sign followed by the digits.
     */
    private const val slideToCancel = "Dakay, rak $02-kla"
    private const val lockRecording = "Ferme"
    private const val messageRead = "Hyakla war"
    private const val messageSent = "Mil"
    private const val previousPhoto = "Ko em gik"
    private const val nextPhoto = "Ko em dabal"
    private const val turnCameraOn = "Mel kamera"
    private const val turnCameraOff = "Rak kamera"
    private const val switchCamera = "Zeƙom kamera"
    private const val shareScreen = "Asa em seyç"
    private const val stopSharingScreen = "Rak asa em seyç"
    private const val speakerOn = "Qayham da dokat"
    private const val speakerOff = "Qayham da kot"
    private const val peerSharesScreen = "Asa em seyç da asa em cin."
    private const val waitlistHint = "Seyç qaal da talam. Min ki tazay hyakla asay, mezbet call."
    private const val joinWaitlist = "Kay qayham"
    private const val leaveWaitlist = "Sin qàal"
    private const val waitlistJoinedNotice = "Ka tèryaq daqdaqay."
    private const val waitlistLeftNotice = "Ka min daqdaqay."
    private const val waitingLabel = "Deqet"
    private const val eventNewsTitle = "Alqik yol"
    private const val writeToParticipants = "Mil alqik yol?"
    private const val eventNewsHint = "Qaal às gola atience, komey hallama a aton asay"
    private const val eventNewsLabel = "Alqik"
    private const val eventNewsSent = "Aqo war ka mil"
    private const val addToCalendar = "Sobin kalendar"
    private const val calendarFailed = "Kalendar ka kay, tay dagah"
    private const val eventLanguage = "Haka"
    private const val offerLanguage = "Seyç haka"
    private const val languageNotSaid = "Teeli"
    private const val inMyLanguages = "Day fazil ken haka"
    private const val anyLanguage = "Day git"
    private const val languageLevelsHint = "Du day fazil seyç haka, yakalot kid"
    private const val reportedMessageTitle = "Sèerkuy a fakoy"
    private const val hideConversation = "Mezbet gola awan"

    // Settings and supervisor/admin components

    private const val notificationsTitle = "Beteto"
    private const val notificationsSwitch = "Asa kala beteto"
    /**
     * The backslash escapes the dollar, so this string holds $00 literally. slideToCancel writes
     * $02 without a backslash and also produces a plain dollar sign, because a digit cannot begin
     * a template either way.
     */
    private const val notificationsNote = "Umig meska, fangi deqte \$00 din ellama"
    private const val notificationsNotAllowed = "Asiy yeera beteto war tëk talam"
    private const val allowNotifications = "Asiy"
    private const val remindersSwitch = "Attak yerat war tèma"
    private const val remindersNote = "Wiyah 1 saat komey tèman a"
    private const val backgroundSwitch = "Attak sel seyç top"
    private const val backgroundNote = "Umig meskat line san wara hyakla mik, tèma war far"
    private const val batterySettings = "Meskat line"

    /**
     * ownEventsTitle through fillProfileForOwnEvents are supervisor-side counterparts of earlier
     * texts such as eventsUnavailableText and fillProfileForEvents. They are written out
     * separately and not derived from those.
     */
    private const val ownEventsTitle = "Expeditionuy"
    private const val supervisorNoEventsText = "Handar, beteta ka em koy automyatan"
    private const val supervisorEventsUnavailableText = "Hade mo profile kala, gola zoy expeditions, fon yaranta"
    private const val fillProfileForOwnEvents = "Mo kata war profile"
    private const val aboutSupervisor = "Shiranta"

    // Group dialogs
    private const val newGroup = "Yaranta grupa"
    private const val newGroupTitle = "Grupa sobin"
    private const val groupNameLabel = "Mau grupa"
    private const val groupNameExample = "Ki Erasmus"
    private const val groupPeopleHint = "Ken grupa din war golli dakta mil tayzurti sel"
    private const val noPeopleForGroup = "Sin mo si domogti grupa"
    /**
     * Same text as ratingTitle and sortRating. Editing this constant does not change either of
     * them.
     */
    private const val createGroup = "Yaranta"

    // Group dashboard
    private const val memberChatLockedHint = "Kad domogti seyç. Golu mau tèman tèma daqdaqay"
    private const val groupInfo = "Atience grupa"
    private const val renameGroup = "Sobin mau a dakkam"
    private const val groupOwner = "Supervisor"
    private const val removeFromGroup = "Rakay grupa in"
    private const val addMembers = "Sobin dacha"
    private const val leaveGroup = "Qàal"
    private const val leaveGroupTitle = "Qàal grupa in?"
    private const val deleteGroup = "Ferme grupa"
    private const val deleteGroupTitle = "Fermoy grupa in?"
    private const val groupUnavailable = "Grupa em kusat"
    private const val groupUnavailableText = "Wa golli, grupa tarak, qàal grupa"
    private const val groupEmptyHint = "Seyç yeera supervisor grupa"
    private const val groupNoMessages = "Grupa war handar golli domogti tèman. Golu seyç yeera"
    private const val someoneTyping = "Gun doho md tarton"
    private const val startGroupCall = "Mik grupa"
    private const val startGroupVideoCall = "Mik video grupa"
    private const val joinCall = "Gama"
    private const val leaveCall = "Qàal mik in"
    private const val groupCallWord = "Grupa"
    /**
     * noConnection and youShareScreen begin with a lowercase letter, as do timeConflict and
     * sortSkills, whereas almost all other values begin with a capital.
     */
    private const val noConnection = "go hyakla inet"
    private const val youShareScreen = "la asay em seyç"
    private const val demoGroupCallHint = "NGK log da em kusat, mik grupa em kusat"
    private const val fieldsQuestion = "Gun zeƙum tay kash?"
    private const val fieldsHint = "Demay kusat wala dinay white"
    private const val fieldsManyHint = "Demay 2-5 dinay top"
    private const val mainField = "Kash domogti"
    private const val needFields = "Demay hade dinay yaranay"

    /**
     * The achievements block ends with fieldsMissingText and fieldsMissingAction, which pair a
     * full sentence with a short action label in the same way as the title/text pairs elsewhere.
     */
    private const val achievements = "Kenlata"
    private const val achievementsHint = "Hyakla imag"
    private const val achievementsScene = "Spektakal sel imag amma sel day mulak, qupum God. Min demay tèman ki kenlata wa kash, hyakla"
    private const val rewardSoon = "Hada seyç"
    private const val notEarned = "Min demay tèman"
    private const val showAchievements = "Hyakla"
    private const val fieldsMissingText = "Hade la key dinay kash, domogti golu dinay amma sel neqel tinel"
    private const val fieldsMissingAction = "Golu dinay"
    // Profile
    private const val pickProfileTitle = "Hada zeƙuro"
    private const val pickProfileText = "Tik wa hada expedition day, tayzuri hallama a lèytik?"
    private const val pickProfileContinue = "Mel yaranay"
    private const val expeditionsQuestionSupervisor = "Signup wa mu mik moderatorzur? Batta wa bààh, hallama ka hyakla"
    // Optional extras
    private const val extrasTitle = "Hallama a lèytik?"
    private const val extrasHint = "Aton sel si misk-scene, tinel si, neqel si hallama a. Simulim ay yaranay si mun."
    /**
     * cityLabel, eventCity and sortCity all hold the same text as three separate constants.
     */
    private const val cityLabel = "Hale"
    private const val cityExample = "Ayle, Moscow, San Francisco"
    private const val scheduleHint = "Day wa handar? Demay kid mo"
    private const val addTime = "Sobin waqe"
    /**
     * Same values as eventStarts and eventEnds, declared again under different names.
     */
    private const val timeFrom = "Zeƙum"
    private const val timeTo = "Kumum"
    private const val timeConflict = "ku domogti waqe war hyakla"
    private const val scheduleOnCard = "Gun wa handar"
    private const val addSkill = "Sobin keslat"
    private const val skillExample = "Imag, python, litèrastur"
    private const val grantsTitle = "Konkursuy"
    private const val grantsHint = "Du day H-grant, maniz contest a war misk uk"
    private const val grantsOnCard = "Gola yal yan"
    private const val workTitleLabel = "Mau amma či"
    private const val workYear = "Sene"
    private const val workLink = "Link hin"
    private const val addWork = "Sobin amma"
    private const val removeWork = "Rakay"
    private const val workTitleShort = "Mau"
    /**
     * worksOnCard, sortWorks and channelMessages hold identical text.
     */
    private const val worksOnCard = "Sèerkuy"
    private const val linksTitle = "Odarat"
    private const val linksHint = "Wadu sobin seyç a, sin washi kou atran"
    private const val telegramLabel = "Telegram"
    private const val vkLabel = "VK"
    private const val ownLinkLabel = "Wekay"
    private const val ownLinkExample = "Link setay, komey red"
    /**
     * badTelegram, badVk and badLink are validation messages. The first two embed ASCII fragments
     * inside the localized wording, so keep those fragments intact when editing the surrounding
     * words.
     */
    private const val badTelegram = "Gà @username (5-32 harfey...)"
    private const val badVk = "Gà vk.com/nikname"
    private const val badLink = "Link kasoweK hyakla red"
    private const val photosHint = "Meda sèerk uk 3 qam hada profile. Golu yaranta attak na zoy"
    private const val addPhoto = "Sobin sèerk"
    private const val photoActions = "Sèerk zaku"
    private const val photoMakeFirst = "Mel attak na"
    private const val photoDelete = "Fermoy"
    private const val profileUnavailable = "Profile em kusat"

    private const val ratingTitle = "Yaranta"
    private const val noRatingsYet = "Sin yol sin"
    private const val yourRating = "Yolkay"
    private const val removeRating = "Rakay yolkay"
    private const val ratingNote = "Hyakla bujuy: useful, minkawm, hallkuk"
    private const val rateNeedsChat = "Golu tèma asay mu pol yol"
    private const val ratingSaved = "Yaranta kasoweK"
    private const val ratingRemoved = "Ka rak yol in"

    /**
     * Most sort* values duplicate earlier labels: sortRating, sortCity, sortRemote, sortGrants,
     * sortConferences and sortWorks each match one. sortComputer and sortSkills appear nowhere
     * else.
     */
    private const val sortRating = "Yaranta"
    private const val sortCity = "Hale"
    private const val sortRemote = "Online"
    private const val sortGrants = "Konkursuy"
    private const val sortConferences = "Biszet"
    private const val sortComputer = "AI"
    private const val sortSkills = "keslat"
    private const val sortWorks = "Sèerkuy"
    /**
     * deleteMessageQuestion ends in a question mark. deleteMessageText and deleteMessageTextGroup
     * are two alternative bodies, the second named for groups, and messageDeleted and
     * messageDeletedSaid are two further, separate notices.
     */
    private const val deleteMessage = "Rakay sèerk"
    private const val deleteMessageQuestion = "Sèerk a rak?"
    private const val deleteMessageText = "Fermoy kad kid dawal in"
    private const val deleteMessageTextGroup = "Seyç wehan qès, wara sèerk yeera wehan dawan"
    private const val messageDeleted = "Sèerk rakay gola weteto"
    private const val messageDeletedSaid = "Ka rak sèerk, han da rak"

    // Bug reports
    private const val bugReportTitle = "Hyakla asay"
    private const val bugReportNote = "Gola hyakla bugka kad dawal bododa"
    private const val bugReportButton = "Derc hyakla bug"
    private const val bugReportHint = "Hyakla bug masa. Kad domogti sel, group wa si"
    private const val bugReportExample = "Wiyah 343-3 qès. Kad domogti set, mina kad mez qayham"
    private const val bugReportSent = "Hyakla milay war"
    private const val sectionBugs = "Hyakla asay"
    private const val filterNewBugs = "Qamuy"
    private const val noBugReportsTitle = "Sin hyakla yaranta da"
    private const val noBugReportsText = "Mu rask serek di hyakla bug kusat"
    /**
     * bugReportResolve and bugReportReopen are named as opposite actions, with bugReportResolved
     * as the status text between them.
     */
    private const val bugReportResolve = "Rakay"
    private const val bugReportResolved = "Ka asay em"
    private const val bugReportReopen = "Tay wehan"

    // Captcha
    private const val captchaTitle = "Teeli rebni"
    private const val captchaQuestion = "Tem kos demay qayzer a. Tik"
    private const val captchaMissed = "Ziki demay kos. Dishen oxar dok"
    private const val captchaPick = "Demay"
    private const val captchaOther = "Men day"
}
