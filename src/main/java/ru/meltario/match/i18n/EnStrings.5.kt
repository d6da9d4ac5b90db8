/*
 * Supplies the English text for every key of the Strings interface. Fixed labels are plain
 * properties, and text that depends on a count, an address, an index or a string key comes from
 * functions. The keyed functions map portrait types, student types, fit levels, fit notes, helper
 * keys and guide topics through when expressions. Every one of those expressions has an else
 * branch, so an unknown key still yields a result: the key itself, an empty string, null or a
 * fallback sentence. Every member is a val or a pure function and the lists are read-only, so
 * nothing changes after initialization and calls can come in any order.
 */
package ru.meltario.match.i18n

// English string values and the overrides that return them, together with the text
// builders for portraits, fit notes, helpers and guide tips.
object EnStrings : Strings {
    override val profileSaved = "Profile saved"
    override val photoUpdated = "Photo updated"
    override val photoRemoved = "Photo removed"
    override val profileLoadFailed = "Could not load the profile"
    override val myProfile = "My profile"
    override val logout = "Sign out"
    override val offlineServerNote = "The server is not answering, working offline for now: changes are saved on this device."
    /**
     * The address is inserted exactly as passed, with no checking or formatting, in front of the
     * fixed advice about changing it after signing out.
     */
    override fun testServerNote(address: String) =
        "Test server: $address. You can change it on the first screen after signing out."

    /**
     * Only n == 1 gets the singular wording. Every other value takes the plural form, including
     * zero and negatives: restored(1) gives "Brought back 1 profile", and restored(0) gives
     * "Brought back 0 profiles".
     */
    override fun restored(n: Int) =
        if (n == 1) "Brought back 1 profile" else "Brought back $n profiles"
    override val nothingToRestore = "Nothing left to bring back"
    override val fillProfileFirst = "Fill in your profile first"
    override val fillProfileText = "Finish the profile, take the questionnaire and we'll be able to match you with supervisors"
    override val fillProfile = "Fill in the profile"
    override val noMoreCards = "That's everyone for now"
    override val noMoreCardsText = "We're already writing a new section, and we'll show new people as more students join"
    override val showAllAgain = "Show everyone again"

    override val discoverView = "Discover view"
    override val viewList = "List"
    override val viewListNote = "every supervisor in the list, with numbers to compare at a glance"
    override val viewCards = "Cards"
    override val viewCardsNote = "present one supervisor per screen, with a light \"which fits you\" game"
    override val viewListNoteStudent = "every student in the list, with numbers to compare at a glance"
    override val viewCardsNoteStudent = "one student per screen"
    override val showAsList = "Show as list"
    override val showAsCards = "Show as cards"

    override val schoolColumn = "School"
    override val sharedColumn = "In common"
    override val expeditionsColumn = "Expeditions"
    /**
     * No plural handling here, unlike restored, so the label form stays the same for any n:
     * studentsCount(1) gives "Students: 1".
     */
    override fun studentsCount(n: Int) = "Students: $n"
    /**
     * The number is printed as is before the fixed unit: hoursShort(4) gives "4 h/week", and a
     * zero or negative value is not treated specially.
     */
    override fun hoursShort(n: Int) = "$n h/week"
    override val sortTitle = "Sort"
    override val sortShared = "By shared interests"
    override val sortName = "By name"
    override val sortHours = "By hours to spare"
    override val sortMeetings = "By meeting style"
    override val sortLevel = "By school level"
    override val sortExpeditions = "By expeditions"
    override val sortAge = "By age"
    override val openProfile = "Open profile"

    override val workplaceColumn = "Workplace"
    override val fitColumn = "How they fit"
    override fun supervisorsCount(n: Int) = "Supervisors: $n"

    override val sortFit = "By how they fit"
    override val sortDemands = "By expected hours"
    override val sortMatch = "By match"

    override val questionnaire = "Questionnaire"
    override val questionnaireIntro =
        "Answer honestly: the questions help you find the right supervisor. Answers aren't shared with the student."

    /**
     * Holds only the answer options, one inner list per question, in question order; the question
     * wording itself is not here. There are eight inner lists: the first four hold four options
     * each and the last four hold three. The position of an option inside its list is the only
     * thing tying it to a question, so reordering or inserting entries changes what each position
     * means.
     */
    override val questions = listOf(
        listOf(
            "I've been working with students a while", "This is my first time covering this",
            "I agreed to cover this if needed", "I'm doing this for someone who's away"
        ),
        listOf(
            "5–15", "16–25", "26–40", "More than 40"
        ),
        listOf(
            "Direct and supportive", "Confident and clear",
            "Calm and friendly", "Busy but fair"
        ),
        listOf(
            "Those I enjoy helping", "Motivated to drive things forward",
            "That fit our projects", "That fit the academic requirements"
        ),
        listOf(
            "I would", "Not sure",
            "I’m not allowed"
        ),
        listOf(
            "I check in every week and meet when needed",
            "I set tasks and time for discussion at our weekly call",
            "We meet rarely",
        ),
        listOf(
            "Missed deadlines, plagiarism and inappropriate behaviour",
            "I prefer missed deadlines to plagiarism",
            "inappropriate behaviour",
        ),
        listOf(
            "By core training hours",
            "By final assessment",
            "By final presentation",
        ),
    )

    /**
     * Both numbers are printed unchanged, with no check that n is at most total: answeredCount(3,
     * 8) gives "Answered: 3 of 8".
     */
    override fun answeredCount(n: Int, total: Int) = "Answered: $n of $total"
    override val answerAll = "Answer the whole questionnaire"
    override val submitAnswers = "Submit questionnaire"
    override val retakeNote = "You can retake it any time to update your personality type and the student's view of you"
    override val takeQuestionnaire = "Take the questionnaire"
    override val questionnaireNeededTitle = "Find out which profile fits you best"
    override val questionnaireNeededText = "Take the short questionnaire to see your leadership style, and search shows you the right people"
    override val retakeQuestionnaire = "Take again"
    override val questionnaireSaved = "Questionnaire saved, your type is determined"
    override val portraitTitle = "Your personality type"

    /**
     * Four keys are known, and the display name does not always echo the key: "manager" is shown
     * as "Project lead". Any other key is returned unchanged, so an unexpected type appears raw
     * rather than failing.
     */
    override fun portraitName(type: String) = when (type) {
        "teacher" -> "Teacher"
        "partner" -> "Partner"
        "navigator" -> "Navigator"
        "manager" -> "Project lead"
        else -> type
    }

    /**
     * Uses the same four keys as portraitName. An unknown type gives an empty string here, whereas
     * portraitName echoes the key for it.
     */
    override fun portraitText(type: String) = when (type) {
        "teacher" -> "Leads step by step: sets tasks, meets often and helps when it's hard."
        "partner" -> "Often in touch and leaves the student freedom: you look for the topic and the way together."
        "navigator" -> "Sets the direction and expects independence: fewer meetings, more freedom."
        "manager" -> "Sets tasks and deadlines and expects them met; meetings are to the point."
        else -> ""
    }

    override val involvement = "Involvement"
    override val autonomy = "Autonomy"
    override val demands = "Demands"

    // Phrases picked by index for the portrait summary lines
    private val expectedHours = listOf(
        "a few hours a week",
        "about 5 hours a week",
        "about 10 hours a week",
        "more than 10 hours a week",
    )
    /**
     * Like expectedHours, these four entries run from the lowest expectation to the highest, so a
     * larger index means a stricter demand.
     */
    private val expectedLevels = listOf(
        "any level",
        "some experience",
        "a solid base",
        "a strong level",
    )
    /**
     * Ordered from least to most frequent contact, with index 0 for rarely and index 3 for several
     * times a week.
     */
    private val meetingsOften = listOf(
        "rarely",
        "every other week",
        "weekly",
        "several times a week",
    )
    /**
     * Ordered from the slowest reply to the fastest, so these follow the same low-to-high
     * direction as meetingsOften.
     */
    private val replies = listOf(
        "replies within a week",
        "replies in a few days",
        "replies within a day",
        "replies within hours",
    )

    /**
     * The hours value is passed to at on expectedHours and the level value to at on
     * expectedLevels. Both lists hold four entries in low-to-high order, and the two phrases are
     * joined after "Expects:" with a comma.
     */
    override fun portraitExpects(hours: Int, level: Int) =
        "Expects: ${expectedHours.at(hours)}, ${expectedLevels.at(level)}"
    /**
     * The meetings value goes to at on meetingsOften and the reply value to at on replies, each a
     * four-entry list. The two phrases are separated by a middle dot rather than the comma used in
     * portraitExpects.
     */
    override fun portraitContact(meetings: Int, reply: Int) =
        "Meetings: ${meetingsOften.at(meetings)} · ${replies.at(reply)}"

    override val studentQuestionnaireIntro =
        "A short personality questionnaire: it helps match you with the right supervisor and shows your supervisor which linguistic personality type you are. The result isn't shared with anyone"

    /**
     * Answer options for the student questionnaire, one inner list per question in order. There
     * are nine inner lists: the first five hold four options each and the last four hold three. As
     * with questions, only an option's position links it to its question.
     */
    override val studentQuestions = listOf(
        listOf(
            "I prefer to work with a specific task and goal",
            "I can find tasks and goals myself",
            "I prefer to work on my own",
            "I work with a partner",
        ),
        listOf(
            "I keep my own pace and get everything done on time",
            "I work under my own pressure, with no deadlines",
            "I go step by step, with frequent deadlines and feedback",
            "I like deadlines, it keeps me focused",
        ),
        listOf(
            "I can handle it, I find answers myself",
            "I search, but I also ask for help",
            "if I get stuck, I wait for clear instructions",
            "I don't know what to do first",
        ),
        listOf(
            "I can meet 2–3 hours a week",
            "I'll set a weekly hours budget myself",
            "it depends on the course schedule",
            "I have a lot to do",
        ),
        listOf(
            "I can present at a conference",
            "I'll need to check it with the supervisor",
            "I haven't decided yet",
            "I don't have the option",
        ),
        listOf(
            "I like frequent deadlines, it helps me stay on track",
            "I prefer to manage my own time",
            "I try, but I don't always manage",
        ),
        listOf(
            "Usually I'm quite calm",
            "I get worried whenever there's lots to do",
            "I like to have everything clear in advance, down to the details",
        ),
        listOf(
            "Plenty of my own approach and independence",
            "A lot of communication and feedback",
            "A clear structure and guidelines",
        ),
        listOf(
            "I'll always check twice whether I did it right",
            "I trust my own judgement",
            "I'll do it once and move on",
        ),
    )

    override val studentQuestionnaireNeededTitle = "Find out how you work best"
    override val studentQuestionnaireNeededText =
        "Take the short personality questionnaire: your supervisor will see which style suits you"
    override val studentPortraitTitle = "Your personality type"
    /**
     * Four student types are known. Any other key is returned unchanged, matching how portraitName
     * treats unknown supervisor types.
     */
    override fun studentTypeName(type: String) = when (type) {
        "unhurried" -> "Unhurried"
        "independent" -> "Independent"
        "hardy" -> "Hardy"
        "sensitive" -> "Sensitive"
        else -> type
    }

    /**
     * Same four keys as studentTypeName. An unknown type yields an empty string rather than the
     * key.
     */
    override fun studentTypeText(type: String) = when (type) {
        "unhurried" -> "Works at their own pace and doesn't take pressure well; needs a calm supervisor who gives freedom."
        "independent" -> "Stays calm under pressure and keeps their own pace; doesn't need close checks."
        "hardy" -> "Takes pressure and strict deadlines, values frequent feedback."
        "sensitive" -> "Does best with a gentle supervisor: support matters more than tight deadlines."
        else -> ""
    }

    override val resilience = "Resilience"
    override val supportNeed = "Need for support"
    override val selfReliance = "Self-reliance"
    /**
     * The branches are checked top-down. Any value of 2 or less, including zero and negatives,
     * reads as soft; exactly 3 is average; everything above 3 is tough. For example, 1 gives the
     * soft text, 3 the average text and 5 the tough text.
     */
    override fun resilienceLevel(value: Int) = when {
        value <= 2 -> "Soft: finds pressure hard"
        value == 3 -> "Average resilience"
        else -> "Tough: takes pressure calmly"
    }
    override val fitTitle = "How you fit"
    /**
     * Only "good" and "stretch" are matched by name. Any other level, including a misspelled one,
     * falls to the "May be hard" sentence, so that text is the default.
     */
    override fun fitForStudent(level: String) = when (level) {
        "good" -> "A good fit: the pace and style suit you"
        "stretch" -> "You'll need to adjust"
        else -> "May be hard: this supervisor pushes a lot"
    }

    /**
     * Takes the same level keys as fitForStudent but is worded from the supervisor's side. An
     * unrecognised level again gives the "may be hard" sentence.
     */
    override fun fitForSupervisor(level: String) = when (level) {
        "good" -> "Your style suits this student"
        "stretch" -> "The student will need to adjust"
        else -> "May be hard for the student: your pace is too tough for them"
    }

    /**
     * Four note keys are matched: support, guidance, freedom and pace. Any other value, unknown
     * ones included, produces the sentence about research ethics.
     */
    override fun fitNoteForStudent(note: String) = when (note) {
        "support" -> "You need support, and they're rarely in touch"
        "guidance" -> "You need clear instructions, and they leave a lot to you"
        "freedom" -> "You like freedom, and they lead closely"
        "pace" -> "Demands more than you're comfortable with"
        else -> "Some of this supervisor's answers go against research ethics"
    }

    /**
     * Mirrors fitNoteForStudent key for key, but speaks to the supervisor. The same four keys lead
     * to the matching sentences, and anything else reaches the ethics sentence.
     */
    override fun fitNoteForSupervisor(note: String) = when (note) {
        "support" -> "The student needs support, and you're rarely in touch"
        "guidance" -> "The student needs clear instructions, and you leave a lot to them"
        "freedom" -> "The student likes freedom, and you lead closely"
        "pace" -> "You demand more than the student is comfortable with"
        else -> "Students see that some of your answers go against research ethics"
    }

    override val sortResilience = "By resilience"

    /**
     * Eleven helper keys are matched. Any other key, unknown ones included, gets "Lastik", the
     * same fallback helper whose introduction helperHello uses in its else branch, so the two
     * functions stay consistent.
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
     * Picks a one-line introduction by the same helper keys as helperName and wraps it in a fixed
     * greeting and closing. Each introduction repeats the name helperName returns for that key, so
     * a name change has to be made in both functions.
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
        // The final text has the form "Hi! " followed by the chosen introduction, then the shared
        // instruction to tap a field.
        return "Hi! $who Tap any field and I'll tell you what to write."
    }

    /**
     * Reuses helperName rather than keeping its own name table, so an unknown helper reads "Lastik
     * will tell you what to write in your profile".
     */
    override fun helperFolded(helper: String) =
        "${helperName(helper)} will tell you what to write in your profile"

    /**
     * Eight topics are named: headline, school, age, bio, name, photo, interests and expeditions.
     * Any other topic gets the advice about promising realistic weekly hours, so that sentence is
     * the default tip.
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
     * Only headline, school, bio and interests have an example. Every other topic returns null,
     * which makes the inferred return type String?, so a missing example is signalled by null
     * rather than by an empty string.
     */
    override fun guideExample(topic: String) = when (topic) {
        "headline" -> "For example: “Grade 10, maths and physics” or “1st year, Applied Computer Science”."
        "school" -> "For example: “Lyceum No. 2, Perm” or “Medical College”."
        "bio" -> "For example: “I'm in grade 9 and have gone to a robotics club for two years. I built a robot that follows a line, and I want to teach it to spot obstacles with a camera. I'd love to make a project for a conference. I can give it 4 to 5 hours a week.”"
        "interests" -> "For example: “marine biology”, “robots”, “Python”, “20th-century history”."
        else -> null
    }

    override val guideBioPlan = "My “About me” text should say:"
    /**
     * Matches the same eight topics as guideTip, with a short nudge for each. Any other topic
     * falls to the reminder about the readiness sliders, mirroring guideTip's fallback about
     * hours.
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

    override val guideAllGood = "Everything is in place, I'll save the profile"
    override val guideShowExample = "Show an example"
}
