package ru.meltario.match.i18n

/**
 * Every user-facing string of the app, in one place. Each language is one class
 * that implements this interface.
 */
interface Strings {
    // navigation and shared actions
    val tabDiscover: String
    /**
     * Every member here is abstract, so each one added forces every language class to implement it
     * before the app compiles again.
     */
    val tabLikes: String
    val tabMatches: String
    val tabJobs: String
    val tabEvents: String
    val tabProfile: String
    val tabAdmin: String
    val tabModeration: String
    /** The group-chat list. */
    val tabChats: String
    val settings: String
    val offlineDemo: String
    val forEveryone: String
    val back: String
    val close: String
    val cancel: String
    val save: String
    val retry: String
    val refresh: String
    val loadFailed: String
    /** Shown when a list could not be loaded. */
    val listLoadError: String
    val send: String
    val remove: String
    val add: String
    val choose: String
    /** Label of a button that opens a list of actions. */
    val menu: String

    val clear: String

    // roles and account words
    val roleStudent: String
    val roleSupervisor: String
    val roleCompany: String
    val roleAdmin: String

    val roleModerator: String

    // matches, readiness and dates
    val sharedInterest: String
    /**
     * Takes the count rather than a ready number string, so each language can pick its own plural
     * form for n.
     */
    fun sharedInterests(n: Int): String
    val readinessTitle: String
    val readinessHours: String
    val readinessMeetings: String
    val readinessMood: String
    fun hoursPerWeek(n: Int): String
    /** How often a pair can meet in person. */
    val meetings: List<String>
    /** The readiness levels. */
    val levels: List<String>
    /**
     * Day comes before month. Both are Int, so swapping the arguments still compiles and gives a
     * wrong date without any error.
     */
    fun shortDate(day: Int, month: Int): String

    // match screen
    val itsAMatch: String
    fun matchText(name: String): String
    val writeFirst: String
    val later: String
    val like: String
    val pass: String
    val likeStamp: String
    val passStamp: String

    // welcome screens
    val heroTitle: String
    val heroTitlePhone: String
    val featureCardsTitle: String
    val featureCardsText: String
    val featureMatchTitle: String
    val featureMatchText: String
    val featureChatTitle: String
    val featureChatText: String
    val audienceNote: String
    val audienceNotePhone: String
    val welcome: String
    val welcomeText: String
    val createProfile: String
    val haveAccount: String
    val language: String

    // test mode
    val testMode: String
    val offlineDemoText: String

    /**
     * Takes the code as an argument so the test code itself is never copied into a translation.
     */
    fun testAccountsText(code: String): String
    val testStudent: String
    val testSupervisor: String
    val testCompany: String

    // server connection
    val serverUnavailable: String
    val connectToServer: String
    val resetDemo: String
    val tryOffline: String
    val resetDemoTitle: String
    val resetDemoText: String
    val reset: String

    /** Label naming the server at [address]. */
    fun serverLabel(address: String): String
    val builtInServer: String
    val editServer: String
    val serverAddress: String
    val serverAddressHelp: String
    val address: String
    val serverAddressExample: String
    val defaultServerAddress: String
    val saveAnyway: String
    /** Shown when the server answers but with an error. */
    fun serverAnsweredError(status: Int): String
    /** Shown when nothing answers at the address at all. */
    val serverUnreachable: String

    // sign in
    val signInTitle: String
    val welcomeBack: String
    val signInText: String
    val signIn: String
    val emailAddress: String
    val getCode: String

    /** Confirmation that a code has been sent to [email]. */
    fun codeSent(email: String): String
    val changeEmail: String
    /**
     * Like the other count functions, the language chooses the plural form for seconds.
     */
    fun resendIn(seconds: Int): String
    val resend: String
    /** Hint naming the test [code]. */
    fun testCodeHint(code: String): String

    // new profile
    val newProfile: String
    val whoAreYou: String
    val roleHint: String
    val roleStudentOption: String
    val studentOptionText: String
    val supervisorOptionText: String
    val tellAboutYourself: String
    val profileStepSupervisor: String
    val profileStepStudent: String
    val companyOptionText: String
    val tellAboutCompany: String
    val profileStepCompany: String
    val next: String
    val bindEmail: String
    val emailStepText: String
    val fixProfile: String

    /** Shown when the entered email already has a profile and it was opened instead. */
    val existingProfileOpened: String

    // profile validation messages
    /** The picked photo did not reach the server. */
    val photoNotUploaded: String

    val needName: String
    val needSchool: String
    val needPosition: String
    val needCourse: String
    val needInterest: String

    /** Names the interest that was not added. */
    fun interestNotAdded(tag: String): String
    /**
     * Takes the tag that was turned away so the message can name it. interestNotAdded does the
     * same for the other rejection case.
     */
    fun interestsFull(tag: String): String
    val needAge: String
    val needExpeditions: String

    // profile form fields
    val lastName: String
    val firstName: String
    val middleName: String
    val middleNameHint: String
    val age: String
    val ageOptional: String
    fun years(n: Int): String
    val headlineSupervisor: String
    val headlineStudent: String
    val headlineSupervisorExample: String
    val headlineStudentExample: String
    fun interestsTitle(n: Int): String
    val bioSupervisor: String
    val bioStudent: String
    val acceptingStudents: String
    val acceptingStudentsHint: String
    val readinessFormTitle: String
    val readinessFormHint: String

    /** Labels of the readiness sliders. */
    val sliderHours: String
    val sliderMeetings: String
    val sliderLevel: String

    val profilePhoto: String
    val choosePhoto: String
    val removePhoto: String
    val photoHint: String

    /** Photo hint that also mentions videos of up to [seconds] seconds. */
    fun photoHintVideo(seconds: Int): String

    /** Shown while a picked video is turned into a profile animation. */
    val makingAnimation: String

    /** Shown when the picked file is larger than [mb] MB. */
    fun fileTooLarge(mb: Int): String

    // profile form fields (continued)
    val schoolStudent: String
    val schoolSupervisor: String
    val schoolStudentExample: String
    val schoolSupervisorExample: String
    val addInterest: String
    val interestExample: String
    val expeditionsQuestion: String

    val expeditionsHintStudent: String
    val expeditionsHintSupervisor: String
    /**
     * supervisor picks the wording, because the same answer reads differently for the two roles.
     */
    fun expeditionsAnswer(value: String, supervisor: Boolean): String
    fun expeditionsOnCard(value: String, supervisor: Boolean): String

    // languages
    val languagesTitle: String

    val languagesQuestion: String

    val languagesHint: String
    val moreLanguages: String
    val fewerLanguages: String

    /** Localised name of a language code. */
    fun languageName(code: String): String

    // profile actions and notices
    val profileSaved: String
    val photoUpdated: String
    val photoRemoved: String
    val profileLoadFailed: String
    val myProfile: String
    val logout: String

    val offlineServerNote: String

    fun testServerNote(address: String): String

    /** How many items restoring the demo data added back. */
    fun restored(n: Int): String
    val nothingToRestore: String

    // empty states
    val fillProfileFirst: String
    val fillProfileText: String
    val fillProfile: String
    val noMoreCards: String
    val noMoreCardsText: String
    val showAllAgain: String

    // discover screen
    val discoverView: String
    val viewList: String
    val viewListNote: String
    val viewCards: String
    val viewCardsNote: String

    val viewListNoteStudent: String
    val viewCardsNoteStudent: String
    val showAsList: String
    val showAsCards: String
    val schoolColumn: String
    val sharedColumn: String
    val expeditionsColumn: String
    fun studentsCount(n: Int): String

    fun hoursShort(n: Int): String
    val sortTitle: String
    val sortShared: String
    val sortName: String
    val sortHours: String
    val sortMeetings: String
    val sortLevel: String
    val sortExpeditions: String
    val sortAge: String
    val openProfile: String

    // discover screen for students
    val workplaceColumn: String
    val fitColumn: String
    fun supervisorsCount(n: Int): String
    val sortFit: String
    val sortDemands: String
    val sortMatch: String

    // questionnaire
    val questionnaire: String
    val questionnaireIntro: String
    /** The questions, each with its answer options. */
    val questions: List<List<String>>
    /** How many of [total] questions are answered. */
    fun answeredCount(n: Int, total: Int): String
    val answerAll: String
    val submitAnswers: String
    val retakeNote: String
    val takeQuestionnaire: String
    val questionnaireNeededTitle: String
    val questionnaireNeededText: String

    val retakeQuestionnaire: String
    val questionnaireSaved: String

    // mentor portrait
    val portraitTitle: String
    /** Short name of a portrait type. */
    fun portraitName(type: String): String
    /** The longer description of the same type. */
    fun portraitText(type: String): String
    val involvement: String
    val autonomy: String
    val demands: String

    /**
     * Returns one sentence built from two numbers, so the word order stays up to each language.
     */
    fun portraitExpects(hours: Int, level: Int): String

    fun portraitContact(meetings: Int, reply: Int): String

    // student questionnaire
    val studentQuestionnaireIntro: String
    /** The scenario questions, each with its answer options. */
    val studentQuestions: List<List<String>>
    val studentQuestionnaireNeededTitle: String
    val studentQuestionnaireNeededText: String

    // student type portrait
    val studentPortraitTitle: String
    fun studentTypeName(type: String): String
    fun studentTypeText(type: String): String
    val resilience: String
    val supportNeed: String
    val selfReliance: String

    /** A word describing the resilience [value]. */
    fun resilienceLevel(value: Int): String

    // fit
    val fitTitle: String

    fun fitForStudent(level: String): String
    fun fitForSupervisor(level: String): String

    fun fitNoteForStudent(note: String): String
    fun fitNoteForSupervisor(note: String): String
    val fitGood: String
    val fitStretch: String
    val fitHard: String
    val sortResilience: String

    // guide
    fun helperName(helper: String): String

    fun helperHello(helper: String): String
    fun helperFolded(helper: String): String
    fun guideTip(topic: String): String

    /** A template to start from, or null when there is nothing to offer. */
    fun guideExample(topic: String): String?
    val guideBioPlan: String
    fun guideCheck(topic: String): String
    val guideAllGood: String
    val guideShowExample: String
    val guideInsertPlan: String
    val guideCollapse: String
    val guideOpen: String

    // company profile
    val companyNameLabel: String
    val companySphere: String
    val companySphereExample: String
    val companyCity: String
    val companyCityExample: String
    val companyWebsite: String
    fun companyDirectionsTitle(n: Int): String
    val companyDirectionsHint: String
    val addDirection: String
    val directionExample: String
    val aboutCompanyLabel: String
    val aboutCompanyHint: String
    val needCompanyName: String
    val needCompanySphere: String
    val needCompanyCity: String
    val needCompanyDirection: String
    val companyProfileTitle: String
    val companyDirections: String
    val openWebsite: String

    val fillCompanyProfileText: String

    val fillProfileForJobs: String

    // jobs
    val jobsUnavailableTitle: String
    val jobsUnavailableText: String
    fun offerKind(kind: String): String
    fun offerKindFilter(kind: String): String
    fun offerFormat(format: String): String
    val offerClosed: String
    val forSchoolStudents: String
    val forSchoolHint: String
    val openOffer: String
    val moreAboutOffer: String
    /**
     * The count goes into the text itself, for example in a tab label like "All (12)".
     */
    fun allOffers(n: Int): String
    fun myApplications(n: Int): String
    val allKinds: String
    val noOffersTitle: String
    val noOffersText: String
    val noApplicationsTitle: String
    val noApplicationsText: String

    // offer details
    val aboutCompany: String
    val reportCompany: String
    val applyToOffer: String
    fun applyTitle(title: String): String
    val applyHint: String
    val letterLabel: String
    val sendApplication: String

    val yourLetter: String
    val withdrawApplication: String
    val removeApplication: String
    fun applicationStatus(status: String): String
    fun applicationStatusForCompany(status: String): String
    val applicationSent: String
    val applicationWithdrawn: String
    val reportSent: String
    val openChat: String

    // company management
    val newOffer: String
    val editOffer: String
    val publishOffer: String
    val offerSaved: String
    val offerDeleted: String
    val closeOffer: String
    val reopenOffer: String
    val offerClosedNow: String
    val offerReopened: String
    val deleteOffer: String
    val deleteOfferTitle: String
    val deleteOfferText: String
    val noOwnOffersTitle: String
    val noOwnOffersText: String

    val pickOfferTitle: String
    val pickOfferText: String
    fun applicationsCount(n: Int): String

    /** Badge with the number of new applications. */
    fun newApplicationsBadge(n: Int): String
    val showApplications: String
    val applicationsTitle: String
    val noApplicationsYet: String
    fun matchingTags(n: Int): String
    fun appliedAt(time: String): String
    val declineApplication: String

    val inviteToChat: String

    val inviteAnyway: String

    // offer form
    val offerTitleLabel: String
    val offerTitleExample: String
    val offerKindLabel: String
    val offerFormatLabel: String
    val offerCity: String
    val offerCityOptional: String
    val offerPay: String
    val offerPayExample: String
    val offerDescription: String
    val offerDescriptionHint: String
    fun offerTagsTitle(n: Int): String
    val offerTagsHint: String
    val addTag: String
    val tagExample: String
    val offerOpen: String
    val offerOpenHint: String
    val needOfferTitle: String
    val needOfferCity: String
    val needOfferDescription: String
    val needOfferTags: String

    /** Names the tag that was not added. */
    fun tagNotAdded(tag: String): String
    fun tagsFull(tag: String): String

    fun aboutOffer(title: String): String

    // tabs and dates
    val jobsOffers: String
    val jobsEvents: String
    /**
     * Indexed by position like meetings, so it needs the same number and order of days in every
     * language.
     */
    val weekdaysShort: List<String>

    /** Short name of the [month]. */
    fun monthShort(month: Int): String

    // event details
    val openEvent: String
    fun eventKind(kind: String): String
    fun eventKindFilter(kind: String): String
    fun eventFormat(format: String): String
    val noSeatsLeft: String
    fun seatsLeft(n: Int): String
    val eventCancelledPill: String
    val eventOverPill: String
    val signedUpPill: String

    val joinLink: String

    val joinLinkAfterSignup: String
    val moreAboutEvent: String
    fun allEvents(n: Int): String
    fun myEvents(n: Int): String
    val onlineEvents: String
    val signUpForEvent: String
    val cancelEventSignup: String
    val eventSignedUpNotice: String
    val eventSignupCancelledNotice: String
    val eventsUnavailableTitle: String
    val eventsUnavailableText: String
    val fillProfileForEvents: String
    val noEventsTitle: String
    val noEventsText: String
    val noMyEventsTitle: String
    val noMyEventsText: String

    // event management
    val newEvent: String
    val publishEvent: String
    val editEvent: String
    val cancelEvent: String
    val restoreEvent: String
    val deleteEvent: String
    val deleteEventTitle: String
    val deleteEventText: String
    val cancelEventTitle: String
    val cancelEventText: String
    val eventSaved: String
    val eventDeleted: String
    val eventCancelledNotice: String
    val eventRestoredNotice: String
    val noOwnEventsTitle: String
    val noOwnEventsText: String

    val pickEventTitle: String
    val pickEventText: String
    fun signupsCount(n: Int): String
    val showSignups: String

    fun signupsTitle(n: Int): String
    val noSignupsYet: String

    // event form
    val eventTitleLabel: String
    val eventTitleExample: String
    val eventKindLabel: String
    val eventFormatLabel: String
    val eventStarts: String
    val eventEnds: String
    val pickDate: String
    val pickTime: String
    val eventCity: String
    val eventPlace: String
    val eventPlaceExample: String
    val eventLink: String
    val eventLinkHint: String
    val eventCapacity: String
    val eventCapacityHint: String
    val eventDescription: String
    val eventDescriptionHint: String
    fun eventTagsTitle(n: Int): String
    val eventTagsHint: String
    val eventForSchoolHint: String
    val needEventTitle: String
    val eventEndsBeforeStart: String
    val needEventPlace: String
    val needEventLink: String
    val needCapacity: String
    val needEventDescription: String

    // likes
    val likedYou: String
    val youLiked: String
    val incomingHint: String
    val outgoingHint: String
    fun waitingSince(time: String): String
    /**
     * A suffix attached after other text, so translations should read naturally when joined on.
     */
    fun sharedSuffix(n: Int): String
    val decline: String
    val accept: String

    // chats
    val chooseChat: String
    val chooseChatText: String
    val noMatches: String
    val noMatchesText: String
    val newMatchWriteFirst: String
    val unmatch: String
    val report: String
    val chatUnavailable: String
    val chatUnavailableText: String
    val chatEmptyHint: String
    val messageHintWide: String
    val messageHint: String
    val unmatchTitle: String
    fun unmatchText(name: String): String
    val reportTitle: String
    val reportText: String
    val reason: String
    val attachPhotoOrVideo: String

    // attachments and voice messages
    val attachPhoto: String
    val recordVoice: String

    /** Shown while recording, with the limit of [maxMinutes] minutes. */
    fun recordingVoice(maxMinutes: Int): String
    val deleteRecording: String
    val sendVoice: String

    val voiceTooShort: String

    /** Shown while a file is being sent. */
    val sendingFile: String

    /** Name of a message [kind]. */
    fun messageKind(kind: String): String

    /** The play and pause button of a voice message. */
    val playVoice: String
    val pauseVoice: String

    /** Turning a recording into text, and telling nothing was audible. */
    val transcribe: String
    val transcribing: String
    val noSpeech: String
    val openVideo: String
    val fileGone: String

    /** Tells where the video was saved. */
    fun videoSavedAt(path: String): String
    val videoNotPlayableHere: String
    val startCall: String

    /** @param video whether it is a video call */
    fun callTitle(outgoing: Boolean, answered: Boolean, video: Boolean = false): String
    val callBack: String

    // calls
    val callConnecting: String
    val callRinging: String
    val incomingCall: String
    val acceptCall: String
    val declineCall: String
    val hangUp: String
    val muteMicrophone: String
    val unmuteMicrophone: String

    /** State of the microphone shown on the call screen itself. */
    val microphoneOff: String

    /** Tells that the call ended, with the [reason]. */
    fun callEnded(reason: String): String

    val demoCallHint: String

    /** Text of a notification of [kind]. */
    fun notificationText(kind: String?, text: String?): String

    val incomingVideoCall: String

    val seatFreed: String

    /** The text body of a notification about an event, prefixed with a short reason. */
    fun eventNotice(reason: String, text: String): String

    /** Reminder about an upcoming event. */
    fun reminderText(aheadMs: Long, startsAt: Long): String

    fun reminderSoon(time: String): String
    val you: String

    // notification channels
    val channelMessages: String
    val channelCalls: String
    val channelEvents: String
    val channelConnection: String
    val channelOngoingCall: String

    // sharing the screen
    val sharingScreenNow: String

    val callGoingOn: String

    val connectionKept: String
    val connectionKeptText: String

    // chat extras
    val typingNow: String

    val startVideoCall: String

    val reportMessage: String
    val reportMessageText: String

    /** Divider before the new messages. */
    val newMessagesDivider: String

    val mediaLockedHint: String

    val slideToCancel: String
    val lockRecording: String

    /** Marks an own message as read. */
    val messageRead: String

    /** Marks an own message as sent. */
    val messageSent: String

    /** Playback speed label. */
    fun speedLabel(speed: Double): String

    /** Progress of preparing a video, in [percent]. */
    fun convertingVideo(percent: Int): String

    /** Progress of sending a file, in [percent]. */
    fun uploadingFile(percent: Int): String

    /** Moves through the photos of a message, in either direction. */
    val previousPhoto: String
    val nextPhoto: String

    val turnCameraOn: String
    val turnCameraOff: String
    val switchCamera: String
    val shareScreen: String
    val stopSharingScreen: String
    val speakerOn: String
    val speakerOff: String

    val peerSharesScreen: String

    // event waitlist
    fun waitlistCount(n: Int): String
    fun waitlistPosition(n: Int): String
    val waitlistHint: String
    val joinWaitlist: String
    val leaveWaitlist: String
    val waitlistJoinedNotice: String
    val waitlistLeftNotice: String
    fun waitlistTitle(n: Int): String

    val waitingLabel: String

    // organiser news
    val eventNewsTitle: String
    val writeToParticipants: String
    val eventNewsHint: String
    val eventNewsLabel: String
    val eventNewsSent: String
    val addToCalendar: String

    /** Shown when the event could not be added to a calendar. */
    val calendarFailed: String

    // languages
    /** The language of an event. */
    val eventLanguage: String

    /** The language of an offer. */
    val offerLanguage: String

    val languageNotSaid: String

    val inMyLanguages: String
    val anyLanguage: String

    /** Name of a language [level]. */
    fun languageLevel(level: String): String

    val languageLevelsHint: String

    val reportedMessageTitle: String

    val hideConversation: String

    fun showConversation(n: Int): String

    // notifications
    val notificationsTitle: String
    val notificationsSwitch: String
    val notificationsNote: String
    val notificationsNotAllowed: String
    val allowNotifications: String
    val remindersSwitch: String
    val remindersNote: String
    val backgroundSwitch: String
    val backgroundNote: String
    val batterySettings: String

    val ownEventsTitle: String

    val supervisorNoEventsText: String
    val supervisorEventsUnavailableText: String

    val fillProfileForOwnEvents: String

    val aboutSupervisor: String

    // group chats
    val newGroup: String
    val newGroupTitle: String
    val groupNameLabel: String
    val groupNameExample: String
    val groupPeopleHint: String
    val noPeopleForGroup: String
    val createGroup: String
    val memberChatLockedHint: String

    // group management
    val groupInfo: String
    val renameGroup: String
    val groupOwner: String
    val removeFromGroup: String

    fun removeFromGroupText(name: String): String
    val addMembers: String
    val leaveGroup: String
    val leaveGroupTitle: String

    fun leaveGroupText(title: String): String
    val deleteGroup: String

    val deleteGroupTitle: String
    fun deleteGroupText(title: String): String
    val groupUnavailable: String
    val groupUnavailableText: String
    val groupEmptyHint: String
    val groupNoMessages: String
    val someoneTyping: String

    /** Tells which [names] are typing. */
    fun namesTyping(names: List<String>): String

    /** Number of members. */
    fun membersCount(n: Int): String
    val startGroupCall: String
    val startGroupVideoCall: String
    val joinCall: String
    val leaveCall: String

    /**
     * count is passed to the text so the wording can depend on how many people are in the call.
     */
    fun groupCallGoesOn(count: Int): String
    val groupCallWord: String

    /** "Call" or "Video call", outgoing or incoming. */
    fun groupCallTitle(mine: Boolean, answered: Boolean, video: Boolean): String

    fun groupCallFrom(name: String, video: Boolean): String

    val noConnection: String
    val youShareScreen: String

    /** Tells that [name] shares the screen. */
    fun sharesScreen(name: String): String
    fun groupCallEnded(reason: String): String

    val demoGroupCallHint: String

    /** Report made in the group [title]. */
    fun reportedInGroup(title: String): String

    // fields
    /** Display name of the field [code]. */
    fun fieldName(code: String): String
    fun fieldNote(code: String): String
    val fieldsQuestion: String

    val fieldsHint: String

    val fieldsManyHint: String
    val mainField: String

    fun mainFieldNote(name: String): String
    val needFields: String

    /** One line listing the fields [names] and their [count]. */
    fun fieldsLine(names: String, count: Int): String

    // gamification
    val achievements: String

    /** "(earned/all)" next to the section heading. */
    fun achievementsCount(earned: Int, all: Int): String
    val achievementsHint: String
    val achievementsScene: String

    fun achievementTitle(id: String): String

    fun achievementHow(id: String, supervisor: Boolean): String

    /** The scene's name for the reward of [id], or null. */
    fun rewardName(scene: String, id: String): String?

    fun rewardLine(name: String): String
    val rewardSoon: String
    fun earnedOn(date: String): String
    val notEarned: String

    /**
     * reward can be null. The text must still make sense without a reward name.
     */
    fun achievementEarned(title: String, reward: String?): String
    val showAchievements: String
    val fieldsMissingText: String
    val fieldsMissingAction: String
    val pickProfileTitle: String
    val pickProfileText: String
    val pickProfileContinue: String
    fun profileOnlyNote(name: String): String
    val appTheme: String

    val languageHint: String

    /** Note under a language option, or null. */
    fun languageNote(language: ru.meltario.match.i18n.AppLanguage): String?
    val themeSea: String
    /** Note under the theme of [field]. */
    fun themeNote(field: String): String
    val themeClassic: String
    val themeClassicNote: String

    val themeByProfile: String
    /**
     * name can be null, so implementations need wording for when no profile name is available.
     */
    fun themeByProfileNote(name: String?): String
    val themeHint: String

    /** Interface font. */
    val font: String
    val fontStandard: String
    val fontStandardNote: String

    val fontDyslexic: String
    val fontDyslexicNote: String

    /** Sample text shown in the chosen font. */
    val fontSample: String

    // spoken announcements for screen readers
    fun likedSaid(name: String): String
    fun passedSaid(name: String): String
    val voiceRecordingSaid: String
    val voiceSentSaid: String
    val voiceCancelledSaid: String
    val messageSentSaid: String
    fun transcriptSaid(text: String): String
    val messageActions: String
    val openPhoto: String

    // settings
    val account: String

    /** "signed in as [email]" under the account section heading. */
    fun signedInAs(email: String): String
    val server: String
    val staffSignInLink: String

    // staff sign-in
    val staffSignInTitle: String
    val staffSignInHeading: String
    val staffSignInText: String
    val loginLabel: String
    val passwordLabel: String
    val showPassword: String
    val hidePassword: String

    // admin panel
    val adminPanelText: String

    /** Counterpart of adminPanelText, shown in place of it to a moderator. */
    val moderationPanelText: String
    val sectionCompanies: String
    val sectionReports: String
    val sectionUsers: String
    val sectionStaff: String
    val filterAll: String
    val filterPending: String
    val filterOpenReports: String

    val filterStudents: String
    val filterSupervisors: String
    val filterCompanies: String
    fun approvalStatus(status: String): String
    val approve: String
    val reject: String

    /** The moderator's [note] on a company card. */
    fun moderatorNote(note: String): String

    /** "account created [date]" under a company card. */
    fun accountCreated(date: String): String
    val noPendingCompaniesTitle: String
    val noPendingCompaniesText: String
    val showAllCompanies: String
    val noCompaniesTitle: String
    val noCompaniesText: String
    val rejectCompanyTitle: String

    fun rejectCompanyText(name: String): String
    val rejectNoteLabel: String

    /** Text of the reject dialog for the company [name]. */
    fun approveRejectConfirm(name: String): String
    val moderationNote: String
    val blocked: String
    val editUser: String
    val blockUser: String
    val unblock: String

    fun companyApprovedNotice(name: String): String
    fun companyRejectedNotice(name: String): String

    fun reportFrom(name: String): String
    val dismissReport: String

    fun reportResolution(resolution: String): String
    val reportDismissedNotice: String
    val noReportsTitle: String
    val noReportsText: String
    val blockAccount: String
    val unblockAccount: String

    fun blockTitle(name: String): String
    val blockText: String

    fun accountBlockedNotice(name: String): String
    fun accountUnblockedNotice(name: String): String

    // users
    val searchUsersHint: String
    val noUsersFoundTitle: String
    val noUsersFoundText: String
    val blockedChip: String

    fun ethicsChip(level: String): String
    fun ethicsNote(level: String): String

    /** Number of reports. */
    fun reportsChip(n: Int): String
    val noProfileYet: String
    val editProfile: String
    val editProfileTitle: String

    /** The header of the editor when it is someone else's profile. */
    val editingSomeoneElse: String

    /** Toast naming whose profile was saved. */
    fun profileSavedFor(name: String): String
    val staffSectionText: String
    val appointModerator: String
    val newModeratorTitle: String
    val newModeratorText: String
    val displayNameLabel: String
    val loginRules: String
    val initialPasswordLabel: String
    val passwordRules: String
    val appoint: String

    /** Marks the currently signed in admin in the staff list. */
    val youChip: String

    val passwordNotChangedChip: String

    /** "login: [login]" on a staff card. */
    fun loginLine(login: String): String
    val newPasswordAction: String

    fun setPasswordTitle(name: String): String
    val setPasswordText: String
    val dismissModerator: String

    fun dismissModeratorTitle(name: String): String
    val dismissModeratorText: String
    fun moderatorAppointedNotice(name: String): String
    fun moderatorDismissedNotice(name: String): String

    fun staffPasswordSetNotice(name: String): String

    // support chat
    val adminChatTitle: String
    val adminChatSubtitle: String

    val adminChatsHint: String
    val adminChatEmpty: String
    val adminChatNoMessages: String

    /** "You: [text]" as an accessibility description of one's own message. */
    fun youSaid(text: String): String
    val staffAccountTitle: String

    /** The settings card's list of rights, per staff role. */
    val adminRightsText: String
    val moderatorRightsText: String
    val changeInitialPasswordTitle: String
    val changeInitialPasswordText: String
    val changePasswordTitle: String
    val currentPasswordLabel: String
    val newPasswordLabel: String
    val repeatPasswordLabel: String
    val passwordsDiffer: String
    val changePasswordAction: String
    val passwordChangedNotice: String
    val staffNameLoginTitle: String
    val staffNameLoginText: String
    val passwordForNewLoginLabel: String
    val staffAccountSavedNotice: String

    // legal documents, consent, account deletion and switching
    val privacyPolicy: String
    val termsOfUse: String
    val consentDocument: String
    val operatorLine: String
    val legalBeforeRegistration: String
    val acceptTermsCheck: String
    val dataConsentCheck: String
    val guardianConsentCheck: String
    val deleteAccount: String
    val deleteAccountQuestion: String
    val deleteAccountText: String
    val deleteAccountConfirm: String
    val downloadApps: String
    val otherAccounts: String

    /**
     * The role is passed already as text, so this only places it next to the name.
     */
    fun switchToAccount(name: String, role: String): String
    val addAnotherAccount: String
    val addAnotherAccountHint: String

    fun continueAs(name: String, role: String): String

    fun forgetAccount(name: String): String

    // company lifecycle on the gate and in the hub
    val companyPendingTitle: String
    val companyPendingText: String
    val companyRejectedTitle: String
    val companyRejectedText: String

    // profile form fields (continued)
    val expeditionsQuestionSupervisor: String

    val extrasTitle: String
    val extrasHint: String
    val cityLabel: String
    val cityExample: String

    fun scheduleTitle(supervisor: Boolean): String
    val scheduleHint: String
    val addTime: String

    /** A day of the week, for the availability schedule. */
    fun weekdayShort(day: Int): String

    val timeFrom: String
    val timeTo: String

    val timeConflict: String

    /** "Remove [time]" on a schedule chip. */
    fun removeTime(time: String): String

    val scheduleOnCard: String

    fun skillsTitle(n: Int, supervisor: Boolean): String
    fun skillsHint(supervisor: Boolean): String
    val addSkill: String
    val skillExample: String
    fun skillsFull(skill: String): String
    fun skillNotAdded(skill: String): String

    fun skillsOnCard(supervisor: Boolean): String
    fun conferencesQuestion(supervisor: Boolean): String
    fun conferencesHint(supervisor: Boolean): String
    fun conferencesAnswer(value: String, supervisor: Boolean): String
    fun conferencesOnCard(value: String, supervisor: Boolean): String
    fun remoteQuestion(supervisor: Boolean): String
    fun remoteHint(supervisor: Boolean): String
    fun remoteAnswer(value: String, supervisor: Boolean): String
    fun remoteOnCard(value: String, supervisor: Boolean): String
    fun computerTitle(supervisor: Boolean): String
    fun computerHint(supervisor: Boolean): String

    /** Name of a computer skill level. */
    fun computerLevel(level: Int): String
    fun computerLevelHint(level: Int): String
    fun computerOnCard(level: Int, supervisor: Boolean): String
    val grantsTitle: String
    val grantsHint: String

    val grantsOnCard: String
    /** Label before the stars of the computer level on a list row. */
    val lblComputer: String
    val lblGrants: String
    fun worksTitle(n: Int): String

    fun worksHint(supervisor: Boolean): String

    /** Name of a work [kind]. */
    fun workKind(kind: String): String
    val workTitleLabel: String
    fun workTitleExample(kind: String): String
    val workYear: String
    val workLink: String
    val addWork: String
    val removeWork: String

    val workTitleShort: String

    /** Names the work whose year cannot be read. */
    fun workYearWrong(title: String): String

    /** Names the work whose link is not accepted. */
    fun workLinkWrong(title: String): String
    val worksOnCard: String
    val linksTitle: String
    val linksHint: String
    val telegramLabel: String
    val vkLabel: String
    val ownLinkLabel: String
    val ownLinkExample: String
    val badTelegram: String
    val badVk: String
    val badLink: String
    fun photosTitle(n: Int): String
    val photosHint: String
    val addPhoto: String
    val photoActions: String
    val photoMakeFirst: String
    val photoDelete: String
    val profileUnavailable: String
    val ratingTitle: String
    /**
     * average is a Double and count an Int. Each language decides the rounding and the plural
     * form.
     */
    fun ratingLine(average: Double, count: Int): String
    val noRatingsYet: String
    val yourRating: String

    /** "[n]/5" on a star. */
    fun starsOf(n: Int): String
    val removeRating: String
    val ratingNote: String
    val rateNeedsChat: String
    val ratingSaved: String
    val ratingRemoved: String
    val sortRating: String
    val sortCity: String
    val sortRemote: String
    val sortGrants: String
    val sortConferences: String
    val sortComputer: String
    val sortSkills: String
    val sortWorks: String
    val deleteMessage: String
    val deleteMessageQuestion: String
    val deleteMessageText: String

    val deleteMessageTextGroup: String
    val messageDeleted: String

    val messageDeletedSaid: String

    // bug reports
    val bugReportTitle: String

    val bugReportNote: String

    val bugReportButton: String
    val bugReportHint: String
    val bugReportExample: String
    val bugReportSent: String
    val sectionBugs: String
    val filterNewBugs: String
    val noBugReportsTitle: String
    val noBugReportsText: String
    val bugReportResolve: String
    val bugReportResolved: String
    val bugReportReopen: String

    // captcha
    val captchaTitle: String
    val captchaQuestion: String
    val captchaMissed: String

    /** Label of picture [n]. */
    fun captchaPicture(n: Int): String
    val captchaPick: String
    val captchaOther: String

    /** Error message for the [code] and HTTP [status]. */
    fun error(code: String, status: Int): String

    /** Error message for [e]; null when nothing is known of the failure. */
    fun errorText(e: Throwable?): String
}
