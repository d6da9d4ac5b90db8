package ru.meltario.match.offline

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import kotlin.io.encoding.Base64
import ru.meltario.match.data.BugReportDto
import ru.meltario.match.data.BugReportRequest
import ru.meltario.match.data.StaffLoginRequest
import ru.meltario.match.data.TokenResponse
import ru.meltario.match.data.VerifyCodeRequest
import ru.meltario.match.profile.ProfileRules
import ru.meltario.match.staff.StaffRules

class OfflineServer(
    /** Загруженные файлы: id → байты. */
    private val files: MutableMap<String, ByteArray> = mutableMapOf(),
) {

    private inner class Call(private var world: World, private val now: Long) {

        private fun parseEmail(raw: String): String = ProfileRules.normalizeEmail(raw) ?: bad("invalid_email")

        private fun checkCode(code: String) {
            if (code.trim() != "123456") unauthorized("invalid_code")
        }

        private fun verify(req: VerifyCodeRequest): TokenResponse {
            val email = parseEmail(req.email)
            checkCode(req.code)
            // The code is checked before the account lookup, so a wrong code gives invalid_code
            // whether or not the email exists.
            val user = world.users.firstOrNull { it.email == email } ?: notFound("account_not_found")
            if (user.blocked) throw Failure(HttpStatusCode.Forbidden, "account_blocked")
            return tokens(user)
        }

        private fun staffLogin(req: StaffLoginRequest): TokenResponse {
            val login = StaffRules.normalizeLogin(req.login)
            val account = world.staff.firstOrNull { it.login == login }
                ?: unauthorized("invalid_credentials")
            // The lock is checked before the password, so even a correct password is rejected
            // while the lock lasts. The reply carries the remaining time in seconds.
            if (account.lockedUntil > now) {
                throw Failure(
                    HttpStatusCode.TooManyRequests,
                    "staff_locked",
                    seconds(account.lockedUntil - now),
                )
            }
            // A wrong password raises the counter. The tenth failure resets it to zero and locks
            // the account for 15 minutes (900000 ms), so a new count of ten starts after the lock
            // ends.
            if (req.password != account.password) {
                val failed = account.failedLogins + 1
                // После десятой неудачи вход блокируется на 15 минут.
                updateStaff(
                    if (failed >= 10) account.copy(
                        failedLogins = 0,
                        lockedUntil = now + 15 * 60 * 1000,
                    )
                    else account.copy(failedLogins = failed)
                )
                unauthorized("invalid_credentials")
            }
            // A successful login clears the failure count.
            updateStaff(account.copy(failedLogins = 0))
            // A staff account with no linked user gets the same error as bad credentials.
            val user = user(account.userId) ?: unauthorized("invalid_credentials")
            return tokens(user)
        }

        private fun deletePhoto(me: User, id: String) {
            if (me.photos.none { it.id == id }) notFound("photo_not_found")
            update(me.copy(photos = me.photos.filterNot { it.id == id }))
        }

        private fun photoFirst(me: User, id: String) {
            val photo = me.photos.firstOrNull { it.id == id } ?: notFound("photo_not_found")
            // This moves the chosen photo to the front and keeps the others in order, so [a, b, c]
            // with c chosen becomes [c, a, b].
            update(me.copy(photos = listOf(photo) + (me.photos - photo)))
        }

        private fun photo(id: String): Reply {
            val photo = world.users.firstNotNullOfOrNull { u -> u.photos.firstOrNull { it.id == id } }
                ?: notFound("photo_not_found")
            val bytes = Base64.decode(photo.data)
            // Тип угадываем по сигнатуре: 0x89 в начале — PNG, иначе JPEG.
            return Reply(
                HttpStatusCode.OK,
                bytes,
                if (bytes[0] == 0x89.toByte()) ContentType.Image.PNG else ContentType.Image.JPEG,
            )
        }

        private fun deleteMessage(me: User, messageId: Long, inChat: (Message) -> Boolean) {
            // Deleted messages are skipped, so deleting one a second time gives message_not_found.
            val message = world.messages.firstOrNull { it.id == messageId && inChat(it) && !it.deleted }
                ?: notFound("message_not_found")
            if (message.from != me.id) throw Failure(HttpStatusCode.Forbidden, "not_your_message")
            // Байты вложения уходят вместе с сообщением.
            message.file?.let { files.remove(it.id) }
            // The message stays in the list as a deleted placeholder with its content cleared. Its
            // id and position are kept.
            val emptied = message.copy(text = "", kind = "text", file = null, preview = null, deleted = true)
            world = world.copy(
                messages = world.messages.map { if (it.id == messageId) emptied else it },
            )
        }

        private fun reportBug(me: User, req: BugReportRequest) {
            // The text and device are validated before the rate limit, so invalid input fails
            // without using up the quota.
            val text = clean(req.text, 10, 4000, "bug_report", required = true)
            val device = clean(req.device, 0, 200, "device")
            // Не больше десятка отчётов в час с одного аккаунта.
            val recent = world.bugReports.count { it.from == me.id && it.at > now - 60 * 60 * 1000 }
            if (recent >= 10) {
                throw Failure(HttpStatusCode.TooManyRequests, "too_many_bug_reports")
            }
            world = world.copy(
                bugReports = world.bugReports + BugReport(
                    id = world.nextBugReportId,
                    from = me.id,
                    text = text,
                    device = device,
                    at = now,
                ),
                nextBugReportId = world.nextBugReportId + 1,
            )
        }

        /**
         * With open set, only "new" reports are listed. Newest come first, and the 300 cap applies
         * after filtering.
         */
        private fun bugReports(open: Boolean): List<BugReportDto> =
            world.bugReports
                .filter { !open || it.status == "new" }
                .sortedByDescending { it.at }
                .take(300)
                .map { r ->
                    val author = user(r.from)
                    // If the author has a staff account, its display name and shown address
                    // replace the user's name and email.
                    val staff = world.staff.firstOrNull { it.userId == r.from }
                    BugReportDto(
                        id = r.id,
                        text = r.text,
                        device = r.device,
                        at = r.at,
                        status = r.status,
                        userId = author?.id,
                        user = staff?.displayName ?: author?.let(::senderName).orEmpty(),
                        email = staff?.shown ?: author?.email.orEmpty(),
                        resolvedAt = r.resolvedAt,
                    )
                }

        /**
         * Marking a report done stamps resolvedAt. Reopening sets it back to "new" and clears the
         * stamp.
         */
        private fun resolveBugReport(id: Long, done: Boolean) {
            if (world.bugReports.none { it.id == id }) notFound("bug_report_not_found")
            world = world.copy(
                bugReports = world.bugReports.map { r ->
                    if (r.id != id) r
                    else if (done) r.copy(status = "done", resolvedAt = now)
                    else r.copy(status = "new", resolvedAt = null)
                },
            )
        }
    }

}
