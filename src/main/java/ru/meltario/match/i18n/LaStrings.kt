package ru.meltario.match.i18n

import androidx.compose.runtime.internal.StabilityInferred

/**
 * The single instance of Strings whose values the app shows when this language is chosen. Each
 * member here overrides one in Strings, so every abstract member added to Strings has to be
 * overridden here as well.
 */
@StabilityInferred(parameters = 1)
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
    override val readinessTitle: String
    override val readinessHours: String
    override val readinessMeetings: String
    override val readinessMood: String
    /**
     * Lists rather than single strings: the order of the elements is kept as declared, so any code
     * that picks an element by position depends on that order.
     */
    override val meetings: List<String>
    override val levels: List<String>
    override val months: List<String>

    override val itsAMatch: String
    override val writeFirst: String
    override val later: String

    override val like: String
    override val pass: String

    override val likeStamp: String
    override val passStamp: String
    override val heroTitle: String
    /**
     * Kept as its own member beside heroTitle, so it can hold different text from heroTitle.
     */
    override val heroTitlePhone: String
    override val featureCardsTitle: String
    override val featureCardsText: String
    override val featureMatchTitle: String
    override val featureMatchText: String
    override val featureChatTitle: String
    override val featureChatText: String
    override val audienceNote: String
    /**
     * Kept as its own member beside audienceNote, so it can hold different text from audienceNote.
     */
    override val audienceNotePhone: String
    override val welcome: String
    override val welcomeText: String

    override val createProfile: String
    override val haveAccount: String
    override val language: String
    override val testMode: String
    override val offlineDemoText: String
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

    override val builtInServer: String
    override val editServer: String
    override val serverAddress: String
    override val serverAddressHelp: String

    override val address: String
    override val serverAddressExample: String
    override val defaultServerAddress: String

    override val saveAnyway: String
    override val serverUnreachable: String

    override val signInTitle: String
    override val welcomeBack: String
    override val signInText: String
    override val signIn: String
    override val emailAddress: String
    override val getCode: String
    override val changeEmail: String
    override val resend: String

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
    override val existingProfileOpened: String
    override val photoNotUploaded: String
    override val needName: String
    override val needSchool: String
    override val needPosition: String
    override val needCourse: String
    override val needInterest: String
    override val needAge: String
    override val needExpeditions: String

    override val lastName: String
    override val firstName: String
    override val middleName: String
    override val middleNameHint: String
    override val age: String
    override val ageOptional: String
    override val headlineSupervisor: String
    override val headlineStudent: String
    override val headlineSupervisorExample: String
    override val headlineStudentExample: String

    override val bioSupervisor: String
    override val bioStudent: String
    override val acceptingStudents: String
    override val acceptingStudentsHint: String
    override val readinessFormTitle: String
    override val readinessFormHint: String

    override val sliderHours: String
    override val sliderMeetings: String
    override val sliderLevel: String
    override val profilePhoto: String
    override val choosePhoto: String
    override val removePhoto: String
    override val photoHint: String
    override val makingAnimation: String

    override val schoolStudent: String
    override val schoolSupervisor: String
    override val schoolStudentExample: String
    override val schoolSupervisorExample: String

    override val addInterest: String
    override val interestExample: String

    override val expeditionsQuestion: String
    override val expeditionsHintStudent: String
    override val expeditionsHintSupervisor: String

    override val profileSaved: String
    override val photoUpdated: String
    override val photoRemoved: String
    override val profileLoadFailed: String
    override val myProfile: String
    override val logout: String
    override val offlineServerNote: String

    override val nothingToRestore: String
    override val fillProfileFirst: String
    override val fillProfileText: String
    override val fillProfile: String

    override val noMoreCards: String
    override val noMoreCardsText: String
    override val showAllAgain: String
    override val discoverView: String

    override val viewList: String
    override val viewListNote: String

    override val viewCards: String
    override val viewCardsNote: String

    override val viewListNoteStudent: String
    override val viewCardsNoteStudent: String
    override val showAsList: String
    override val showAsCards: String
    override val schoolColumn: String
    override val sharedColumn: String
    override val expeditionsColumn: String

    override val sortTitle: String
    override val sortShared: String
    override val sortName: String
    override val sortHours: String
    override val sortMeetings: String
    override val sortLevel: String
    override val sortExpeditions: String
    override val sortAge: String
    override val openProfile: String
    override val workplaceColumn: String
    override val fitColumn: String
    override val sortFit: String
    override val sortDemands: String
    override val sortMatch: String

    override val questionnaire: String
    override val questionnaireIntro: String
    /**
     * Each element is itself a list of strings, so this is nested one level deeper than meetings
     * or levels.
     */
    override val questions: List<List<String>>
    override val answerAll: String
    override val submitAnswers: String
    override val retakeNote: String

    override val takeQuestionnaire: String
    override val questionnaireNeededTitle: String
    override val questionnaireNeededText: String

    override val retakeQuestionnaire: String
    override val questionnaireSaved: String
    override val portraitTitle: String
    override val involvement: String
    override val autonomy: String
    override val demands: String
    /**
     * These four lists are separate members, so their lengths are not tied to each other by this
     * declaration.
     */
    override val expectedHours: List<String>
    override val expectedLevels: List<String>
    override val meetingsOften: List<String>
    override val replies: List<String>
    override val studentQuestionnaireIntro: String
    /**
     * Has the same List<List<String>> shape as questions, but holds its own separate set of
     * entries.
     */
    override val studentQuestions: List<List<String>>
    override val studentQuestionnaireNeededTitle: String
    override val studentQuestionnaireNeededText: String
    override val studentPortraitTitle: String
    override val resilience: String
    override val supportNeed: String
    override val selfReliance: String
    override val fitTitle: String

    override val sortResilience: String
    override val guideBioPlan: String
    override val guideAllGood: String
    override val guideShowExample: String
    override val guideInsertPlan: String
    override val guideCollapse: String
    override val guideOpen: String

    override val companyNameLabel: String
    override val companySphere: String
    override val companySphereExample: String
    override val companyCity: String
    override val companyCityExample: String
    override val companyWebsite: String
    override val companyDirectionsHint: String
    override val addDirection: String
    override val directionExample: String
    override val aboutCompanyLabel: String
    override val aboutCompanyHint: String
    override val needCompanyName: String
    override val needCompanySphere: String
    override val needCompanyCity: String
    override val needCompanyDirection: String
    override val companyProfileTitle: String
    override val companyDirections: String
    override val openWebsite: String
    override val fillCompanyProfileText: String
    override val fillProfileForJobs: String
    override val jobsUnavailableTitle: String
    override val jobsUnavailableText: String
    override val offerClosed: String
    override val forSchoolStudents: String
    override val forSchoolHint: String
    override val openOffer: String
    override val moreAboutOffer: String
    override val allKinds: String
    override val noOffersTitle: String
    override val noOffersText: String
    override val noApplicationsTitle: String
    override val noApplicationsText: String
    override val aboutCompany: String
    override val reportCompany: String
    override val applyToOffer: String
    override val applyHint: String
    override val letterLabel: String
    override val sendApplication: String

    override val yourLetter: String
    override val withdrawApplication: String
    override val removeApplication: String
    override val applicationSent: String
    override val applicationWithdrawn: String
    override val reportSent: String
    override val openChat: String

    override val newOffer: String
    override val editOffer: String
    override val publishOffer: String
    override val offerSaved: String
    override val offerDeleted: String
    override val closeOffer: String
    override val reopenOffer: String
    override val offerClosedNow: String
    override val offerReopened: String
    override val deleteOffer: String
    override val deleteOfferTitle: String
    override val deleteOfferText: String

    override val noOwnOffersTitle: String
    override val noOwnOffersText: String
    override val pickOfferTitle: String
    override val pickOfferText: String

    override val showApplications: String
    override val applicationsTitle: String
    override val noApplicationsYet: String
    override val declineApplication: String
    override val inviteToChat: String
    override val inviteAnyway: String

    override val offerTitleLabel: String
    override val offerTitleExample: String
    override val offerKindLabel: String
    override val offerFormatLabel: String
    override val offerCity: String
    override val offerCityOptional: String
    override val offerPay: String
    override val offerPayExample: String
    override val offerDescription: String
    override val offerDescriptionHint: String
    override val offerTagsHint: String
    override val addTag: String
    override val tagExample: String
    override val offerOpen: String
    override val offerOpenHint: String
    override val needOfferTitle: String
    override val needOfferCity: String
    override val needOfferDescription: String
    override val needOfferTags: String

    override val likedYou: String
    override val youLiked: String
    override val incomingHint: String
    override val outgoingHint: String
    override val decline: String
    override val accept: String

    override val chooseChat: String
    override val chooseChatText: String
    override val noMatches: String
    override val noMatchesText: String

    override val newMatchWriteFirst: String
    override val unmatch: String
    override val report: String
    override val chatUnavailable: String
    override val chatUnavailableText: String
    override val chatEmptyHint: String

    override val messageHintWide: String
    override val messageHint: String
    override val unmatchTitle: String
    override val reportTitle: String
    override val reportText: String
    override val reason: String

    override val languageHint: String
    override val appTheme: String
    override val themeSea: String
    override val themeClassic: String
    override val themeClassicNote: String
    override val themeByProfile: String
    override val themeHint: String
    override val font: String
    override val fontStandard: String
    override val fontStandardNote: String
    override val fontDyslexic: String
    override val fontDyslexicNote: String
    override val fontSample: String
    override val voiceRecordingSaid: String
    override val voiceSentSaid: String
    override val voiceCancelledSaid: String
    override val messageSentSaid: String
    override val messageActions: String
    override val openPhoto: String
    override val account: String
    override val server: String

    override val staffSignInLink: String
    override val staffSignInTitle: String
    override val staffSignInHeading: String
    override val staffSignInText: String
    override val loginLabel: String
    override val passwordLabel: String
    override val showPassword: String
    override val hidePassword: String

    override val adminPanelText: String
    override val moderationPanelText: String
    override val sectionCompanies: String
    override val sectionReports: String
    override val sectionUsers: String
    override val sectionStaff: String
    override val filterAll: String
    override val filterPending: String
    override val filterOpenReports: String
    override val filterStudents: String
    override val filterSupervisors: String
    override val filterCompanies: String
    override val approve: String
    override val reject: String

    override val noPendingCompaniesTitle: String
    override val noPendingCompaniesText: String
    override val showAllCompanies: String
    override val noCompaniesTitle: String
    override val noCompaniesText: String
    override val rejectCompanyTitle: String
    override val rejectNoteLabel: String
    override val dismissReport: String
    override val reportDismissedNotice: String
    override val noReportsTitle: String
    override val noReportsText: String
    override val blockAccount: String
    override val unblockAccount: String
    override val blockText: String
    override val searchUsersHint: String
    override val noUsersFoundTitle: String
    override val noUsersFoundText: String
    override val blockedChip: String

    override val noProfileYet: String
    override val editProfile: String
    override val editProfileTitle: String
    override val editingSomeoneElse: String
    override val staffSectionText: String

    override val appointModerator: String
    override val newModeratorTitle: String
    override val newModeratorText: String
    override val displayNameLabel: String
    override val loginRules: String
    override val initialPasswordLabel: String
    override val passwordRules: String
    override val appoint: String
    override val youChip: String
    override val passwordNotChangedChip: String
    override val newPasswordAction: String
    override val setPasswordText: String
    override val dismissModerator: String
    override val dismissModeratorText: String
    override val adminChatTitle: String
    override val adminChatSubtitle: String
    override val adminChatsHint: String
    override val adminChatEmpty: String
    override val adminChatNoMessages: String

    override val staffAccountTitle: String
    override val adminRightsText: String
    override val moderatorRightsText: String
    override val changeInitialPasswordTitle: String
    override val changeInitialPasswordText: String
    override val changePasswordTitle: String
    override val currentPasswordLabel: String
    override val newPasswordLabel: String
    override val repeatPasswordLabel: String
    override val passwordsDiffer: String
    override val changePasswordAction: String
    override val passwordChangedNotice: String
    override val staffNameLoginTitle: String
    override val staffNameLoginText: String
    override val passwordForNewLoginLabel: String

    override val staffAccountSavedNotice: String
    override val privacyPolicy: String
    override val termsOfUse: String
    override val consentDocument: String
    override val operatorLine: String
    override val legalBeforeRegistration: String
    override val acceptTermsCheck: String
    override val dataConsentCheck: String
    override val guardianConsentCheck: String
    override val deleteAccount: String
    override val deleteAccountQuestion: String
    override val deleteAccountText: String
    override val deleteAccountConfirm: String
    override val downloadApps: String
    override val otherAccounts: String
    override val addAnotherAccount: String
    override val addAnotherAccountHint: String
    override val companyPendingTitle: String
    override val companyPendingText: String
    override val companyRejectedTitle: String
    override val companyRejectedText: String
    override val languagesTitle: String
    override val languagesQuestion: String
    override val languagesHint: String
    override val moreLanguages: String
    override val fewerLanguages: String

    override val jobsOffers: String
    override val jobsEvents: String
}
