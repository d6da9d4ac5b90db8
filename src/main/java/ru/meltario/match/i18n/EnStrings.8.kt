/*
 * Supplies the English text for the app's `Strings` contract as one stateless singleton, covering
 * job and event screens, chat media, calls, account switching, company verification and work
 * languages. Most members are fixed labels. The functions turn raw codes from other layers
 * (language codes, event kinds and formats, message kinds, call-end reasons) into readable text,
 * and each one has a fallback for codes it does not know. The other functions insert counts, names
 * or paths into fixed templates. The only internal state is the private `months` list, which
 * `monthShort` reads.
 */
package ru.meltario.match.i18n

/**
 * Being a `data object`, it gets generated `equals`, `hashCode` and a `toString` that returns just
 * the object's name, so two references to it always compare equal.
 */
data object EnStrings : Strings {
    /**
     * Matching is exact and case-sensitive, and any code not listed comes back unchanged: "pl"
     * yields "pl" and "EN" yields "EN", never "English".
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

    override val jobsOffers: String = "Offers"
    override val jobsEvents: String = "Events"
    /**
     * The week starts on Monday, so index 0 is "Mon" and index 6 is "Sun"; callers must use the
     * same Monday-first indexing.
     */
    override val weekdaysShort: List<String> = listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")
    /**
     * Reads the zero-based `months` list, so 0 gives "Jan" and 11 gives "Dec"; any value outside
     * 0..11 throws IndexOutOfBoundsException instead of falling back.
     */
    override fun monthShort(month: Int): String = months[month]
    override val openEvent: String = "Open event"

    /**
     * Six kind codes have their own labels, and every other value, including an empty string,
     * falls into the `else` branch and is shown as "Meetup".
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
     * Plural labels for filters, keyed by the same codes as `eventKind` with the same "Meetups"
     * fallback; a new kind needs adding to both functions.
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
     * Only "offline" and "online" are checked, so any other value, whether intended as hybrid or
     * not, is labelled as both in person and online.
     */
    override fun eventFormat(format: String): String = when (format) {
        "offline" -> "In person"
        "online" -> "Online"
        else -> "In person and online"
    }

    override val noSeatsLeft: String = "No seats left"
    /**
     * Only exactly 1 takes the singular: 1 gives "1 seat left", and 0 or 5 give "0 seats left" or
     * "5 seats left"; the separate `noSeatsLeft` label is not chosen here.
     */
    override fun seatsLeft(n: Int): String {
        val word = if (n == 1) "seat" else "seats"
        return "$n $word left"
    }

    override val eventCancelledPill: String = "Cancelled"
    override val eventOverPill: String = "Ended"
    override val signedUpPill: String = "Signed up"
    override val joinLink: String = "Join"
    override val joinLinkAfterSignup: String = "Open / join"
    override val moreAboutEvent: String = "More about the event"
    /**
     * The count is appended after a middle dot, e.g. 12 gives "All events · 12"; `myEvents` uses
     * the same pattern.
     */
    override fun allEvents(n: Int): String = "All events · $n"
    override fun myEvents(n: Int): String = "Mine · $n"
    override val onlineEvents: String = "Online"
    override val signUpForEvent: String = "Sign up"
    override val cancelEventSignup: String = "Cancel signup"
    override val eventSignedUpNotice: String = "You're signed up · the event is in Contacts"
    override val eventSignupCancelledNotice: String = "Signup cancelled · event removed from Contacts"
    override val eventsUnavailableTitle: String = "Events are unavailable without a network connection"
    override val eventsUnavailableText: String = "They need a connection to the server."
    override val fillProfileForEvents: String = "Fill in your profile to see events on your campus"
    override val noEventsTitle: String = "Nothing here yet"
    override val noEventsText: String = "There's no event for these filters."
    override val noMyEventsTitle: String = "No events here yet"
    override val noMyEventsText: String = "Host your first event here and students will see it in the feed."
    override val newEvent: String = "New event"
    override val publishEvent: String = "Publish"
    override val editEvent: String = "Edit"
    override val cancelEvent: String = "Cancel"
    override val restoreEvent: String = "Restore"
    override val deleteEvent: String = "Delete"
    override val deleteEventTitle: String = "Delete this event?"
    override val deleteEventText: String = "It disappears for everyone along with the sign-ups."
    override val cancelEventTitle: String = "Cancel the event?"
    override val cancelEventText: String = "It stays in the feed, but nobody can sign up anymore. You can restore it later."
    override val eventSaved: String = "Event updated"
    override val eventDeleted: String = "Event deleted"
    override val eventCancelledNotice: String = "Event cancelled"
    override val eventRestoredNotice: String = "Event restored"
    override val noOwnEventsTitle: String = "Events you host appear here"
    override val noOwnEventsText: String = "Create one with +: the form is the same one you use to post a job."
    override val pickEventTitle: String = "Pick an event to share"
    override val pickEventText: String = "You're not signed up for any event here. Signing up lets you bring people along, too."
    override fun signupsCount(n: Int): String = "Signed up: $n"
    override val showSignups: String = "Who's signed up"
    override fun signupsTitle(n: Int): String = "Signed up · $n"
    override val noSignupsYet: String = "Nobody yet"
    override val eventTitleLabel: String = "Title"
    override val eventTitleExample: String = "AI hackathon for IT students"
    override val eventKindLabel: String = "Type"
    override val eventFormatLabel: String = "Format"
    override val eventStarts: String = "Starts"
    override val eventEnds: String = "Ends"
    override val pickDate: String = "Date"
    override val pickTime: String = "Time"
    override val eventCity: String = "City"
    override val eventPlace: String = "Venue"
    override val eventPlaceExample: String = "FEFU, building M"
    override val eventLink: String = "Join link"
    override val eventLinkHint: String = "The address after signing up runs through our server, so it is never shown in plain text."
    override val eventCapacity: String = "Seats"
    /**
     * Describes capacity 0 as unlimited; this object only supplies the text, while `needCapacity`
     * is the message for values below zero.
     */
    override val eventCapacityHint: String = "0 means unlimited."
    override val eventDescription: String = "Description"
    override val eventDescriptionHint: String = "What is it for and who can come."
    /**
     * The 10 in the template is fixed text; this function does not enforce any limit on n, so 11
     * renders as "Directions (11/10)".
     */
    override fun eventTagsTitle(n: Int): String = "Directions ($n/10)"
    override val eventTagsHint: String = "Choose where the event fits, just like for a job."
    override val eventForSchoolHint: String = "Publish to your school. Turn this off to keep it open to everyone."
    override val needEventTitle: String = "Add a title"
    override val eventEndsBeforeStart: String = "The end time can't be earlier than the start"
    override val needEventPlace: String = "Say where it takes place"
    override val needEventLink: String = "Add a link so people can join"
    override val needCapacity: String = "Enter a number 0 or greater"
    override val needEventDescription: String = "Describe the event"
    override val attachPhotoOrVideo: String = "Attach a photo or video"
    override val attachPhoto: String = "Attach"
    override val recordVoice: String = "Hold to record"
    /**
     * The number is inserted as given, so 2 renders "Recording · up to 2 min".
     */
    override fun recordingVoice(maxMinutes: Int): String = "Recording · up to $maxMinutes min"
    override val deleteRecording: String = "Delete"
    override val sendVoice: String = "Send"
    override val voiceTooShort: String = "Too quick. Hold the mic while you talk."
    override val sendingFile: String = "Sending…"

    /**
     * Unknown kinds become the generic "Message"; `notificationText` reuses this function for its
     * image, video and voice cases.
     */
    override fun messageKind(kind: String): String = when (kind) {
        "image" -> "Photo"
        "video" -> "Video"
        "voice" -> "Voice message"
        "call" -> "Call"
        "deleted" -> "Message deleted"
        else -> "Message"
    }

    override val playVoice: String = "Play"
    override val pauseVoice: String = "Pause"
    override val transcribe: String = "Text"
    override val transcribing: String = "Recognizing…"
    override val noSpeech: String = "No speech found"
    override val openVideo: String = "Open a video player"
    override val fileGone: String = "File missing"
    override fun videoSavedAt(path: String): String = "No player opened. The video is saved at $path"
    override val videoNotPlayableHere: String = "This is a video message, it opens in the app."
    override val startCall: String = "Call"

    /**
     * Branches are tested top to bottom, with all video cases before audio. Inside each group the
     * order is: outgoing and answered, answered (incoming), outgoing (unanswered), then missed.
     * For example, video=true, outgoing=false, answered=true gives "Incoming video call", and all
     * three false gives "Missed call".
     */
    override fun callTitle(outgoing: Boolean, answered: Boolean, video: Boolean): String = when {
        video && outgoing && answered -> "Outgoing video call"
        video && answered -> "Incoming video call"
        video && outgoing -> "Unanswered video call"
        video -> "Missed video call"
        outgoing && answered -> "Outgoing call"
        answered -> "Incoming call"
        outgoing -> "Unanswered call"
        else -> "Missed call"
    }

    override val callBack: String = "Call back"
    override val callConnecting: String = "Connecting…"
    override val callRinging: String = "Ringing…"
    override val incomingCall: String = "Incoming call"
    override val acceptCall: String = "Accept"
    override val declineCall: String = "Decline"
    override val hangUp: String = "End"
    override val muteMicrophone: String = "Mute"
    override val unmuteMicrophone: String = "Unmute"
    override val microphoneOff: String = "Microphone off"

    /**
     * Codes ending in "_here" describe the local side, such as losing the server or declining on
     * this device. Their counterparts describe the other party, and anything unlisted reads "Call
     * ended".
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

    /**
     * A null kind goes to `else`. For "call", `text` acts only as a flag: "video" selects the
     * missed video label, and any other value, including null, selects the plain one. In the
     * `else` branch, null or blank text such as "  " becomes "New message"; the "deleted" kind
     * also lands there and shows its text.
     */
    override fun notificationText(kind: String?, text: String?): String = when (kind) {
        "image" -> messageKind(kind)
        "video" -> messageKind(kind)
        "voice" -> messageKind(kind)
        "call" -> if (text == "video") "Missed video call" else "Missed call"
        else -> text?.takeIf { it.isNotBlank() } ?: "New message"
    }
    override val demoCallHint: String = "Demo accounts only imitate a call. Real people call here for real."

    /**
     * Twelve entries in calendar order; `monthShort` indexes this list directly, so the order and
     * count must stay as they are.
     */
    private val months = listOf(
        "Jan", "Feb", "Mar", "Apr", "May", "Jun",
        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec",
    )

    override val otherAccounts: String = "Other accounts"
    /**
     * Name and role are inserted verbatim, with the role in parentheses after the name;
     * `continueAs` uses the same layout.
     */
    override fun switchToAccount(name: String, role: String): String = "Switch to $name ($role)"
    override val addAnotherAccount: String = "Add another account"
    override val addAnotherAccountHint: String = "She stays signed in here"
    override fun continueAs(name: String, role: String): String = "Continue as $name ($role)"
    /**
     * Only the display name is inserted; the role is not part of this label.
     */
    override fun forgetAccount(name: String): String = "Remove $name from this device"

    override val companyPendingTitle: String = "Your company is waiting for verification"
    /**
     * Shown while the company is awaiting verification; it says a first job can be posted before
     * the check finishes.
     */
    override val companyPendingText: String =
        "You can post a first job: work for you starts after the check."

    override val companyRejectedTitle: String = "Verification was not passed"
    /**
     * Paired with `companyRejectedTitle` for the rejected verification state.
     */
    override val companyRejectedText: String =
        "Fix the company details and send them again."

    override val languagesTitle: String = "Work languages"

    override val languagesQuestion: String = "Which ones do you work in"

    /**
     * Hint under the work-language picker that ties job-search matching to the profile's main
     * language.
     */
    override val languagesHint: String =
        "In job search they match your profile's main language"

    override val moreLanguages: String = "More languages"

    /**
     * Collapse label that pairs with `moreLanguages` for expanding and shrinking the language
     * list.
     */
    override val fewerLanguages: String = "Show fewer"
}
