/*
 * Supplies the English wording for the texts declared by the Strings interface, as one singleton
 * object whose properties are fixed string literals plus one list of weekday abbreviations. Each
 * value is built once, when the object is first used, and is then shared read-only by every
 * caller. The entries run by topic: accounts and company review, languages, events and the event
 * form, chat media and calls, waitlists, notifications, groups, interest fields, profile details,
 * ratings, message deletion, bug reports and the captcha. Several entries repeat another entry's
 * text, and some contain figures that no code here computes.
 */
package ru.meltario.match.i18n

/**
 * As a Kotlin object there is exactly one instance, created on first access under the JVM's
 * class-initialization lock. Callers that refer to it through the Strings type can be given
 * another implementation with the same members without any change at the call site.
 */
object EnStrings : Strings {
    private const val LOCK_MINUTES = 60

    /**
     * Every override is a val with a literal initializer, so the wording cannot change at runtime.
     * Changing a text here leaves other Strings implementations as they are, so each language has
     * to be edited separately.
     */
    override val downloadApps = "Download the app"
    override val otherAccounts = "Other accounts"
    override val addAnotherAccount = "Add another account"
    /**
     * This hint states a visibility rule as fixed text. Nothing in this object ties it to whatever
     * applies that rule, so the wording and the behaviour have to be kept in step by hand.
     */
    override val addAnotherAccountHint = "While this account has no profile, it stays hidden from other users."
    /**
     * The pending and rejected states each have a short title and a longer body as separate
     * properties. Either one can therefore be reworded without touching the other.
     */
    override val companyPendingTitle = "Your company is on review"
    override val companyPendingText = "You'll receive an email once the administrator approves your account. Events and the map unlock afterwards."
    override val companyRejectedTitle = "The company profile was declined"
    override val companyRejectedText = "The admin sent feedback to your email. Log out and create a new company profile; the initial form lets you update the details without slot consumption."
    override val languagesTitle = "Languages"
    override val languagesQuestion = "What languages do you speak?"
    override val languagesHint = "Tick the languages and how well you speak each one."
    /**
     * moreLanguages and fewerLanguages are worded as opposites, so a change to one usually needs
     * the matching change to the other.
     */
    override val moreLanguages = "More languages"
    override val fewerLanguages = "Fewer languages"
    override val jobsOffers = "Job offers"
    override val jobsEvents = "Events"
    /**
     * Seven two-letter abbreviations, starting with Monday and ending with Sunday; listOf returns
     * a read-only List. Anything reading it by position gets Monday at index 0 and Sunday at index
     * 6, so reordering or dropping an entry shifts every day after it. Example: index 4 yields
     * "Fr".
     */
    override val weekdaysShort = listOf("Mo", "Tu", "We", "Th", "Fr", "Sa", "Su")
    override val openEvent = "Open"
    /**
     * These pill texts are short status labels. eventCancelledPill has the same wording as
     * eventCancelledNotice below, but the two are separate properties.
     */
    override val noSeatsLeft = "All seats taken"
    override val eventCancelledPill = "Event cancelled"
    override val eventOverPill = "Event is over"
    override val signedUpPill = "You're in"
    override val joinLink = "Join link"
    /**
     * The trailing ellipsis is a single Unicode character, not three dots. The source encoding
     * must keep it intact, and the same holds for the em dashes, accented letters and degree sign
     * further down.
     */
    override val joinLinkAfterSignup = "Trying to connect…"
    override val moreAboutEvent = "More info"
    override val onlineEvents = "Online"
    override val signUpForEvent = "Reserve a seat"
    override val cancelEventSignup = "Cancel sign-up"
    override val eventSignedUpNotice = "Seat reserved"
    override val eventSignupCancelledNotice = "Sign-up cancelled"
    /**
     * Title-and-body pair. The noEvents, noMyEvents and noOwnEvents entries below follow the same
     * pattern: a short title, then a longer text.
     */
    override val eventsUnavailableTitle = "Events are not available here yet"
    override val eventsUnavailableText = "The company has not attached a map yet. Events will appear right after."
    override val fillProfileForEvents = "Fill in your profile so we can pick events for you."
    override val noEventsTitle = "No upcoming events"
    override val noEventsText = "Come back later for announcements from your university."
    /**
     * Same text as noOwnEventsTitle further down. They are separate properties, so editing one
     * leaves the other unchanged.
     */
    override val noMyEventsTitle = "No events yet"
    override val noMyEventsText = "Sign up for an event or publish your own."

    // Creation
    override val newEvent = "Create an event"
    /**
     * Short action labels. The matching confirmation question and explanation for delete and
     * cancel live in the Title and Text entries that follow.
     */
    override val publishEvent = "Publish"
    override val editEvent = "Edit"
    override val cancelEvent = "Cancel"
    override val restoreEvent = "Restore"
    override val deleteEvent = "Delete"
    override val deleteEventTitle = "Delete the event?"
    /**
     * The two confirmation texts describe different outcomes. Deletion is called final and takes
     * registrations and the discussion with it. Cancelling notifies those signed up and says the
     * event can be restored, which is what restoreEvent and eventRestoredNotice label.
     */
    override val deleteEventText = "Registrations and the discussion will be deleted along with this. This cannot be undone."
    override val cancelEventTitle = "Cancel the event?"
    override val cancelEventText = "Those signed up will be notified. You can restore the event later."
    override val eventSaved = "Event saved"
    override val eventDeleted = "Event deleted"
    override val eventCancelledNotice = "Event cancelled"
    override val eventRestoredNotice = "Event restored"
    override val noOwnEventsTitle = "No events yet"
    override val noOwnEventsText = "Create the first one, and students will see it here."
    override val pickEventTitle = "What kind of event will this be?"
    override val pickEventText = "A meeting is only for the simplest casts, where no seats and no media are needed."
    override val showSignups = "Who's signed up"
    override val noSignupsYet = "No one has signed up yet."
    override val eventTitleLabel = "Title"
    override val eventTitleExample = "What the event is called"
    override val eventKindLabel = "Kind"
    override val eventFormatLabel = "Format"
    override val eventStarts = "Starts"
    /**
     * The word "(optional)" is part of the label itself, so whether the field is optional is
     * stated only in this text. workYear and workLink below do the same.
     */
    override val eventEnds = "Ends (optional)"
    override val pickDate = "Date"
    override val pickTime = "Time"
    override val eventCity = "City"
    override val eventPlace = "Venue"
    /**
     * Sample input shown for the venue field; it is display text only.
     */
    override val eventPlaceExample = "Room 509, building 10, FEFU"
    override val eventLink = "Registration or broadcast link"
    override val eventLinkHint = "Where participants sign up or join from."
    override val eventCapacity = "Seats"
    /**
     * The figure 90 in this hint is plain text and is not tied to any constant in this object. If
     * a real limit changes, this sentence must be edited by hand.
     */
    override val eventCapacityHint = "How many people can sign up — event pages often cut off above 90."
    override val eventDescription = "What the event is about"
    override val eventDescriptionHint = "The speakers, the agenda, what you will get."
    override val eventTagsHint = "How tagging works"
    override val eventForSchoolHint = "Only graduates and students of the school"
    /**
     * Validation messages, one for each case the wording names: a missing title, an end before the
     * start, a missing city or address, a missing link for the chosen format, too few seats and a
     * missing description.
     */
    override val needEventTitle = "The event needs a title"
    override val eventEndsBeforeStart = "The event cannot end before it starts"
    override val needEventPlace = "Fill in the city or the address"
    override val needEventLink = "A link is needed for the chosen event format"
    override val needCapacity = "Leave a couple of seats — sign-up happens in the app"
    override val needEventDescription = "Tell people what the event is about"
    override val attachPhotoOrVideo = "Attach a photo or video"
    override val attachPhoto = "Attach a photo"
    override val recordVoice = "Record a voice message"
    override val deleteRecording = "Delete the recording"
    override val sendVoice = "Send the voice"
    override val voiceTooShort = "Hold to record, then release to send"
    override val sendingFile = "Sending"
    /**
     * playVoice and pauseVoice are opposite labels. The same goes for the mute, camera,
     * screen-sharing and speaker pairs below, so each pair should be edited together.
     */
    override val playVoice = "Play"
    override val pauseVoice = "Pause"
    override val transcribe = "To text"
    /**
     * Ends with the same single-character ellipsis as callConnecting, callRinging and the typing
     * texts. Keeping the form identical keeps in-progress texts consistent.
     */
    override val transcribing = "Transcribing…"
    override val noSpeech = "Nobody's voice in it"
    override val openVideo = "Open a video"
    override val fileGone = "The file is no longer on the server — text messages still work"
    override val videoNotPlayableHere = "Plays on the website and in the mobile app — use the links above"
    override val startCall = "Call"
    override val callBack = "Call back"
    override val callConnecting = "Connecting…"
    override val callRinging = "Ringing…"
    override val incomingCall = "Incoming call"
    override val acceptCall = "Answer"
    override val declineCall = "Decline"
    override val hangUp = "Hang up"
    /**
     * muteMicrophone and unmuteMicrophone name the action, while microphoneOff describes the
     * resulting state.
     */
    override val muteMicrophone = "Mute"
    override val unmuteMicrophone = "Unmute"
    override val microphoneOff = "Microphone is muted"
    /**
     * The demo-mode texts here and in demoGroupCallHint describe what a live setup involves. That
     * description is fixed text and has to be updated by hand if the setup changes.
     */
    override val demoCallHint = "The app is in demo mode — the other side is simulated. On a live backend this is a real call: WebRTC, a foreground call service, the lock screen and Android Auto."
    override val incomingVideoCall = "Incoming video call"
    override val seatFreed = "A spot just opened up on an event you joined the waitlist for."
    override val you = "you"
    /**
     * Five short names sharing the channel prefix. Each is its own property, so any one can be
     * renamed without affecting the others.
     */
    override val channelMessages = "Messages"
    override val channelCalls = "Calls"
    override val channelEvents = "Events"
    override val channelConnection = "Connection"
    override val channelOngoingCall = "Ongoing call"
    override val sharingScreenNow = "Sharing"
    override val callGoingOn = "A call is in progress"
    override val connectionKept = "Connection was lost"
    override val connectionKeptText = "The already selected user remains; a special trip restores the connection without restarting the dialog."
    /**
     * Same text as someoneTyping further down. Both begin in lower case with a verb, so they read
     * as a continuation of something placed before them.
     */
    override val typingNow = "is typing…"
    override val startVideoCall = "Video"
    override val reportMessage = "Report"
    override val reportMessageText = "The message goes to moderation. The authorship remains on the server — an anonymous channel for messengers is a separate feature."
    override val newMessagesDivider = "New messages"
    /**
     * Shares its opening with memberChatLockedHint, which has no second sentence. Edits to the
     * shared sentence need to be made in both places.
     */
    override val mediaLockedHint = "Media opens once the match is mutual. For priority access there is a premium subscription."
    /**
     * slideToCancel and lockRecording describe two different gestures, left to cancel and up to
     * send. The direction words are fixed in the text.
     */
    override val slideToCancel = "Slide left to cancel"
    override val lockRecording = "Swipe up to send"
    override val messageRead = "Read"
    override val messageSent = "Sent"
    override val previousPhoto = "Previous photo"
    override val nextPhoto = "Next photo"
    override val turnCameraOn = "Turn the camera on"
    override val turnCameraOff = "Turn the camera off"
    override val switchCamera = "Flip the camera"
    override val shareScreen = "Share the screen"
    override val stopSharingScreen = "Stop sharing"
    override val speakerOn = "Turn the speakerphone on"
    override val speakerOff = "Switch to the earpiece"
    override val peerSharesScreen = "The interlocutor shares their screen"
    /**
     * Waitlist texts: the hint for a full event, join and leave actions, a notice for each action,
     * and a status label.
     */
    override val waitlistHint = "All seats are taken. We'll message you the moment someone drops out."
    override val joinWaitlist = "Notify me if a spot opens"
    override val leaveWaitlist = "Stop waiting"
    override val waitlistJoinedNotice = "We'll let you know as soon as a seat frees up"
    override val waitlistLeftNotice = "You're off the waiting list"
    override val waitingLabel = "On the waitlist"
    override val eventNewsTitle = "Latest updates"
    override val writeToParticipants = "Update from the organizer"
    override val eventNewsHint = "Only those signed up will see it"
    override val eventNewsLabel = "Update"
    override val eventNewsSent = "Sign-ups have been notified"
    override val addToCalendar = "Add to calendar"
    override val calendarFailed = "The calendar is not available here"
    override val eventLanguage = "Event language"
    override val offerLanguage = "Offer language"
    override val languageNotSaid = "Language is not specified"
    override val inMyLanguages = "Among your languages"
    override val anyLanguage = "An event in any language"
    override val languageLevelsHint = "Tap the level — the card changes color"
    override val reportedMessageTitle = "Message to moderation"
    override val hideConversation = "Delete chat"
    override val notificationsTitle = "Notifications"
    override val notificationsSwitch = "Send notifications"
    override val notificationsNote = "Messages, calls and event updates"
    override val notificationsNotAllowed = "Notifications are blocked at the system level"
    override val allowNotifications = "Allow notifications"
    override val remindersSwitch = "Remind me about events"
    /**
     * The reminder timing, two days and one hour before, is stated only in this text. Nothing here
     * derives it from a value.
     */
    override val remindersNote = "Two days and an hour before — for the ones you attend"
    override val backgroundSwitch = "Keep alive in background"
    override val backgroundNote = "So calls come in even with the app closed"
    override val batterySettings = "Battery"
    override val ownEventsTitle = "My events"
    override val supervisorNoEventsText = "Create the first one — students will see it here."
    override val supervisorEventsUnavailableText = "Events don't work on the demo map."
    /**
     * Parallels fillProfileForEvents but for creating events rather than seeing them.
     */
    override val fillProfileForOwnEvents = "Fill in your profile first — after that you can create events."
    override val aboutSupervisor = "Supervisor profile: behance.net/sample_user"
    override val newGroup = "New group"
    /**
     * newGroupTitle and groupNameLabel are separate entries for the same field. groupNameExample
     * gives its sample text, just as eventTitleExample does for events.
     */
    override val newGroupTitle = "Group name"
    override val groupNameLabel = "Name"
    override val groupNameExample = "What the group is called"
    override val groupPeopleHint = "Who will be in the group"
    override val noPeopleForGroup = "There is nobody to invite."
    override val createGroup = "Create"
    override val memberChatLockedHint = "Chat opens once the match is mutual."
    override val groupInfo = "Group info"
    override val renameGroup = "Rename"
    override val groupOwner = "Owner"
    override val removeFromGroup = "Remove from group"
    override val addMembers = "Add members"
    override val leaveGroup = "Leave group"
    /**
     * leaveGroupTitle and deleteGroupTitle are bare questions with no matching body text, unlike
     * the event confirmations above.
     */
    override val leaveGroupTitle = "Leave?"
    override val deleteGroup = "Delete the group"
    override val deleteGroupTitle = "Delete?"
    /**
     * Same text as profileUnavailable further down. The two stay independent properties.
     */
    override val groupUnavailable = "Not available during sign-in"
    override val groupUnavailableText = "Groups appear after you sign in."
    override val groupEmptyHint = "Members can only write here."
    override val groupNoMessages = "No messages in this group yet"
    override val someoneTyping = "is typing…"
    override val startGroupCall = "Voice call"
    override val startGroupVideoCall = "Video call"
    override val joinCall = "Join"
    override val leaveCall = "Leave"
    override val groupCallWord = "Call"
    override val noConnection = "No connection"
    override val youShareScreen = "Your screen is being shared"
    override val demoGroupCallHint = "Demo mode. Working requires a backend with TURN servers: SFU would change everything here."
    override val fieldsQuestion = "What are you interested in?"
    override val fieldsHint = "Pick areas you are ready to talk about with new people."
    override val fieldsManyHint = "Tap several to see matches across areas."
    override val mainField = "main"
    /**
     * The validation text says at least one area is required. That minimum is stated only in the
     * wording.
     */
    override val needFields = "Pick at least one area — the matcher counts on it."
    override val achievements = "Achievements"
    override val achievementsHint = "Complete scenes and interact with people."
    override val achievementsScene = "Available in study scenarios"
    override val rewardSoon = "Reward coming soon"
    override val notEarned = "Not earned yet"
    override val showAchievements = "My achievements"
    override val fieldsMissingText = "Pick interest areas — the matcher will find people on your editor."
    override val fieldsMissingAction = "Pick"
    override val pickProfileTitle = "Choose one profile"
    /**
     * This text states a rule of one role per profile and another account for another role. Like
     * the other rule texts, it changes only when edited here.
     */
    override val pickProfileText = "A profile belongs to one role only. Another role needs another Google account."
    override val pickProfileContinue = "Continue as"
    override val expeditionsQuestionSupervisor = "What can you bring to expeditions?"
    /**
     * extrasTitle, linksTitle and ownLinkLabel share the same text, and extrasHint matches
     * linksHint word for word. Each is a separate property, so all copies must be changed together
     * if they are meant to stay identical.
     */
    override val extrasTitle = "Your own link"
    override val extrasHint = "Your own link is whatever you think you're better known by: a résumé, a site, a Behance, GitHub or something from your work. Anything you want to add to this profile."
    override val cityLabel = "City"
    override val cityExample = "Vladivostok"
    override val scheduleHint = "If you tick times and days off, people you match with will see when they can reach you."
    override val addTime = "Add time"
    override val timeFrom = "From"
    override val timeTo = "To"
    /**
     * Error text for a schedule whose available and busy ranges overlap.
     */
    override val timeConflict = "Available and busy times overlap"
    override val scheduleOnCard = "Schedule"
    override val addSkill = "Add a skill"
    override val skillExample = "Skill"
    override val grantsTitle = "Grants and scholarships"
    override val grantsHint = "Grant participation helps to spend more time with a team and complete projects to a real result."
    override val grantsOnCard = "Grants"
    override val workTitleLabel = "What it was"
    override val workYear = "Year (optional)"
    override val workLink = "Link (optional)"
    override val addWork = "Add a project"
    override val removeWork = "Delete"
    override val workTitleShort = "What was made"
    override val worksOnCard = "Projects"
    override val linksTitle = "Your own link"
    override val linksHint = "Your own link is whatever you think you're better known by: a résumé, a site, a Behance, GitHub or something from your work. Anything you want to add to this profile."
    override val telegramLabel = "Telegram"
    override val vkLabel = "VK"
    override val ownLinkLabel = "Your own link"
    override val ownLinkExample = "your résumé, site or portfolio"
    /**
     * Each format error includes sample inputs. If the accepted input formats change, these
     * examples must be rewritten to match.
     */
    override val badTelegram = "Enter a Telegram username, e.g. @sample_user or sample_user"
    override val badVk = "Enter a VK address, e.g. vk.com/sample_user or vk.com/id1"
    override val badLink = "Enter a link, for example https://example.com"
    /**
     * States that leaving every photo empty keeps the avatar in a neutral gray state. That
     * behaviour is described here, not set.
     */
    override val photosHint = "You can safely leave all photos empty. Then the avatar stays in the neutral gray state."
    override val addPhoto = "Add a photo"
    override val photoActions = "What to do with this photo?"
    override val photoMakeFirst = "Make the main photo"
    override val photoDelete = "Delete"
    override val profileUnavailable = "Not available during sign-in"
    override val ratingTitle = "T-BE_RATED"
    override val noRatingsYet = "No T-BE_RATED yet"
    override val yourRating = "Your T-BE_RATED"
    override val removeRating = "Remove rating"
    /**
     * The note says rating does not affect matching. That claim lives only in this text.
     */
    override val ratingNote = "Only the overall stars — the matcher does not pick by rating."
    override val rateNeedsChat = "Ratings are given to an established conversation"
    override val ratingSaved = "T-BE_RATED"
    override val ratingRemoved = "Rating removed"
    override val sortRating = "By T-BE_RATED"
    override val sortCity = "By city"
    override val sortRemote = "By remote work"
    override val sortGrants = "By grants"
    override val sortConferences = "By conferences"
    override val sortComputer = "By own machine"
    override val sortSkills = "By skills"
    override val sortWorks = "By what's made"
    /**
     * Message deletion set: an action label, a confirmation question, separate explanations for a
     * direct conversation and a group, the placeholder for a deleted message, and a lower-case
     * phrase for reporting who deleted it.
     */
    override val deleteMessage = "Delete the message"
    override val deleteMessageQuestion = "Delete the message?"
    override val deleteMessageText = "It disappears from the conversation for everyone. The authorship stays on the server for support — like in Telegram that is not called a secret channel."
    override val deleteMessageTextGroup = "It disappears from the group for all members. The authorship stays on the server for support."
    override val messageDeleted = "This message was deleted."
    override val messageDeletedSaid = "deleted a message"
    override val bugReportTitle = "Report a bug"
    override val bugReportNote = "Describe what went wrong. You are a member of the 'first testers' group: you will see replies and statuses in the bug reports channel."
    override val bugReportButton = "Submit report"
    /**
     * Says the version, platform and current screen are attached automatically. Whatever builds
     * the report has to keep doing so for this text to remain accurate.
     */
    override val bugReportHint = "The version, platform, and current screen are attached automatically."
    override val bugReportExample = "What happened and how to reproduce"
    override val bugReportSent = "Thanks! The bug report has been sent to the symbols."
    override val sectionBugs = "Bug reports"
    override val filterNewBugs = "Only new ones"
    /**
     * noBugReportsTitle and noBugReportsText pair up with filterNewBugs, whose wording refers to
     * the same "new" filter.
     */
    override val noBugReportsTitle = "No new bug reports"
    override val noBugReportsText = "Enable the new filter to see diagnostics."
    /**
     * bugReportResolve and bugReportReopen are the two actions, and bugReportResolved is the
     * resulting status label.
     */
    override val bugReportResolve = "Resolve"
    override val bugReportResolved = "Resolved"
    override val bugReportReopen = "Open"
    override val captchaTitle = "Prove you're alive"
    override val captchaQuestion = "Свет"
    /**
     * The ±8° tolerance is written into the text. Nothing in this object links it to the check it
     * describes, so a change to that tolerance needs this string edited too.
     */
    override val captchaMissed = "Not quite — try again (±8°)"
    override val captchaPick = "Your picks"
    override val captchaOther = "I don't see such pictures"

}
