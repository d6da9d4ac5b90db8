package ru.meltario.match.data

/**
 * Report a person to the admins. [messageId] set pins the exact message; null
 * reports the person in general.
 */
internal suspend fun reportUser(repository: Repository, messageId: Long?, userId: String, reason: String) {
    // Without the "report-message" capability the message id is dropped and
    // the person is reported in general.
    val pin = messageId?.takeIf { repository.has("report-message") }
    // The pin is null either when no message was given or when the capability is missing.
    repository.api.report(ReportRequest(userId, reason, pin))
}
