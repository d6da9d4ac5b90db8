package ru.meltario.match.i18n

/** English strings. */
object EnStrings : Strings {
    // ---------- project ----------
    override val worksOnCard = "Work experience, geography and languages"
    override val linksTitle = "Links"
    override val linksHint = "Phone and email are on the Profile tab; here you add public ones."
    override val telegramLabel = "Telegram"
    override val vkLabel = "VK"
    override val ownLinkLabel = "Link"
    override val ownLinkExample = "Kaggle profile, GitHub…"
    /**
     * This text is reused for the "invalid_telegram" server code, so it must describe the rule the
     * server applies, not only the local check.
     */
    override val badTelegram = "Telegram username: 5–32 Latin letters, digits or underscores."
    /**
     * This text is reused for the "invalid_vk" server code.
     */
    override val badVk = "VK: a page link or a short address."
    /**
     * This text is reused for the "invalid_link" server code. The "invalid_website" code has its
     * own, separate text.
     */
    override val badLink = "The website needs an address: example.com or a link starting with https://"

    /**
     * The 6 here is the photo limit that the "too_many_photos" message also states, so both texts
     * must change together if the limit does.
     */
    override fun photosTitle(n: Int) = "Photos ($n/6)"
    override val photosHint = "A photo helps the other side to recall who is who."
    override val addPhoto = "+ Add a photo"
    override val photoActions = "Photo"
    override val photoMakeFirst = "Make main"
    override val photoDelete = "Delete"
    override val profileUnavailable = "Profiles of this kind open in the web version."

    override val ratingTitle = "Rating"
    /**
     * The average is rounded to one decimal by oneDecimal. The noun is singular only for exactly
     * 1, so 0 and 2 both read "ratings". For example, 4.25 with 3 ratings gives "… of 5 · 3
     * ratings", with the average formatted by oneDecimal.
     */
    override fun ratingLine(average: Double, count: Int) =
        "${oneDecimal(average)} of 5 · $count ${if (count == 1) "rating" else "ratings"}"
    /**
     * Shown instead of ratingLine when there are no ratings. A count of zero therefore never
     * reaches the plural rule above.
     */
    override val noRatingsYet = "How others rate partners, not at your request, but after the work is done."
    override val yourRating = "Your rating"
    override fun starsOf(n: Int) = "$n of 5"
    override val removeRating = "Remove your rating"
    override val ratingNote = "Visible only to supervisors and administrators"
    /**
     * The condition described here matches the "media_locked" and "member_chat_locked" errors: the
     * gate is one message written by each side, not a long exchange.
     */
    override val rateNeedsChat =
        "Rating is open to those who have written to each other: a contact is enough, not an exchange of messages. Write to them — and then rate."
    override val ratingSaved = "You rated"
    override val ratingRemoved = "Rating removed"

    override val sortRating = "By rating"
    override val sortCity = "By city"
    override val sortRemote = "Remote first"
    override val sortGrants = "Has grants"
    override val sortConferences = "Has conferences"
    override val sortComputer = "Strong in computing"
    override val sortSkills = "By skills"
    override val sortWorks = "Has experience"

    override val deleteMessage = "Delete"
    override val deleteMessageQuestion = "Delete the message?"
    /**
     * Used for a one-to-one chat. deleteMessageTextGroup covers groups, where the deletion reaches
     * every member.
     */
    override val deleteMessageText = "It disappears for both sides."
    override val deleteMessageTextGroup = "It disappears for every member of the group."
    override val messageDeleted = "Message deleted"
    override val messageDeletedSaid = "Message deleted:"

    override val bugReportTitle = "Report a bug"
    override val bugReportNote = "How do you feel about the app: what didn't work, where you stood, what you expected"
    override val bugReportButton = "⚑ Report a bug"
    override val bugReportHint = "You'll make it later"
    override val bugReportExample = "What didn't work, where you were"
    override val bugReportSent = "Report sent. Thanks."
    override val sectionBugs = "Reports"
    override val filterNewBugs = "New"
    override val noBugReportsTitle = "Nothing new. Thanks."
    override val noBugReportsText = "How do you feel about the app: what didn't work, where you stood, what you expected"
    override val bugReportResolve = "Mark as fixed"
    override val bugReportResolved = "Fixed"
    override val bugReportReopen = "Back to new"

    override val captchaTitle = "Check"
    /**
     * The captcha texts all name the same bird. "captcha_wrong" in error repeats it, so changing
     * the species means editing every one of these strings.
     */
    override val captchaQuestion = "Which of these is an Iberian chiffchaff?"
    override val captchaMissed = "Pictures didn't arrive. We'll try again."
    /**
     * n is the number that labels a picture. This text only formats it, so whether the count
     * starts at 0 or 1 depends on the caller.
     */
    override fun captchaPicture(n: Int) = "Bird $n"
    override val captchaPick = "The Iberian chiffchaff is this one. The telltale detail is the stripes on the wingbars."
    override val captchaOther = "Let's try other pictures."

    // Minutes a staff login stays locked after too many wrong passwords.
    private val LOCK_MINUTES = 15

    /**
     * Maps a server error code to a user-facing message. Codes are matched exactly and
     * case-sensitively; an unknown code, including an empty one, falls through to the HTTP status,
     * so a new server code still yields a generic message instead of failing.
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
            // Checked only when the code is not listed above, so a listed code always wins over
            // its status. For example, "invalid_credentials" sent with 401 shows the
            // wrong-password text, not the session-expired one.
            401 -> "Your session has expired. Please sign in again."
            // Any status not handled here, including 0 or a success code sent with an unknown
            // error code, gets the generic text with the number shown. For example, 503 gives
            // "Server error (503). Try again later."
            429 -> "Too many requests. Please wait a little."
            else -> "Server error ($status). Try again later."
        }
    }
}
