/*
 * Supplies the English wording for every label, hint, error message and notice that the Strings
 * contract declares, as a single object whose properties each override one member of that
 * contract. Most values are plain String literals. A few are read-only lists (months, weekdays,
 * meeting frequencies, levels, questionnaire items and their summaries) whose entries line up by
 * position with sibling lists. Nothing is computed: the values are fixed once the object is
 * initialised, so there is no mutable state and no required call order. Several texts quote other
 * values of this object, such as the like button or a tab name, so changing one of those means
 * editing the texts that quote it.
 */
package ru.meltario.match.i18n

/**
 * As a Kotlin object this has exactly one instance, created on first access. Every property is a
 * read-only val, so the texts cannot be altered at run time. Each value's type is inferred from
 * its literal and must stay compatible with the type its Strings counterpart declares. Dropping an
 * override breaks compilation unless the interface supplies a default.
 */
object EnStrings : Strings {

    // Top-level sections.
    override val tabDiscover = "Discover"
    /**
     * The text "Likes" is quoted with curly quotes inside featureMatchText and noMoreCardsText.
     * Renaming the tab here leaves those sentences pointing at the old name unless they are edited
     * too.
     */
    override val tabLikes = "Likes"
    override val tabMatches = "Matches"
    /**
     * tabJobs and jobsOffers hold the same text under separate keys, as do tabEvents, jobsEvents
     * and channelEvents. Each can therefore be reworded without touching the others.
     */
    override val tabJobs = "Jobs"
    override val tabEvents = "Events"
    override val tabProfile = "Profile"
    /**
     * The two staff sections keep distinct labels. Their descriptions, adminPanelText and
     * moderationPanelText, differ only in that administrators also manage moderators.
     */
    override val tabAdmin = "Admin"
    override val tabModeration = "Moderation"
    override val tabChats = "Chats"
    override val settings = "Settings"
    override val offlineDemo = "Offline demo"
    /**
     * This one-line summary names the same audiences as the roles section below. If a role is
     * added or renamed, this sentence does not follow on its own.
     */
    override val forEveryone = "For school and university students, research supervisors and companies"

    // Common controls.
    override val back = "Back"
    override val close = "Close"
    override val cancel = "Cancel"
    override val save = "Save"
    override val retry = "Retry"
    override val refresh = "Refresh"
    /**
     * A generic load failure message. profileLoadFailed further down is the profile-specific
     * variant with the same meaning.
     */
    override val loadFailed = "Couldn't load"
    override val send = "Send"
    /**
     * The same "Remove" text also appears under removeWork and removeRating. Because the keys are
     * separate, each place can be renamed on its own.
     */
    override val remove = "Remove"
    override val add = "Add"
    /**
     * "Choose" is repeated verbatim in fieldsMissingAction and captchaPick.
     */
    override val choose = "Choose"
    override val menu = "Menu"
    override val clear = "Clear"

    // Roles.
    override val roleStudent = "Student"
    /**
     * The role title is "Research supervisor", while the test-mode shortcut testSupervisor uses
     * the shorter "Supervisor".
     */
    override val roleSupervisor = "Research supervisor"
    override val roleCompany = "Company"
    override val roleAdmin = "Administrator"
    override val roleModerator = "Moderator"

    // Shared interests, readiness, meeting frequencies, experience levels, months.
    override val sharedInterest = "Shared interest"
    /**
     * The capital letters are part of the literal itself, as they are in portraitTitle,
     * studentPortraitTitle and fitTitle. The upper case comes from the value, not from any styling
     * in this object.
     */
    override val readinessTitle = "READINESS"
    /**
     * These three readiness headings pair with the slider labels sliderHours, sliderMeetings and
     * sliderLevel in the profile form. They are shorter forms of the same three topics.
     */
    override val readinessHours = "Time"
    override val readinessMeetings = "Meetings"
    override val readinessMood = "Commitment"

    /**
     * Four entries ordered from rarest to most frequent, so a zero-based index of 2 gives "Once a
     * week". They closely track the answers of the second supervisor question, except that the
     * first entry here omits "or less".
     */
    override val meetings = listOf("Once a month", "Every two weeks", "Once a week", "Several times a week")
    /**
     * Five entries in rising order of commitment, from index 0 "Just looking" to index 4 "Want to
     * do research for real". This is one more entry than meetings has, so the two lists cannot
     * share one index range.
     */
    override val levels = listOf(
        "Just looking", "Want to try", "Ready for a term paper",
        "Ready for a serious project", "Want to do research for real",
    )
    /**
     * Twelve abbreviations with January at index 0. A calendar month number counted from 1
     * therefore needs one subtracted before indexing: March is 3, and months[2] is "Mar".
     */
    override val months = listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

    // Matches, chats, likes.
    override val itsAMatch = "It's a match!"
    override val writeFirst = "Write"
    override val later = "Later"
    /**
     * "Interested" is quoted word for word in featureMatchText, offlineDemoText, incomingHint,
     * outgoingHint and noMatchesText. Changing the button label without them leaves those
     * sentences naming a button that no longer exists.
     */
    override val like = "Interested"
    override val pass = "Skip"
    /**
     * likeStamp and passStamp are the upper-case forms of like and pass. Rewording a button should
     * keep its stamp in step.
     */
    override val likeStamp = "INTERESTED"
    override val passStamp = "SKIP"

    // Onboarding.
    override val heroTitle = "Find a research supervisor — or a student for your lab"
    override val heroTitlePhone = "Find a research supervisor —\nor a student for your lab"
    override val featureCardsTitle = "Profiles of supervisors, university and school students"
    override val featureCardsText = "People with more shared research interests come first"
    override val featureMatchTitle = "A match when the interest is mutual"
    /**
     * Both curly-quoted words in this sentence are copies of other values here: “Interested” is
     * like and “Likes” is tabLikes.
     */
    override val featureMatchText = "Tap “Interested” and see the answer in the “Likes” tab"
    override val featureChatTitle = "Chat right after a match"
    override val featureChatText = "Discuss a project, term paper or thesis topic, or work in the lab"
    /**
     * A multi-part text built with +. The trailing space inside the first piece is what separates
     * the two sentences; without it they would run together at the full stop.
     */
    override val audienceNote =
        "For school and university students and research supervisors anywhere, and for companies with job offers. " +
            "Your profile is tied to your email."
    /**
     * A shortened form of audienceNote with a forced \n before the second sentence. Its second
     * sentence matches audienceNote word for word.
     */
    override val audienceNotePhone =
        "For students, supervisors and companies.\nYour profile is tied to your email."
    override val welcome = "Welcome"
    override val welcomeText = "Create a profile with your email or sign in to an existing one."
    override val createProfile = "Create profile"
    override val haveAccount = "I already have an account"
    override val language = "Language"
    override val testMode = "Test mode"
    /**
     * Joined with + like audienceNote, so the space at the end of the first piece matters. The
     * quoted “Interested” again mirrors like.
     */
    override val offlineDemoText =
        "The server is built into the app, and everything stays on this device. " +
            "Demo profiles answer “Interested” and messages by themselves."
    override val testStudent = "Student"
    override val testSupervisor = "Supervisor"
    override val testCompany = "Company"
    /**
     * Shown together with the offline choices that follow, connectToServer, resetDemo and
     * tryOffline, in the order they are declared.
     */
    override val serverUnavailable =
        "The server can't be reached or isn't in test mode. You can try the app without a server."
    override val connectToServer = "Connect to a server"
    override val resetDemo = "Reset demo data"
    override val tryOffline = "Try without a server"
    override val resetDemoTitle = "Reset the demo?"
    /**
     * The confirmation body for resetDemoTitle. The action word that confirms it is reset.
     */
    override val resetDemoText =
        "Profiles created in the demo, matches and chats will be deleted. Demo profiles will start over."
    override val reset = "Reset"
    /**
     * A short lowercase fragment, unlike most values here, which are full sentences or capitalised
     * labels.
     */
    override val builtInServer = "built-in, offline"

    // Server settings (the own server case).
    override val editServer = "Change the server address"
    override val serverAddress = "Server address"
    /**
     * The quoted “From the same network” is plain text. No property in this object holds that
     * line, so nothing here keeps it in step with the wording it refers to.
     */
    override val serverAddressHelp =
        "IP address of the computer with the test server. The server window shows it " +
            "(or the “From the same network” line, if the server runs in a console)."
    override val address = "Address"
    /**
     * Shows the expected shape of an address: host, then a colon, then a port number.
     */
    override val serverAddressExample = "Enter an address, e.g. 192.168.1.23:8080"
    override val defaultServerAddress = "Use the default address"
    /**
     * Offered as the way past serverUnreachable, letting an address be kept even when the check
     * got no answer.
     */
    override val saveAnyway = "Save anyway"
    override val serverUnreachable =
        "No answer from this address. Check that the server is running, the port is open " +
            "and both devices are on the same network."

    // Sign-in by email and code.
    override val signInTitle = "Sign in"
    override val welcomeBack = "Welcome back!"
    override val signInText = "Enter the email your profile is tied to."
    override val signIn = "Sign in"
    override val emailAddress = "Email"
    override val getCode = "Get code"
    override val changeEmail = "Change email"
    override val resend = "Send again"

    // New profile, step by step.
    override val newProfile = "New profile"
    override val whoAreYou = "Who are you?"
    /**
     * The claim that the role can't be changed is wording only; nothing in this object enforces
     * it.
     */
    override val roleHint = "This decides whose profiles you see. The role can't be changed later."
    override val roleStudentOption = "School or university student"
    override val studentOptionText = "Looking for a supervisor for a project, term paper, thesis or research"
    override val supervisorOptionText = "Looking for university and school students for my topics or my lab"
    override val tellAboutYourself = "Tell us about yourself"
    /**
     * profileStepSupervisor, profileStepStudent and profileStepCompany give one introduction per
     * role, in the same position of the sign-up flow.
     */
    override val profileStepSupervisor =
        "University and school students will see your profile and can respond to your research areas."
    override val profileStepStudent =
        "Supervisors will see your profile. The more precise your interests and readiness, the better the matches."
    override val companyOptionText = "Posting jobs, internships and practice placements for students"
    override val tellAboutCompany = "Tell us about your company"
    override val profileStepCompany =
        "Students will see this next to your job offers. Your directions help show the offers to those interested."
    override val next = "Next"
    override val bindEmail = "Add your email"
    /**
     * A multi-part text; the space before the closing quote of the first piece separates the
     * second and third sentences.
     */
    override val emailStepText =
        "Your sign-in code will come to it. Any email will do: personal, school or university. " +
            "Other users won't see it."
    override val fixProfile = "Fix profile"
    override val existingProfileOpened = "This email already has a profile, so we opened it."
    override val photoNotUploaded = "Profile created, but the photo didn't upload. Try again in your profile."
    /**
     * The need* messages that follow each end with a full stop and name a single missing field. A
     * new check fits best written in the same form.
     */
    override val needName = "Enter your surname and first name."
    override val needSchool = "Say where you study or work."
    override val needPosition = "Enter your position."
    override val needCourse = "Enter your grade or year."
    override val needInterest = "Add at least one research interest."
    /**
     * The range 10 to 99 exists only as wording here. If the accepted ages change, this text must
     * be changed by hand to match.
     */
    override val needAge = "Enter your age: 10 to 99."
    override val needExpeditions = "Say whether you can go on expeditions."

    // Profile form fields.
    override val lastName = "Surname"
    override val firstName = "First name"
    /**
     * Labelled "Patronymic", with middleNameHint marking the field as one that not everyone has.
     */
    override val middleName = "Patronymic"
    override val middleNameHint = "If you have one"
    override val age = "Age"
    override val ageOptional = "Age (optional)"
    /**
     * Role-specific headline labels and examples come in pairs: headlineSupervisor with
     * headlineSupervisorExample, and headlineStudent with headlineStudentExample.
     */
    override val headlineSupervisor = "Position, degree"
    override val headlineStudent = "Grade or year, field"
    override val headlineSupervisorExample = "Associate Professor, PhD"
    override val headlineStudentExample = "Grade 10, maths and physics — or 3rd year, Biology"
    override val bioSupervisor = "Topics for students, what your lab works on"
    override val bioStudent = "About you: experience, projects, the topic you're looking for"
    override val acceptingStudents = "Taking students"
    /**
     * acceptingStudents is the switch label and this is its note describing the off state.
     * Together they describe one toggle.
     */
    override val acceptingStudentsHint = "When it's off, students don't see your profile"
    override val readinessFormTitle = "Readiness to work with a supervisor"
    override val readinessFormHint = "Supervisors will see this in your profile."
    override val sliderHours = "Time you can give"
    override val sliderMeetings = "How often you can meet"
    override val sliderLevel = "How involved you're ready to be"
    override val profilePhoto = "Profile photo"
    override val choosePhoto = "Choose photo"
    override val removePhoto = "Remove photo"
    /**
     * The 5 MB limit is stated only in this text; no value in this object carries it as a number.
     */
    override val photoHint = "A photo or an animated GIF, up to 5 MB"
    /**
     * Ends in a single ellipsis character (…), not three dots, as do sendingFile, transcribing,
     * callConnecting and callRinging.
     */
    override val makingAnimation = "Turning the video into an animation…"
    override val schoolStudent = "Where you study"
    override val schoolSupervisor = "Where you work"
    override val schoolStudentExample = "A school, college or university"
    override val schoolSupervisorExample = "A university, institute, lab or school"
    override val addInterest = "Add an interest"
    override val interestExample = "For example: machine learning"
    override val expeditionsQuestion = "Is there a chance to go on expeditions?"
    /**
     * Student and supervisor expedition hints are worded differently. The supervisor version adds
     * whether a student can be taken along.
     */
    override val expeditionsHintStudent =
        "Expeditions are trips to gather material for research: to sea, to a forest, " +
            "to the mountains, sometimes for several weeks."
    override val expeditionsHintSupervisor =
        "An expedition is a trip for research material: to the sea, the forest, " +
            "the mountains. Say whether you can take a university or school student along."
    override val profileSaved = "Profile saved"
    override val photoUpdated = "Photo updated"
    override val photoRemoved = "Photo removed"
    override val profileLoadFailed = "Couldn't load the profile"

    // Discover.
    override val myProfile = "My profile"
    override val logout = "Sign out"
    /**
     * Explains where the server choice reappears, on the first screen after signing out, which
     * ties it to the logout label just above.
     */
    override val offlineServerNote =
        "Offline demo: everything stays on this device. You can connect to a server on the first screen after signing out."
    override val nothingToRestore = "No skipped profiles. New ones will show up later"
    override val fillProfileFirst = "Fill in your profile first"
    override val fillProfileText = "Other people's profiles open once you share your research interests."
    override val fillProfile = "Fill in profile"
    override val noMoreCards = "No more profiles"
    /**
     * Points the user to the tab named by tabLikes, so it shares that label's wording.
     */
    override val noMoreCardsText =
        "You can look through the ones you skipped again. The ones you liked are in the “Likes” tab."
    override val showAllAgain = "Show everyone again"

    // Discover as a table (list).
    override val discoverView = "Discover view"
    override val viewList = "List"
    /**
     * viewListNote and viewCardsNote describe the views as a supervisor sees students. The
     * Student-suffixed pair below describes them as a student sees supervisors, and the two table
     * descriptions list different columns.
     */
    override val viewListNote = "A table of students' details: age, time, meetings, commitment, expeditions, shared interests. You can sort it."
    override val viewCards = "Cards"
    override val viewCardsNote = "One profile at a time, swipe to answer"
    override val viewListNoteStudent = "A table of supervisors: where they work, shared interests, fit, demands, expeditions. You can sort it."
    override val viewCardsNoteStudent = "Supervisors one at a time, swipe to answer"
    override val showAsList = "Show as a list"
    override val showAsCards = "Show as cards"
    override val schoolColumn = "Studies at"
    override val sharedColumn = "Shared interests"
    override val expeditionsColumn = "Expeditions"
    override val sortTitle = "Sort"
    /**
     * The sort labels all follow the pattern "By …", except sortMatch, which reads "Best match".
     */
    override val sortShared = "By shared interests"
    override val sortName = "By surname"
    override val sortHours = "By time"
    override val sortMeetings = "By meetings"
    override val sortLevel = "By commitment"
    override val sortExpeditions = "By expeditions"
    override val sortAge = "By age"
    override val openProfile = "Open profile"
    override val workplaceColumn = "Works at"
    override val fitColumn = "Fit"
    override val sortFit = "By fit"
    override val sortDemands = "By demands"
    override val sortMatch = "Best match"

    // Questionnaire.
    override val questionnaire = "Questionnaire"
    /**
     * A three-piece concatenation; each piece ends with a space so the words across the joins stay
     * separated.
     */
    override val questionnaireIntro =
        "A few questions: what you expect from a student, how you work, and a little on " +
            "research ethics. Your answers make a supervision style that students see in your " +
            "profile, and the search puts those who suit it first. It takes about three minutes."
    /**
     * Ten inner lists, each of exactly five strings: index 0 is the question and indices 1 to 4
     * are its four answers. For example, questions[0][1] is "1–3 hours" and questions[5][4] is the
     * answer that refuses to help. Reordering answers changes what each position means.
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
    override val answerAll = "Answer every question"
    override val submitAnswers = "Submit answers"
    /**
     * Says answers replace earlier ones and take effect at once. That is a statement to the user,
     * not something this object does.
     */
    override val retakeNote = "New answers replace the old ones: your style and the search order update at once."
    override val takeQuestionnaire = "Take the questionnaire"
    override val questionnaireNeededTitle = "First, a short questionnaire"
    /**
     * Gives the condition before student profiles open for a supervisor, mirroring the title
     * questionnaireNeededTitle.
     */
    override val questionnaireNeededText =
        "Students' profiles open after a short questionnaire on how you work with " +
            "students. Then students will see your profile too, with your supervision style."
    override val retakeQuestionnaire = "Retake the questionnaire"
    override val questionnaireSaved = "Answers saved"
    override val portraitTitle = "SUPERVISION STYLE"
    /**
     * Three axis labels shown under portraitTitle, in this order: involvement, autonomy and
     * demands.
     */
    override val involvement = "Involvement"
    override val autonomy = "Freedom for the student"
    override val demands = "Demands"
    /**
     * Four entries that repeat the answers of questions[0] with "a week" added. expectedHours[i]
     * corresponds to questions[0][i + 1], so index 1 matches "4–7 hours".
     */
    override val expectedHours = listOf("1–3 hours a week", "4–7 hours a week", "8–12 hours a week", "over 12 hours a week")
    override val expectedLevels = listOf("no experience needed", "the basics", "solid skills", "near-independent work")
    /**
     * Lowercase copies of the answers to questions[1], where meetingsOften[i] matches
     * questions[1][i + 1]. For example, index 3 gives "several times a week".
     */
    override val meetingsOften = listOf("once a month or less", "every two weeks", "once a week", "several times a week")
    /**
     * Third-person summaries of the answers to questions[3], using the same offset: replies[1]
     * matches "In two or three days".
     */
    override val replies = listOf("answers within a day", "answers in 2–3 days", "answers within a week", "answers when there's time")

    // Student questionnaire.
    override val studentQuestionnaireIntro =
        "A few questions on how you take criticism, deadlines and workload. Supervisors " +
            "will see how gently to work with you, and you'll see which of them you'd be " +
            "comfortable with. There are no right answers: answer as it is."
    /**
     * Eight inner lists, each of exactly five strings: the question at index 0 and four answers
     * after it. For example, studentQuestions[0][4] is "Calmly: criticism is part of the job".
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
    override val studentQuestionnaireNeededTitle = "How do you work?"
    override val studentQuestionnaireNeededText =
        "A short questionnaire shows supervisors how gently to work with you, and shows " +
            "you which of them you'd be comfortable with."
    override val studentPortraitTitle = "WORKING STYLE"
    /**
     * Three labels for the student style shown under studentPortraitTitle: resilience, supportNeed
     * and selfReliance.
     */
    override val resilience = "Resilience"
    override val supportNeed = "Needs support"
    override val selfReliance = "Independence"
    override val fitTitle = "FIT"
    /**
     * The one sort label tied to the student questionnaire; the other sorts are declared with the
     * table view.
     */
    override val sortResilience = "By resilience"

    // The profile assistant: hints, plans, examples.
    override val guideBioPlan = "I study at … . I'm interested in … because … . I've already tried … . I want to learn … ."
    override val guideAllGood = "A great profile! Supervisors will have something to read."
    override val guideShowExample = "Example"
    override val guideInsertPlan = "Insert a plan"
    override val guideCollapse = "Hide"
    override val guideOpen = "Open"

    // A company's profile.
    override val companyNameLabel = "Company name"
    override val companySphere = "What the company does"
    override val companySphereExample = "For example: underwater robotics"
    override val companyCity = "City"
    /**
     * The city example names a city, as cityExample does later. The two are separate keys with
     * almost identical wording.
     */
    override val companyCityExample = "For example: Vladivostok"
    override val companyWebsite = "Website (optional)"
    /**
     * Explains that direction tags rank offers for students with matching interests. offerTagsHint
     * and eventTagsHint make the same point for offers and events.
     */
    override val companyDirectionsHint =
        "The fields you're looking for students in. Students with the same interests see your offers first."
    override val addDirection = "Add a direction"
    override val directionExample = "For example: computer vision"
    override val aboutCompanyLabel = "About the company"
    override val aboutCompanyHint =
        "What you do, whom you're looking for, what a student will learn with you"
    override val needCompanyName = "Enter the company's name."
    override val needCompanySphere = "Say what the company does."
    override val needCompanyCity = "Enter the city."
    /**
     * needCompanyDirection and needOfferTags carry the identical sentence under separate keys.
     */
    override val needCompanyDirection = "Add at least one direction."
    override val companyProfileTitle = "Company profile"
    override val companyDirections = "Directions"
    override val openWebsite = "Open the website"
    override val fillCompanyProfileText =
        "You can post job offers once you've told us about your company."

    // The Jobs tab.
    override val fillProfileForJobs =
        "Job offers open once your profile is filled in: the ones matching your interests come first."
    override val jobsUnavailableTitle = "No job offers on this server yet"
    /**
     * Names a minimum server version inside the sentence itself. When that requirement moves, the
     * text has to be edited by hand, as with eventsUnavailableText and
     * supervisorEventsUnavailableText.
     */
    override val jobsUnavailableText =
        "This server is an older version and doesn't know about job offers. Update it to 0.10 or later."
    override val offerClosed = "Closed"
    override val forSchoolStudents = "Open to school students"
    override val forSchoolHint =
        "Switch it on if school students fit too: they'll find the offer with this filter."
    override val openOffer = "Open the offer"
    override val moreAboutOffer = "Details"
    override val allKinds = "All"
    override val noOffersTitle = "No offers found"
    override val noOffersText =
        "Companies haven't posted matching offers yet. Check back later or clear the filters."
    override val noApplicationsTitle = "No applications yet"
    /**
     * The quoted “Apply” copies applyToOffer, so rewording that button needs this hint changed
     * too.
     */
    override val noApplicationsText =
        "Open an offer and press “Apply”: you'll see the company's answer here."

    // Offer details and application.
    override val aboutCompany = "About the company"
    override val reportCompany = "Report the company"
    override val applyToOffer = "Apply"
    override val applyHint =
        "The company will see your profile and this letter. If they invite you, a chat opens."
    override val letterLabel = "Cover letter (optional)"
    override val sendApplication = "Send application"
    override val yourLetter = "Your letter"
    override val withdrawApplication = "Withdraw application"
    override val removeApplication = "Remove from my applications"
    override val applicationSent = "Application sent"
    override val applicationWithdrawn = "Application withdrawn"
    /**
     * Tells the user both that the report went out and that this company's offers are now hidden.
     */
    override val reportSent = "Report sent. This company's offers are hidden."
    override val openChat = "Open chat"

    // A company's offers and applications.
    override val newOffer = "New job offer"
    override val editOffer = "Edit the offer"
    override val publishOffer = "Publish"
    override val offerSaved = "Offer saved"
    override val offerDeleted = "Offer deleted"
    override val closeOffer = "Close applications"
    override val reopenOffer = "Reopen applications"
    /**
     * offerClosedNow and offerReopened are the notices for closeOffer and reopenOffer
     * respectively.
     */
    override val offerClosedNow = "Applications closed: no new ones will come"
    override val offerReopened = "Applications are open again"
    override val deleteOffer = "Delete"
    override val deleteOfferTitle = "Delete the offer?"
    /**
     * States that chats with invited students survive deleting the offer, in line with
     * offerOpenHint, which says closing keeps applications and chats.
     */
    override val deleteOfferText =
        "The offer and its applications will be deleted. Chats with invited students stay."
    override val noOwnOffersTitle = "No job offers yet"
    override val noOwnOffersText =
        "Post your first one: students with matching interests will see it at the top of their list."
    override val pickOfferTitle = "Pick an offer"
    override val pickOfferText =
        "Its applications open here, next to the list."
    override val showApplications = "Applications"
    override val applicationsTitle = "Applications"
    /**
     * noApplicationsYet is the company-side empty state, while noApplicationsTitle and
     * noApplicationsText are the student-side one. The shared prefix does not make them
     * interchangeable.
     */
    override val noApplicationsYet = "No applications yet. Students with matching interests see this offer at the top of their list."
    override val declineApplication = "Decline"
    override val inviteToChat = "Invite to chat"
    override val inviteAnyway = "Invite after all"

    // An offer's form.
    override val offerTitleLabel = "Job title"
    override val offerTitleExample = "For example: junior data analyst"
    override val offerKindLabel = "What you offer"
    override val offerFormatLabel = "Work format"
    override val offerCity = "City"
    override val offerCityOptional = "City (optional)"
    override val offerPay = "Pay (optional)"
    /**
     * The example amount uses the ruble sign and a comma as thousands separator, written into the
     * literal.
     */
    override val offerPayExample = "For example: from 40,000 ₽ a month"
    override val offerDescription = "Description"
    override val offerDescriptionHint =
        "Tasks, required skills, what the student will learn, schedule"
    override val offerTagsHint =
        "Students with the same interests see the offer at the top of their list."
    override val addTag = "Add a direction"
    override val tagExample = "For example: Python"
    override val offerOpen = "Accepting applications"
    override val offerOpenHint = "Students don't see a closed offer, but its applications and chats stay"
    override val needOfferTitle = "Enter the job title."
    /**
     * Mentions choosing remote work as an alternative to entering a city, so a city is required
     * only when that option is not picked.
     */
    override val needOfferCity = "Enter the city or choose remote work."
    /**
     * The 20-character minimum exists only as wording here.
     */
    override val needOfferDescription = "Describe the offer in more detail: at least 20 characters."
    override val needOfferTags = "Add at least one direction."

    // Likes.
    override val likedYou = "Liked you"
    override val youLiked = "You liked"
    override val incomingHint =
        "Nobody yet. When someone taps “Interested” on you, they'll appear here: accept, and a chat opens."
    override val outgoingHint = "Tap “Interested” in Discover. Here you see who hasn't answered yet."
    override val decline = "Decline"
    override val accept = "Accept"

    // Matches.
    override val chooseChat = "Choose a chat"
    override val chooseChatText = "The conversation opens here, next to your matches."
    override val noMatches = "No matches yet"
    /**
     * Quotes “Interested” as well.
     */
    override val noMatchesText = "When you and someone both tap “Interested”, a chat appears here."
    override val newMatchWriteFirst = "New match: say hi first"
    override val unmatch = "Unmatch"
    override val report = "Report"
    override val chatUnavailable = "Chat unavailable"
    override val chatUnavailableText = "This match was cancelled."
    override val chatEmptyHint =
        "Start the conversation: say which topic interests you and what you've already worked on."
    /**
     * The keys Enter and Shift+Enter are named only in this wide variant; messageHint is the bare
     * label.
     */
    override val messageHintWide = "Message (Enter to send, Shift+Enter for a new line)"
    override val messageHint = "Message"
    override val unmatchTitle = "Unmatch?"
    override val reportTitle = "Report"
    /**
     * Describes three outcomes of a report: review by moderators, the match being cancelled, and
     * the two people no longer seeing each other.
     */
    override val reportText =
        "Moderators will review the report. The match will be cancelled, and you won't see each other again."
    override val reason = "Reason"

    // Settings.
    override val languageHint = "Changes at once, on every screen."
    override val appTheme = "Theme"
    override val themeSea = "Sea"
    override val themeClassic = "Classic"
    /**
     * Only the classic theme has a note here; themeSea and themeByProfile have none.
     */
    override val themeClassicNote = "Plain, in blue and turquoise"
    override val themeByProfile = "By field"
    override val themeHint = "Light or dark follows your system."
    override val font = "Font"
    override val fontStandard = "Standard"
    /**
     * The font name is written into the text, so switching the standard font means rewording this
     * note by hand.
     */
    override val fontStandardNote = "Noto Sans, as it has always been"
    override val fontDyslexic = "For dyslexia"
    override val fontDyslexicNote = "OpenDyslexic: letters weighted at the bottom, so they don't flip or mix up"
    /**
     * A two-letter sample, "Aa", with no sentence around it.
     */
    override val fontSample = "Aa"
    /**
     * The four *Said values are short past- or present-tense statements. messageDeletedSaid later
     * copies messageDeleted word for word.
     */
    override val voiceRecordingSaid = "Recording a voice message"
    override val voiceSentSaid = "Voice message sent"
    override val voiceCancelledSaid = "Recording cancelled"
    override val messageSentSaid = "Message sent"
    override val messageActions = "Message actions"
    override val openPhoto = "Open photo"
    override val account = "Account"
    override val server = "Server"

    // Sign-in for staff.
    override val staffSignInLink = "Sign-in for administrators and moderators"
    override val staffSignInTitle = "Staff sign-in"
    override val staffSignInHeading = "Running the service"
    /**
     * Contrasts staff sign-in with the email code used by everyone else, described in signInText.
     */
    override val staffSignInText =
        "Administrators and moderators sign in with a login and a password, not with a code by email."
    override val loginLabel = "Login"
    override val passwordLabel = "Password"
    /**
     * showPassword and hidePassword are the two states of one toggle and read as opposites.
     */
    override val showPassword = "Show password"
    override val hidePassword = "Hide password"

    // The panels.
    override val adminPanelText = "Company checks, reports, users and moderators."
    override val moderationPanelText = "Company checks, reports and users."
    override val sectionCompanies = "Companies"
    override val sectionReports = "Reports"
    override val sectionUsers = "Users"
    override val sectionStaff = "Staff"
    /**
     * filterAll has the same text as allKinds but sits under a separate key.
     */
    override val filterAll = "All"
    override val filterPending = "Waiting"
    override val filterOpenReports = "Open"
    override val filterStudents = "Students"
    override val filterSupervisors = "Supervisors"
    override val filterCompanies = "Companies"
    override val approve = "Approve"
    override val reject = "Reject"
    override val noPendingCompaniesTitle = "All companies checked"
    /**
     * Says that approval is what makes a company's offers visible to students, matching
     * companyPendingText.
     */
    override val noPendingCompaniesText =
        "New companies show up here. Students see their offers once they're approved."
    override val showAllCompanies = "Show all companies"
    override val noCompaniesTitle = "No companies yet"
    override val noCompaniesText = "Companies show up here once they sign up."
    override val rejectCompanyTitle = "Reject the company?"
    override val rejectNoteLabel = "What to fix (optional)"
    /**
     * "Dismiss" is shared word for word by dismissReport and dismissModerator.
     */
    override val dismissReport = "Dismiss"
    override val reportDismissedNotice = "Report dismissed"
    override val noReportsTitle = "No reports"
    override val noReportsText =
        "When someone reports a person they talk to, the report shows up here."

    // Users.
    override val blockAccount = "Block"
    override val unblockAccount = "Unblock"
    /**
     * The quoted “Users” copies sectionUsers, so renaming that section needs this sentence changed
     * too.
     */
    override val blockText =
        "The account can't sign in, its sessions end, and its profile and offers leave " +
            "the search. You can unblock it under “Users”."
    override val searchUsersHint = "Name, company or email"
    override val noUsersFoundTitle = "Nobody found"
    override val noUsersFoundText = "Try another name, company or email."
    override val blockedChip = "Blocked"

    // A panel account's profile.
    override val noProfileYet = "No profile yet."
    override val editProfile = "Edit profile"
    override val editProfileTitle = "Editing a profile"
    /**
     * Two pieces joined with +; the space at the end of the first piece separates the sentences.
     */
    override val editingSomeoneElse =
        "You're changing someone else's profile: its owner sees the changes at once. " +
            "The rules are the same as for the owner."

    // Moderators.
    override val staffSectionText =
        "Administrators run everything. Moderators check companies, answer reports and block users."
    override val appointModerator = "Appoint a moderator"
    override val newModeratorTitle = "New moderator"
    override val newModeratorText =
        "Give the moderator the login and the password. After the first sign-in the app asks to change the password."
    override val displayNameLabel = "Name"
    /**
     * Describes the login format: a letter first, at least three characters, and only Latin
     * letters, digits, dot, hyphen or underscore. These rules are stated in words only.
     */
    override val loginRules = "Latin letters, digits, dot, hyphen or underscore; 3 or more, starting with a letter"
    override val initialPasswordLabel = "Password for the first sign-in"
    /**
     * Two password conditions, at least eight characters and differing from the login. Like
     * loginRules, they exist here as wording only.
     */
    override val passwordRules = "8 or more characters, not the login"
    override val appoint = "Appoint"
    override val youChip = "You"
    override val passwordNotChangedChip = "Password not changed"
    override val newPasswordAction = "New password"
    /**
     * Describes a reset that ends sessions and then asks for a change, the same sequence
     * newModeratorText describes for a first sign-in.
     */
    override val setPasswordText =
        "Their sessions end. They sign in with the new password, and then the app asks them to change it."
    override val dismissModerator = "Dismiss"
    override val dismissModeratorText =
        "The moderator's account is deleted and the login no longer works. Their earlier decisions stay."

    // The administrators' chat.
    override val adminChatTitle = "Administrators' chat"
    override val adminChatSubtitle = "Only administrators see it"
    override val adminChatsHint = "This is the administrators' chat: moderators and users don't see it."
    override val adminChatEmpty =
        "It's quiet here so far. Only administrators see the messages in this chat."
    override val adminChatNoMessages = "No messages yet"

    // My account.
    override val staffAccountTitle = "My account"
    /**
     * A concatenation; the administrator rights repeat the moderator rights listed in
     * moderatorRightsText and add three more.
     */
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
    /**
     * Compares the two entries labelled newPasswordLabel and repeatPasswordLabel; the wording
     * assumes both exist.
     */
    override val passwordsDiffer = "The new passwords don't match"
    override val changePasswordAction = "Change password"
    override val passwordChangedNotice = "Password changed"

    // Name and login.
    override val staffNameLoginTitle = "Name and login"
    /**
     * Says a login is accepted in any letter case. This object states that only in words.
     */
    override val staffNameLoginText =
        "Your login is shown as you write it, and you can sign in typing it in any case. " +
            "A new login needs your current password."
    override val passwordForNewLoginLabel = "Current password, for a new login"
    override val staffAccountSavedNotice = "Name and login saved"

    // Documents and consent.
    override val privacyPolicy = "Privacy policy"
    override val termsOfUse = "Terms of use"
    override val consentDocument = "Consent to data processing"
    /**
     * A fixed literal, so nothing in it updates on its own.
     */
    override val operatorLine = "© 2026 Studiosus. Created and run by J. Doe, a private individual."
    override val legalBeforeRegistration =
        "Before you sign up, read the service's documents: we'll ask for your consent " +
            "to data processing before your profile is sent."
    /**
     * The square brackets are part of the value as written. The bracketed words match the titles
     * termsOfUse and privacyPolicy, so keep them in step.
     */
    override val acceptTermsCheck =
        "I accept the [Terms of use] and have read the [Privacy policy]"
    /**
     * Uses the same bracket marking. Its bracketed wording differs from the title consentDocument,
     * so the two are not copies of each other.
     */
    override val dataConsentCheck = "I give my [consent to the processing of my personal data]"
    /**
     * The age threshold of 14 is written into the sentence and held in no numeric value here.
     */
    override val guardianConsentCheck =
        "I'm under 14: my parent or legal guardian has read the documents and agrees to my registration"
    override val deleteAccount = "Delete account"
    override val deleteAccountQuestion = "Delete your account for good?"
    /**
     * The 30-day period exists only in this text.
     */
    override val deleteAccountText =
        "Your profile, matches, messages, the groups you made and your files will be " +
            "deleted and can't be restored. They leave the backups within 30 days."
    override val deleteAccountConfirm = "Delete"
    override val downloadApps = "Download the app: Android, Windows, macOS, Linux"

    // Several accounts on one device.
    override val otherAccounts = "Other accounts on this device"
    override val addAnotherAccount = "Sign in to another account"
    /**
     * Two pieces joined with a space at the end of the first.
     */
    override val addAnotherAccountHint =
        "This account stays on the device: you can come back to it in one tap, " +
            "without signing in again."

    // While a company waits for the check or has been rejected.
    override val companyPendingTitle = "Your company is being checked"
    /**
     * Says offers can already be written while the check is pending, even though students can't
     * see them yet.
     */
    override val companyPendingText =
        "A moderator will check the company's profile. Until it's approved, students don't " +
            "see your offers, but you can already write them."
    override val companyRejectedTitle = "Your company was rejected"
    /**
     * States that saving the profile sends the company back for a check.
     */
    override val companyRejectedText =
        "Students don't see your offers. Fix the company's profile: once saved, it goes " +
            "back for a check."

    // Languages.
    override val languagesTitle = "Languages"
    override val languagesQuestion = "Which languages do you speak?"
    /**
     * Says a shared language moves people higher in the search. That is wording; this object does
     * not rank anything.
     */
    override val languagesHint =
        "Tick the languages you can discuss your work in. People with a language in common see each other higher in the search."
    /**
     * moreLanguages and fewerLanguages are the two states of one expand and collapse control.
     */
    override val moreLanguages = "More languages"
    override val fewerLanguages = "Fewer"

    // Jobs / Events switcher, weekdays, events.
    override val jobsOffers = "Jobs"
    override val jobsEvents = "Events"
    /**
     * Seven abbreviations starting with Monday at index 0. This is the same order as the ordinals
     * of java.time.DayOfWeek, so SUNDAY.ordinal, which is 6, picks "Sun".
     */
    override val weekdaysShort = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")
    override val openEvent = "Open event"
    override val noSeatsLeft = "No seats left"
    /**
     * "Called off" matches the verb used by cancelEvent and cancelEventText.
     */
    override val eventCancelledPill = "Called off"
    override val eventOverPill = "Over"
    override val signedUpPill = "You're signed up"
    override val joinLink = "Link to join"
    /**
     * Says the join link appears after sign-up, consistent with eventLinkHint.
     */
    override val joinLinkAfterSignup = "The link to join appears once you sign up."
    override val moreAboutEvent = "More"
    override val onlineEvents = "Online"
    override val signUpForEvent = "Sign up"
    override val cancelEventSignup = "Cancel sign-up"
    override val eventSignedUpNotice = "You're signed up. See you there!"
    override val eventSignupCancelledNotice = "Sign-up cancelled"
    override val eventsUnavailableTitle = "No events on this server yet"
    /**
     * A two-piece concatenation that also names a minimum server version inside the text.
     */
    override val eventsUnavailableText =
        "This server is an older version and doesn't know about events. Update it to 0.12 " +
            "or later."
    /**
     * Event access follows the same rule as fillProfileForJobs: both say the section opens once
     * the profile is filled in.
     */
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
    /**
     * Suggests changing the date instead of deleting, which ties this message to eventStarts and
     * eventEnds.
     */
    override val deleteEventText =
        "The event and its sign-ups are deleted. If you're only moving it, change the date instead."
    override val cancelEventTitle = "Call off the event?"
    /**
     * Says a called-off event stays visible to people already signed up and can be brought back,
     * matching restoreEvent and eventCancelledNotice.
     */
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
    override val showSignups = "Who signed up"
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
    /**
     * An empty capacity means no limit. needCapacity gives the accepted range, 1 to 10,000, for a
     * value that is filled in.
     */
    override val eventCapacityHint = "Leave it empty for no limit"
    override val eventDescription = "Description"
    override val eventDescriptionHint = "The programme, the speakers, what to bring"
    override val eventTagsHint =
        "Students with matching interests see the event marked. Optional."
    override val eventForSchoolHint =
        "Tick if school students are welcome too: they'll find the event with this filter."
    override val needEventTitle = "Give the event a title."
    /**
     * eventEndsBeforeStart requires the end to come after the start, stated in words only.
     */
    override val eventEndsBeforeStart = "The end must come after the start."
    override val needEventPlace = "Give the city and the address."
    override val needEventLink = "Add a link to join, like meet.example.com/…"
    override val needCapacity = "Seats: a number from 1 to 10,000, or leave it empty."
    override val needEventDescription = "Describe the event in a couple of sentences at least."

    // Attachments, voice messages, reading and playing them.
    override val attachPhotoOrVideo = "Attach a photo or a video"
    override val attachPhoto = "Attach a photo"
    override val recordVoice = "Record a voice message"
    override val deleteRecording = "Delete the recording"
    override val sendVoice = "Send the voice message"
    /**
     * The minimum is given in words, "a few", with no number.
     */
    override val voiceTooShort = "Too short — say at least a few words."
    override val sendingFile = "Sending…"
    override val playVoice = "Play"
    override val pauseVoice = "Pause"
    override val transcribe = "Transcribe"
    override val transcribing = "Transcribing…"
    override val noSpeech = "No speech recognised"
    override val openVideo = "Watch the video"
    override val fileGone = "File unavailable"
    /**
     * Tells the user where videos do play instead.
     */
    override val videoNotPlayableHere =
        "Videos don't play on this device yet. Open the chat in a browser or on a computer."

    // Calls.
    override val startCall = "Call"
    override val callBack = "Call back"
    override val callConnecting = "Connecting…"
    override val callRinging = "Calling…"
    override val incomingCall = "Incoming call"
    override val acceptCall = "Answer"
    /**
     * declineCall, decline and declineApplication all read "Decline" under separate keys.
     */
    override val declineCall = "Decline"
    override val hangUp = "End call"
    override val muteMicrophone = "Mute the microphone"
    override val unmuteMicrophone = "Unmute the microphone"
    override val microphoneOff = "Microphone off"
    /**
     * The demo hint describes a one-second echo of the caller's own voice; the delay exists here
     * only as text.
     */
    override val demoCallHint =
        "Demo: the other side repeats your words a second later — a way to check your microphone and sound."

    // Video calls, rooms and screen sharing.
    override val incomingVideoCall = "Incoming video call"
    /**
     * The notice for the outcome promised by waitlistHint.
     */
    override val seatFreed = "A seat freed up for you — you're signed up"
    override val you = "You"
    override val channelMessages = "Messages"
    override val channelCalls = "Calls"
    override val channelEvents = "Events"
    override val channelConnection = "Background connection"
    override val channelOngoingCall = "Ongoing call"
    override val sharingScreenNow = "You're sharing your screen"
    override val callGoingOn = "Call in progress — tap to return"
    /**
     * connectionKept is quoted word for word inside backgroundNote, so the two must change
     * together.
     */
    override val connectionKept = "Studiosus is connected"
    override val connectionKeptText = "Messages and calls arrive even when the app is closed"

    // Chats.
    override val typingNow = "typing…"
    override val startVideoCall = "Video call"
    override val reportMessage = "Report message"
    /**
     * Describes reporting a single message: moderators see some context, and the chat closes.
     */
    override val reportMessageText =
        "Moderators will see this message and a few before it. The chat with this person will close."

    // Chat screen.
    override val newMessagesDivider = "New messages"
    /**
     * States the condition, that both people have written, before media and calls become
     * available.
     */
    override val mediaLockedHint = "Photos, videos, voice messages and calls open once you've both written to each other."

    // Media: viewing, playing, recording.
    override val slideToCancel = "Slide left to cancel"
    override val lockRecording = "Lock recording"
    override val messageRead = "Read"
    override val messageSent = "Sent"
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
     * A lowercase fragment, like typingNow and noConnection, with no full stop.
     */
    override val waitingLabel = "waiting"
    override val eventNewsTitle = "News from the organizer"
    override val writeToParticipants = "Write to participants"
    /**
     * Says that both signed-up and waiting participants receive the news.
     */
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
    override val languageLevelsHint = "How well you know each (optional):"
    override val reportedMessageTitle = "The reported message"
    override val hideConversation = "Hide conversation"

    // Notifications.
    override val notificationsTitle = "Notifications"
    override val notificationsSwitch = "Notifications with sound"
    override val notificationsNote =
        "About new messages, calls and event news while the app isn't on screen."
    override val notificationsNotAllowed = "Notifications are blocked by the system or the browser."
    override val allowNotifications = "Allow notifications"
    override val remindersSwitch = "Event reminders"
    /**
     * The reminder times, a day and an hour before, are given only as text.
     */
    override val remindersNote = "A day and an hour before the ones you signed up for."
    override val backgroundSwitch = "Stay connected in the background"
    /**
     * Quotes connectionKept word for word, so edits to either must be mirrored in the other.
     */
    override val backgroundNote =
        "Messages and calls arrive at once even with the app closed. " +
            "A quiet “Studiosus is connected” notification stays in the shade."
    override val batterySettings = "Don't restrict in the background (battery settings)"

    // Supervisors' events and groups.
    override val ownEventsTitle = "My events"
    override val supervisorNoEventsText =
        "Tell students about your lab's seminar, an excursion or an open day: students " +
            "and school students will see it under Events and sign up."
    /**
     * Another concatenated text that carries a minimum server version inside the sentence.
     */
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
    /**
     * The rule for adding a school student is repeated in short form by memberChatLockedHint.
     */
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
    override val addMembers = "Add members"
    override val leaveGroup = "Leave group"
    override val leaveGroupTitle = "Leave the group?"
    override val deleteGroup = "Delete group"
    override val deleteGroupTitle = "Delete the group?"
    override val groupUnavailable = "Group unavailable"
    override val groupUnavailableText =
        "You were removed from the group, or its owner deleted it."
    /**
     * groupEmptyHint is the empty chat hint, while groupNoMessages is a shorter text that also
     * says to write first.
     */
    override val groupEmptyHint =
        "Nothing here yet. Write first: everyone in the group will see it."
    override val groupNoMessages = "Group created: write first"
    /**
     * typingNow is the single-person form; this one is used when the typist isn't named.
     */
    override val someoneTyping = "someone is typing…"

    // Group calls and video calls.
    override val startGroupCall = "Call the group"
    override val startGroupVideoCall = "Video call the group"
    override val joinCall = "Join"
    override val leaveCall = "Leave"
    override val groupCallWord = "Group call"
    override val noConnection = "no connection"
    override val youShareScreen = "you are sharing your screen"
    override val demoGroupCallHint =
        "Demo: the people in this call aren't real and can't hear you; one of them shows a slide, which is how a shared screen looks in a group. Share yours to try it."

    // Profile fields, achievements and themes.
    override val fieldsQuestion = "Field"
    /**
     * The single-field hint. fieldsManyHint covers picking several and says the colours come from
     * the first field picked, which mainField labels.
     */
    override val fieldsHint =
        "Your field. The search shows people of the same one: a physicist isn't offered a biologist. The app takes its colours too."
    override val fieldsManyHint =
        "Your fields; you may pick several. The search shows people who share at least one: a physicist isn't offered a biologist. The app takes the colours of the main one, the first picked."
    override val mainField = "Main field"
    override val needFields = "Choose your field: the search goes by it."
    override val achievements = "Achievements"
    /**
     * Says achievements appear at the top of the user's card in the search, where others can see
     * them.
     */
    override val achievementsHint =
        "What you do in the app brings new life into your theme's scene. Others see it too, at the top of your card in the search."
    override val achievementsScene = "Your theme's scene with the life you have brought into it"
    override val rewardSoon = "This theme's object comes in an update"
    override val notEarned = "Not earned yet"
    override val showAchievements = "Show"

    // A banner and the field picker.
    override val fieldsMissingText =
        "Choose your field: then the search shows only people of yours."
    override val fieldsMissingAction = "Choose"
    override val pickProfileTitle = "Choose your field"
    override val pickProfileText =
        "The search goes by it: a physicist isn't offered a biologist. And the app dresses in its colours. You can change it later in your profile."
    override val pickProfileContinue = "Continue"

    // The supervisor's expeditions question, profile extras, ratings, sorts.
    override val expeditionsQuestionSupervisor = "Can you take students on expeditions?"
    override val extrasTitle = "More about you"
    override val extrasHint =
        "Everything here is optional. The fuller the profile, the easier it is to find each other."
    override val cityLabel = "City"
    override val cityExample = "E.g. Vladivostok"
    override val scheduleHint =
        "Days and hours that suit you for meetings and work. A time can go on several days at once."
    override val addTime = "Add a time"
    override val timeFrom = "From"
    override val timeTo = "To"
    /**
     * Names two conditions: overlapping an existing time, and more than three times on one day.
     * The limit of three is only wording here.
     */
    override val timeConflict =
        "It overlaps a time already added, or a day would have more than three."
    override val scheduleOnCard = "Schedule"
    override val addSkill = "Add a skill"
    override val skillExample = "E.g. pipetting"
    override val grantsTitle = "Recruiting students for a grant"
    override val grantsHint =
        "Tick it if you're looking for students for a grant project: for the project's time, not for a permanent job."
    override val grantsOnCard = "Recruiting students for a grant"
    override val workTitleLabel = "Title"
    override val workYear = "Year"
    override val workLink = "Link (optional)"
    override val addWork = "Add"
    override val removeWork = "Remove"
    /**
     * The three-character minimum for a work's title exists only in this text.
     */
    override val workTitleShort = "Each work needs a title of at least 3 characters."
    override val worksOnCard = "Achievements and publications"
    override val linksTitle = "Links"
    override val linksHint = "Only people you have a chat with see them."
    override val telegramLabel = "Telegram"
    override val vkLabel = "VK"
    override val ownLinkLabel = "Your own page"
    override val ownLinkExample = "A website, ORCID, Google Scholar"
    /**
     * States the username rules: 5 to 32 characters of Latin letters, digits and underscore. As
     * elsewhere, this is text only.
     */
    override val badTelegram =
        "That doesn't look like a Telegram username: 5 to 32 Latin letters, digits and _, like @username."
    override val badVk = "That doesn't look like a VK page. Example: vk.com/username"
    override val badLink = "That doesn't look like a link. Example: example.com"
    override val photosHint =
        "Show yourself at work, your lab, an expedition. They're shown in your profile after the avatar."
    override val addPhoto = "Add a photo"
    override val photoActions = "Photo options"
    override val photoMakeFirst = "Make it first"
    override val photoDelete = "Delete the photo"

    // A profile as seen by others: ratings and filters.
    override val profileUnavailable = "This profile isn't available."
    override val ratingTitle = "Students' rating"
    override val noRatingsYet = "No ratings yet"
    override val yourRating = "Your rating"
    override val removeRating = "Remove"
    /**
     * Says ratings are anonymous and that students see only the average. This object holds no such
     * logic.
     */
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
    /**
     * deleteMessageText is for one-to-one chats and deleteMessageTextGroup for groups. Both end by
     * saying the deletion can't be undone.
     */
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
    /**
     * Says the app version and device are added to the report automatically; no such data is
     * gathered in this object.
     */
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
    /**
     * bugReportResolve and bugReportResolved hold the same text under separate keys, as do
     * messageDeleted and messageDeletedSaid.
     */
    override val bugReportResolve = "Resolved"
    override val bugReportResolved = "Resolved"
    override val bugReportReopen = "Back to new"

    // The anti-bot test.
    override val captchaTitle = "Are you human?"
    override val captchaQuestion = "Choose the Iberian chiffchaff"
    /**
     * A retry message that gives a descriptive hint and announces new pictures, paired with
     * captchaOther for asking for new pictures without an answer.
     */
    override val captchaMissed =
        "Not that one. A hint: the Iberian chiffchaff has a greener back, a bright yellow brow, a white belly and pale legs. Here are new pictures."
    override val captchaPick = "Choose"
    override val captchaOther = "Other pictures"

    private val LOCK_MINUTES = 15
}
