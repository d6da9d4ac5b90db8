/*
 * Supplies the English wording for the app's interface by implementing Strings, with one member
 * per message. Fixed labels are property getters that return a literal on every read. Messages
 * that take a name, email, date, count or text are functions that insert that argument into a
 * template. A few functions turn a status or level code into a phrase with an exact string
 * comparison. Some messages build on other members of the same class, so changing those members
 * also changes these messages. The class stores no data, so callers can read its members in any
 * order.
 */
package ru.meltario.match.i18n

import androidx.compose.runtime.internal.StabilityInferred

// English texts for the theme, font, voice, account, staff, moderation, password and
// legal screens. `like` and `noSpeech` are declared elsewhere in this class.
@StabilityInferred(parameters = 1)
class EnStrings : Strings {
    override val themeClassic: String get() = "System"

    override val themeClassicNote: String
        get() = "Classic colors"

    override val themeByProfile: String
        get() = "By profile"

    /**
     * A null name gives the fallback text, and any non-null name gets the "Now: " prefix. An empty
     * string is not null, so it yields "Now: " with nothing after it, and "Chemistry" yields "Now:
     * Chemistry".
     */
    override fun themeByProfileNote(name: String?): String =
        name?.let { "Now: $it" } ?: run {
            "No field chosen yet"
        }

    override val themeHint: String
        get() = "Color scheme"

    /**
     * "Font" heads a group of four labels, two for each font choice, so a new font option needs a
     * title and a note in the same pattern.
     */
    override val font: String get() = "Font"

    override val fontStandard: String get() = "Regular"

    override val fontStandardNote: String
        get() = "Default app font"

    override val fontDyslexic: String
        get() = "For dyslexic"

    override val fontDyslexicNote: String
        get() = "Letters that are easier to tell apart"

    override val fontSample: String
        get() = "Sample text: the quick brown fox"

    /**
     * Reads `like` on every call and puts it between curly quotes, so renaming that label also
     * changes this message. The name follows after a colon without any quoting.
     */
    override fun likedSaid(name: String): String = "Marked \u201c$like\u201d: $name"
    override fun passedSaid(name: String): String = "Skipped: $name"

    override val voiceRecordingSaid: String
        get() = "Recording. Hold to finish"

    override val voiceSentSaid: String get() = "Voice message sent"
    override val voiceCancelledSaid: String
        get() = "Voice message cancelled"

    override val messageSentSaid: String get() = "Message sent"
    /**
     * Only an exact empty string takes the noSpeech fallback. A string of spaces is not empty, so
     * it still gets the "Transcript: " prefix with blank text after it.
     */
    override fun transcriptSaid(text: String): String =
        if (text.isEmpty()) noSpeech else "Transcript: $text"

    override val messageActions: String get() = "Actions"

    override val openPhoto: String get() = "Open photo"

    override val account: String get() = "Account"

    /**
     * The email is inserted exactly as given, with no trimming or masking.
     */
    override fun signedInAs(email: String): String = "Signed in as $email"

    override val server: String get() = "Server"

    /**
     * The literal ends with an escaped arrow character, so the link text shows an arrow after the
     * words.
     */
    override val staffSignInLink: String
        get() = "For the team \u2192"

    override val staffSignInTitle: String
        get() = "Admin tools"

    override val staffSignInHeading: String
        get() = "Sign in to manage the service"

    override val staffSignInText: String
        get() = "You will see company checks, reports, and moderator tools."

    override val loginLabel: String get() = "Login"

    override val passwordLabel: String get() = "Password"

    override val showPassword: String
        get() = "Show password"

    override val hidePassword: String
        get() = "Hide password"

    override val adminPanelText: String
        get() =
            "Check companies for students, review reports, and decide how fit is calculated."

    override val moderationPanelText: String
        get() =
            "Help support students: read reviews of appeals and block accounts for clear abuse."

    /**
     * The section and filter labels are separate members even when their text is the same, as
     * sectionCompanies and filterCompanies are. Each one can therefore be reworded without
     * touching the other.
     */
    override val sectionCompanies: String get() = "Companies"

    override val sectionReports: String get() = "Reports"

    override val sectionUsers: String get() = "Users"

    override val sectionStaff: String get() = "Staff"

    override val filterAll: String get() = "All"

    override val filterPending: String get() = "To check"

    override val filterOpenReports: String get() = "Open"

    override val filterStudents: String get() = "Students"

    override val filterSupervisors: String get() = "Supervisors"

    override val filterCompanies: String get() = "Companies"

    /**
     * Uses an exact, case-sensitive match on the code. "pending" and "approved" get their own
     * text, and every other value, including "Pending", an empty string or an unknown code, shows
     * as "Rejected".
     */
    override fun approvalStatus(status: String): String = when (status) {
        "pending" -> "Waiting for a check"
        "approved" -> "Approved"
        else -> "Rejected"
    }

    override val approve: String get() = "Approve"

    override val reject: String get() = "Reject"

    override fun moderatorNote(note: String): String = "Moderator's note: $note"

    /**
     * The date string is shown as passed in, because this function does no date formatting.
     */
    override fun accountCreated(date: String): String = "Joined $date"

    override val noPendingCompaniesTitle: String
        get() = "Nothing to check"

    override val noPendingCompaniesText: String
        get() = "New approval requests will show up here."

    override val showAllCompanies: String
        get() = "Show all"

    override val noCompaniesTitle: String
        get() = "No companies"

    override val noCompaniesText: String
        get() = "Change the filter to see other companies."

    override val rejectCompanyTitle: String
        get() = "Reject company"

    /**
     * The company name sits between escaped curly quotes, and the rest of the sentence is fixed
     * text.
     */
    override fun rejectCompanyText(name: String): String =
        "\u201c$name\u201d will see your note. Until the company fixes its profile, students don't see its offers; once it does, the profile comes back for a check."

    override val rejectNoteLabel: String
        get() = "Note for the company"

    /**
     * Pairs with companyRejectedNotice: both quote the name the same way, but only the approval
     * notice adds a clause after it.
     */
    override fun companyApprovedNotice(name: String): String =
        "\u201c$name\u201d approved: students see its offers"

    override fun companyRejectedNotice(name: String): String = "\u201c$name\u201d rejected"

    override fun reportFrom(name: String): String = "Report from $name"

    override val dismissReport: String get() = "Reject"

    /**
     * Only the exact code "block" gives "Account blocked". Any other resolution, including
     * null-like or misspelled codes passed as strings, shows "Report dismissed".
     */
    override fun reportResolution(resolution: String): String =
        if (resolution == "block") "Account blocked" else "Report dismissed"

    override val reportDismissedNotice: String
        get() = "Report rejected"

    override val noReportsTitle: String
        get() = "No reports"

    override val noReportsText: String
        get() = "When students submit reports, they will appear here."

    override val blockAccount: String
        get() = "Block account"

    override val unblockAccount: String
        get() = "Unblock account"

    /**
     * Wraps the account name in curly quotes inside a question. The fixed explanation under it
     * comes from blockText.
     */
    override fun blockTitle(name: String): String = "Block \u201c$name\u201d?"

    override val blockText: String
        get() =
            "The account cannot sign in and disappears from matching. You can unblock it at any time."

    override fun accountBlockedNotice(name: String): String = "\u201c$name\u201d blocked"

    override fun accountUnblockedNotice(name: String): String = "\u201c$name\u201d unblocked"

    override val searchUsersHint: String
        get() = "Search by name"

    override val noUsersFoundTitle: String
        get() = "Nothing found"

    override val noUsersFoundText: String
        get() = "Try another name or switch the account type."

    override val blockedChip: String get() = "Blocked"

    /**
     * Only the level "concern" gets the milder chip text, and every other level string gets
     * "Unethical answers".
     */
    override fun ethicsChip(level: String): String =
        if (level == "concern") "Questionable ethics answer" else "Unethical answers"

    /**
     * Splits on the same "concern" test as ethicsChip, so a chip and its note always describe the
     * same level. Any new level code would need to change both functions together.
     */
    override fun ethicsNote(level: String): String =
        if (level == "concern") "One of this supervisor's answers is questionable on research ethics. Students see a warning, and the profile comes lower in their search."
        else "This supervisor's answers go against research ethics. Students see a warning and a hard fit, and the profile comes much lower in their search."

    /**
     * The count is printed as a plain number with no plural handling. For example 0 gives
     * "Reports: 0", 1 gives "Reports: 1", and a negative value is printed unchanged.
     */
    override fun reportsChip(n: Int): String = "Reports: $n"

    override val noProfileYet: String
        get() = "No profile yet"

    override val editProfile: String get() = "Edit"

    override val editProfileTitle: String
        get() = "Edit profile"

    /**
     * Uses an escaped typographic apostrophe instead of a plain one.
     */
    override val editingSomeoneElse: String
        get() = "Editing another person\u2019s profile"

    override fun profileSavedFor(name: String): String = "Profile saved: $name"

    override val staffSectionText: String
        get() =
            "Moderators help sort through reports and mark accounts as blocked."

    override val appointModerator: String
        get() = "Appoint a moderator"

    override val newModeratorTitle: String
        get() = "New moderator"

    override val newModeratorText: String
        get() =
            "Create the account — a moderator signs in right away with the login and initial password you set."

    override val displayNameLabel: String
        get() = "First and last name"

    /**
     * This is descriptive text only, and the class checks no login itself. The wording must be
     * kept the same as the rule that is actually applied to logins.
     */
    override val loginRules: String
        get() = "At least 3 characters: Latin letters, digits and . _ -"

    override val initialPasswordLabel: String
        get() = "Initial password"

    /**
     * Like loginRules, this only describes the password requirement and enforces nothing.
     */
    override val passwordRules: String
        get() = "At least 8 characters, with a letter and a digit"

    override val appoint: String get() = "Appoint"

    override val youChip: String get() = "You"

    override val passwordNotChangedChip: String
        get() = "Account not changed"

    override fun loginLine(login: String): String = "Login: $login"

    override val newPasswordAction: String
        get() = "Set a new password"

    /**
     * The name follows the fixed prefix with no quotes. This differs from dismissModeratorTitle,
     * which puts the name in curly quotes.
     */
    override fun setPasswordTitle(name: String): String = "New password: $name"

    override val setPasswordText: String
        get() = "The current password stops working. The account admits the change."

    override val dismissModerator: String
        get() = "Dismiss"

    override fun dismissModeratorTitle(name: String): String =
        "Dismiss \u201c$name\u201d?"

    override val dismissModeratorText: String
        get() =
            "Moderator rights are removed without blocking the account; the login stays yours."

    override fun moderatorAppointedNotice(name: String): String =
        "$name is now a moderator"

    override fun moderatorDismissedNotice(name: String): String =
        "$name is no longer a moderator"

    override fun staffPasswordSetNotice(name: String): String =
        "Password changed: $name"

    override val adminChatTitle: String
        get() = "Student questions"

    override val adminChatSubtitle: String
        get() = "Student questions"

    override val adminChatsHint: String
        get() = "Choose a student"

    override val adminChatEmpty: String
        get() =
            "No questions yet. Students write here about company checks, reports or their profile."

    override val adminChatNoMessages: String
        get() = "This dialogue is empty yet"

    /**
     * Adds a "You: " prefix to the given text unchanged, so an empty text gives just "You: ".
     */
    override fun youSaid(text: String): String = "You: $text"

    override val staffAccountTitle: String
        get() = "Staff account"

    override val adminRightsText: String
        get() =
            "An administrator can manage moderators, check companies, help students with reports, and reply to questions."

    override val moderatorRightsText: String
        get() =
            "A moderator can help students, review company checks and reports, and leave replies in student questions."

    /**
     * This title and changePasswordTitle are separate members, so the first-password screen and
     * the normal password change can be worded differently.
     */
    override val changeInitialPasswordTitle: String
        get() = "Change the password"

    override val changeInitialPasswordText: String
        get() =
            "The administrator gave you a starter password. Choose your own before you start."

    override val changePasswordTitle: String
        get() = "Change password"

    override val currentPasswordLabel: String
        get() = "Current password"

    override val newPasswordLabel: String
        get() = "New password"

    override val repeatPasswordLabel: String
        get() = "Repeat new password"

    /**
     * Shown when the new and repeated passwords differ. The comparison itself is not made here.
     */
    override val passwordsDiffer: String
        get() = "Passwords do not match"

    override val changePasswordAction: String
        get() = "Change"

    override val passwordChangedNotice: String
        get() = "Password changed"

    override val staffNameLoginTitle: String
        get() = "Name and login"

    override val staffNameLoginText: String
        get() = "The administrator can set this when a staff account is created."

    override val passwordForNewLoginLabel: String
        get() = "Password"

    override val staffAccountSavedNotice: String
        get() = "Staff account created"

    /**
     * This label names both the policy and the user terms, and termsOfUse is a separate label, so
     * the two can appear side by side.
     */
    override val privacyPolicy: String
        get() = "Privacy policy and user terms"

    override val termsOfUse: String
        get() = "Terms of use"

    override val consentDocument: String
        get() = "Consent to process personal data"

    override val operatorLine: String
        get() = "Operator: Northwind Services LLC, Example City"

    /**
     * The button name in this sentence is a literal between escaped curly quotes and is not read
     * from another member. It has to be edited by hand if that button's label changes.
     */
    override val legalBeforeRegistration: String
        get() =
            "By pressing \u201cCreate account\u201d, you confirm you acknowledge the Terms of Use and the Privacy Policy, and agree to the processing of your data under the Privacy Policy."

    override val acceptTermsCheck: String
        get() = "I acknowledge the Terms of Use and the Privacy Policy"

    override val dataConsentCheck: String
        get() = "I agree to the processing of the data I enter, under the Privacy Policy"

    /**
     * A separate consent line from dataConsentCheck and acceptTermsCheck, so each checkbox reads
     * its own member.
     */
    override val guardianConsentCheck: String
        get() =
            "I am legal guardian of the student and I consent that they complete training under these Terms"

    override val deleteAccount: String
        get() = "Delete account"

    override val deleteAccountQuestion: String
        get() = "Delete your account?"

    /**
     * Paired with deleteAccountQuestion as the dialog heading and deleteAccountConfirm as the
     * button. All three are separate members, so each part of the deletion dialog can be reworded
     * on its own.
     */
    override val deleteAccountText: String
        get() =
            "The profile, chats and activity history are deleted without the possibility of recovery. This cannot be undone."

    override val deleteAccountConfirm: String
        get() = "Delete"

    /**
     * A fixed label like the others, with no argument and nothing inserted.
     */
    override val downloadApps: String
        get() = "Download applications for native mobile devices"
}
