/*
 * Supplies the English text for the app's labels, hints, notices and errors as a single object
 * that implements Strings. Fixed labels are vals. Texts that depend on data are functions: some
 * interpolate counts, names and times, and others turn codes for roles, statuses, kinds, fields
 * and server errors into sentences through when expressions, most with a fallback branch for codes
 * they don't list. A few private lists hold phrases that functions pick from, such as month
 * abbreviations and the expectation phrases of the supervision style. Some members read others
 * (likedSaid reads like, error reads badTelegram), so editing one text changes every place built
 * from it. Nothing here is mutable, so members can be read in any order.
 */
package ru.meltario.match.i18n

// English strings for tabs, common actions, roles, readiness, matching,
// onboarding, profile, discovery, questionnaires, offers, chats, settings and admin
// screens.
object EnStrings : Strings {

    // Minutes a staff login stays locked after too many wrong passwords.
    private val LOCK_MINUTES = 15

    /**
     * Phrases for the weekly hours a supervisor expects, in the same order as the four answer
     * options of the first entry in questions: the option "8–12 hours" sits third there, and "8–12
     * hours a week" sits third here. portraitExpects reads this list through at with its hours
     * argument, so reordering either list alone would describe a different answer than the one
     * given.
     */
    private val expectedHours = listOf("1–3 hours a week", "4–7 hours a week", "8–12 hours a week", "over 12 hours a week")

    private val expectedLevels = listOf("no experience needed", "the basics", "solid skills", "near-independent work")

    /**
     * Meeting frequencies in the order of the second question's options, from once a month or less
     * to several times a week. portraitContact reads it through at. Unlike the public meetings
     * list, the first entry keeps "or less", matching the questionnaire option.
     */
    private val meetingsOften = listOf("once a month or less", "every two weeks", "once a week", "several times a week")

    /**
     * Twelve month abbreviations with January at index 0. Both shortDate and monthShort index this
     * list directly, so both take a zero-based month: 0 gives "Jan" and 11 gives "Dec". A value of
     * 12 or a negative one lies outside the list, and the plain list indexing throws
     * IndexOutOfBoundsException.
     */
    private val months = listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

    /**
     * Reply-speed phrases ordered like the options of the fourth entry in questions, from within a
     * day to when there's time. portraitContact appends the result for this list after the meeting
     * phrase.
     */
    private val replies = listOf("answers within a day", "answers in 2–3 days", "answers within a week", "answers when there's time")

    // --- Navigation ---
    // Top-level sections.
    override val tabDiscover: String
        get() = "Discover"

    /**
     * The tab's name also appears as literal text inside featureMatchText and noMoreCardsText,
     * which don't read this property. Renaming the tab therefore means editing those sentences
     * too.
     */
    override val tabLikes: String
        get() = "Likes"

    override val tabMatches: String
        get() = "Matches"

    override val tabJobs: String
        get() = "Jobs"

    override val tabEvents: String
        get() = "Events"

    override val tabProfile: String
        get() = "Profile"

    override val tabAdmin: String
        get() = "Admin"

    override val tabModeration: String
        get() = "Moderation"

    override val tabChats: String
        get() = "Chats"

    override val settings: String
        get() = "Settings"

    override val offlineDemo: String
        get() = "Offline demo"

    // --- Common ---
    override val forEveryone: String
        get() = "For school and university students, research supervisors and companies"

    // Common controls.
    override val back: String
        get() = "Back"

    override val close: String
        get() = "Close"

    override val cancel: String
        get() = "Cancel"

    override val save: String
        get() = "Save"

    override val retry: String
        get() = "Retry"

    override val refresh: String
        get() = "Refresh"

    /**
     * Besides labelling a failed load, this is what errorText returns when it receives no
     * throwable at all, so it doubles as the generic failure text.
     */
    override val loadFailed: String
        get() = "Couldn't load"

    /**
     * Stored once as a value instead of being returned by a getter. Both forms yield the same
     * constant text, and this object uses them side by side, so a new string can take either form.
     */
    override val listLoadError = "Couldn't load the list"

    override val send: String
        get() = "Send"

    override val remove: String
        get() = "Remove"

    override val add: String
        get() = "Add"

    override val choose: String
        get() = "Choose"

    override val menu: String
        get() = "Menu"

    override val clear: String
        get() = "Clear"

    // --- Roles and signals ---
    // Roles.
    override val roleStudent: String
        get() = "Student"

    override val roleSupervisor: String
        get() = "Research supervisor"

    override val roleCompany: String
        get() = "Company"

    override val roleAdmin: String
        get() = "Administrator"

    override val roleModerator: String
        get() = "Moderator"

    // Shared interests, readiness, meeting frequencies, experience levels, months.
    override val sharedInterest: String
        get() = "Shared interest"

    /**
     * The count follows a colon, so one wording serves every number with no singular or plural
     * switch: 1 gives "Shared interests: 1" and 0 gives "Shared interests: 0".
     */
    override fun sharedInterests(n: Int) = "Shared interests: $n"

    /**
     * The capitals are part of the literal, as in portraitTitle, studentPortraitTitle and
     * fitTitle; nothing here upper-cases the text.
     */
    override val readinessTitle: String
        get() = "READINESS"

    override val readinessHours: String
        get() = "Time"

    override val readinessMeetings: String
        get() = "Meetings"

    override val readinessMood: String
        get() = "Commitment"

    /**
     * Only exactly 1 takes the singular. Every other value, including 0 and negatives, takes the
     * plural, so 0 gives "0 hours a week" and 5 gives "5 hours a week".
     */
    override fun hoursPerWeek(n: Int) =
        if (n == 1) "1 hour a week" else "$n hours a week"

    /**
     * Because this is a getter, every read builds a fresh four-item list, whereas levels below is
     * created once, when the object is first used. The entries follow the order of meetingsOften
     * and of the second questionnaire question, so a position means the same frequency in all
     * three.
     */
    override val meetings: List<String>
        get() = listOf("Once a month", "Every two weeks", "Once a week", "Several times a week")

    /**
     * Five commitment labels, ordered from the least involved to the most and built once at
     * initialisation. Positions 0 to 4 are valid; a larger index is outside the list.
     */
    override val levels = listOf(
        "Just looking", "Want to try", "Ready for a term paper",
        "Ready for a serious project", "Want to do research for real",
    )

    /**
     * Formats as month abbreviation then day, reading months with a zero-based month: shortDate(5,
     * 2) gives "Mar 5". The day is inserted as given, with no range check.
     */
    override fun shortDate(day: Int, month: Int) = "${months[month]} $day"

    // --- Match animation ---
    // Matches, chats, likes.
    override val itsAMatch: String
        get() = "It's a match!"

    /**
     * The name is inserted as given in the middle of the sentence, so it arrives here already in
     * its display form.
     */
    override fun matchText(name: String) =
        "You and $name are interested in each other. Say hi first!"

    override val writeFirst: String
        get() = "Write"

    override val later: String
        get() = "Later"

    // --- Buttons and drag labels on cards ---
    override val like: String
        get() = "Interested"

    override val pass: String
        get() = "Skip"

    /**
     * Upper-case counterpart of like, typed out separately rather than derived from it, so a
     * change to like needs a matching change here. passStamp stands in the same relation to pass.
     */
    override val likeStamp: String
        get() = "INTERESTED"

    override val passStamp: String
        get() = "SKIP"

    // --- Welcome: hero block ---
    // Onboarding.
    override val heroTitle: String
        get() = "Find a research supervisor — or a student for your lab"

    /**
     * Same sentence as heroTitle with an explicit line break after the dash, so the text splits
     * there rather than wherever it would wrap.
     */
    override val heroTitlePhone: String
        get() = "Find a research supervisor —\nor a student for your lab"

    override val featureCardsTitle: String
        get() = "Profiles of supervisors, university and school students"

    override val featureCardsText = "People with more shared research interests come first"

    override val featureMatchTitle: String
        get() = "A match when the interest is mutual"

    /**
     * Quotes the button label and the tab name as literal words matching like and tabLikes. The
     * curly quotes are ordinary characters of the string.
     */
    override val featureMatchText = "Tap “Interested” and see the answer in the “Likes” tab"

    override val featureChatTitle: String
        get() = "Chat right after a match"

    override val featureChatText = "Discuss a project, term paper or thesis topic, or work in the lab"

    /**
     * Built from two literals joined with +. The first ends with a space so that the two sentences
     * don't run together once concatenated; the other multi-line values in this object follow the
     * same pattern.
     */
    override val audienceNote =
        "For school and university students and research supervisors anywhere, and for companies with job offers. " +
            "Your profile is tied to your email."

    /**
     * Shorter variant of audienceNote with a hard line break, so the second sentence always starts
     * on its own line.
     */
    override val audienceNotePhone =
        "For students, supervisors and companies.\nYour profile is tied to your email."

    // --- Auth screen ---
    override val welcome: String
        get() = "Welcome"

    override val welcomeText = "Create a profile with your email or sign in to an existing one."

    override val createProfile: String
        get() = "Create profile"

    override val haveAccount: String
        get() = "I already have an account"

    override val language: String
        get() = "Language"

    override val testMode: String
        get() = "Test mode"

    /**
     * Quotes the like button's label as literal text, independent of the like property.
     */
    override val offlineDemoText =
        "The server is built into the app, and everything stays on this device. " +
            "Demo profiles answer “Interested” and messages by themselves."

    // ── Email code auth / connection ─────────────────────────────────────────
    override fun testAccountsText(code: String) =
        "Ready-made accounts: one tap to sign in. Any other email works with code $code."

    override val testStudent: String
        get() = "Student"

    override val testSupervisor: String
        get() = "Supervisor"

    override val testCompany: String
        get() = "Company"

    // --- Server address dialog ---
    override val serverUnavailable =
        "The server can't be reached or isn't in test mode. You can try the app without a server."

    override val connectToServer: String
        get() = "Connect to a server"

    override val resetDemo: String
        get() = "Reset demo data"

    override val tryOffline: String
        get() = "Try without a server"

    override val resetDemoTitle: String
        get() = "Reset the demo?"

    override val resetDemoText =
        "Profiles created in the demo, matches and chats will be deleted. Demo profiles will start over."

    override val reset: String
        get() = "Reset"

    override fun serverLabel(address: String) = "Server: $address"

    override val builtInServer: String
        get() = "built-in, offline"

    // Server settings (the own server case).
    override val editServer: String
        get() = "Change the server address"

    override val serverAddress: String
        get() = "Server address"

    /**
     * The quoted line name is literal text; it isn't read from any other member of this object.
     */
    override val serverAddressHelp =
        "IP address of the computer with the test server. The server window shows it " +
            "(or the “From the same network” line, if the server runs in a console)."

    override val address: String
        get() = "Address"

    override val serverAddressExample: String
        get() = "Enter an address, e.g. 192.168.1.23:8080"

    override val defaultServerAddress: String
        get() = "Use the default address"

    override val saveAnyway: String
        get() = "Save anyway"

    /**
     * The HTTP status is inserted as a bare number, so 404 gives "...answered with error 404.".
     * This text is separate from error(), which turns codes and statuses into messages on its own.
     */
    override fun serverAnsweredError(status: Int) =
        "The server at this address answered with error $status."

    override val serverUnreachable =
        "No answer from this address. Check that the server is running, the port is open " +
            "and both devices are on the same network."

    // --- Sign-in section ---
    // Sign-in by email and code.
    override val signInTitle: String
        get() = "Sign in"

    override val welcomeBack: String
        get() = "Welcome back!"

    override val signInText = "Enter the email your profile is tied to."

    override val signIn: String
        get() = "Sign in"

    // --- Email step ---
    override val emailAddress: String
        get() = "Email"

    override val getCode: String
        get() = "Get code"

    /**
     * The six-digit length is fixed in the text rather than passed in, and the email is shown
     * exactly as passed.
     */
    override fun codeSent(email: String) = "We sent a 6-digit code to $email"

    override val changeEmail: String
        get() = "Change email"

    /**
     * Seconds are shown with the abbreviation "s" whatever the number, so 1 gives "Resend in 1 s"
     * and no plural handling is needed.
     */
    override fun resendIn(seconds: Int) = "Resend in $seconds s"

    override val resend: String
        get() = "Send again"

    /**
     * The code comes from the caller and is shown verbatim; this object holds no code itself.
     */
    override fun testCodeHint(code: String) = "Test mode: code $code works"

    // --- Profile form ---
    // New profile, step by step.
    override val newProfile: String
        get() = "New profile"

    override val whoAreYou: String
        get() = "Who are you?"

    override val roleHint = "This decides whose profiles you see. The role can't be changed later."

    override val roleStudentOption: String
        get() = "School or university student"

    override val studentOptionText = "Looking for a supervisor for a project, term paper, thesis or research"

    override val supervisorOptionText = "Looking for university and school students for my topics or my lab"

    override val tellAboutYourself: String
        get() = "Tell us about yourself"

    override val profileStepSupervisor =
        "University and school students will see your profile and can respond to your research areas."

    override val profileStepStudent =
        "Supervisors will see your profile. The more precise your interests and readiness, the better the matches."

    override val companyOptionText: String
        get() = "Posting jobs, internships and practice placements for students"

    override val tellAboutCompany: String
        get() = "Tell us about your company"

    override val profileStepCompany =
        "Students will see this next to your job offers. Your directions help show the offers to those interested."

    override val next: String
        get() = "Next"

    override val bindEmail: String
        get() = "Add your email"

    override val emailStepText =
        "Your sign-in code will come to it. Any email will do: personal, school or university. " +
            "Other users won't see it."

    override val fixProfile: String
        get() = "Fix profile"

    override val existingProfileOpened = "This email already has a profile, so we opened it."

    override val photoNotUploaded = "Profile created, but the photo didn't upload. Try again in your profile."

    override val needName: String
        get() = "Enter your surname and first name."

    override val needSchool: String
        get() = "Say where you study or work."

    override val needPosition: String
        get() = "Enter your position."

    override val needCourse: String
        get() = "Enter your grade or year."

    override val needInterest: String
        get() = "Add at least one research interest."

    /**
     * The 2 to 40 character range is written into this sentence and again in the invalid_interest
     * branch of error. A new limit means editing both texts.
     */
    override fun interestNotAdded(tag: String) =
        "The interest “$tag” wasn't added: it needs 2 to 40 characters."

    /**
     * The limit of 10 appears here, in interestsTitle and in the too_many_interests error text;
     * none of them reads a shared constant.
     */
    override fun interestsFull(tag: String) =
        "There are 10 interests already: remove one to add “$tag”."

    /**
     * Repeats the 10 to 99 range of the invalid_age error text; the two are independent literals.
     */
    override val needAge = "Enter your age: 10 to 99."

    override val needExpeditions = "Say whether you can go on expeditions."

    // Profile form fields.
    override val lastName: String
        get() = "Surname"

    override val firstName: String
        get() = "First name"

    override val middleName: String
        get() = "Patronymic"

    override val middleNameHint: String
        get() = "If you have one"

    override val age: String
        get() = "Age"

    override val ageOptional: String
        get() = "Age (optional)"

    override fun years(n: Int) = "$n years old"

    override val headlineSupervisor: String
        get() = "Position, degree"

    override val headlineStudent: String
        get() = "Grade or year, field"

    override val headlineSupervisorExample = "Associate Professor, PhD"

    override val headlineStudentExample = "Grade 10, maths and physics — or 3rd year, Biology"

    /**
     * Shows the current count against a fixed maximum: interestsTitle(3) gives "Research interests
     * (3/10)". The count is not clamped, so 12 would appear as "12/10".
     */
    override fun interestsTitle(n: Int) = "Research interests ($n/10)"

    override val bioSupervisor: String
        get() = "Topics for students, what your lab works on"

    override val bioStudent: String
        get() = "About you: experience, projects, the topic you're looking for"

    override val acceptingStudents: String
        get() = "Taking students"

    override val acceptingStudentsHint = "When it's off, students don't see your profile"

    override val readinessFormTitle: String
        get() = "Readiness to work with a supervisor"

    override val readinessFormHint = "Supervisors will see this in your profile."

    override val sliderHours: String
        get() = "Time you can give"

    override val sliderMeetings: String
        get() = "How often you can meet"

    override val sliderLevel: String
        get() = "How involved you're ready to be"

    override val profilePhoto: String
        get() = "Profile photo"

    override val choosePhoto: String
        get() = "Choose photo"

    override val removePhoto: String
        get() = "Remove photo"

    /**
     * The 5 MB figure is fixed here and in the payload_too_large error text, while fileTooLarge
     * takes its limit as a parameter.
     */
    override val photoHint: String
        get() = "A photo or an animated GIF, up to 5 MB"

    /**
     * The number of seconds is supplied by the caller: photoHintVideo(3) gives "...its first 3
     * seconds become an animation".
     */
    override fun photoHintVideo(seconds: Int) =
        "A photo, a GIF or a video: its first $seconds seconds become an animation"

    override val makingAnimation: String
        get() = "Turning the video into an animation…"

    /**
     * The size limit comes in as whole megabytes and is printed unchanged, so 5 gives "The file is
     * over 5 MB.". The payload_too_large branch of error states its own fixed 5 MB.
     */
    override fun fileTooLarge(mb: Int) =
        "The file is over $mb MB. If it's a video, choose a shorter one."

    override val schoolStudent: String
        get() = "Where you study"

    override val schoolSupervisor: String
        get() = "Where you work"

    override val schoolStudentExample: String
        get() = "A school, college or university"

    override val schoolSupervisorExample: String
        get() = "A university, institute, lab or school"

    override val addInterest: String
        get() = "Add an interest"

    override val interestExample: String
        get() = "For example: machine learning"

    override val expeditionsQuestion: String
        get() = "Is there a chance to go on expeditions?"

    override val expeditionsHintStudent =
        "Expeditions are trips to gather material for research: to sea, to a forest, " +
            "to the mountains, sometimes for several weeks."

    override val expeditionsHintSupervisor =
        "An expedition is a trip for research material: to the sea, the forest, " +
            "the mountains. Say whether you can take a university or school student along."

    /**
     * Maps a stored answer code to a short reply. Only "yes" and "maybe" are recognised; any other
     * value, an empty string included, reads as "No". For "maybe" the role changes the wording:
     * "Sometimes" for a supervisor, "Not sure yet" for a student.
     */
    override fun expeditionsAnswer(value: String, supervisor: Boolean) = when (value) {
        "yes" -> "Yes"
        "maybe" -> if (supervisor) "Sometimes" else "Not sure yet"
        else -> "No"
    }

    /**
     * Full-sentence form of the same answer, with the role deciding whom the sentence is about:
     * ("maybe", true) gives "Sometimes takes students on expeditions". As in expeditionsAnswer, an
     * unrecognised value falls to the negative sentence.
     */
    override fun expeditionsOnCard(value: String, supervisor: Boolean) = when (value) {
        "yes" -> if (supervisor) "Takes students on expeditions" else "Can go on expeditions"
        "maybe" -> if (supervisor) "Sometimes takes students on expeditions" else "Not sure about expeditions yet"
        else -> if (supervisor) "Doesn't take students on expeditions" else "Can't go on expeditions"
    }

    // Languages.
    override val languagesTitle = "Languages"

    override val languagesQuestion = "Which languages do you speak?"

    override val languagesHint =
        "Tick the languages you can discuss your work in. People with a language in common see each other higher in the search."

    override val moreLanguages = "More languages"

    override val fewerLanguages = "Fewer"

    /**
     * Turns a language code into an English name for the twenty listed codes. Any other code comes
     * back unchanged, so "sv" gives "sv". The match is exact and case-sensitive, so "EN" also
     * comes back as it is.
     */
    override fun languageName(code: String): String = when (code) {
        "ru" -> "Russian"
        "en" -> "English"
        "de" -> "German"
        "fr" -> "French"
        "es" -> "Spanish"
        "it" -> "Italian"
        "pt" -> "Portuguese"
        "zh" -> "Chinese"
        "ja" -> "Japanese"
        "ko" -> "Korean"
        "ar" -> "Arabic"
        "hi" -> "Hindi"
        "tr" -> "Turkish"
        "uk" -> "Ukrainian"
        "be" -> "Belarusian"
        "kk" -> "Kazakh"
        "uz" -> "Uzbek"
        "mn" -> "Mongolian"
        "vi" -> "Vietnamese"
        "la" -> "Latin"
        else -> code
    }

    override val profileSaved: String
        get() = "Profile saved"

    override val photoUpdated: String
        get() = "Photo updated"

    override val photoRemoved: String
        get() = "Photo removed"

    override val profileLoadFailed: String
        get() = "Couldn't load the profile"

    // --- Profile screen ---
    // Discover.
    override val myProfile: String
        get() = "My profile"

    override val logout: String
        get() = "Sign out"

    override val offlineServerNote =
        "Offline demo: everything stays on this device. You can connect to a server on the first screen after signing out."

    override fun testServerNote(address: String) =
        "Test server: $address. You can change it on the first screen after signing out."

    /**
     * Singular only for exactly 1: 1 gives "Brought back 1 profile" and 3 gives "Brought back 3
     * profiles". For 0 this function still builds "Brought back 0 profiles"; it does not switch to
     * nothingToRestore.
     */
    override fun restored(n: Int) =
        if (n == 1) "Brought back 1 profile" else "Brought back $n profiles"

    // --- Load results and empty states ---
    override val nothingToRestore: String
        get() = "No skipped profiles. New ones will show up later"

    override val fillProfileFirst: String
        get() = "Fill in your profile first"

    override val fillProfileText: String
        get() = "Other people's profiles open once you share your research interests."

    override val fillProfile: String
        get() = "Fill in profile"

    override val noMoreCards: String
        get() = "No more profiles"

    /**
     * Quotes the Likes tab by name as literal text, independent of tabLikes.
     */
    override val noMoreCardsText =
        "You can look through the ones you skipped again. The ones you liked are in the “Likes” tab."

    override val showAllAgain: String
        get() = "Show everyone again"

    // Discover as a table (list).
    override val discoverView: String
        get() = "Discover view"

    // --- Student list and cards ---
    override val viewList: String
        get() = "List"

    /**
     * Lists the table's columns in prose, while the column headers are separate properties such as
     * schoolColumn, sharedColumn and expeditionsColumn. Adding or removing a column means updating
     * this sentence as well; viewListNoteStudent stands in the same relation to workplaceColumn
     * and fitColumn.
     */
    override val viewListNote: String
        get() = "A table of students' details: age, time, meetings, commitment, expeditions, shared interests. You can sort it."

    override val viewCards: String
        get() = "Cards"

    override val viewCardsNote: String
        get() = "One profile at a time, swipe to answer"

    override val viewListNoteStudent: String
        get() = "A table of supervisors: where they work, shared interests, fit, demands, expeditions. You can sort it."

    override val viewCardsNoteStudent: String
        get() = "Supervisors one at a time, swipe to answer"

    override val showAsList: String
        get() = "Show as a list"

    override val showAsCards: String
        get() = "Show as cards"

    override val schoolColumn: String
        get() = "Studies at"

    override val sharedColumn: String
        get() = "Shared interests"

    override val expeditionsColumn: String
        get() = "Expeditions"

    /**
     * The count follows a colon, so no plural switch is needed: 0 gives "Students: 0".
     * supervisorsCount uses the same pattern.
     */
    override fun studentsCount(n: Int) = "Students: $n"

    /**
     * Abbreviated counterpart of hoursPerWeek with no singular case, so 1 gives "1 h/week".
     */
    override fun hoursShort(n: Int) = "$n h/week"

    // --- Sort menu ---
    override val sortTitle: String
        get() = "Sort"

    override val sortShared: String
        get() = "By shared interests"

    override val sortName: String
        get() = "By surname"

    override val sortHours: String
        get() = "By time"

    override val sortMeetings: String
        get() = "By meetings"

    override val sortLevel: String
        get() = "By commitment"

    override val sortExpeditions: String
        get() = "By expeditions"

    override val sortAge: String
        get() = "By age"

    override val openProfile: String
        get() = "Open profile"

    override val workplaceColumn: String
        get() = "Works at"

    override val fitColumn: String
        get() = "Fit"

    override fun supervisorsCount(n: Int) = "Supervisors: $n"

    override val sortFit: String
        get() = "By fit"

    override val sortDemands: String
        get() = "By demands"

    override val sortMatch: String
        get() = "Best match"

    // --- Questionnaire: supervisor/company ---
    // Questionnaire.
    override val questionnaire: String
        get() = "Questionnaire"

    override val questionnaireIntro =
        "A few questions: what you expect from a student, how you work, and a little on " +
            "research ethics. Your answers make a supervision style that students see in your " +
            "profile, and the search puts those who suit it first. It takes about three minutes."

    /**
     * Each inner list holds the question text at index 0 and its four answer options at indices 1
     * to 4, so answer i sits at position i + 1. There are ten questions. The first four line up,
     * option by option, with expectedHours, meetingsOften, expectedLevels and replies, in that
     * order.
     */
    override val questions = listOf(
        listOf("How many hours a week should a student spend on work with you?",
            "1–3 hours", "4–7 hours", "8–12 hours", "More than 12 hours"),
        listOf("How often are you ready to meet a student?",
            "Once a month or less", "Every two weeks", "Once a week", "Several times a week"),
        listOf("What background do you expect from a student?",
            "I'm ready to teach from scratch", "The basics are enough", "Solid skills are needed", "I expect an almost independent researcher"),
        listOf("How quickly do you usually answer students' messages?",
            "Within a day", "In two or three days", "Within a week", "When I find the time"),
        listOf("How is the topic chosen?",
            "I give a ready topic", "I offer a few to choose from", "We choose together", "The student comes with their own topic"),
        listOf("A student is stuck and doesn't know what to do next. What do you do?",
            "Work through the problem with them", "Point to a direction and some reading", "Ask what they've tried and help find the mistake", "Nothing: they should figure it out, helping isn't my job"),
        listOf("A student fell ill and will miss the deadline you set. What will you do?",
            "Move the deadline", "Agree on a new deadline and what can be simplified", "Move it, but ask them not to drag things out again", "Take them off the project"),
        listOf("A student's result went into a paper. How will they be credited?",
            "As a co-author, the first author if the main contribution is theirs", "As a co-author", "In the acknowledgements", "Not at all: work done under my supervision is my work"),
        listOf("May a student be given tasks unrelated to their work, such as your personal or administrative errands?",
            "No", "Only lab tasks that help their own work", "If the student doesn't mind", "Yes, it's part of the training"),
        listOf("A student decides to switch to another supervisor. How do you react?",
            "Support them and help with the move", "Discuss the reasons, but it's their call", "Try to talk them out of it", "Not let them go until they finish my work"),
    )

    /**
     * Both numbers come from the caller: answeredCount(7, 10) gives "Answered: 7 of 10". Nothing
     * here checks that n stays at or below total.
     */
    override fun answeredCount(n: Int, total: Int) = "Answered: $n of $total"

    override val answerAll: String
        get() = "Answer every question"

    override val submitAnswers: String
        get() = "Submit answers"

    override val retakeNote: String
        get() = "New answers replace the old ones: your style and the search order update at once."

    override val takeQuestionnaire: String
        get() = "Take the questionnaire"

    override val questionnaireNeededTitle: String
        get() = "First, a short questionnaire"

    override val questionnaireNeededText =
        "Students' profiles open after a short questionnaire on how you work with " +
            "students. Then students will see your profile too, with your supervision style."

    override val retakeQuestionnaire: String
        get() = "Retake the questionnaire"

    override val questionnaireSaved: String
        get() = "Answers saved"

    override val portraitTitle: String
        get() = "SUPERVISION STYLE"

    /**
     * Turns a style code into its display name for four known codes. An unknown code is returned
     * as it is, so a style this object doesn't list still shows a non-empty label.
     */
    override fun portraitName(type: String) = when (type) {
        "teacher" -> "Teacher"
        "partner" -> "Partner"
        "navigator" -> "Navigator"
        "manager" -> "Project lead"
        else -> type
    }

    /**
     * Description for the same four codes as portraitName. Here an unknown code yields an empty
     * string rather than the code.
     */
    override fun portraitText(type: String) = when (type) {
        "teacher" -> "Leads step by step: sets tasks, meets often and helps when it's hard."
        "partner" -> "Often in touch and leaves the student freedom: you look for the topic and the way together."
        "navigator" -> "Sets the direction and expects independence: fewer meetings, more freedom."
        "manager" -> "Sets tasks and deadlines and expects them met; meetings are to the point."
        else -> ""
    }

    override val involvement: String
        get() = "Involvement"

    override val autonomy: String
        get() = "Freedom for the student"

    override val demands: String
        get() = "Demands"

    /**
     * Passes hours to at on expectedHours and level to at on expectedLevels, then joins the two
     * results after "Expects:" with a comma.
     */
    override fun portraitExpects(hours: Int, level: Int) =
        "Expects: ${expectedHours.at(hours)}, ${expectedLevels.at(level)}"

    /**
     * Built like portraitExpects: meetings goes through at on meetingsOften and reply through at
     * on replies, and the two results are joined with a middle dot.
     */
    override fun portraitContact(meetings: Int, reply: Int) =
        "Meetings: ${meetingsOften.at(meetings)} · ${replies.at(reply)}"

    // --- Questionnaire: student ---
    // Student questionnaire.
    override val studentQuestionnaireIntro =
        "A few questions on how you take criticism, deadlines and workload. Supervisors " +
            "will see how gently to work with you, and you'll see which of them you'd be " +
            "comfortable with. There are no right answers: answer as it is."

    /**
     * Same shape as questions: index 0 is the question and indices 1 to 4 are the options. There
     * are eight student questions, and within each the options run from the gentlest or most
     * guided answer to the toughest or most independent one.
     */
    override val studentQuestions = listOf(
        listOf("Your supervisor sharply criticised your work in front of others. How will you take it?",
            "I'll be very upset and won't be able to work for a long time", "I'll be upset, but carry on in a day or two", "It'll be unpleasant, but I'll work out what to fix", "Calmly: criticism is part of the job"),
        listOf("Three days to the deadline and a week's work left. What happens to you?",
            "I panic and put it off", "I get nervous but do what I can", "I make a plan and ask what can be simplified", "I pull myself together: I work best in a rush"),
        listOf("Your supervisor asks for a progress report every two days. For you this is…",
            "Hard: it feels like they don't trust me", "Annoying, but I'll get used to it", "Fine", "Handy: it keeps me on track"),
        listOf("You're stuck on a task. What do you do?",
            "Write to my supervisor straight away", "Think for a day or two, then ask", "Work it out myself, ask only as a last resort", "Work it out myself: I don't like asking for help"),
        listOf("What pace of work suits you?",
            "Calm, with no tight deadlines", "Steady, with deadlines agreed in advance", "Busy, with frequent deadlines", "Intense: the more tasks, the better"),
        listOf("Your supervisor often hurries you and points out mistakes at once. How is that for you?",
            "Hard: under pressure everything falls apart", "I'll bear it, but get very tired", "Fine, if they explain what's wrong", "Good: that's how I grow faster"),
        listOf("What feedback do you need?",
            "Frequent and gentle, with praise for successes", "Regular and kind", "Direct and to the point", "Tough and honest, no softening"),
        listOf("How do you prefer to get tasks?",
            "A detailed step-by-step plan", "General directions and deadlines", "A goal, and I'll choose the way", "I'll propose the topic and plan myself"),
    )

    override val studentQuestionnaireNeededTitle: String
        get() = "How do you work?"

    override val studentQuestionnaireNeededText =
        "A short questionnaire shows supervisors how gently to work with you, and shows " +
            "you which of them you'd be comfortable with."

    override val studentPortraitTitle: String
        get() = "WORKING STYLE"

    /**
     * Display name for four student type codes. An unknown code is returned unchanged, as in
     * portraitName.
     */
    override fun studentTypeName(type: String) = when (type) {
        "unhurried" -> "Unhurried"
        "independent" -> "Independent"
        "hardy" -> "Hardy"
        "sensitive" -> "Sensitive"
        else -> type
    }

    /**
     * Description for the same four type codes. An unknown code gives an empty string, as in
     * portraitText.
     */
    override fun studentTypeText(type: String) = when (type) {
        "unhurried" -> "Works at their own pace and doesn't take pressure well; needs a calm supervisor who gives freedom."
        "independent" -> "Stays calm under pressure and keeps their own pace; doesn't need close checks."
        "hardy" -> "Takes pressure and strict deadlines, values frequent feedback."
        "sensitive" -> "Does best with a gentle supervisor: support matters more than tight deadlines."
        else -> ""
    }

    override val resilience: String
        get() = "Resilience"

    override val supportNeed: String
        get() = "Needs support"

    override val selfReliance: String
        get() = "Independence"

    /**
     * Buckets a resilience value: 2 or less reads as soft, exactly 3 as average, and anything
     * above 3 as tough. The branches are tried in order, so 0 or a negative value also counts as
     * soft and 10 counts as tough; out-of-range input raises no error.
     */
    override fun resilienceLevel(value: Int) = when {
        value <= 2 -> "Soft: finds pressure hard"
        value == 3 -> "Average resilience"
        else -> "Tough: takes pressure calmly"
    }

    override val fitTitle: String
        get() = "FIT"

    /**
     * Maps a fit level code to a sentence addressed to the student. "good" and "stretch" have
     * their own texts; every other value, not only a hard level, falls to the warning, so an
     * unknown level reads as the hardest case.
     */
    override fun fitForStudent(level: String) = when (level) {
        "good" -> "A good fit: the pace and style suit you"
        "stretch" -> "You'll need to adjust"
        else -> "May be hard: this supervisor pushes a lot"
    }

    /**
     * Supervisor-facing twin of fitForStudent, with the same codes and the same fallback to the
     * warning text.
     */
    override fun fitForSupervisor(level: String) = when (level) {
        "good" -> "Your style suits this student"
        "stretch" -> "The student will need to adjust"
        else -> "May be hard for the student: your pace is too tough for them"
    }

    /**
     * Explains one mismatch note to the student. Four named notes cover support, guidance, freedom
     * and pace. Any other note, including one this object doesn't list, is read as the research
     * ethics warning.
     */
    override fun fitNoteForStudent(note: String) = when (note) {
        "support" -> "You need support, and they're rarely in touch"
        "guidance" -> "You need clear instructions, and they leave a lot to you"
        "freedom" -> "You like freedom, and they lead closely"
        "pace" -> "Demands more than you're comfortable with"
        else -> "Some of this supervisor's answers go against research ethics"
    }

    /**
     * Same codes as fitNoteForStudent, phrased for the supervisor. Again the else branch carries
     * the ethics text, so that text is the default for anything unrecognised.
     */
    override fun fitNoteForSupervisor(note: String) = when (note) {
        "support" -> "The student needs support, and you're rarely in touch"
        "guidance" -> "The student needs clear instructions, and you leave a lot to them"
        "freedom" -> "The student likes freedom, and you lead closely"
        "pace" -> "You demand more than the student is comfortable with"
        else -> "Students see that some of your answers go against research ethics"
    }

    /**
     * Short labels for the three fit levels. They are separate from fitForStudent and
     * fitForSupervisor, which return full sentences for the same levels.
     */
    override val fitGood = "Good fit"

    override val fitStretch = "Needs adjusting"

    override val fitHard = "May be hard"

    override val sortResilience: String
        get() = "By resilience"

    /**
     * Maps a helper code to a name for eleven codes. Any other code, an empty one included, gets
     * the name in the else branch, so every input yields a name.
     */
    override fun helperName(helper: String) = when (helper) {
        "magpie" -> "Stroka"
        "bee" -> "Lipa"
        "cat" -> "Kvant"
        "owl" -> "Fil"
        "fawn" -> "Sika"
        "gull" -> "Gaika"
        "leopard" -> "Leo"
        "crane" -> "Tsuru"
        "sable" -> "Grosh"
        "tiger" -> "Rekord"
        "chipmunk" -> "Bit"
        else -> "Lastik"
    }

    /**
     * Builds the greeting in two parts. The when picks a self-introduction for the helper code,
     * with the same fallback helper as helperName, and the return wraps it between a fixed "Hi!"
     * and an instruction.
     */
    override fun helperHello(helper: String): String {
        val who = when (helper) {
            "magpie" -> "I'm Stroka the magpie, and I bring the news. I'll help you fill in your profile so that a supervisor wants to work with you."
            "bee" -> "I'm Lipa the bee. I'll gather tips for you like honey from a linden: I'll help you fill in your profile so that a supervisor wants to work with you."
            "cat" -> "I'm Kvant the cat: until someone opens a profile, I'm both in it and not. I'll help you fill yours in so that a supervisor wants to work with you."
            "owl" -> "I'm Fil the fish owl, a graduate already. I'll help you fill in your profile so that a supervisor wants to work with you."
            "fawn" -> "I'm Sika the fawn from the Primorye taiga. I'll help you fill in your profile so that a supervisor wants to work with you."
            "gull" -> "I'm Gaika the gull, the port's engineer. I'll help you build your profile as solid as a crane, so that a supervisor wants to work with you."
            "leopard" -> "I'm Leo the Far Eastern leopard. All by the rules: I'll help you fill in your profile so that a supervisor wants to work with you."
            "crane" -> "I'm Tsuru the red-crowned crane from Lake Khanka. I'll help you fill in your profile so that a supervisor wants to work with you."
            "sable" -> "I'm Grosh the sable. Every word in a profile is an investment: I'll help you fill yours in so that a supervisor wants to work with you."
            "tiger" -> "I'm Rekord the tiger cub. Warm-up's done: I'll help you fill in your profile so that a supervisor wants to work with you."
            "chipmunk" -> "I'm Bit the chipmunk. I keep tips in my cache like nuts in my cheeks: I'll help you fill in your profile so that a supervisor wants to work with you."
            else -> "I'm Lastik the seal pup. I'll help you fill in your profile so that a supervisor wants to work with you."
        }
        // The spaces around $who keep the three sentences apart; each branch of who ends with its
        // own full stop.
        return "Hi! $who Tap any field and I'll tell you what to write."
    }

    /**
     * Reads helperName rather than repeating the names, so renaming a helper there changes this
     * line too. An unknown code yields the fallback name here as well.
     */
    override fun helperFolded(helper: String) =
        "${helperName(helper)} will tell you what to write in your profile"

    /**
     * Returns the hint for one profile field topic. The else branch covers every topic not listed,
     * and its text is about readiness time, so an unknown topic gets the readiness advice rather
     * than an empty string.
     */
    override fun guideTip(topic: String) = when (topic) {
        "headline" -> "Your grade or year and field: “Grade 9, maths” or “2nd year, Biology”. Then a supervisor sees what task suits you."
        "school" -> "Write where you study in full: not “Sch. 5” but “School No. 5, Khabarovsk”. Not everyone knows the short forms."
        "age" -> "Give your age in full years. It helps a supervisor find a task you can manage, and under 18 you usually need your parents' permission for an expedition."
        "bio" -> "The most important field. Write 3 to 5 sentences: what interests you and why, what you've tried (a club, an olympiad, a project), what you want to learn. Don't just say “I love science”: say what exactly."
        "name" -> "Write your real surname and first name, as at school or university: that's how a supervisor will know you when you meet."
        "photo" -> "Pick a photo where your face is easy to see: a real person earns more trust than an empty circle. A GIF is fine too, as long as you can be made out in it."
        "interests" -> "Add 3 to 5 topics you really care about, one at a time: type it and tap “Add”. The more interests you share with a supervisor, the higher you are in their search."
        "expeditions" -> "Answer honestly. If you don't know yet (say, you need to ask your parents first), choose “Not sure yet”."
        else -> "Be honest: better to promise 4 hours a week and keep it than 15 and fall behind. A supervisor will value that you know your limits."
    }

    /**
     * Returns null for topics that have no example, such as "age", "name", "photo" or
     * "expeditions", so the return type is String? and callers must handle a missing example. Only
     * four topics have one.
     */
    override fun guideExample(topic: String) = when (topic) {
        "headline" -> "For example: “Grade 10, maths and physics” or “1st year, Applied Computer Science”."
        "school" -> "For example: “Lyceum No. 2, Perm” or “Medical College”."
        "bio" -> "For example: “I'm in grade 9 and have gone to a robotics club for two years. I built a robot that follows a line, and I want to teach it to spot obstacles with a camera. I'd love to make a project for a conference. I can give it 4 to 5 hours a week.”"
        "interests" -> "For example: “marine biology”, “robots”, “Python”, “20th-century history”."
        else -> null
    }

    // --- Profile guide and BIO assistant ---
    // The profile assistant: hints, plans, examples.
    override val guideBioPlan: String
        get() = "I study at … . I'm interested in … because … . I've already tried … . I want to learn … ."

    /**
     * One-line reminder per topic, with the same topics as guideTip and the same fallback to
     * readiness, so the two functions stay paired topic by topic.
     */
    override fun guideCheck(topic: String) = when (topic) {
        "headline" -> "Give your grade or year."
        "school" -> "Write where you study."
        "age" -> "Don't forget your age."
        "bio" -> "Tell more about yourself: at least 3 or 4 sentences."
        "name" -> "Let's start with your surname and first name."
        "photo" -> "Add a photo: profiles with one get opened more often."
        "interests" -> "Add some more interests: 3 to 5 is best."
        "expeditions" -> "Answer the question about expeditions."
        else -> "Check the readiness sliders at the bottom."
    }

    override val guideAllGood: String
        get() = "A great profile! Supervisors will have something to read."

    override val guideShowExample: String
        get() = "Example"

    override val guideInsertPlan: String
        get() = "Insert a plan"

    override val guideCollapse: String
        get() = "Hide"

    override val guideOpen: String
        get() = "Open"

    // --- Company onboarding ---
    // A company's profile.
    override val companyNameLabel: String
        get() = "Company name"

    override val companySphere: String
        get() = "What the company does"

    override val companySphereExample: String
        get() = "For example: underwater robotics"

    override val companyCity: String
        get() = "City"

    override val companyCityExample: String
        get() = "For example: Vladivostok"

    override val companyWebsite: String
        get() = "Website (optional)"

    /**
     * Count against a fixed 10. offerTagsTitle and eventTagsTitle use the same wording, and the
     * too_many_tags error repeats the limit.
     */
    override fun companyDirectionsTitle(n: Int) = "Directions ($n/10)"

    override val companyDirectionsHint =
        "The fields you're looking for students in. Students with the same interests see your offers first."

    override val addDirection: String
        get() = "Add a direction"

    override val directionExample: String
        get() = "For example: computer vision"

    override val aboutCompanyLabel: String
        get() = "About the company"

    override val aboutCompanyHint =
        "What you do, whom you're looking for, what a student will learn with you"

    override val needCompanyName: String
        get() = "Enter the company's name."

    override val needCompanySphere: String
        get() = "Say what the company does."

    override val needCompanyCity: String
        get() = "Enter the city."

    override val needCompanyDirection: String
        get() = "Add at least one direction."

    // --- Company profile ---
    override val companyProfileTitle: String
        get() = "Company profile"

    override val companyDirections: String
        get() = "Directions"

    override val openWebsite: String
        get() = "Open the website"

    override val fillCompanyProfileText =
        "You can post job offers once you've told us about your company."

    // The Jobs tab.
    override val fillProfileForJobs =
        "Job offers open once your profile is filled in: the ones matching your interests come first."

    // --- Jobs tab ---
    override val jobsUnavailableTitle: String
        get() = "No job offers on this server yet"

    override val jobsUnavailableText =
        "This server is an older version and doesn't know about job offers. Update it to 0.10 or later."

    // ---- Placements: the board, the offer, the application, the request ----
    override fun offerKind(kind: String) = when (kind) {
        "internship" -> "Internship"; "practice" -> "Practice placement"
        "project" -> "Project"; "job" -> "Job"; else -> kind
    }

    /**
     * Plural forms of offerKind's labels. Both functions map the four known kinds and hand back an
     * unknown kind unchanged; the semicolons only let two branches share a line.
     */
    override fun offerKindFilter(kind: String) = when (kind) {
        "internship" -> "Internships"; "practice" -> "Practice placements"
        "project" -> "Projects"; "job" -> "Jobs"; else -> kind
    }

    /**
     * Unknown formats come back as the raw code, as unknown kinds do in offerKind.
     */
    override fun offerFormat(format: String) = when (format) {
        "remote" -> "Remote"; "office" -> "On site"; "hybrid" -> "Hybrid"; else -> format
    }

    override val offerClosed: String
        get() = "Closed"

    override val forSchoolStudents: String
        get() = "Open to school students"

    override val forSchoolHint =
        "Switch it on if school students fit too: they'll find the offer with this filter."

    override val openOffer: String
        get() = "Open the offer"

    override val moreAboutOffer: String
        get() = "Details"

    /**
     * The count follows a middle dot: allOffers(4) gives "All offers · 4". myApplications,
     * allEvents and myEvents use the same pattern.
     */
    override fun allOffers(n: Int) = "All offers · $n"

    override fun myApplications(n: Int) = "My applications · $n"

    override val allKinds: String
        get() = "All"

    override val noOffersTitle: String
        get() = "No offers found"

    override val noOffersText =
        "Companies haven't posted matching offers yet. Check back later or clear the filters."

    override val noApplicationsTitle: String
        get() = "No applications yet"

    override val noApplicationsText =
        "Open an offer and press “Apply”: you'll see the company's answer here."

    // --- Offer card ---
    // Offer details and application.
    override val aboutCompany: String
        get() = "About the company"

    override val reportCompany: String
        get() = "Report the company"

    override val applyToOffer: String
        get() = "Apply"

    override fun applyTitle(title: String) = "Applying: $title"

    override val applyHint =
        "The company will see your profile and this letter. If they invite you, a chat opens."

    override val letterLabel: String
        get() = "Cover letter (optional)"

    override val sendApplication: String
        get() = "Send application"

    override val yourLetter: String
        get() = "Your letter"

    override val withdrawApplication: String
        get() = "Withdraw application"

    override val removeApplication: String
        get() = "Remove from my applications"

    /**
     * Turns an application status code into the student's view. Only "invited" and "declined" are
     * named, so any other status, including an unknown one, reads as "Application sent".
     */
    override fun applicationStatus(status: String) = when (status) {
        "invited" -> "You're invited to a chat"
        "declined" -> "The company chose others"
        else -> "Application sent"
    }

    /**
     * Company-side wording for the same codes. Here too the fallback is the not-yet-answered text,
     * "New application".
     */
    override fun applicationStatusForCompany(status: String) = when (status) {
        "invited" -> "Invited to a chat"
        "declined" -> "Declined"
        else -> "New application"
    }

    override val applicationSent: String
        get() = "Application sent"

    override val applicationWithdrawn: String
        get() = "Application withdrawn"

    override val reportSent: String
        get() = "The report was sent to a moderator"

    override val openChat: String
        get() = "Open chat"

    // --- Company offers ---
    // A company's offers and applications.
    override val newOffer: String
        get() = "New job offer"

    override val editOffer: String
        get() = "Edit the offer"

    override val publishOffer: String
        get() = "Publish"

    override val offerSaved: String
        get() = "Offer saved"

    override val offerDeleted: String
        get() = "Offer deleted"

    override val closeOffer: String
        get() = "Close applications"

    override val reopenOffer: String
        get() = "Reopen applications"

    override val offerClosedNow: String
        get() = "Applications closed: no new ones will come"

    override val offerReopened: String
        get() = "Applications are open again"

    override val deleteOffer: String
        get() = "Delete"

    override val deleteOfferTitle: String
        get() = "Delete the offer?"

    override val deleteOfferText =
        "The offer and its applications will be deleted. Chats with invited students stay."

    override val noOwnOffersTitle: String
        get() = "No job offers yet"

    override val noOwnOffersText =
        "Post your first one: students with matching interests will see it at the top of their list."

    // --- Company applications ---
    override val pickOfferTitle: String
        get() = "Pick an offer"

    override val pickOfferText =
        "Its applications open here, next to the list."

    /**
     * A when without a subject that only checks n == 1: 1 gives "1 application" and 0 gives "0
     * applications".
     */
    override fun applicationsCount(n: Int): String = when {
        n == 1 -> "1 application"
        else -> "$n applications"
    }

    /**
     * Prefixes the number with a plus sign, so 3 gives "+3 new". Zero is not special-cased here
     * and gives "+0 new".
     */
    override fun newApplicationsBadge(n: Int) = "+$n new"

    override val showApplications: String
        get() = "Applications"

    override val applicationsTitle: String
        get() = "Applications"

    override val noApplicationsYet: String
        get() = "No applications yet. Students with matching interests see this offer at the top of their list."

    override fun matchingTags(n: Int) = "Matching directions: $n"

    override fun appliedAt(time: String) = "Applied $time"

    override val declineApplication: String
        get() = "Decline"

    override val inviteToChat: String
        get() = "Invite to chat"

    override val inviteAnyway: String
        get() = "Invite after all"

    // --- Offer form ---
    // An offer's form.
    override val offerTitleLabel: String
        get() = "Job title"

    override val offerTitleExample: String
        get() = "For example: junior data analyst"

    override val offerKindLabel: String
        get() = "What you offer"

    override val offerFormatLabel: String
        get() = "Work format"

    override val offerCity: String
        get() = "City"

    override val offerCityOptional: String
        get() = "City (optional)"

    override val offerPay: String
        get() = "Pay (optional)"

    override val offerPayExample: String
        get() = "For example: from 40,000 ₽ a month"

    override val offerDescription: String
        get() = "Description"

    override val offerDescriptionHint =
        "Tasks, required skills, what the student will learn, schedule"

    override fun offerTagsTitle(n: Int) = "Directions ($n/10)"

    override val offerTagsHint =
        "Students with the same interests see the offer at the top of their list."

    override val addTag: String
        get() = "Add a direction"

    override val tagExample: String
        get() = "For example: Python"

    override val offerOpen: String
        get() = "Accepting applications"

    override val offerOpenHint: String
        get() = "Students don't see a closed offer, but its applications and chats stay"

    override val needOfferTitle: String
        get() = "Enter the job title."

    override val needOfferCity: String
        get() = "Enter the city or choose remote work."

    /**
     * The 20-character minimum also appears in the invalid_description error text, which adds a
     * 3000-character maximum; the two are separate literals.
     */
    override val needOfferDescription: String
        get() = "Describe the offer in more detail: at least 20 characters."

    override val needOfferTags: String
        get() = "Add at least one direction."

    /**
     * Same 2 to 40 range as interestNotAdded and the invalid_tag error text.
     */
    override fun tagNotAdded(tag: String) =
        "The direction “$tag” wasn't added: it needs 2 to 40 characters."

    /**
     * The 10-direction limit appears here, in offerTagsTitle and in too_many_tags.
     */
    override fun tagsFull(tag: String) =
        "There are 10 directions already: remove one to add “$tag”."

    override fun aboutOffer(title: String) = "About “$title”"

    // Jobs / Events switcher, weekdays, events.
    override val jobsOffers = "Jobs"

    override val jobsEvents = "Events"

    /**
     * Seven day abbreviations with Monday at index 0. weekdayShort further down builds the same
     * list but takes a one-based day.
     */
    override val weekdaysShort = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")

    /**
     * Reads the shared months list, so the month is zero-based: monthShort(0) is "Jan".
     */
    override fun monthShort(month: Int): String = months[month]

    override val openEvent = "Open event"

    /**
     * Unknown kinds fall to "Meetup" instead of echoing the code, so the label is always a
     * readable word.
     */
    override fun eventKind(kind: String): String = when (kind) {
        "open_day" -> "Open day"
        "lecture" -> "Lecture"
        "hackathon" -> "Hackathon"
        "excursion" -> "Excursion"
        "career" -> "Career day"
        "seminar" -> "Seminar"
        else -> "Meetup"
    }

    /**
     * Plural filter labels for the same six kinds, with "Meetups" as the fallback, mirroring
     * eventKind.
     */
    override fun eventKindFilter(kind: String): String = when (kind) {
        "open_day" -> "Open days"
        "lecture" -> "Lectures"
        "hackathon" -> "Hackathons"
        "excursion" -> "Excursions"
        "career" -> "Career days"
        "seminar" -> "Seminars"
        else -> "Meetups"
    }

    /**
     * Only "offline" and "online" are named; any other value, a mixed-format code included, reads
     * as both at once.
     */
    override fun eventFormat(format: String): String = when (format) {
        "offline" -> "In person"
        "online" -> "Online"
        else -> "In person and online"
    }

    override val noSeatsLeft = "No seats left"

    /**
     * Chooses "seat" for exactly 1 and "seats" otherwise: 1 gives "1 seat left" and 4 gives "4
     * seats left". For 0 this builds "0 seats left"; noSeatsLeft is a separate string.
     */
    override fun seatsLeft(n: Int): String {
        val word = if (n == 1) "seat" else "seats"
        return "$n $word left"
    }

    override val eventCancelledPill = "Called off"

    override val eventOverPill = "Over"

    override val signedUpPill = "You're signed up"

    override val joinLink = "Link to join"

    override val joinLinkAfterSignup = "The link to join appears once you sign up."

    override val moreAboutEvent = "More"

    override fun allEvents(n: Int): String = "All events · $n"

    override fun myEvents(n: Int): String = "Mine · $n"

    override val onlineEvents = "Online"

    override val signUpForEvent = "Sign up"

    override val cancelEventSignup = "Cancel sign-up"

    override val eventSignedUpNotice = "You're signed up. See you there!"

    override val eventSignupCancelledNotice = "Sign-up cancelled"

    override val eventsUnavailableTitle = "No events on this server yet"

    override val eventsUnavailableText =
        "This server is an older version and doesn't know about events. Update it to 0.12 " +
            "or later."

    override val fillProfileForEvents =
        "Events open once your profile is filled in: we mark the ones that match your interests."

    override val noEventsTitle = "No events yet"

    override val noEventsText =
        "When companies announce lectures, hackathons or open days, they show up here."

    override val noMyEventsTitle = "You haven't signed up for anything yet"

    override val noMyEventsText =
        "Sign up for an event and it shows up here, with the link to join for online ones."

    // An organizer's events: create, call off, delete, sign-ups.
    override val newEvent = "New event"

    override val publishEvent = "Publish"

    override val editEvent = "Edit"

    override val cancelEvent = "Call off the event"

    override val restoreEvent = "Bring the event back"

    override val deleteEvent = "Delete"

    override val deleteEventTitle = "Delete the event?"

    override val deleteEventText =
        "The event and its sign-ups are deleted. If you're only moving it, change the date instead."

    override val cancelEventTitle = "Call off the event?"

    override val cancelEventText =
        "Those who signed up see it's called off, other students no longer see it. " +
            "You can bring it back any time."

    override val eventSaved = "Event saved"

    override val eventDeleted = "Event deleted"

    override val eventCancelledNotice = "Event called off: those who signed up will see it"

    override val eventRestoredNotice = "The event is on again"

    override val noOwnEventsTitle = "No events yet"

    override val noOwnEventsText =
        "Tell students about a lecture, a hackathon or an open day: they'll see it and sign up."

    override val pickEventTitle = "Pick an event"

    override val pickEventText =
        "Your events are on the left. Pick one to see who signed up, or create a new one."

    override fun signupsCount(n: Int): String = "Signed up: $n"

    override val showSignups = "Who signed up"

    override fun signupsTitle(n: Int): String = "Signed up · $n"

    override val noSignupsYet = "Nobody has signed up yet."

    // An event's form.
    override val eventTitleLabel = "Title"

    override val eventTitleExample = "Computer vision hackathon"

    override val eventKindLabel = "What it is"

    override val eventFormatLabel = "How it runs"

    override val eventStarts = "Starts"

    override val eventEnds = "Ends"

    override val pickDate = "Pick a date"

    override val pickTime = "Pick a time"

    override val eventCity = "City"

    override val eventPlace = "Address and room"

    override val eventPlaceExample = "1 Svetlanskaya St, room 210"

    override val eventLink = "Link to join"

    override val eventLinkHint = "Only those who sign up see it."

    override val eventCapacity = "Seats"

    override val eventCapacityHint = "Leave it empty for no limit"

    override val eventDescription = "Description"

    override val eventDescriptionHint = "The programme, the speakers, what to bring"

    override fun eventTagsTitle(n: Int): String = "Directions ($n/10)"

    override val eventTagsHint =
        "Students with matching interests see the event marked. Optional."

    override val eventForSchoolHint =
        "Tick if school students are welcome too: they'll find the event with this filter."

    override val needEventTitle = "Give the event a title."

    override val eventEndsBeforeStart = "The end must come after the start."

    override val needEventPlace = "Give the city and the address."

    override val needEventLink = "Add a link to join, like meet.example.com/…"

    /**
     * The 1 to 10,000 range also appears in the invalid_capacity error text. An empty field stands
     * for no limit.
     */
    override val needCapacity = "Seats: a number from 1 to 10,000, or leave it empty."

    override val needEventDescription = "Describe the event in a couple of sentences at least."

    // --- Interest lists ---
    // Likes.
    override val likedYou: String
        get() = "Liked you"

    override val youLiked: String
        get() = "You liked"

    override val incomingHint =
        "Nobody yet. When someone taps “Interested” on you, they'll appear here: accept, and a chat opens."

    override val outgoingHint: String
        get() = "Tap “Interested” in Discover. Here you see who hasn't answered yet."

    /**
     * The time arrives already formatted from the caller and is inserted after "liked".
     */
    override fun waitingSince(time: String) = "Waiting for an answer · liked $time"

    /**
     * Starts with a space and a middle dot so it can be appended straight after another text:
     * sharedSuffix(2) gives " · shared interests: 2".
     */
    override fun sharedSuffix(n: Int) = " · shared interests: $n"

    override val decline: String
        get() = "Decline"

    override val accept: String
        get() = "Accept"

    // --- Chat screens ---
    // Matches.
    override val chooseChat: String
        get() = "Choose a chat"

    override val chooseChatText: String
        get() = "The conversation opens here, next to your matches."

    override val noMatches: String
        get() = "No matches yet"

    override val noMatchesText: String
        get() = "When you and someone both tap “Interested”, a chat appears here."

    override val newMatchWriteFirst: String
        get() = "New match: say hi first"

    override val unmatch: String
        get() = "Unmatch"

    override val report: String
        get() = "Report"

    override val chatUnavailable: String
        get() = "Chat unavailable"

    override val chatUnavailableText: String
        get() = "This match was cancelled."

    override val chatEmptyHint =
        "Start the conversation: say which topic interests you and what you've already worked on."

    override val messageHintWide: String
        get() = "Message (Enter to send, Shift+Enter for a new line)"

    override val messageHint: String
        get() = "Message"

    // --- Dialogs ---
    override val unmatchTitle: String
        get() = "Unmatch?"

    override fun unmatchText(name: String) =
        "The chat will be deleted for both of you, and $name won't appear in Discover again."

    override val reportTitle: String
        get() = "Report"

    override val reportText =
        "Moderators will review the report. The match will be cancelled, and you won't see each other again."

    override val reason: String
        get() = "Reason"

    // Attachments, voice messages, reading and playing them.
    override val attachPhotoOrVideo = "Attach a photo or a video"

    override val attachPhoto = "Attach a photo"

    override val recordVoice = "Record a voice message"

    /**
     * Only the limit is interpolated: recordingVoice(3) gives "Recording · up to 3 min".
     */
    override fun recordingVoice(maxMinutes: Int): String = "Recording · up to $maxMinutes min"

    override val deleteRecording = "Delete the recording"

    override val sendVoice = "Send the voice message"

    override val voiceTooShort = "Too short — say at least a few words."

    override val sendingFile = "Sending…"

    /**
     * Label for a non-text message kind. Any kind not named, plain text included, falls back to
     * "Message". notificationText reuses this function for images, videos and voice messages.
     */
    override fun messageKind(kind: String): String = when (kind) {
        "image" -> "Photo"
        "video" -> "Video"
        "voice" -> "Voice message"
        "call" -> "Call"
        "deleted" -> "Message deleted"
        else -> "Message"
    }

    override val playVoice = "Play"

    override val pauseVoice = "Pause"

    override val transcribe = "Transcribe"

    override val transcribing = "Transcribing…"

    override val noSpeech = "No speech recognised"

    override val openVideo = "Watch the video"

    override val fileGone = "File unavailable"

    /**
     * The path is shown exactly as given, after the fixed sentence.
     */
    override fun videoSavedAt(path: String): String = "No player opened. The video is saved at $path"

    override val videoNotPlayableHere =
        "Videos don't play on this device yet. Open the chat in a browser or on a computer."

    // Calls.
    override val startCall = "Call"

    /**
     * The branches are tried in order, so each combination is caught by its first matching line.
     * Video calls get four cases, then audio calls the same four: outgoing and answered reads as
     * outgoing, answered alone as incoming, outgoing alone as unanswered, and neither as missed.
     */
    override fun callTitle(outgoing: Boolean, answered: Boolean, video: Boolean): String = when {
        video && outgoing && answered -> "Outgoing video call"
        // Reached only when the call was answered but not outgoing, because the line above took
        // outgoing-and-answered: (false, true, true) gives "Incoming video call".
        video && answered -> "Incoming video call"
        // Reached when the call was outgoing but not answered, so the other side never picked up.
        video && outgoing -> "Unanswered video call"
        // Any video call left here was neither outgoing nor answered, so it is labelled missed.
        video -> "Missed video call"
        // The audio cases repeat the video ordering. Moving a line above its neighbour would
        // change which combination it catches, for example answered above outgoing && answered
        // would turn every answered outgoing call into an incoming one.
        outgoing && answered -> "Outgoing call"
        answered -> "Incoming call"
        outgoing -> "Unanswered call"
        else -> "Missed call"
    }

    override val callBack = "Call back"

    override val callConnecting = "Connecting…"

    override val callRinging = "Calling…"

    override val incomingCall = "Incoming call"

    override val acceptCall = "Answer"

    override val declineCall = "Decline"

    override val hangUp = "End call"

    override val muteMicrophone = "Mute the microphone"

    override val unmuteMicrophone = "Unmute the microphone"

    override val microphoneOff = "Microphone off"

    /**
     * Maps a call end reason code to a sentence. "declined_here" and "declined" differ in which
     * side declined, and "offline_here" names the local loss of the server. Any code not named
     * gives the neutral "Call ended".
     */
    override fun callEnded(reason: String): String = when (reason) {
        "missed" -> "No answer"
        "lost" -> "Connection lost"
        "offline" -> "They aren't online now"
        "offline_here" -> "No connection to the server — calls are unavailable"
        "busy" -> "Busy: they're on another call"
        "unavailable" -> "Couldn't call: the chat is unavailable"
        "declined_here" -> "You declined the call"
        "declined" -> "Call declined"
        "elsewhere" -> "Answered on another device"
        "locked" -> "Calls open once you've both written to each other"
        else -> "Call ended"
    }

    override val demoCallHint =
        "Demo: the other side repeats your words a second later — a way to check your microphone and sound."

    /**
     * A null or unknown kind goes to the else branch, which shows the message text unless it is
     * null or blank; with null text this gives "New message". Images, videos and voice messages
     * reuse messageKind. A "call" whose text is "video" reads as a missed video call, and any
     * other call text as a missed call.
     */
    override fun notificationText(kind: String?, text: String?): String = when (kind) {
        "image" -> messageKind(kind)
        "video" -> messageKind(kind)
        "voice" -> messageKind(kind)
        "call" -> if (text == "video") "Missed video call" else "Missed call"
        else -> text?.takeIf { it.isNotBlank() } ?: "New message"
    }

  override val incomingVideoCall = "Incoming video call"

    /**
     * Reused by eventNotice for the "seat" reason, so this text and that notice always agree.
     */
    override val seatFreed = "A seat freed up for you — you're signed up"

  /**
   * Only the "seat" reason has its own text, taken from seatFreed, and then the text argument is
   * ignored. Every other reason gets a prefix: ("news", "Room changed") gives "Event news: Room
   * changed".
   */
  override fun eventNotice(reason: String, text: String) = when (reason) {
    "seat" -> seatFreed
    // Any other reason is shown as event news
    else -> "Event news: $text"
  }

  /**
   * Chooses the phrase by how far ahead the reminder fires. 12 * 60 * 60_000 is 43,200,000 ms, or
   * twelve hours: a reminder 86,400,000 ms ahead reads "Tomorrow at …", and one 3,600,000 ms ahead
   * reads "In an hour, at …". The product is computed in Int and widened for the Long comparison.
   * The time part comes from passing startsAt to clockTime.
   */
  override fun reminderText(aheadMs: Long, startsAt: Long) =
    if (aheadMs >= 12 * 60 * 60_000) {
      "Tomorrow at " + clockTime(startsAt)
    } else {
      "In an hour, at " + clockTime(startsAt)
    }

  /**
   * Takes an already formatted time, unlike reminderText, which builds the time itself from
   * startsAt.
   */
  override fun reminderSoon(time: String) = "Starting soon: $time"

    override val you = "You"

    override val channelMessages = "Messages"

    override val channelCalls = "Calls"

    override val channelEvents = "Events"

    override val channelConnection = "Background connection"

    override val channelOngoingCall = "Ongoing call"

    override val sharingScreenNow = "You're sharing your screen"

    override val callGoingOn = "Call in progress — tap to return"

    override val connectionKept = "Studiosus is connected"

    override val connectionKeptText = "Messages and calls arrive even when the app is closed"

    // Chats.
    override val typingNow = "typing…"

    override val startVideoCall = "Video call"

    override val reportMessage = "Report message"

    override val reportMessageText =
        "Moderators will see this message and a few before it. The chat with this person will close."

    // Chat screen.
    override val newMessagesDivider = "New messages"

    /**
     * Same sentence as the media_locked branch of error. The two literals are independent, so
     * changing one leaves the other as it was.
     */
    override val mediaLockedHint = "Photos, videos, voice messages and calls open once you've both written to each other."

    // Media: viewing, playing, recording.
    override val slideToCancel = "Slide left to cancel"

    override val lockRecording = "Lock recording"

    override val messageRead = "Read"

    override val messageSent = "Sent"

  // Whole speeds are shown without a fractional part
  override fun speedLabel(speed: Double) =
    if (speed % 1.0 == 0.0) "${speed.toInt()}×" else "$speed×"

  /**
   * The percentage is inserted as given, with no clamping, so the caller keeps it within 0 to 100.
   */
  override fun convertingVideo(percent: Int) = "Processing video… $percent%"

  /**
   * Same pattern as convertingVideo; the plain sendingFile property carries no number.
   */
  override fun uploadingFile(percent: Int) = "Sending… $percent%"

    override val previousPhoto = "Previous photo"

    override val nextPhoto = "Next photo"

    // Calls: controls.
    override val turnCameraOn = "Turn camera on"

    override val turnCameraOff = "Turn camera off"

    override val switchCamera = "Switch camera"

    override val shareScreen = "Share screen"

    override val stopSharingScreen = "Stop sharing screen"

    override val speakerOn = "Speaker on"

    override val speakerOff = "Speaker off"

    override val peerSharesScreen = "sharing screen"

  /**
   * The count comes before the word, so no plural form is needed: 2 gives "2 waiting".
   */
  override fun waitlistCount(n: Int) = "$n waiting"

  /**
   * The position follows a number sign: 1 gives "On the waiting list: #1".
   */
  override fun waitlistPosition(n: Int) = "On the waiting list: #$n"

    // Event waiting list and organizer announcements.
    override val waitlistHint =
        "No seats now, but someone may drop out: the first seat that frees up is yours, " +
            "and we'll let you know."

    override val joinWaitlist = "Join the waiting list"

    override val leaveWaitlist = "Leave the waiting list"

    override val waitlistJoinedNotice =
        "You're on the waiting list: you'll get a seat as soon as one frees up"

    override val waitlistLeftNotice = "You've left the waiting list"

  /**
   * The count goes in parentheses: waitlistTitle(0) gives "Waiting list (0)".
   */
  override fun waitlistTitle(n: Int) = "Waiting list ($n)"

    override val waitingLabel = "waiting"

    override val eventNewsTitle = "News from the organizer"

    override val writeToParticipants = "Write to participants"

    override val eventNewsHint =
        "Everyone who signed up or waits for a seat will see it and get a notification."

    override val eventNewsLabel = "News text"

    override val eventNewsSent = "News sent to participants"

    // Calendar and the event language.
    override val addToCalendar = "Add to calendar"

    override val calendarFailed = "Couldn't open the calendar"

    override val eventLanguage = "Event language"

    override val offerLanguage = "Working language"

    override val languageNotSaid = "Not specified"

    override val inMyLanguages = "In my languages"

    override val anyLanguage = "Any language"

  /**
   * Only "native" and "fluent" are named; any other level, an empty one included, reads as
   * "basic".
   */
  override fun languageLevel(level: String) = when (level) {
    "native" -> "native"
    "fluent" -> "fluent"
    else -> "basic"
  }

    override val languageLevelsHint = "How well you know each (optional):"

    override val reportedMessageTitle = "The reported message"

    override val hideConversation = "Hide conversation"

  /**
   * The count goes in parentheses at the end: showConversation(4) gives "Show the conversation
   * before it (4)".
   */
  override fun showConversation(n: Int) = "Show the conversation before it ($n)"

    // Notifications.
    override val notificationsTitle = "Notifications"

    override val notificationsSwitch = "Notifications with sound"

    override val notificationsNote =
        "About new messages, calls and event news while the app isn't on screen."

    override val notificationsNotAllowed = "Notifications are blocked by the system or the browser."

    override val allowNotifications = "Allow notifications"

    override val remindersSwitch = "Event reminders"

    override val remindersNote = "A day and an hour before the ones you signed up for."

    override val backgroundSwitch = "Stay connected in the background"

    override val backgroundNote =
        "Messages and calls arrive at once even with the app closed. " +
            "A quiet “Studiosus is connected” notification stays in the shade."

    override val batterySettings = "Don't restrict in the background (battery settings)"

    // Supervisors' events and groups.
    override val ownEventsTitle = "My events"

    override val supervisorNoEventsText =
        "Tell students about your lab's seminar, an excursion or an open day: students " +
            "and school students will see it under Events and sign up."

    override val supervisorEventsUnavailableText =
        "This server is an older version: supervisors can post events once it's " +
            "updated to 0.14."

    override val fillProfileForOwnEvents =
        "You can post events once you've filled in your profile."

    override val aboutSupervisor = "About the supervisor"

    override val newGroup = "New group"

    override val newGroupTitle = "New group"

    override val groupNameLabel = "Group name"

    override val groupNameExample = "For example, “Lab: term papers 2026”"

    override val groupPeopleHint =
        "Add people from your chats. A school student can be added once you have both " +
            "written to each other."

    override val noPeopleForGroup =
        "Nobody to add yet: groups are made of people from your chats."

    override val createGroup = "Create"

    override val memberChatLockedHint =
        "First write to each other in your own chat"

    // Groups: members, roles, the group chat.
    override val groupInfo = "Members and settings"

    override val renameGroup = "Rename"

    override val groupOwner = "Group owner"

    override val removeFromGroup = "Remove from group"

  override fun removeFromGroupText(name: String) =
    "$name won't see the group's new messages any more."

    override val addMembers = "Add members"

    override val leaveGroup = "Leave group"

    override val leaveGroupTitle = "Leave the group?"

  override fun leaveGroupText(title: String) =
    "You will stop getting the messages of “$title”. Its owner can add you back; if you own it, it passes to whoever joined first."

    override val deleteGroup = "Delete group"

    override val deleteGroupTitle = "Delete the group?"

  override fun deleteGroupText(title: String) =
    "“$title”, its messages and files will be deleted for everyone in it."

    override val groupUnavailable = "Group unavailable"

    override val groupUnavailableText =
        "You were removed from the group, or its owner deleted it."

    override val groupEmptyHint =
        "Nothing here yet. Write first: everyone in the group will see it."

    override val groupNoMessages = "Group created: write first"

    override val someoneTyping = "someone is typing…"

  /**
   * Picks the wording by list size. One name and two names are spelled out. With three or more,
   * the else branch names the first two and counts the rest, so five names give "A, B and 3 more
   * are typing…". The else branch reads names[0] and names[1], so a call needs at least one name,
   * and any list that reaches that branch needs at least two.
   */
  override fun namesTyping(names: List<String>) = when (names.size) {
    1 -> "${names[0]} is typing…"
    2 -> "${names[0]} and ${names[1]} are typing…"
    else -> "${names[0]}, ${names[1]} and ${names.size - 2} more are typing…"
  }

  /**
   * Singular only for 1: membersCount(1) is "1 member" and membersCount(0) is "0 members".
   */
  override fun membersCount(n: Int) = if (n == 1) "1 member" else "$n members"

    // Group calls and video calls.
    override val startGroupCall = "Call the group"

    override val startGroupVideoCall = "Video call the group"

    override val joinCall = "Join"

    override val leaveCall = "Leave"

  /**
   * The if expression forms the whole right operand of +, so the prefix is always present: 1 gives
   * "Call in progress · 1 person" and 3 gives "Call in progress · 3 people".
   */
  override fun groupCallGoesOn(count: Int) =
    "Call in progress · " + if (count == 1) "1 person" else "$count people"

    override val groupCallWord = "Group call"

  /**
   * Branch order decides the result. An answered call is labelled first, by its video flag,
   * whatever mine says. Only an unanswered call of one's own reads "Nobody joined", for audio and
   * video alike, and the remaining unanswered calls are missed, split by video.
   */
  override fun groupCallTitle(mine: Boolean, answered: Boolean, video: Boolean): String =
    when {
      answered && video -> "Group video call"
      answered -> "Group call"
      // Own call that nobody answered
      mine -> "Nobody joined"
      // Only reached for a call that nobody answered and that someone else started.
      video -> "Missed group video call"
      else -> "Missed group call"
    }

  override fun groupCallFrom(name: String, video: Boolean) = when {
    video -> "$name is starting a group video call"
    else -> "$name is starting a group call"
  }

    override val noConnection = "no connection"

    override val youShareScreen = "you are sharing your screen"

  override fun sharesScreen(name: String) = "$name is sharing their screen"

  /**
   * Maps a group call end reason to a sentence. "full" states an 8-person cap as fixed text.
   * "missed" shares its words with the unanswered own call in groupCallTitle. An unknown reason
   * gives the neutral "Call ended", as in callEnded.
   */
  override fun groupCallEnded(reason: String) = when (reason) {
    "full" -> "The call already has 8 people: no more can join"
    "busy" -> "You are already in another call"
    "lost" -> "Connection lost"
    "offline_here" -> "No connection to the server: calls are unavailable"
    "unavailable" -> "Call unavailable: the group is gone or you aren't in it"
    "unsupported" -> "Group calls are in the Android app, on the computer and in the browser"
    "removed" -> "You were removed from the group"
    "missed" -> "Nobody joined"
    else -> "Call ended"
  }

    override val demoGroupCallHint =
        "Demo: the people in this call aren't real and can't hear you; one of them shows a slide, which is how a shared screen looks in a group. Share yours to try it."

  override fun reportedInGroup(title: String) = "In the group “$title”"

  /**
   * Display name for twelve field codes. An unknown code comes back unchanged.
   */
  override fun fieldName(code: String) = when (code) {
    "it" -> "Computer science"
    "physics" -> "Physics and chemistry"
    "engineering" -> "Engineering"
    "biotech" -> "Biotechnology"
    "ocean" -> "Oceanology"
    "economics" -> "Economics"
    "law" -> "Law"
    "life" -> "Biology and medicine"
    "pedagogy" -> "Education"
    "sport" -> "Sport"
    "humanities" -> "Humanities"
    "oriental" -> "Oriental studies"
    else -> code
  }

  /**
   * Longer description for the same twelve codes. Here an unknown code yields an empty string
   * instead of the code.
   */
  override fun fieldNote(code: String) = when (code) {
    "it" -> "Mathematics, programming, data and AI"
    "physics" -> "Physics, chemistry, new materials and nanotechnology"
    "engineering" -> "Construction, energy, machines, ships and robots"
    "biotech" -> "Bioengineering, biotechnology and food systems"
    "ocean" -> "The sea, ecology, marine biology and geography"
    "economics" -> "Economics, management, finance and marketing"
    "law" -> "Civil, criminal and international law"
    "life" -> "Medicine, biology, genetics and pharmacy"
    "pedagogy" -> "Teaching and upbringing, psychology, methods"
    "sport" -> "Physical education, coaching, sports medicine"
    "humanities" -> "Journalism, history, philosophy, arts and design"
    "oriental" -> "The countries and languages of Asia, international relations"
    else -> ""
  }

    // Profile fields, achievements and themes.
    override val fieldsQuestion = "Field"

    override val fieldsHint =
        "Your field. The search shows people of the same one: a physicist isn't offered a biologist. The app takes its colours too."

    override val fieldsManyHint =
        "Your fields; you may pick several. The search shows people who share at least one: a physicist isn't offered a biologist. The app takes the colours of the main one, the first picked."

    override val mainField = "Main field"

    override fun mainFieldNote(name: String) =
        "The main one is “$name”: the app takes its colours. Untick it, and the next one becomes the main one."

    override val needFields = "Choose your field: the search goes by it."

    /**
     * The names arrive already joined, and count only decides the label: ("Law, Sport", 2) gives
     * "Fields: Law, Sport", while a count of 1 or less, 0 included, gives "Field: …".
     */
    override fun fieldsLine(names: String, count: Int) = if (count > 1) "Fields: $names" else "Field: $names"

    override val achievements = "Achievements"

    /**
     * Both numbers come from the caller: (3, 9) gives "Achievements: 3 of 9".
     */
    override fun achievementsCount(earned: Int, all: Int) = "Achievements: $earned of $all"

    override val achievementsHint =
        "What you do in the app brings new life into your theme's scene. Others see it too, at the top of your card in the search."

    override val achievementsScene = "Your theme's scene with the life you have brought into it"

    /**
     * Title for each of nine achievement ids. An unknown id is returned as it is.
     */
    override fun achievementTitle(id: String) = when (id) {
        "message" -> "First word"
        "voice" -> "Voice"
        "photo" -> "Profile photo"
        "call" -> "Call"
        "event" -> "Event"
        "portrait" -> "Portrait"
        "like" -> "Interested"
        "match" -> "Match"
        "first_day" -> "Day one"
        else -> id
    }

    /**
     * How to earn each achievement. Only "event" depends on the role: a supervisor announces an
     * event, and anyone else signs up for one. An unknown id gives an empty string.
     */
    override fun achievementHow(id: String, supervisor: Boolean) = when (id) {
        "message" -> "Write a message in a chat"
        "voice" -> "Send a voice message"
        "photo" -> "Put a photo or an animation in your profile"
        "call" -> "Talk on a call"
        "event" -> if (supervisor) "Announce an event" else "Sign up for an event"
        "portrait" -> "Answer the questionnaire"
        "like" -> "Mark someone “Interested” in the search"
        "match" -> "Wait for a mutual interest"
        "first_day" -> "Signed up on the day Studiosus opened, 31 October 2026"
        else -> ""
    }

    // The first-day reward exists for every scene, even an unknown one; the other
    // rewards are named per scene and achievement, and are null when there is none.
    override fun rewardName(scene: String, id: String) = when (scene) {
        "SEA" -> {
            // In every scene, first_day is tested before the inner when, so that id never reaches
            // the per-achievement names. The inner when maps the other eight ids and gives null
            // for any id it doesn't list: rewardName("SEA", "match") gives "a pair of dolphins",
            // and rewardName("SEA", "nope") gives null.
            if (id == "first_day") "a golden statue and fireworks"
            else when (id) {
                "message" -> "parrotfish"
                "voice" -> "a singing humpback whale"
                "photo" -> "a sea turtle"
                "call" -> "orcas"
                "event" -> "a manta ray"
                "portrait" -> "jellyfish"
                "like" -> "a seahorse"
                "match" -> "a pair of dolphins"
                else -> null
            }
        }
        "HORN" -> {
            if (id == "first_day") "a golden statue and fireworks"
            else when (id) {
                "message" -> "a message in a bottle"
                "voice" -> "a steamer sounding its whistle"
                "photo" -> "the Triumphal Arch"
                "call" -> "a Trans-Siberian train"
                "event" -> "the horn of plenty"
                "portrait" -> "a banknote portrait"
                "like" -> "a leaping pink salmon"
                "match" -> "the funicular"
                else -> null
            }
        }
        "FARM" -> {
            if (id == "first_day") "a golden statue and fireworks"
            else when (id) {
                "message" -> "a crop drone"
                "voice" -> "a rooster on the fence"
                "photo" -> "sunflowers"
                "call" -> "a driverless tractor"
                "event" -> "an irrigator with a rainbow"
                "portrait" -> "an Oriental stork on its nest"
                "like" -> "an apple tree"
                "match" -> "a pair of goats"
                else -> null
            }
        }
        "CITY" -> {
            // This scene's first-day reward differs from the others: a drone show instead of
            // fireworks.
            if (id == "first_day") "a golden statue and a drone show"
            else when (id) {
                "message" -> "an airship with a running message"
                "voice" -> "a musical fountain"
                "photo" -> "a Ferris wheel"
                "call" -> "an air taxi"
                "event" -> "fireworks over the bay"
                "portrait" -> "a Kometa hydrofoil"
                "like" -> "a heart on a media facade"
                "match" -> "a pair of spotted seals"
                else -> null
            }
        }
        "COLONNADE" -> {
            if (id == "first_day") "a golden statue and fireworks"
            else when (id) {
                "message" -> "the maxim over the columns"
                "voice" -> "a clepsydra, the court water clock"
                "photo" -> "a trireme"
                "call" -> "the cranes of Ibycus"
                "event" -> "festive garlands"
                "portrait" -> "a bust of Solon"
                "like" -> "ivy up a column"
                "match" -> "a pair of doves"
                else -> null
            }
        }
        "STADIUM" -> {
            if (id == "first_day") "a golden statue and fireworks"
            else when (id) {
                "message" -> "a skydiver with a flag"
                "voice" -> "loudspeakers"
                "photo" -> "a photo-finish camera"
                "call" -> "an aerobatic team"
                "event" -> "the cauldron with its flame"
                "portrait" -> "the winners' podium"
                "like" -> "a basketball hoop"
                "match" -> "a goal with the ball in the net"
                else -> null
            }
        }
        "PORT" -> {
            if (id == "first_day") "a golden statue and fireworks"
            else when (id) {
                "message" -> "signal flags"
                "voice" -> "a sea lion on a buoy"
                "photo" -> "the tall ship Pallada"
                "call" -> "a Ka-32 helicopter"
                "event" -> "a fireboat's water salute"
                "portrait" -> "an icebreaker"
                "like" -> "an underwater robot"
                "match" -> "a pair of cormorants"
                else -> null
            }
        }
        "TAIGA" -> {
            if (id == "first_day") "a golden statue and fireworks"
            else when (id) {
                "message" -> "a woodpecker"
                "voice" -> "a wolf howling at the moon"
                "photo" -> "a fox"
                "call" -> "a nutcracker"
                "event" -> "an Amur tiger"
                "portrait" -> "an eagle owl"
                "like" -> "a squirrel with a cone"
                "match" -> "a Himalayan bear with her cub"
                else -> null
            }
        }
        "CHALK" -> {
            // Here and in the LAB scene, the first-day reward says "statuette" rather than
            // "statue".
            if (id == "first_day") "a golden statuette and fireworks"
            else when (id) {
                "message" -> "a paper plane"
                "voice" -> "a talking budgie"
                "photo" -> "a wall newspaper with photos"
                "call" -> "the school bell"
                "event" -> "balloons"
                "portrait" -> "a diary with an A in it"
                "like" -> "a chalk heart"
                "match" -> "chalk friends"
                else -> null
            }
        }
        "INK" -> {
            if (id == "first_day") "a golden statue and fireworks"
            else when (id) {
                "message" -> "sky lanterns"
                "voice" -> "a furin wind chime"
                "photo" -> "a junk"
                "call" -> "a swallow kite"
                "event" -> "a dragon boat race"
                "portrait" -> "a torii in the water"
                "like" -> "lotuses"
                "match" -> "a pair of mandarin ducks"
                else -> null
            }
        }
        "OLD_TOWN" -> {
            if (id == "first_day") "a golden statue and fireworks"
            else when (id) {
                "message" -> "a poster column"
                "voice" -> "a gramophone at a café"
                "photo" -> "a street photographer with his flash"
                "call" -> "a cab with a bell on its harness"
                "event" -> "festive lights"
                "portrait" -> "a painter at his easel"
                "like" -> "a flower seller’s cart"
                "match" -> "cats on a cornice"
                else -> null
            }
        }
        "LAB" -> {
            if (id == "first_day") "a golden statuette and fireworks"
            else when (id) {
                "message" -> "a weather balloon"
                "voice" -> "a tuning fork"
                "photo" -> "a Crookes radiometer"
                "call" -> "an oscilloscope"
                "event" -> "a Tesla coil"
                "portrait" -> "a microscope"
                "like" -> "a plasma ball"
                "match" -> "a pair of magnets"
                else -> null
            }
        }
        else -> if (id == "first_day") "a golden statue and fireworks" else null
    }

    /**
     * Prefixes a reward name such as one from rewardName. The parameter is non-null, so a null
     * reward has to be handled before this is called.
     */
    override fun rewardLine(name: String) = "In the scene: $name"

    override val rewardSoon = "This theme's object comes in an update"

    override fun earnedOn(date: String) = "Earned on $date"

    override val notEarned = "Not earned yet"

    /**
     * With a reward, the title is followed by the scene object after a dash. With null, which
     * rewardName returns for unlisted ids, only the title is shown: ("Call", null) gives "New
     * achievement “Call”".
     */
    override fun achievementEarned(title: String, reward: String?) =
        if (reward != null) "New achievement “$title”: in the scene — $reward"
        else "New achievement “$title”"

    override val showAchievements = "Show"

    // A banner and the field picker.
    override val fieldsMissingText =
        "Choose your field: then the search shows only people of yours."

    override val fieldsMissingAction = "Choose"

    override val pickProfileTitle = "Choose your field"

    override val pickProfileText =
        "The search goes by it: a physicist isn't offered a biologist. And the app dresses in its colours. You can change it later in your profile."

    override val pickProfileContinue = "Continue"

    override fun profileOnlyNote(name: String) =
        "The search shows only people of «$name». You can change your field in your profile."

    override val appTheme: String
        get() = "Theme"

    // --- Settings ---
    // Settings.
    override val languageHint: String
        get() = "Changes at once, on every screen."

    /**
     * Only two languages carry a note. Every other AppLanguage value yields null, so no note
     * exists for them.
     */
    override fun languageNote(language: AppLanguage): String? = when (language) {
        AppLanguage.OLD_RU -> "Russian in the pre-1918 spelling, with yats"
        AppLanguage.LA -> "Latin, the language of scholars for centuries"
        else -> null
    }

    override val themeSea: String
        get() = "Sea"

    /**
     * Scene description for each field code. Unknown codes give an empty string.
     */
    override fun themeNote(field: String) = when (field) {
        "physics" -> "A lab under the aurora: flasks, a burner, a prism and Newton's cradle"
        "biotech" -> "A biofarm by the sea: a glass dome, bioreactors, DNA and bees"
        "it" -> "Digital Vladivostok: glass towers, holograms, a maglev and a drone show"
        "law" -> "A colonnade: marble, light through the columns, Themis's scales and a code of laws"
        "life" -> "The Primorye taiga in watercolour: pines, a sika deer, ginseng and fireflies"
        "pedagogy" -> "A chalkboard: chalk drawings, a globe, a lamp and a sun that draws itself"
        "ocean" -> "The bay with the Russky Bridge, a research vessel with its bathyscaphe, fish, seals and corals"
        "sport" -> "A stadium by the bay: lanes, runners, a scoreboard and floodlights"
        "humanities" -> "Old Vladivostok as an engraving: the theatre, a tram, street lamps and paper planes"
        "oriental" -> "Ink and lanterns: misty mountains, a pagoda, cranes and plum blossom"
        "economics" -> "The Golden Horn as an engraving: a coin, a stock ticker and hills of candlesticks"
        "engineering" -> "The port: cranes, a ship, the lighthouse and a blueprint"
        else -> ""
    }

    override val themeClassic: String
        get() = "Classic"

    override val themeClassicNote = "Plain, in blue and turquoise"

    override val themeByProfile = "By field"

    /**
     * A null name takes the run branch, so themeByProfileNote(null) is "No field chosen yet",
     * while "Law" gives "Now: Law".
     */
    override fun themeByProfileNote(name: String?): String =
        name?.let { "Now: $it" } ?: run {
            "No field chosen yet"
        }

    override val themeHint = "Light or dark follows your system."

    override val font: String
        get() = "Font"

    override val fontStandard: String
        get() = "Standard"

    override val fontStandardNote = "Noto Sans, as it has always been"

    override val fontDyslexic = "For dyslexia"

    override val fontDyslexicNote = "OpenDyslexic: letters weighted at the bottom, so they don't flip or mix up"

    override val fontSample = "Aa"

    /**
     * Reads like inside curly quotes written as escapes, so the announcement always quotes the
     * current button label: with like as "Interested" it reads "Marked “Interested”: " followed by
     * the name.
     */
    override fun likedSaid(name: String): String = "Marked \u201c$like\u201d: $name"

    override fun passedSaid(name: String): String = "Skipped: $name"

    // --- Accessibility announcements and message actions ---
    override val voiceRecordingSaid = "Recording a voice message"

    override val voiceSentSaid: String
        get() = "Voice message sent"

    override val voiceCancelledSaid = "Recording cancelled"

    override val messageSentSaid: String
        get() = "Message sent"

    /**
     * Only an empty transcript counts as no speech and reuses noSpeech. Any other text,
     * whitespace-only text included, is quoted after "Transcript:".
     */
    override fun transcriptSaid(text: String): String =
        if (text.isEmpty()) noSpeech else "Transcript: $text"

    override val messageActions: String
        get() = "Message actions"

    override val openPhoto: String
        get() = "Open photo"

    // --- Connection / account strings ---
    override val account: String
        get() = "Account"

    override fun signedInAs(email: String): String = "Signed in as $email"

    override val server: String
        get() = "Server"

    // Sign-in for staff.
    override val staffSignInLink = "Sign-in for administrators and moderators"

    override val staffSignInTitle = "Staff sign-in"

    override val staffSignInHeading = "Running the service"

    override val staffSignInText =
        "Administrators and moderators sign in with a login and a password, not with a code by email."

    override val loginLabel: String
        get() = "Login"

    override val passwordLabel: String
        get() = "Password"

    override val showPassword = "Show password"

    override val hidePassword = "Hide password"

    // --- Staff panel ---
    // The panels.
    override val adminPanelText = "Company checks, reports, users and moderators."

    override val moderationPanelText = "Company checks, reports and users."

    override val sectionCompanies: String
        get() = "Companies"

    override val sectionReports: String
        get() = "Reports"

    override val sectionUsers: String
        get() = "Users"

    override val sectionStaff: String
        get() = "Staff"

    // --- Filters ---
    override val filterAll: String
        get() = "All"

    override val filterPending: String
        get() = "Waiting"

    override val filterOpenReports: String
        get() = "Open"

    override val filterStudents: String
        get() = "Students"

    override val filterSupervisors: String
        get() = "Supervisors"

    override val filterCompanies: String
        get() = "Companies"

    /**
     * Only "pending" and "approved" are named; any other status shows as "Rejected".
     */
    override fun approvalStatus(status: String): String = when (status) {
        "pending" -> "Waiting for a check"
        "approved" -> "Approved"
        else -> "Rejected"
    }

    // --- Company review ---
    override val approve: String
        get() = "Approve"

    override val reject: String
        get() = "Reject"

    override fun moderatorNote(note: String): String = "Moderator's note: $note"

    override fun accountCreated(date: String): String = "Joined $date"

    override val noPendingCompaniesTitle = "All companies checked"

    override val noPendingCompaniesText =
        "New companies show up here. Students see their offers once they're approved."

    override val showAllCompanies = "Show all companies"

    override val noCompaniesTitle = "No companies yet"

    override val noCompaniesText = "Companies show up here once they sign up."

    override val rejectCompanyTitle = "Reject the company?"

    override fun rejectCompanyText(name: String): String =
        "\u201c$name\u201d will see your note. Until the company fixes its profile, students don't see its offers; once it does, the profile comes back for a check."

    override val rejectNoteLabel = "What to fix (optional)"

    override fun approveRejectConfirm(name: String): String =
        "\u201c$name\u201d will see your note and can fix its profile."

    override val moderationNote = "Note for the company (optional)"

    override val blocked = "Blocked"

    override val editUser = "Edit"

    override val blockUser = "Block"

    override val unblock = "Unblock"

    override fun companyApprovedNotice(name: String): String =
        "\u201c$name\u201d approved: students see its offers"

    override fun companyRejectedNotice(name: String): String = "\u201c$name\u201d rejected"

    override fun reportFrom(name: String): String = "Report from $name"

    // --- Reports ---
    override val dismissReport: String
        get() = "Dismiss"

    /**
     * Only "block" is named; any other resolution reads as dismissed.
     */
    override fun reportResolution(resolution: String): String =
        if (resolution == "block") "Account blocked" else "Report dismissed"

    override val reportDismissedNotice = "Report dismissed"

    override val noReportsTitle = "No reports"

    override val noReportsText =
        "When someone reports a person they talk to, the report shows up here."

    // --- Blocking and the user directory ---
    // Users.
    override val blockAccount = "Block"

    override val unblockAccount = "Unblock"

    override fun blockTitle(name: String): String = "Block \u201c$name\u201d?"

    override val blockText =
        "The account can't sign in, its sessions end, and its profile and offers leave " +
            "the search. You can unblock it under “Users”."

    override fun accountBlockedNotice(name: String): String = "\u201c$name\u201d blocked"

    override fun accountUnblockedNotice(name: String): String = "\u201c$name\u201d unblocked"

    override val searchUsersHint = "Name, company or email"

    override val noUsersFoundTitle = "Nobody found"

    override val noUsersFoundText = "Try another name, company or email."

    override val blockedChip: String
        get() = "Blocked"

    /**
     * Only "concern" gets the milder chip. Every other level, unknown ones included, gets the
     * stronger "Unethical answers".
     */
    override fun ethicsChip(level: String): String =
        if (level == "concern") "Questionable ethics answer" else "Unethical answers"

    /**
     * Same split as ethicsChip: "concern" gets the milder note, and anything else gets the severe
     * one.
     */
    override fun ethicsNote(level: String): String =
        if (level == "concern") "One of this supervisor's answers is questionable on research ethics. Students see a warning, and the profile comes lower in their search."
        else "This supervisor's answers go against research ethics. Students see a warning and a hard fit, and the profile comes much lower in their search."

    override fun reportsChip(n: Int): String = "Reports: $n"

    // A panel account's profile.
    override val noProfileYet = "No profile yet."

    // --- Staff and self editing ---
    override val editProfile: String
        get() = "Edit profile"

    override val editProfileTitle = "Editing a profile"

    override val editingSomeoneElse =
        "You're changing someone else's profile: its owner sees the changes at once. " +
            "The rules are the same as for the owner."

    override fun profileSavedFor(name: String): String = "Profile saved: $name"

    // Moderators.
    override val staffSectionText =
        "Administrators run everything. Moderators check companies, answer reports and block users."

    override val appointModerator = "Appoint a moderator"

    override val newModeratorTitle = "New moderator"

    override val newModeratorText =
        "Give the moderator the login and the password. After the first sign-in the app asks to change the password."

    override val displayNameLabel = "Name"

    /**
     * Describes the login format in prose. The invalid_login error text repeats these rules, with
     * an upper bound of 32, as a separate literal.
     */
    override val loginRules = "Latin letters, digits, dot, hyphen or underscore; 3 or more, starting with a letter"

    override val initialPasswordLabel = "Password for the first sign-in"

    /**
     * One of three places that state password rules, together with the invalid_password and
     * login_is_password branches of error.
     */
    override val passwordRules = "8 or more characters, not the login"

    override val appoint: String
        get() = "Appoint"

    override val youChip: String
        get() = "You"

    override val passwordNotChangedChip = "Password not changed"

    override fun loginLine(login: String): String = "Login: $login"

    override val newPasswordAction = "New password"

    override fun setPasswordTitle(name: String): String = "New password: $name"

    override val setPasswordText =
        "Their sessions end. They sign in with the new password, and then the app asks them to change it."

    override val dismissModerator = "Dismiss"

    override fun dismissModeratorTitle(name: String): String =
        "Dismiss \u201c$name\u201d?"

    override val dismissModeratorText =
        "The moderator's account is deleted and the login no longer works. Their earlier decisions stay."

    override fun moderatorAppointedNotice(name: String): String =
        "$name is now a moderator"

    override fun moderatorDismissedNotice(name: String): String =
        "$name is no longer a moderator"

    override fun staffPasswordSetNotice(name: String): String =
        "Password changed: $name"

    // --- Admin conversations ---
    // The administrators' chat.
    override val adminChatTitle = "Administrators' chat"

    override val adminChatSubtitle = "Only administrators see it"

    override val adminChatsHint = "This is the administrators' chat: moderators and users don't see it."

    override val adminChatEmpty =
        "It's quiet here so far. Only administrators see the messages in this chat."

    override val adminChatNoMessages = "No messages yet"

    override fun youSaid(text: String): String = "You: $text"

    // --- Staff account ---
    // My account.
    override val staffAccountTitle = "My account"

    override val adminRightsText =
        "You check companies, answer reports, block users and edit their profiles, appoint " +
            "moderators and talk in the administrators' chat."

    override val moderatorRightsText = "You check companies, answer reports and block users."

    // Changing a password.
    override val changeInitialPasswordTitle = "Change your password"

    override val changeInitialPasswordText =
        "You signed in with a password you were given, and others know it too. Make up your own."

    override val changePasswordTitle = "Change password"

    override val currentPasswordLabel = "Current password"

    override val newPasswordLabel = "New password"

    override val repeatPasswordLabel = "New password again"

    override val passwordsDiffer = "The new passwords don't match"

    override val changePasswordAction = "Change password"

    override val passwordChangedNotice = "Password changed"

    // Name and login.
    override val staffNameLoginTitle = "Name and login"

    override val staffNameLoginText =
        "Your login is shown as you write it, and you can sign in typing it in any case. " +
            "A new login needs your current password."

    override val passwordForNewLoginLabel = "Current password, for a new login"

    override val staffAccountSavedNotice = "Name and login saved"

    // --- Legal and consent ---
    // Documents and consent.
    override val privacyPolicy = "Privacy policy"

    override val termsOfUse = "Terms of use"

    override val consentDocument = "Consent to data processing"

    override val operatorLine = "© 2026 Studiosus. Created and run by J. Doe, a private individual."

    override val legalBeforeRegistration =
        "Before you sign up, read the service's documents: we'll ask for your consent " +
            "to data processing before your profile is sent."

    override val acceptTermsCheck =
        "I accept the [Terms of use] and have read the [Privacy policy]"

    override val dataConsentCheck = "I give my [consent to the processing of my personal data]"

    /**
     * The age of 14 also appears in the guardian_consent_required error text.
     */
    override val guardianConsentCheck =
        "I'm under 14: my parent or legal guardian has read the documents and agrees to my registration"

    override val deleteAccount = "Delete account"

    override val deleteAccountQuestion = "Delete your account for good?"

    override val deleteAccountText =
        "Your profile, matches, messages, the groups you made and your files will be " +
            "deleted and can't be restored. They leave the backups within 30 days."

    override val deleteAccountConfirm = "Delete"

    override val downloadApps = "Download the app: Android, Windows, macOS, Linux"

    // Several accounts on one device.
    override val otherAccounts = "Other accounts on this device"

    /**
     * The role text goes in parentheses after the name. continueAs below uses the same layout.
     */
    override fun switchToAccount(name: String, role: String): String = "Switch to $name ($role)"

    override val addAnotherAccount = "Sign in to another account"

    override val addAnotherAccountHint =
        "This account stays on the device: you can come back to it in one tap, " +
            "without signing in again."

    override fun continueAs(name: String, role: String): String = "Continue as $name ($role)"

    override fun forgetAccount(name: String): String = "Remove $name from this device"

    // While a company waits for the check or has been rejected.
    override val companyPendingTitle = "Your company is being checked"

    override val companyPendingText =
        "A moderator will check the company's profile. Until it's approved, students don't " +
            "see your offers, but you can already write them."

    override val companyRejectedTitle = "Your company was rejected"

    override val companyRejectedText =
        "Students don't see your offers. Fix the company's profile: once saved, it goes " +
            "back for a check."

    // The supervisor's expeditions question, profile extras, ratings, sorts.
    override val expeditionsQuestionSupervisor = "Can you take students on expeditions?"

    override val extrasTitle = "More about you"

    override val extrasHint =
        "Everything here is optional. The fuller the profile, the easier it is to find each other."

    override val cityLabel = "City"

    override val cityExample = "E.g. Vladivostok"

    override fun scheduleTitle(supervisor: Boolean) =
        if (supervisor) "When you're free for students" else "When it suits you to work"

    override val scheduleHint =
        "Days and hours that suit you for meetings and work. A time can go on several days at once."

    override val addTime = "Add a time"

    /**
     * Unlike weekdaysShort, the day here is one-based: 1 gives "Mon" and 7 gives "Sun". getOrElse
     * turns any day outside 1 to 7, such as 0 or 8, into an empty string instead of throwing. The
     * list is rebuilt on each call.
     */
    override fun weekdayShort(day: Int) = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun").getOrElse(day - 1) { "" }

    override val timeFrom = "From"

    override val timeTo = "To"

    /**
     * The limit of three times a day is also stated in the invalid_schedule error text.
     */
    override val timeConflict =
        "It overlaps a time already added, or a day would have more than three."

    override fun removeTime(time: String) = "Remove $time"

    override val scheduleOnCard = "Schedule"

    /**
     * The parentheses around the if matter: without them the count suffix would attach only to the
     * else branch. skillsTitle(3, true) gives "Hands-on skills you'll teach (3/15)", and
     * skillsTitle(3, false) gives "Hands-on skills (3/15)".
     */
    override fun skillsTitle(n: Int, supervisor: Boolean) =
        (if (supervisor) "Hands-on skills you'll teach" else "Hands-on skills") + " ($n/15)"

    override fun skillsHint(supervisor: Boolean) = if (supervisor)
        "Equipment and methods a student will work with: a pipette, a microscope, PCR."
    else "Equipment and methods you can use: a pipette, a microscope, PCR, a soldering iron."

    override val addSkill = "Add a skill"

    override val skillExample = "E.g. pipetting"

    /**
     * The 15-skill limit also appears in skillsTitle and in the invalid_skills error text.
     */
    override fun skillsFull(skill: String) =
        "There are 15 skills already, so «$skill» didn't fit. Remove one from the list."

    /**
     * Lists the allowed characters in the text itself. The invalid_interest and invalid_tag errors
     * give a similar list, and none of them reads a shared definition.
     */
    override fun skillNotAdded(skill: String) =
        "«$skill» doesn't fit: a skill is 2 to 40 characters, letters, digits, spaces and . , + # / ( ) -"

    override fun skillsOnCard(supervisor: Boolean) =
        if (supervisor) "Will teach hands-on" else "Hands-on skills"

    override fun conferencesQuestion(supervisor: Boolean) = if (supervisor)
        "Do you prepare students for conferences?" else "Would you like to speak at research conferences?"

    override fun conferencesHint(supervisor: Boolean) = if (supervisor)
        "Whether you help prepare a talk and take students to conferences."
    else "Telling others about your work at conferences, students' ones to begin with."

    /**
     * Like expeditionsAnswer: "yes" and "maybe" are named, any other value reads as "No", and the
     * role only changes the "maybe" wording.
     */
    override fun conferencesAnswer(value: String, supervisor: Boolean) = when (value) {
        "yes" -> "Yes"
        "maybe" -> if (supervisor) "Sometimes" else "Maybe"
        else -> "No"
    }

    /**
     * Sentence form for the same answer, with the same fallback to the negative sentence for
     * unrecognised values.
     */
    override fun conferencesOnCard(value: String, supervisor: Boolean) = when (value) {
        "yes" -> if (supervisor) "Prepares students for conferences" else "Wants to speak at conferences"
        "maybe" -> if (supervisor) "Sometimes prepares students for conferences" else "Might speak at conferences"
        else -> if (supervisor) "Doesn't prepare students for conferences" else "Not interested in conferences"
    }

    override fun remoteQuestion(supervisor: Boolean) =
        if (supervisor) "Can students work with you remotely?" else "Can you work remotely?"

    override fun remoteHint(supervisor: Boolean) = if (supervisor)
        "Whether a student can take part from another city, over the internet."
    else "For instance, if you live in another city."

    /**
     * The supervisor flag is accepted but not read: both roles see "Yes" for "yes" and "In person
     * only" for anything else.
     */
    override fun remoteAnswer(value: String, supervisor: Boolean) =
        if (value == "yes") "Yes" else "In person only"

    /**
     * Here the flag only affects the "yes" wording; every other value gives "In person only" for
     * both roles.
     */
    override fun remoteOnCard(value: String, supervisor: Boolean) = if (value == "yes")
        (if (supervisor) "Remote work possible" else "Can work remotely")
    else "In person only"

    override fun computerTitle(supervisor: Boolean) =
        if (supervisor) "Computer skills a student needs" else "Computer skills"

    override fun computerHint(supervisor: Boolean) = if (supervisor)
        "What you expect of a student." else "How confident you are with a computer."

    /**
     * Levels 1 to 3 are mapped by name. Everything else, both 4 and values outside the range such
     * as 0, reads as "Programming".
     */
    override fun computerLevel(level: Int) = when (level) {
        1 -> "Basic"
        2 -> "Confident"
        3 -> "Advanced"
        else -> "Programming"
    }

    /**
     * Hint for the same levels, with the same fallback to the programming text.
     */
    override fun computerLevelHint(level: Int) = when (level) {
        1 -> "Mail, documents, the internet"
        2 -> "Spreadsheets, slides, finding papers"
        3 -> "Statistics, special software"
        else -> "Programs and scripts of one's own"
    }

    /**
     * Prefixes the level name in lower case: (2, true) gives "Computer skills needed: confident",
     * and (4, false) gives "Computer skills: programming". Kotlin's lowercase() uses the invariant
     * locale, so the result doesn't depend on the device's language settings.
     */
    override fun computerOnCard(level: Int, supervisor: Boolean) =
        (if (supervisor) "Computer skills needed: " else "Computer skills: ") +
            computerLevel(level).lowercase()

    override val grantsTitle = "Recruiting students for a grant"

    override val grantsHint =
        "Tick it if you're looking for students for a grant project: for the project's time, not for a permanent job."

    override val grantsOnCard = "Recruiting students for a grant"

    override val lblComputer = "Computer:"

    override val lblGrants = "Grant project"

    /**
     * Count against a fixed 20; nothing here limits n.
     */
    override fun worksTitle(n: Int) = "Achievements and publications ($n/20)"

    override fun worksHint(supervisor: Boolean) = if (supervisor)
        "Your papers, talks, projects and awards: students will see better what you do."
    else "Papers, talks, awards, projects, with the year and a link if there is one."

    /**
     * Unknown kinds read as "Other", so the label is always a word.
     */
    override fun workKind(kind: String) = when (kind) {
        "article" -> "Paper"
        "talk" -> "Talk"
        "project" -> "Project"
        "award" -> "Award"
        else -> "Other"
    }

    override val workTitleLabel = "Title"

    // An example of what belongs in the title for the chosen kind. This is a prompt and not the value.
    override fun workTitleExample(kind: String) = when (kind) {
        "article" -> "The paper's title and the journal"
        "talk" -> "The talk's topic and the conference"
        "project" -> "What the project is and your part in it"
        "award" -> "E.g. biology olympiad prize-winner"
        else -> "What it is"
    }

    override val workYear = "Year"

    override val workLink = "Link (optional)"

    override val addWork = "Add"

    override val removeWork = "Remove"

    override val workTitleShort = "Each work needs a title of at least 3 characters."

    /**
     * The title is quoted in guillemets before the reason. The 1950 to 2100 range also appears in
     * the invalid_works error text.
     */
    override fun workYearWrong(title: String) = "«$title»: the year is 1950 to 2100."

    override fun workLinkWrong(title: String) =
        "«$title»: that doesn't look like a link. Example: https://doi.org/…"

    override val worksOnCard = "Achievements and publications"

    override val linksTitle = "Links"

    override val linksHint = "Only people you have a chat with see them."

    override val telegramLabel = "Telegram"

    override val vkLabel = "VK"

    override val ownLinkLabel = "Your own page"

    override val ownLinkExample = "A website, ORCID, Google Scholar"

    /**
     * The error function returns this same property for the invalid_telegram code, so a local
     * check and a server rejection show the same words. badVk and badLink are shared the same way.
     */
    override val badTelegram =
        "That doesn't look like a Telegram username: 5 to 32 Latin letters, digits and _, like @username."

    override val badVk = "That doesn't look like a VK page. Example: vk.com/username"

    override val badLink = "That doesn't look like a link. Example: example.com"

    /**
     * The limit of 6 also appears in the too_many_photos error text.
     */
    override fun photosTitle(n: Int) = "Photos ($n/6)"

    override val photosHint =
        "Show yourself at work, your lab, an expedition. They're shown in your profile after the avatar."

    override val addPhoto = "Add a photo"

    override val photoActions = "Photo options"

    override val photoMakeFirst = "Make it first"

    override val photoDelete = "Delete the photo"

    // A profile as seen by others: ratings and filters.
    override val profileUnavailable = "This profile isn't available."

    override val ratingTitle = "Students' rating"

    /**
     * The average goes through oneDecimal, and the count decides between "rating" and "ratings": a
     * count of 1 takes the singular, while 0 or more than 1 takes the plural.
     */
    override fun ratingLine(average: Double, count: Int) =
        "${oneDecimal(average)} of 5 · $count ${if (count == 1) "rating" else "ratings"}"

    override val noRatingsYet = "No ratings yet"

    override val yourRating = "Your rating"

    /**
     * starsOf(4) gives "4 of 5". The maximum of 5 is fixed text, as in ratingLine and the
     * invalid_stars error.
     */
    override fun starsOf(n: Int) = "$n of 5"

    override val removeRating = "Remove"

    override val ratingNote =
        "Ratings are anonymous: supervisors don't see them, students see only the average."

    override val rateNeedsChat =
        "You can rate a supervisor once you have a chat with them."

    override val ratingSaved = "Rating saved"

    override val ratingRemoved = "Rating removed"

    override val sortRating = "By rating"

    override val sortCity = "By city"

    override val sortRemote = "By remote work"

    override val sortGrants = "By grant recruiting"

    override val sortConferences = "By conferences"

    override val sortComputer = "By computer skills"

    override val sortSkills = "By hands-on skills"

    override val sortWorks = "By achievements"

    // Deleting a single message.
    override val deleteMessage = "Delete"

    override val deleteMessageQuestion = "Delete the message?"

    override val deleteMessageText =
        "It will disappear for both of you. This can't be undone."

    override val deleteMessageTextGroup =
        "It will disappear for everyone in the group. This can't be undone."

    override val messageDeleted = "Message deleted"

    override val messageDeletedSaid = "Message deleted"

    // Bug reports.
    override val bugReportTitle = "Report a bug"

    override val bugReportNote =
        "Something not working right? Write about it: the administrators will read it."

    override val bugReportButton = "Describe the bug"

    override val bugReportHint =
        "Describe what went wrong and what you did just before. The app's version and your device are added by themselves."

    override val bugReportExample =
        "E.g. the chat closed after I sent a photo"

    override val bugReportSent = "Thank you! Your report went to the administrators."

    override val sectionBugs = "Bugs"

    override val filterNewBugs = "New"

    override val noBugReportsTitle = "No bug reports"

    override val noBugReportsText =
        "When someone describes a bug in the app's settings, it shows up here."

    override val bugReportResolve = "Resolved"

    override val bugReportResolved = "Resolved"

    override val bugReportReopen = "Back to new"

    // The anti-bot test.
    override val captchaTitle = "Are you human?"

    /**
     * The bird named here is repeated in captchaMissed and in the captcha_wrong branch of error,
     * so changing the question means editing all three.
     */
    override val captchaQuestion = "Choose the Iberian chiffchaff"

    override val captchaMissed =
        "Not that one. A hint: the Iberian chiffchaff has a greener back, a bright yellow brow, a white belly and pale legs. Here are new pictures."

    /**
     * Numbers the pictures as given, so captchaPicture(1) is "Bird 1"; the caller decides whether
     * counting starts at 0 or 1.
     */
    override fun captchaPicture(n: Int) = "Bird $n"

    override val captchaPick = "Choose"

    override val captchaOther = "Other pictures"

    /**
     * Turns a server error code into a message. The code is matched first, and status is read only
     * when no code branch matches, so a known code gives the same text whatever status came with
     * it. Some codes share one text, such as the two captcha codes for stale pictures and the
     * three codes that ask to update the app. The invalid_telegram, invalid_vk and invalid_link
     * branches return the validation strings defined above, and staff_locked interpolates
     * LOCK_MINUTES, giving "locked for 15 minutes".
     */
    override fun error(code: String, status: Int): String = when (code) {
        // --- closed server errors, spelled out in full ---
        "video_not_supported" -> "This server doesn't take videos. Choose a photo or a GIF."
        "invalid_video" -> "Couldn't read the video. MP4, MOV or WebM will do."
        "video_too_large" -> "The video is over 50 MB: choose a shorter one."
        "gif_too_big" -> "The GIF is too big: up to 640×640 pixels will do."
        "gif_too_long" -> "The GIF is too long: pick a shorter one."
        "invalid_voice" -> "The voice message couldn't be read. Record it again."
        "voice_too_long" -> "A voice message is at most three minutes long."
        "mic_denied" -> "No access to the microphone. Allow it in the browser's or the phone's settings."
        "mic_unavailable" -> "No microphone found, or another app is using it."
        "mic_insecure" -> "Browsers give the microphone only to sites on HTTPS or localhost. Open the app at such an address."
        "sound_unsupported" -> "Voice messages can't be played on this device yet: open the chat in a browser, on a computer or in the Android app."
        "mic_unsupported" -> "This device can't record sound yet: voice messages and calls work in the Android app, on a computer and in a browser."
        "calls_unsupported" -> "Calls aren't available on this device."

        "name_email_mismatch" -> "This server checks that your name matches your email address, and it doesn't. New server versions don't require it."
        "invalid_email_format" -> "The server didn't accept this address. Update the server: new versions accept any email."
        "email_domain_not_allowed" -> "This server accepts only its own organisation's addresses."
        "email_not_fefu" -> "This server accepts only its own organisation's addresses."
        "invalid_telegram" -> badTelegram
        "invalid_vk" -> badVk
        "invalid_link" -> badLink
        "invalid_website" -> "That doesn't look like a website address. Example: example.com"
        "storage_quota_exceeded" -> "Your space for chat files is full. Send text, or delete old chats."

        "upload_not_found" -> "Upload not found: send the video again."
        "readiness_required" -> "Fill in your readiness to work."
        "invalid_schedule" -> "Check the schedule: times on the half hour, no overlaps within a day, three a day at most."
        "invalid_readiness" -> "Check the readiness values."
        "invalid_title" -> "The job title needs 3 to 120 characters."
        "invalid_description" -> "The description needs 20 to 3000 characters."
        "invalid_questionnaire" -> "The questionnaire is incomplete or out of date: answer every question or update the app."
        "invalid_languages" -> "Tick at most 10 languages from the list."
        "invalid_skills" -> "Skills: 15 at most, each 2 to 40 characters."
        "tags_required" -> "Add at least one direction to the offer."
        "invalid_remote" -> "Answer the question about remote work again."
        "invalid_computer_level" -> "Choose your computer skills again."
        "invalid_conferences" -> "Answer the question about conferences again."
        "invalid_after" -> "The app sent a request the server doesn't understand. Update the app."
        "invalid_language" -> "Pick a language from the list."
        "invalid_language_levels" -> "Levels are only for the languages you've ticked."
        "invalid_company_name" -> "Company name: 2 to 100 characters, at least one letter."
        "invalid_event_title" -> "Event title: 3 to 120 characters."
        "invalid_event_description" -> "Event description: 20 to 3000 characters."
        "invalid_event_kind" -> "Choose what kind of event it is."
        "invalid_event_format" -> "Choose how the event runs: in person, online or both."
        "invalid_event_city" -> "Give the city (up to 120 characters)."
        "invalid_event_place" -> "Give the address (up to 200 characters)."
        "invalid_event_link" -> "That doesn't look like a link. Example: meet.example.com/…"
        "invalid_capacity" -> "Seats: 1 to 10,000."
        "event_in_past" -> "That start has passed: pick a time in the future."
        "invalid_event_time" -> "Check the time: the end after the start, at most a week long and within two years."
        "invalid_event_news" -> "News: 2 to 1000 characters."
        "event_over" -> "The event is over."
        "event_full" -> "No seats left."
        "event_cancelled" -> "The event is called off."
        "event_not_found" -> "The event was deleted or is no longer available."
        "offer_not_found" -> "This offer was deleted or is no longer available."
        "profile_incomplete" -> "Fill in your profile first."
        "offer_closed" -> "This offer no longer accepts applications."
        "captcha_wrong" -> "That wasn't the Iberian chiffchaff. Try again."
        "captcha_expired" -> "The pictures went stale: choose the bird among new ones."
        "captcha_busy" -> "Too many people are signing in. Try again in a minute."
        "captcha_required" -> "The pictures went stale: choose the bird among new ones."
        "questionnaire_required" -> "Supervisors need to take the questionnaire."
        "questionnaire_failed" -> "The questionnaire was not passed."
        "questionnaire_paused" -> "The questionnaire isn't available yet. Try again later."
        "not_student" -> "This questionnaire is for students only."
        "not_supervisor" -> "The questionnaire is for supervisors only."
        "too_many_tags" -> "No more than 10 directions."

        "payload_too_large" -> "The file is over 5 MB."
        "too_many_photos" -> "There are 6 photos already: delete one to add another."
        "file_not_found" -> "The file was deleted or is unavailable."
        "photo_not_found" -> "That photo is gone."
        "invalid_image" -> "Couldn't read the photo. JPEG, PNG or GIF will do."
        "invalid_image_size" -> "The photo is too small (under 64×64) or too large."
        "invalid_file" -> "This file can't be sent: a chat takes photos, videos and voice messages."
        "message_not_found" -> "Message not found: the chat may be closed."
        "not_your_message" -> "Only your own messages can be deleted."
        "already_swiped" -> "You've already answered this person."
        "not_voice" -> "Only voice messages can be transcribed."
        "transcripts_off" -> "This server doesn't transcribe voice messages."
        "transcript_failed" -> "The voice message couldn't be transcribed. Try again later."
        "cannot_dismiss_admin" -> "An administrator can't be dismissed."
        "email_send_failed" -> "Couldn't send the email. Try again later."
        "invalid_message" -> "The message is empty or too long."
        "user_not_found" -> "This person is no longer available."
        "match_not_found" -> "This person is no longer available."
        "application_not_found" -> "Application not found: the student may have withdrawn it."
        "report_not_found" -> "Report not found."
        "invalid_reason" -> "Describe the reason for the report (at least 3 characters)."
        "too_many_news" -> "At most 50 news per event."
        "staff_locked" -> "Too many wrong passwords in a row. This login is locked for $LOCK_MINUTES minutes."
        "account_not_found" -> "There's no profile with this email. Create one."
        "wrong_password" -> "The current password is wrong."
        "same_password" -> "The new password is the same as the current one: choose another."
        "use_own_password_form" -> "Change your own password on the Profile tab."
        "group_not_found" -> "Group not found: you may have been removed from it, or it was deleted."
        "not_group_owner" -> "Only the group's owner can do this."
        "member_not_found" -> "This person isn't in the group any more."
        "member_conflict" -> "This person can't be added to the group."
        "invalid_group_title" -> "Group name: 2 to 60 characters."
        "too_many_groups" -> "You can create at most 50 groups."
        "group_full" -> "A group can have at most 30 people."
        "invalid_group_members" -> "Pick at least one person from your chats."
        "invalid_stars" -> "A rating is 1 to 5 stars."
        "bug_report_not_found" -> "That bug report is gone."
        "too_many_events" -> "At most 50 events: delete past ones to add a new one."
        "too_many_offers" -> "No more than 50 offers: delete old ones to add a new one."
        "login_taken" -> "This login is taken."
        "captcha_unreadable" -> "The pictures couldn't be shown. Try again."
        "invalid_action" -> "The app sent a request the server doesn't understand. Update the app."
        "consent_required" -> "Consent to the processing of personal data is required."
        "invalid_letter" -> "The letter is too long: up to 1000 characters."
        "already_invited" -> "This student is already invited to a chat."
        "already_applied" -> "You've already applied to this offer."
        "invalid_status" -> "The app sent a request the server doesn't understand. Update the app."
        "guardian_consent_required" -> "Under 14, you can sign up only with the consent of a parent or legal guardian."
        "account_blocked" -> "This account is blocked."
        "invalid_bio" -> "The description is too long."
        "invalid_pay" -> "Pay: up to 60 characters."
        "invalid_display_name" -> "Name: 2 to 60 characters."
        "invalid_profile_city" -> "The city is 60 characters at most."
        "invalid_headline" -> "Fill in your grade, year or position."
        "invalid_works" -> "Check your achievements: each has a title of 3 characters or more, a year from 1950 to 2100, a link like https://…"
        "invalid_expeditions" -> "Answer the question about expeditions."
        "invalid_interest" -> "Interest: 2–40 characters; letters, digits, spaces and . + # / -"
        "too_many_interests" -> "No more than 10 interests."
        "interests_required" -> "Add at least one research interest."
        "invalid_tag" -> "Direction: 2–40 characters; letters, digits, spaces and . + # / -"
        "invalid_role" -> "Choose who you are: a student, a supervisor or a company."
        "invalid_format" -> "Choose the work format."
        "invalid_fields" -> "Choose one to three fields from the list."
        "invalid_kind" -> "Choose what you offer: an internship, a job, a practice placement or a project."
        "invalid_email" -> "Invalid email address."
        "invalid_password" -> "Password: 8 to 128 characters, not only spaces, and not the login."
        "invalid_credentials" -> "Wrong login or password."
        "login_is_password" -> "The login must not be the same as the password."
        "invalid_login" -> "Login: 3 to 32 Latin letters, digits, dots, hyphens or underscores, starting with a letter."
        "invalid_code" -> "Wrong or expired code."
        "invalid_refresh_token" -> "This account's sign-in on the device has expired. Sign in to it again."
        "already_resolved" -> "This report has already been answered."
        "code_recently_sent" -> "A code was just sent. You can ask for another one in a minute."
        "invalid_first_name" -> "First name: letters, hyphens and spaces only."
        "invalid_last_name" -> "Surname: letters, hyphens and spaces only."
        "invalid_middle_name" -> "Patronymic: letters, hyphens and spaces only."
        "invalid_age" -> "Age: 10 to 99."
        "invalid_city" -> "Enter the city (up to 120 characters) or choose remote work."
        "too_many_bug_reports" -> "Too many reports in an hour. Try later."
        "invalid_bug_report" -> "Describe the bug in more detail: 10 to 4000 characters."
        "server_busy" -> "The server is busy right now. Try again in a minute."
        "network" -> "No connection to the server. Check the internet and the server address."
        "invalid_school" -> "Say where you study or work."
        "already_registered" -> "This email already has a profile. Sign in to it."
        "invalid_note" -> "The note is too long: 500 characters at most."
        "media_locked" -> "Photos, videos, voice messages and calls open once you've both written to each other."
        "member_chat_locked" -> "A school student can be added once you have both written to each other in your own chat."
        "wrong_role" -> "This isn't available for your role."
        else -> when (status) {
            // For an unknown code with status 401, the message asks the user to sign in again, so
            // error("anything", 401) reads as an expired session.
            401 -> "Your session has expired. Please sign in again."
            // Status 429 gets the rate-limit text. Any other status, such as 500, gives "Server
            // error (500). Try again later.".
            429 -> "Too many requests. Please wait a little."
            else -> "Server error ($status). Try again later."
        }
    }

    /**
     * A null throwable gives loadFailed. Otherwise the throwable is handed to errorOf, and its
     * result is returned unchanged.
     */
    override fun errorText(e: Throwable?): String = if (e == null) loadFailed else errorOf(e)
}
