/*
 * Supplies the English text for the Strings contract: fixed labels are getter properties, and
 * functions format counts, titles, names and times into sentences or turn raw codes (offer kind,
 * offer format, application status, language, theme field) into display words. Each getter returns
 * a literal and the class holds no fields, so every read gives the same text and one instance can
 * be shared freely. The code-mapping functions handle unknown input in different ways: kind and
 * format echo the raw code back, status falls back to a default sentence, languageNote returns
 * null and themeNote returns empty text, so each caller has to treat its own fallback.
 */
package ru.meltario.match.i18n

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class EnStrings : Strings {

    // ---- Guide and profile ----
    override val guideInsertPlan: String get() = "One plan"
    override val guideCollapse: String get() = "Fold"
    override val guideOpen: String get() = "Open directions"
    // ---- Company profile editing ----
    override val companyNameLabel: String get() = "Company name"
    override val companySphere: String get() = "Sphere"
    override val companySphereExample: String get() = "for example, licensed software"
    override val companyCity: String get() = "City"
    override val companyCityExample: String get() = "for example, Vladivostok"
    override val companyWebsite: String get() = "Website, without https"
    /**
     * The count is shown against a fixed 10 written into the text, so "Directions (3/10)" for n =
     * 3; nothing here limits n, and a larger value would show as "12/10".
     */
    override fun companyDirectionsTitle(n: Int) = "Directions ($n/10)"
    override val companyDirectionsHint: String get() =
        "The words by which the offers are searched and students' interests are matched."
    override val addDirection: String get() = "Add"
    override val directionExample: String get() = "for example, Linux"
    override val aboutCompanyLabel: String get() = "Who you are and what you work on"
    override val aboutCompanyHint: String get() = "Three to five sentences in a student language."
    override val needCompanyName: String get() = "Write the company name"
    override val needCompanySphere: String get() = "Name the sphere of activity"
    override val needCompanyCity: String get() = "Name the city"
    override val needCompanyDirection: String get() = "Add at least one direction"
    override val companyProfileTitle: String get() = "Company profile"
    override val companyDirections: String get() = "Directions"
    override val openWebsite: String get() = "Open the website"
    override val fillCompanyProfileText: String get() =
        "A placement is offered on behalf of a company. Show the students who you are."
    override val fillProfileForJobs: String get() = "Fill in the profile"
    override val jobsUnavailableTitle: String get() = "Not open until the profile is filled in"
    override val jobsUnavailableText: String get() =
        "Placements become available to signed-in companies. Fill in the profile and you can post them."

    // ---- Placements: the board, the offer, the application, the request ----
    override fun offerKind(kind: String) = when (kind) {
        "internship" -> "Internship"; "practice" -> "Practice placement"
        "project" -> "Project"; "job" -> "Job"; else -> kind
    }

    /**
     * Plural counterpart of offerKind, for the filter chips. It uses the same four codes, so a
     * code added to one mapping needs adding to the other. An unknown code comes back unchanged in
     * both, for example "volunteer" stays "volunteer".
     */
    override fun offerKindFilter(kind: String) = when (kind) {
        "internship" -> "Internships"; "practice" -> "Practice placements"
        "project" -> "Projects"; "job" -> "Jobs"; else -> kind
    }

    /**
     * Turns the stored format code into a label, for example "office" becomes "On site". Any code
     * not listed is returned as it is, so new codes still show up, only untranslated.
     */
    override fun offerFormat(format: String) = when (format) {
        "remote" -> "Remote"; "office" -> "On site"; "hybrid" -> "Hybrid"; else -> format
    }

    override val offerClosed: String get() = "Closed: no applications"
    override val forSchoolStudents: String get() = "For schoolchildren"
    override val forSchoolHint: String get() = "Daytime commitment and mentor support."
    override val openOffer: String get() = "Open the offer"
    override val moreAboutOffer: String get() = "About the offer"
    /**
     * The count follows a middle dot, so n = 5 gives "All offers · 5". The same pattern is used
     * for myApplications below.
     */
    override fun allOffers(n: Int) = "All offers · $n"
    override fun myApplications(n: Int) = "My applications · $n"
    override val allKinds: String get() = "All kinds"
    override val noOffersTitle: String get() = "No offers yet"
    override val noOffersText: String get() = "Companies haven't posted any placements yet."
    override val noApplicationsTitle: String get() = "No applications yet"
    override val noApplicationsText: String get() =
        "Applications are collected here so nothing is missed."
    override val aboutCompany: String get() = "About the company"
    override val reportCompany: String get() = "Report the company"
    override val applyToOffer: String get() = "Apply"
    /**
     * The offer title is inserted verbatim after the colon, so its length and casing come from
     * whatever the caller passes.
     */
    override fun applyTitle(title: String) = "Applying: $title"
    override val applyHint: String get() =
        "The company replies in the chat. Until the reply, your contact details stay private."
    override val letterLabel: String get() = "A letter to the company"
    override val sendApplication: String get() = "Send the application"
    override val yourLetter: String get() = "Your letter"
    override val withdrawApplication: String get() = "Withdraw the application"
    override val removeApplication: String get() = "Remove from the list"

    /**
     * The student-side wording. Only "invited" and "declined" are matched, so any other value,
     * including statuses not listed here, reads as "Application sent".
     */
    override fun applicationStatus(status: String) = when (status) {
        "invited" -> "You're invited to a chat"
        "declined" -> "The company chose others"
        else -> "Application sent"
    }

    /**
     * The company-side view of the same status codes. It has the same two matched keys and the
     * same catch-all branch, so both sides stay in step: a status that is new to this code shows
     * as "New application" here and "Application sent" for the student.
     */
    override fun applicationStatusForCompany(status: String) = when (status) {
        "invited" -> "Invited to a chat"
        "declined" -> "Declined"
        else -> "New application"
    }

    override val applicationSent: String get() = "The application was sent"
    override val applicationWithdrawn: String get() = "The application was withdrawn"
    override val reportSent: String get() = "The report was sent to a moderator"
    override val openChat: String get() = "Open the chat"
    override val newOffer: String get() = "New offer"
    override val editOffer: String get() = "Edit the offer"
    override val publishOffer: String get() = "Publish"
    override val offerSaved: String get() = "The offer was published"
    override val offerDeleted: String get() = "The offer was deleted"
    override val closeOffer: String get() = "Close the intake"
    override val reopenOffer: String get() = "Reopen"
    override val offerClosedNow: String get() = "The intake is closed"
    override val offerReopened: String get() = "The intake is reopened"
    override val deleteOffer: String get() = "Delete the offer"
    override val deleteOfferTitle: String get() = "Delete the offer?"
    override val deleteOfferText: String get() =
        "Applications received for it are deleted too. This can't be undone."
    override val noOwnOffersTitle: String get() = "Nothing published yet"
    override val noOwnOffersText: String get() =
        "Create an offer and students with matching interests will see it and apply themselves."
    override val pickOfferTitle: String get() = "Which offer are the applications for?"
    override val pickOfferText: String get() =
        "There are several open offers. Choose the one to show the applications for."

    /**
     * Only exactly 1 takes the singular. Every other value, 0 and negative numbers included, takes
     * the plural: 0 gives "0 applications", 2 gives "2 applications".
     */
    override fun applicationsCount(n: Int): String = when {
        n == 1 -> "1 application"
        else -> "$n applications"
    }

    /**
     * The plus sign is always prefixed, so n = 3 gives "+3 new" and n = 0 gives "+0 new". Hiding
     * the badge at zero is left to the caller.
     */
    override fun newApplicationsBadge(n: Int) = "+$n new"
    override val showApplications: String get() = "Show the applications"
    override val applicationsTitle: String get() = "Applications"
    override val noApplicationsYet: String get() = "No applications yet"
    override fun matchingTags(n: Int) = "Matching directions: $n"
    /**
     * The time arrives as an already formatted string and is appended after "Applied ", so its
     * format and language depend entirely on the caller.
     */
    override fun appliedAt(time: String) = "Applied $time"
    override val declineApplication: String get() = "Decline"
    override val inviteToChat: String get() = "Invite to a chat"
    override val inviteAnyway: String get() = "Open the chat anyway"
    override val offerTitleLabel: String get() = "Title"
    override val offerTitleExample: String get() = "for example, Research trainee"
    override val offerKindLabel: String get() = "Kind of placement"
    override val offerFormatLabel: String get() = "Format"
    override val offerCity: String get() = "City"
    override val offerCityOptional: String get() = "City (optional)"
    override val offerPay: String get() = "Pay"
    override val offerPayExample: String get() = "negotiable, 45 000 RUB, and so on"
    override val offerDescription: String get() = "Description"
    override val offerDescriptionHint: String get() =
        "What the student will do and what they will learn, in plain language."
    /**
     * Same fixed 10 as companyDirectionsTitle: the offer form and the company form display the
     * same cap.
     */
    override fun offerTagsTitle(n: Int) = "Directions ($n/10)"
    override val offerTagsHint: String get() =
        "Matching uses the student's own interests, so name the directions exactly."
    override val addTag: String get() = "Add"
    override val tagExample: String get() = "for example, UAV"
    override val offerOpen: String get() = "Applications are accepted"
    override val offerOpenHint: String get() =
        "When it's off, the applications are closed and the offer is hidden from the board."
    override val needOfferTitle: String get() = "Write the title of the offer"
    override val needOfferCity: String get() = "Name the city"
    override val needOfferDescription: String get() = "Describe the placement"
    override val needOfferTags: String get() = "Add at least one direction"
    /**
     * The 2 to 40 character bounds appear only in this message. The check itself is not made here,
     * so if the real limits change, this text must be updated by hand.
     */
    override fun tagNotAdded(tag: String) =
        "The direction “$tag” wasn't added: it needs 2 to 40 characters."
    /**
     * Repeats the cap of 10 from the form titles above and names the tag that was rejected, for
     * example "There are 10 directions already: remove one to add “UAV”."
     */
    override fun tagsFull(tag: String) =
        "There are 10 directions already: remove one to add “$tag”."
    /**
     * The title is wrapped in typographic quotes, the same style as the tag messages above.
     */
    override fun aboutOffer(title: String) = "About “$title”"

    // ---- Company requests ----
    override val likedYou: String get() = "Applied"
    override val youLiked: String get() = "Invited by you"
    override val incomingHint: String get() =
        "Students who applied on the board. Their contact details are visible only after you reply."
    override val outgoingHint: String get() =
        "Students invited to a chat. They have the request until they respond."
    /**
     * Both parts come from the caller. The time string is inserted after "liked", so it must
     * already read naturally there.
     */
    override fun waitingSince(time: String) = "Waiting for an answer · liked $time"
    /**
     * Starts with a space and a middle dot because it is meant to be appended to another line of
     * text; n = 3 gives " · shared interests: 3".
     */
    override fun sharedSuffix(n: Int) = " · shared interests: $n"
    override val decline: String get() = "Decline"
    /**
     * The text matches inviteToChat but sits under a separate key, so changing one does not change
     * the other.
     */
    override val accept: String get() = "Invite to a chat"
    override val chooseChat: String get() = "Choose a chat"
    override val chooseChatText: String get() = "Tap a conversation to open."
    override val noMatches: String get() = "No conversations yet"
    override val noMatchesText: String get() =
        "Firms invited to a chat appear here. Respond to requests in the section above."

    // ---- Chat ----
    override val newMatchWriteFirst: String get() =
        "You invited this student to a chat. Now write the first message."
    override val unmatch: String get() = "Delete the chat"
    override val report: String get() = "Report"
    override val chatUnavailable: String get() = "The chat is unavailable"
    override val chatUnavailableText: String get() =
        "The student left the service, so there's no one to write to. Your earlier messages are kept."
    override val chatEmptyHint: String get() =
        "Write first: the student doesn't see you until you message them."
    override val messageHintWide: String get() = "A message..."
    override val messageHint: String get() = "Message"
    override val unmatchTitle: String get() = "Delete the chat?"

    /**
     * The name is inserted verbatim in mid-sentence, so it should be the name as it is displayed,
     * for example "…and Anna won't appear in Discover again."
     */
    override fun unmatchText(name: String) =
        "The chat will be deleted for both of you, and $name won't appear in Discover again."
    override val reportTitle: String get() = "Report"
    override val reportText: String get() =
        "A moderator will see what you flag. You can end the chat separately."
    override val reason: String get() = "The reason..."

    // ---- Language ----
    override val languageHint: String get() =
        "The whole interface switches to the chosen language. The slang can be tried too — time injects it into the generated texts and the bot's replies."
    /**
     * Only OLD_RU and LA have a note. Every other AppLanguage value returns null, so the caller
     * has to treat null as "no note" rather than showing an empty line.
     */
    override fun languageNote(language: AppLanguage): String? = when (language) {
        AppLanguage.OLD_RU -> "Russian in the pre-1918 spelling, with yats"
        AppLanguage.LA -> "Latin, the language of scholars for centuries"
        else -> null
    }

    override val appTheme: String get() = "Theme"
    override val themeSea: String get() = "Trying the sea theme"
    /**
     * Maps a field code to the description of its theme artwork. Twelve codes are listed, and any
     * other code falls through to empty text rather than null, unlike languageNote above, so
     * callers cannot use null to tell that a field has no note.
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
}
