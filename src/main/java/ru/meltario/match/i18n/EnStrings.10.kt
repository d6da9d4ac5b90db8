package ru.meltario.match.i18n

/**
 * The English implementation of the Strings interface.
 */
object EnStrings : Strings {
    override fun mainFieldNote(name: String) =
        "The main one is “$name”: the app takes its colours. Untick it, and the next one becomes the main one."
    override val needFields = "What would you like to find?"
    /**
     * Only a count above 1 takes the plural; 0 and 1 both read "Field: …".
     */
    override fun fieldsLine(names: String, count: Int) = if (count > 1) "Fields: $names" else "Field: $names"
    override val achievements = "Achievements"
    override fun achievementsCount(earned: Int, all: Int) = "Achievements: $earned of $all"
    override val achievementsHint = "Study events earn achievements, each in the style of the scene you've set for the app. An achievement can only be earned, never removed."
    override val achievementsScene = "The scene is the current theme: those achievements are drawn silhouette-by-silhouette. The same scene then hands over their reward — shows that night."
    /**
     * Ids not listed here fall back to the raw id, so a newly added achievement still gets a
     * visible, if untranslated, title.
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
     * An unknown id gives an empty string here, while achievementTitle gives the id itself, so a
     * caller can show a title even when no instruction exists.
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
            // Every scene answers "first_day" before its own table, so that reward never falls
            // through to the inner else and never becomes null for a known scene.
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
            // CITY is the one scene whose first-day reward ends in a drone show rather than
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
            // CHALK and LAB name a statuette where the other scenes name a statue.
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
    override fun rewardLine(name: String) = "In the scene: $name"
    override val rewardSoon = "The reward is with the very next app."
    override fun earnedOn(date: String) = "Earned on $date"
    override val notEarned = "Not earned yet"

    /**
     * With a null reward, as rewardName returns for an unknown achievement in a known scene, the
     * announcement drops the scene part instead of printing "null".
     */
    override fun achievementEarned(title: String, reward: String?) =
        if (reward != null) "New achievement “$title”: in the scene — $reward"
        else "New achievement “$title”"
    override val showAchievements = "Show achievements"
    override val fieldsMissingText = "The filters have both fields ticked, but your profile only has one. Tick every field you've chosen: you can drop one, or add the missing one."
    override val fieldsMissingAction = "Add a field"
    override val pickProfileTitle = "One field for now"
    override val pickProfileText = "Pick the one to fill in first. The other fields wait their turn — come back for them any time."

    override val pickProfileContinue = "Continue"

    /**
     * The name is wrapped in «» guillemets, unlike the “” quotes used in mainFieldNote and
     * achievementEarned.
     */
    override fun profileOnlyNote(name: String) =
        "The search shows only people of «$name». You can change your field in your profile."
    override val expeditionsQuestionSupervisor = "How often do you go with students and in what company?"

    override val extrasTitle = "More about me"
    override val extrasHint = "Briefly, as the research and the team see it. This answer will be in your profile."
    override val cityLabel = "City"
    override val cityExample = "Which city. For instance “remote part-time only” if changing the place isn't an option."

    override fun scheduleTitle(supervisor: Boolean) =
        if (supervisor) "When you're free for students" else "When it suits you to work"
    override val scheduleHint =
        "At least one complete day. It decides which candidates and supervisors are offered to you, and the search respects it too. A candidate usually means an hour or two rather than a day: put in the time you can spare, Studiosus splits a suitable stretch into slots."
    override val addTime = "Add the time"
    /**
     * day is 1-based with Monday as 1, so "Mon" is index 0; a day outside 1..7, including 0,
     * yields an empty string and never throws.
     */
    override fun weekdayShort(day: Int) = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun").getOrElse(day - 1) { "" }
    override val timeFrom = "From"
    override val timeTo = "To"
    override val timeConflict = "A time range can't be crossed midnight nor chosen to begin and end at the same minute. Open it up a minute or two."
    override fun removeTime(time: String) = "Remove $time"
    override val scheduleOnCard = "When they're free to work"

    /**
     * The 15 here matches the limit stated in skillsFull, so the title reads e.g. "Hands-on skills
     * (3/15)".
     */
    override fun skillsTitle(n: Int, supervisor: Boolean) =
        (if (supervisor) "Hands-on skills you'll teach" else "Hands-on skills") + " ($n/15)"

    override fun skillsHint(supervisor: Boolean) = if (supervisor)
        "Equipment and methods a student will work with: a pipette, a microscope, PCR."
    else "Equipment and methods you can use: a pipette, a microscope, PCR, a soldering iron."
    override val addSkill = "Add"
    override val skillExample = "For instance: a pipette, a microscope, PCR, Python"

    override fun skillsFull(skill: String) =
        "There are 15 skills already, so «$skill» didn't fit. Remove one from the list."
    /**
     * The rule in this message (2 to 40 characters and the listed symbols) is stated to the user
     * only; the check itself is made elsewhere against the same limits.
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
     * Any value other than "yes" or "maybe", including an empty one, is shown as "No".
     */
    override fun conferencesAnswer(value: String, supervisor: Boolean) = when (value) {
        "yes" -> "Yes"
        "maybe" -> if (supervisor) "Sometimes" else "Maybe"
        else -> "No"
    }

    /**
     * As in conferencesAnswer, an unrecognised value reads as the negative answer for both roles.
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
     * supervisor does not change the answer; only "yes" counts as remote, anything else reads "In
     * person only".
     */
    override fun remoteAnswer(value: String, supervisor: Boolean) =
        if (value == "yes") "Yes" else "In person only"

    /**
     * Only the positive line differs by role; the negative one is shared.
     */
    override fun remoteOnCard(value: String, supervisor: Boolean) = if (value == "yes")
        (if (supervisor) "Remote work possible" else "Can work remotely")
    else "In person only"

    override fun computerTitle(supervisor: Boolean) =
        if (supervisor) "Computer skills a student needs" else "Computer skills"

    override fun computerHint(supervisor: Boolean) = if (supervisor)
        "What you expect of a student." else "How confident you are with a computer."

    /**
     * Levels run 1 to 3 by name; 4 and every other value, including 0 or a negative, read as
     * "Programming".
     */
    override fun computerLevel(level: Int) = when (level) {
        1 -> "Basic"
        2 -> "Confident"
        3 -> "Advanced"
        else -> "Programming"
    }

    /**
     * Uses the same fallback as computerLevel, so an out-of-range level gets the programming hint.
     */
    override fun computerLevelHint(level: Int) = when (level) {
        1 -> "Mail, documents, the internet"
        2 -> "Spreadsheets, slides, finding papers"
        3 -> "Statistics, special software"
        else -> "Programs and scripts of one's own"
    }

    /**
     * The level name is lowercased to sit after the colon, e.g. level 2 gives "Computer skills:
     * confident".
     */
    override fun computerOnCard(level: Int, supervisor: Boolean) =
        (if (supervisor) "Computer skills needed: " else "Computer skills: ") +
            computerLevel(level).lowercase()

    override val grantsTitle = "Scholarships, grants and camps"
    override val grantsHint =
        "Study-related things you've been a part of: it shows up on the card and helps peers find each other."
    override val grantsOnCard = "Scholarships, grants and camps"

    /**
     * n is shown against a fixed 20, e.g. "Achievements and publications (4/20)".
     */
    override fun worksTitle(n: Int) = "Achievements and publications ($n/20)"

    /**
     * An unknown kind is labelled "Other", matching the else branch of workTitleExample.
     */
    override fun workKind(kind: String) = when (kind) {
        "article" -> "Paper"
        "talk" -> "Talk"
        "project" -> "Project"
        "award" -> "Award"
        else -> "Other"
    }

    override val workTitleLabel = "Title"
    override val workYear = "Year"
    override val workLink = "Link"
    override val addWork = "Add"
    override val removeWork = "Remove"
    override val workTitleShort = "At least 2 characters"
    // An example of what belongs in the title for the chosen kind. This is a prompt and not the value.
    override fun workTitleExample(kind: String) = when (kind) {
        "article" -> "The paper's title and the journal"
        "talk" -> "The talk's topic and the conference"
        "project" -> "What the project is and your part in it"
        "award" -> "E.g. biology olympiad prize-winner"
        else -> "What it is"
    }

    override fun worksHint(supervisor: Boolean) = if (supervisor)
        "Your papers, talks, projects and awards: students will see better what you do."
    else "Papers, talks, awards, projects, with the year and a link if there is one."

    /**
     * The 1950 to 2100 range is only named here; the year itself is checked elsewhere.
     */
    override fun workYearWrong(title: String) = "«$title»: the year is 1950 to 2100."
    override fun workLinkWrong(title: String) =
        "«$title»: that doesn't look like a link. Example: https://doi.org/…"
}
