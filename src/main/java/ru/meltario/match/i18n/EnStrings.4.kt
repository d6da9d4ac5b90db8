/*
 * Supplies the English text for the app's `Strings` interface as a single stateless object. Fixed
 * labels are plain string properties. Messages that depend on a count, name, code, address or
 * option value are functions that build the sentence when called. The only helper is the private
 * `months` list, which `shortDate` reads by index. The expedition functions at the end turn stored
 * option values into readable wording.
 */
package ru.meltario.match.i18n

/**
 * Every member here overrides `Strings`, so any other language object must supply the same set of
 * members. Nothing is mutable, so the one instance can be shared freely.
 */
object EnStrings : Strings {

    override val tabDiscover = "Discover"
    override val tabLikes = "Likes"
    override val tabMatches = "Matches"
    override val tabJobs = "Jobs"
    override val tabEvents = "Events"
    override val tabProfile = "Profile"
    override val tabModeration = "Moderation"
    override val tabChats = "Messages"
    override val tabAdmin = "Admin"
    override val settings = "Settings"

    override val back = "Back"
    override val cancel = "Cancel"
    override val save = "Save"
    override val retry = "Try again"
    override val remove = "Remove"

    override val roleAdmin = "Administrator"
    override val roleModerator = "Moderator"

    /**
     * These lists are positional: a caller that picks an entry by index gets a different label if
     * the order changes here. Their length and order therefore have to match any other language's
     * lists.
     */
    override val meetings = listOf("One-off", "Weekly", "Regularly")
    override val levels = listOf("I want to learn", "I have a base", "I am ready to dive in")
    override val itsAMatch = "It's a match!"
    override val writeFirst = "Write"
    override val later = "Later"

    override val heroTitle = "You only see cards where there is a match."
    override val heroTitlePhone = "Only the cards where there's a match."
    override val featureCardsTitle = "Full cards"
    override val featureCardsText = "Photo, research interests, readiness, and important match details."
    override val featureMatchTitle = "Mutual match"
    override val featureMatchText = "A conversation starts after both sides agree."
    override val featureChatTitle = "Chats after a match"
    override val featureChatText = "A separate chat for each match and persistent chat history."
    override val audienceNote = "For students, supervisors and companies."
    override val audienceNotePhone = "For students, supervisors and companies"
    override val welcome = "Welcome"
    override val welcomeText = "Sign in with an email code, or get in right away to see how the app works."
    override val createProfile = "Create a new profile"
    override val haveAccount = "Already have an account"
    override val language = "Language"
    override val testMode = "Testing mode"
    override val testStudent = "Student"
    override val testSupervisor = "Supervisor"
    override val testCompany = "Company"
    override val serverUnavailable = "The server is not responding. Check the address, or try again later."
    override val connectToServer = "Connect to a server"
    override val resetDemo = "Reset demo"
    override val tryOffline = "Try without a server"
    override val resetDemoTitle = "Reset the demo?"
    override val resetDemoText = "All demo profiles, likes and chats will return to their initial state."
    override val reset = "Reset"

    override val signInTitle = "Sign in"
    override val welcomeBack = "Welcome back"
    override val signInText = "Enter your email and we'll send you a sign-in code."
    override val signIn = "Sign in"

    override val getCode = "Get code"
    override val changeEmail = "Change email"
    override val resend = "Resend"

    override val newProfile = "New profile"
    override val whoAreYou = "Who are you?"
    override val roleHint = "Choose one option. Students and supervisors are shown to each other for research projects and expeditions; companies can look for students for internships and jobs."
    override val roleStudentOption = "I am a student"
    override val studentOptionText = "Looking for a supervisor and a research project"
    override val supervisorOptionText = "Looking for students for research and expeditions"
    override val roleCompany = "Company"

    override val companyOptionText = "Looking for interns or employees"
    override val tellAboutCompany = "Tell us about the company"
    override val profileStepCompany = "The first impression: what you do and who you're looking for"
    override val next = "Next"
    override val bindEmail = "Link email"
    override val emailStepText = "Enter your email: you'll sign in with it and manage notifications."
    override val fixProfile = "Fix the profile"
    /**
     * The 14+ age limit appears only as text here. Changing the real limit means editing this
     * sentence as well.
     */
    override val needName = "Enter your last name, first name and age (14+)."

    override val offlineDemo = "Demo without server"
    override val forEveryone = "For everyone"
    override val close = "Close"
    override val refresh = "Refresh"
    override val loadFailed = "Could not load. Pull down to refresh."
    override val send = "Send"
    override val add = "Add"
    override val choose = "Choose"
    override val menu = "Menu"
    override val clear = "Clear"

    override val roleStudent = "Student"
    override val roleSupervisor = "Supervisor"
    override val sharedInterest = "Shared interest"

    override val readinessTitle = "Readiness"
    override val readinessHours = "hours / week"
    override val readinessMeetings = "meetings:"
    override val readinessMood = "mood:"
    /**
     * `shortDate` indexes this list by zero-based month, so index 0 is "Jan" and 11 is "Dec". It
     * holds exactly twelve entries.
     */
    private val months = listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

    override val like = "Like"
    override val pass = "Pass"
    /**
     * The stamp texts are separate upper-case forms of `like` and `pass`. The stamps do not reuse
     * those properties.
     */
    override val likeStamp = "LIKE"
    override val passStamp = "PASS"

    override val offlineDemoText = "A full demo in which you can look through a student and a supervisor, leave ♥ and meet a match."
    override val builtInServer = "Built-in server"
    override val editServer = "Edit server"
    override val serverAddress = "Server address"
    override val serverAddressHelp = "Connection options (check top to bottom):"
    override val address = "Server address: http://…:8080"
    override val serverAddressExample = "203.0.113.5 / 192.168.1.20 / 10.0.2.2 (emulator)"
    override val defaultServerAddress = "Default server: 10.0.2.2:8080 (Android emulator → localhost; port 8080)."
    override val saveAnyway = "Save anyway"
    override val serverUnreachable = "The server is unreachable at this address."

    override val emailAddress = "Email address"

    override val tellAboutYourself = "Tell us about yourself"
    override val profileStepStudent = "The first impression: what interests you and how ready you are"
    override val profileStepSupervisor = "The first impression: what you study and whom you're looking for"

    /**
     * The colon form avoids any plural choice, so "Shared interests: 1" and "Shared interests: 0"
     * both read correctly.
     */
    override fun sharedInterests(n: Int) = "Shared interests: $n"
    /**
     * Only exactly 1 gets the singular. 0 gives "0 hours a week", and a negative value passes
     * through unchanged, so 2 gives "2 hours a week".
     */
    override fun hoursPerWeek(n: Int) =
        if (n == 1) "1 hour a week" else "$n hours a week"

    /**
     * The month is used as a zero-based index while the day is printed as given, so (5, 0) gives
     * "Jan 5". A month outside 0..11 throws `IndexOutOfBoundsException` from the list lookup.
     */
    override fun shortDate(day: Int, month: Int) = "${months[month]} $day"

    /**
     * The name is inserted verbatim, with no trimming or escaping, so whatever the caller passes
     * appears in the sentence.
     */
    override fun matchText(name: String) =
        "You and $name are interested in each other. Say hi first!"

    // ── Email code auth / connection ─────────────────────────────────────────
    override fun testAccountsText(code: String) =
        "Ready-made accounts: one tap to sign in. Any other email works with code $code."

    /**
     * The address is shown exactly as passed, so any scheme or port the caller includes appears in
     * the label.
     */
    override fun serverLabel(address: String) = "Server: $address"
    /**
     * The status is printed as a bare number, so 500 gives "The server at this address answered
     * with error 500."
     */
    override fun serverAnsweredError(status: Int) =
        "The server at this address answered with error $status."

    /**
     * The code length of six is fixed in the wording and is not passed in.
     */
    override fun codeSent(email: String) = "We sent a 6-digit code to $email"
    /**
     * No plural handling: 1 gives "Resend in 1 s" and 30 gives "Resend in 30 s".
     */
    override fun resendIn(seconds: Int) = "Resend in $seconds s"
    override fun testCodeHint(code: String) = "Test mode: code $code works"

    /**
     * The 2 to 40 character bounds are literals in the text. They must be kept in step with the
     * check that rejects the tag.
     */
    override fun interestNotAdded(tag: String) =
        "The interest “$tag” wasn't added: it needs 2 to 40 characters."
    /**
     * The limit of ten is written here, in `interestsTitle`'s "/10" and in `needName`'s neighbour
     * rules. All of them need editing together if the cap changes.
     */
    override fun interestsFull(tag: String) =
        "There are 10 interests already: remove one to add “$tag”."

    override fun years(n: Int) = "$n years old"
    /**
     * The count is shown against a fixed maximum of 10, so 3 gives "Research interests (3/10)".
     */
    override fun interestsTitle(n: Int) = "Research interests ($n/10)"

    /**
     * The seconds value only fills the sentence, so 3 gives "its first 3 seconds become an
     * animation". This function sets no clip length itself.
     */
    override fun photoHintVideo(seconds: Int) =
        "A photo, a GIF or a video: its first $seconds seconds become an animation"

    /**
     * The size arrives as a whole number of megabytes, so any rounding of the real limit happens
     * in the caller.
     */
    override fun fileTooLarge(mb: Int) =
        "The file is over $mb MB. If it's a video, choose a shorter one."

    /**
     * The value match is exact and case-sensitive. Only "yes" and "maybe" are recognised, and
     * anything else, including an empty string, falls through to "No". The supervisor flag changes
     * only the "maybe" wording, so ("maybe", true) gives "Sometimes".
     */
    override fun expeditionsAnswer(value: String, supervisor: Boolean) = when (value) {
        "yes" -> "Yes"
        "maybe" -> if (supervisor) "Sometimes" else "Not sure yet"
        else -> "No"
    }

    /**
     * This uses the same three-way value match as `expeditionsAnswer`, but the supervisor flag
     * chooses the wording in every branch. For example, ("maybe", false) gives "Not sure about
     * expeditions yet", and an unrecognised value with true gives "Doesn't take students on
     * expeditions".
     */
    override fun expeditionsOnCard(value: String, supervisor: Boolean) = when (value) {
        "yes" -> if (supervisor) "Takes students on expeditions" else "Can go on expeditions"
        "maybe" -> if (supervisor) "Sometimes takes students on expeditions" else "Not sure about expeditions yet"
        else -> if (supervisor) "Doesn't take students on expeditions" else "Can't go on expeditions"
    }
}
