/*
 * Supplies the Latin text for the app's Strings interface. Most methods simply return a property
 * kept in the private companion object. The rest build a sentence from their arguments with string
 * templates, or pick between fixed phrases by matching a code string exactly. Because the
 * companion is a single object per class, every LaStrings instance reads the same values. Each
 * lateinit property has to be assigned before its getter is first called.
 */
package ru.meltario.match.i18n

/**
 * Implements Strings for Latin. The class keeps no per-instance state: plain getters read
 * companion properties and formatter methods build their result from arguments at call time, so
 * instances are interchangeable.
 */
class LaStrings : Strings {

    /**
     * A null name returns the fixed fallback sentence. Any non-null name goes through the
     * template, so "Physica" gives "Nunc: Physica" and an empty string gives "Nunc: " rather than
     * the fallback.
     */
    override fun themeByProfileNote(name: String?): String = name?.let { "Nunc: $it" } ?: "Nulla adhuc disciplina electa"

    // --- Тема и шрифт ---
    override fun getThemeHint(): String = themeHint
    override fun getFont(): String = font
    override fun getFontStandard(): String = fontStandard
    override fun getFontStandardNote(): String = fontStandardNote
    override fun getFontDyslexic(): String = fontDyslexic
    override fun getFontDyslexicNote(): String = fontDyslexicNote
    override fun getFontSample(): String = fontSample

    // --- Лента ---
    // likedSaid/passedSaid берут подписи кнопок из like/pass.
    override fun likedSaid(name: String): String = "«$like»: $name"
    override fun passedSaid(name: String): String = "«$pass»: $name"

    // --- Голос и чат ---
    override fun getVoiceRecordingSaid(): String = voiceRecordingSaid
    override fun getVoiceSentSaid(): String = voiceSentSaid
    override fun getVoiceCancelledSaid(): String = voiceCancelledSaid
    override fun getMessageSentSaid(): String = messageSentSaid
    /**
     * Only an exactly empty string selects the no-speech text. A transcript of a single space is
     * not empty, so it yields "Transcriptio:  " with nothing visible after the colon.
     */
    override fun transcriptSaid(text: String): String =
        if (text.isEmpty()) noSpeech else "Transcriptio: $text"

    override fun getMessageActions(): String = messageActions
    override fun getOpenPhoto(): String = openPhoto

    // --- Вход и аккаунт ---
    override fun getAccount(): String = account
    /**
     * The address is inserted as given. Nothing here checks its format or trims it.
     */
    override fun signedInAs(email: String): String = "Ratio: $email"
    override fun getServer(): String = server

    // --- Персонал ---
    override fun getStaffSignInLink(): String = staffSignInLink
    override fun getStaffSignInTitle(): String = staffSignInTitle
    override fun getStaffSignInHeading(): String = staffSignInHeading
    override fun getStaffSignInText(): String = staffSignInText
    override fun getLoginLabel(): String = loginLabel
    override fun getPasswordLabel(): String = passwordLabel
    override fun getShowPassword(): String = showPassword
    override fun getHidePassword(): String = hidePassword
    override fun getAdminPanelText(): String = adminPanelText
    override fun getModerationPanelText(): String = moderationPanelText

    /**
     * Section titles come straight from the companion, with no formatting.
     */
    override fun getSectionCompanies(): String = sectionCompanies
    override fun getSectionReports(): String = sectionReports
    override fun getSectionUsers(): String = sectionUsers
    override fun getSectionStaff(): String = sectionStaff

    /**
     * Filter labels are plain getters like the section titles above.
     */
    override fun getFilterAll(): String = filterAll
    override fun getFilterPending(): String = filterPending
    override fun getFilterOpenReports(): String = filterOpenReports
    override fun getFilterStudents(): String = filterStudents
    override fun getFilterSupervisors(): String = filterSupervisors
    override fun getFilterCompanies(): String = filterCompanies

    /**
     * The match is exact and case-sensitive. Only "pending" and "approved" have their own text, so
     * "Pending", an empty string or any unknown code all fall through to the rejected wording.
     */
    override fun approvalStatus(status: String): String = when (status) {
        "pending" -> "Probationem exspectat"
        "approved" -> "Probata"
        else -> "Reiecta"
    }
    override fun getApprove(): String = approve
    override fun getReject(): String = reject
    /**
     * The note is inserted verbatim after the fixed prefix. An empty note still produces the
     * prefix followed by nothing.
     */
    override fun moderatorNote(note: String): String = "Nota moderatoris: $note"
    /**
     * The date string is inserted exactly as the caller formatted it. No date formatting takes
     * place here.
     */
    override fun accountCreated(date: String): String = "Ratio creata $date"

    override fun getNoPendingCompaniesTitle(): String = noPendingCompaniesTitle
    override fun getNoPendingCompaniesText(): String = noPendingCompaniesText
    override fun getShowAllCompanies(): String = showAllCompanies
    override fun getNoCompaniesTitle(): String = noCompaniesTitle
    override fun getNoCompaniesText(): String = noCompaniesText
    override fun getRejectCompanyTitle(): String = rejectCompanyTitle
    /**
     * The two literals are joined with + into one sentence, with the company name shown in
     * guillemets at the start.
     */
    override fun rejectCompanyText(name: String): String =
        "«$name» notam tuam videbit. Donec societas personam suam correxerit, " +
            "discipuli munera eius non vident; persona correcta iterum probationi subicitur."
    override fun getRejectNoteLabel(): String = rejectNoteLabel
    override fun companyApprovedNotice(name: String): String = "«$name» probata: discipuli munera eius vident"
    override fun companyRejectedNotice(name: String): String = "«$name» reiecta"

    /**
     * The reporter's name follows a fixed prefix, in the same pattern as moderatorNote.
     */
    override fun reportFrom(name: String): String = "Querela: $name"
    override fun getDismissReport(): String = dismissReport
    /**
     * Only the exact code "block" yields the blocked text. Any other resolution value, including
     * unknown ones, reads as a dismissed report.
     */
    override fun reportResolution(resolution: String): String =
        if (resolution == "block") "Ratio interdicta" else "Querela dimissa"
    override fun getReportDismissedNotice(): String = reportDismissedNotice
    override fun getNoReportsTitle(): String = noReportsTitle
    override fun getNoReportsText(): String = noReportsText

    override fun getBlockAccount(): String = blockAccount
    override fun getUnblockAccount(): String = unblockAccount
    /**
     * The title is phrased as a question with the name in guillemets, e.g. "«Team A»
     * interdicere?".
     */
    override fun blockTitle(name: String): String = "«$name» interdicere?"
    override fun getBlockText(): String = blockText
    /**
     * The blocked and unblocked notices share one pattern: the name in guillemets, then a fixed
     * word.
     */
    override fun accountBlockedNotice(name: String): String = "«$name» interdicta"
    override fun accountUnblockedNotice(name: String): String = "«$name» restituta"
    override fun getSearchUsersHint(): String = searchUsersHint
    override fun getNoUsersFoundTitle(): String = noUsersFoundTitle
    override fun getNoUsersFoundText(): String = noUsersFoundText
    override fun getBlockedChip(): String = blockedChip
    /**
     * Two-way split. "concern" gives the doubtful-answer chip, and every other level, unknown ones
     * included, gives the contradictory-answers chip.
     */
    override fun ethicsChip(level: String): String =
        if (level == "concern") "Responsum ethicum dubium" else "Responsa ethicae repugnantia"
    /**
     * Uses the same test as ethicsChip, so the chip and this note always describe the same
     * severity for a given level. Only the non-"concern" branch mentions a grave match warning and
     * a much lower search position.
     */
    override fun ethicsNote(level: String): String = if (level == "concern") {
        "Unum huius praeceptoris responsum de ethica investigationis dubium est. " +
            "Discipuli monitum vident, et persona in eorum inquisitione inferius ponitur."
    } else {
        "Huius praeceptoris responsa ethicae investigationis repugnant. " +
            "Discipuli monitum et convenientiam gravem vident, et persona in eorum " +
            "inquisitione multo inferius ponitur."
    }
    /**
     * The count is printed as a bare number with no plural forms, so 0 gives "Querelae: 0" and 3
     * gives "Querelae: 3".
     */
    override fun reportsChip(n: Int): String = "Querelae: $n"

    override fun getNoProfileYet(): String = noProfileYet
    override fun getEditProfile(): String = editProfile
    override fun getEditProfileTitle(): String = editProfileTitle
    override fun getEditingSomeoneElse(): String = editingSomeoneElse
    /**
     * The name follows a colon after the fixed phrase.
     */
    override fun profileSavedFor(name: String): String = "Persona servata: $name"

    override fun getStaffSectionText(): String = staffSectionText
    override fun getAppointModerator(): String = appointModerator
    override fun getNewModeratorTitle(): String = newModeratorTitle
    override fun getNewModeratorText(): String = newModeratorText
    override fun getDisplayNameLabel(): String = displayNameLabel
    override fun getLoginRules(): String = loginRules
    override fun getInitialPasswordLabel(): String = initialPasswordLabel
    override fun getPasswordRules(): String = passwordRules
    override fun getAppoint(): String = appoint
    override fun getYouChip(): String = youChip
    override fun getPasswordNotChangedChip(): String = passwordNotChangedChip
    /**
     * The login is shown after a fixed label, with no escaping or trimming.
     */
    override fun loginLine(login: String): String = "Nomen usoris: $login"
    override fun getNewPasswordAction(): String = newPasswordAction
    override fun setPasswordTitle(name: String): String = "Tessera nova: $name"
    override fun getSetPasswordText(): String = setPasswordText
    override fun getDismissModerator(): String = dismissModerator
    /**
     * The question follows the same «name» pattern as blockTitle.
     */
    override fun dismissModeratorTitle(name: String): String = "«$name» dimittere?"
    override fun getDismissModeratorText(): String = dismissModeratorText
    /**
     * Unlike most notices in this class, the appointment and dismissal notices put the name
     * without guillemets at the start of the sentence.
     */
    override fun moderatorAppointedNotice(name: String): String = "$name nunc moderator est"
    override fun moderatorDismissedNotice(name: String): String = "$name non iam moderator est"
    /**
     * The name follows a colon, matching setPasswordTitle.
     */
    override fun staffPasswordSetNotice(name: String): String = "Tessera mutata: $name"

    override fun getAdminChatTitle(): String = adminChatTitle
    override fun getAdminChatSubtitle(): String = adminChatSubtitle
    override fun getAdminChatsHint(): String = adminChatsHint
    override fun getAdminChatEmpty(): String = adminChatEmpty
    override fun getAdminChatNoMessages(): String = adminChatNoMessages
    /**
     * Prefixes the user's own chat text. An empty text yields "Tu: ".
     */
    override fun youSaid(text: String): String = "Tu: $text"

    /**
     * Staff account texts are plain getters; the order of these methods has no effect on their
     * results.
     */
    override fun getStaffAccountTitle(): String = staffAccountTitle
    override fun getAdminRightsText(): String = adminRightsText
    override fun getModeratorRightsText(): String = moderatorRightsText
    override fun getChangeInitialPasswordTitle(): String = changeInitialPasswordTitle
    override fun getChangeInitialPasswordText(): String = changeInitialPasswordText
    override fun getChangePasswordTitle(): String = changePasswordTitle
    override fun getCurrentPasswordLabel(): String = currentPasswordLabel
    override fun getNewPasswordLabel(): String = newPasswordLabel
    override fun getRepeatPasswordLabel(): String = repeatPasswordLabel
    override fun getPasswordsDiffer(): String = passwordsDiffer
    override fun getChangePasswordAction(): String = changePasswordAction
    override fun getPasswordChangedNotice(): String = passwordChangedNotice
    override fun getStaffNameLoginTitle(): String = staffNameLoginTitle
    override fun getStaffNameLoginText(): String = staffNameLoginText
    override fun getPasswordForNewLoginLabel(): String = passwordForNewLoginLabel
    override fun getStaffAccountSavedNotice(): String = staffAccountSavedNotice

    // --- Право ---
    override fun getPrivacyPolicy(): String = privacyPolicy
    /**
     * The legal texts are returned unchanged for display.
     */
    override fun getTermsOfUse(): String = termsOfUse
    override fun getConsentDocument(): String = consentDocument
    override fun getOperatorLine(): String = operatorLine
    override fun getLegalBeforeRegistration(): String = legalBeforeRegistration
    override fun getAcceptTermsCheck(): String = acceptTermsCheck
    override fun getDataConsentCheck(): String = dataConsentCheck
    override fun getGuardianConsentCheck(): String = guardianConsentCheck
    /**
     * The delete-account title, question, text and confirm label are plain getters.
     */
    override fun getDeleteAccount(): String = deleteAccount
    override fun getDeleteAccountQuestion(): String = deleteAccountQuestion
    override fun getDeleteAccountText(): String = deleteAccountText
    override fun getDeleteAccountConfirm(): String = deleteAccountConfirm

    // --- Аккаунты на устройстве ---
    override fun getDownloadApps(): String = downloadApps
    override fun getOtherAccounts(): String = otherAccounts
    /**
     * Both arguments are inserted raw. The role is not translated here, so ("Team A", "student")
     * gives "Transi ad rationem: Team A (student)".
     */
    override fun switchToAccount(name: String, role: String): String =
        "Transi ad rationem: $name ($role)"
    override fun getAddAnotherAccount(): String = addAnotherAccount
    override fun getAddAnotherAccountHint(): String = addAnotherAccountHint

    /**
     * Holds the text behind every plain getter. The companion is private, so nothing outside
     * LaStrings can read or write these properties. Because it is one object, a value assigned
     * once is seen by all LaStrings instances.
     */
    private companion object {
        /**
         * Backs getThemeHint. The theme and font properties that follow pair one-to-one with their
         * getters.
         */
        lateinit var themeHint: String
        lateinit var font: String
        lateinit var fontStandard: String
        lateinit var fontStandardNote: String
        lateinit var fontDyslexic: String
        lateinit var fontDyslexicNote: String
        lateinit var fontSample: String
        /**
         * The voice and chat status messages, read by their matching get*Said getters.
         */
        lateinit var voiceRecordingSaid: String
        lateinit var voiceSentSaid: String
        lateinit var voiceCancelledSaid: String
        lateinit var messageSentSaid: String
        lateinit var messageActions: String
        lateinit var openPhoto: String
        lateinit var account: String
        lateinit var server: String
        /**
         * Staff sign-in texts. The show and hide password labels are separate, so both must be
         * set.
         */
        lateinit var staffSignInLink: String
        lateinit var staffSignInTitle: String
        lateinit var staffSignInHeading: String
        lateinit var staffSignInText: String
        lateinit var loginLabel: String
        lateinit var passwordLabel: String
        lateinit var showPassword: String
        lateinit var hidePassword: String
        lateinit var adminPanelText: String
        lateinit var moderationPanelText: String
        lateinit var sectionCompanies: String
        lateinit var sectionReports: String
        lateinit var sectionUsers: String
        lateinit var sectionStaff: String
        lateinit var filterAll: String
        lateinit var filterPending: String
        lateinit var filterOpenReports: String
        lateinit var filterStudents: String
        lateinit var filterSupervisors: String
        lateinit var filterCompanies: String
        /**
         * The labels for the approve and reject actions, kept apart from the status text that
         * approvalStatus builds inline.
         */
        lateinit var approve: String
        lateinit var reject: String
        lateinit var noPendingCompaniesTitle: String
        lateinit var noPendingCompaniesText: String
        lateinit var showAllCompanies: String
        lateinit var noCompaniesTitle: String
        lateinit var noCompaniesText: String
        lateinit var rejectCompanyTitle: String
        lateinit var rejectNoteLabel: String
        lateinit var dismissReport: String
        lateinit var reportDismissedNotice: String
        lateinit var noReportsTitle: String
        lateinit var noReportsText: String
        /**
         * The block and unblock action labels are separate properties, one for each state of an
         * account.
         */
        lateinit var blockAccount: String
        lateinit var unblockAccount: String
        lateinit var blockText: String
        lateinit var searchUsersHint: String
        lateinit var noUsersFoundTitle: String
        lateinit var noUsersFoundText: String
        lateinit var blockedChip: String
        lateinit var noProfileYet: String
        lateinit var editProfile: String
        lateinit var editProfileTitle: String
        lateinit var editingSomeoneElse: String
        lateinit var staffSectionText: String
        lateinit var appointModerator: String
        lateinit var newModeratorTitle: String
        lateinit var newModeratorText: String
        lateinit var displayNameLabel: String
        lateinit var loginRules: String
        lateinit var initialPasswordLabel: String
        lateinit var passwordRules: String
        lateinit var appoint: String
        /**
         * The text of the chip that marks the viewer's own staff entry.
         */
        lateinit var youChip: String
        lateinit var passwordNotChangedChip: String
        lateinit var newPasswordAction: String
        lateinit var setPasswordText: String
        lateinit var dismissModerator: String
        lateinit var dismissModeratorText: String
        /**
         * The admin chat texts: title, subtitle, list hint, and the two empty states.
         */
        lateinit var adminChatTitle: String
        lateinit var adminChatSubtitle: String
        lateinit var adminChatsHint: String
        lateinit var adminChatEmpty: String
        lateinit var adminChatNoMessages: String
        lateinit var staffAccountTitle: String
        lateinit var adminRightsText: String
        lateinit var moderatorRightsText: String
        lateinit var changeInitialPasswordTitle: String
        lateinit var changeInitialPasswordText: String
        lateinit var changePasswordTitle: String
        lateinit var currentPasswordLabel: String
        lateinit var newPasswordLabel: String
        lateinit var repeatPasswordLabel: String
        /**
         * The text shown when the new and repeated passwords do not match.
         */
        lateinit var passwordsDiffer: String
        lateinit var changePasswordAction: String
        lateinit var passwordChangedNotice: String
        lateinit var staffNameLoginTitle: String
        lateinit var staffNameLoginText: String
        lateinit var passwordForNewLoginLabel: String
        lateinit var staffAccountSavedNotice: String
        /**
         * Backs getConsentDocument. It is read like the other properties, so it must be assigned
         * before the legal screen asks for it.
         */
        lateinit var consentDocument: String
    }
}
