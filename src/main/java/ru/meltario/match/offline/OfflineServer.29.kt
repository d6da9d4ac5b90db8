package ru.meltario.match.offline

import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.meltario.match.data.AdminOverview
import ru.meltario.match.data.NewModeratorRequest
import ru.meltario.match.data.ProfileUpdate
import ru.meltario.match.data.RejectCompanyRequest
import ru.meltario.match.data.ReportResolution
import ru.meltario.match.data.SendMessageRequest
import ru.meltario.match.data.SetPasswordRequest
import ru.meltario.match.jobs.OfferRules

class OfflineServer(
    private val json: Json,
    private val files: Map<String, ByteArray>,
) {
    private inner class Call(
        private var world: World,
        private val now: Long,
    ) {
        // Admin request router: maps HTTP methods and paths to staff actions and builds the replies
        private fun admin(
            me: User,
            method: HttpMethod,
            path: List<String>,
            body: ByteArray,
            params: Parameters,
        ): OfflineServer.Reply {
            // Every admin route needs at least staff rights; routes limited to the admin check
            // again with adminOnly, so a moderator still reaches the rest.
            requireStaff(me)
            val route = path.joinToString("/")
            return when {
                method == HttpMethod.Get && route == "overview" -> {
                    val pending = world.users.count { it.role == "COMPANY" && !it.blocked && it.approval == "pending" }
                    val reportsOpen = world.reports.count { it.resolvedAt == null }
                    // Moderators always get zero here because bug reports are counted only for the
                    // admin.
                    val bugsOpen = if (me.role == "ADMIN") world.bugReports.count { it.status == "new" } else 0
                    OfflineServer.Reply(
                        HttpStatusCode.OK,
                        json.encodeToString(AdminOverview(pending, reportsOpen, bugsOpen)).encodeToByteArray(),
                        ContentType.Application.Json,
                    )
                }

                method == HttpMethod.Get && route == "bug-reports" -> {
                    requireStaff(me, adminOnly = true)
                    // Only the exact value "all" lists every bug report; a missing or any other
                    // status lists just the open ones.
                    val value = bugReports(params["status"] != "all")
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                method == HttpMethod.Post && path.size == 3 && path[0] == "bug-reports" && path[2] == "resolve" -> {
                    requireStaff(me, adminOnly = true)
                    // A non-numeric id is answered as not found, not as a bad request.
                    val id = path[1].toLongOrNull() ?: notFound("bug_report_not_found")
                    // Resolving marks the report done unless "open" is exactly "true", which
                    // reopens it.
                    resolveBugReport(id, done = params["open"] != "true")
                    OfflineServer.Reply(HttpStatusCode.NoContent)
                }

                method == HttpMethod.Get && route == "companies" -> {
                    val value = companies(params["status"])
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                method == HttpMethod.Post && path.size == 3 && path[0] == "companies" && path[2] == "approve" -> {
                    val value = setApproval(path[1], "approved", null)
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                method == HttpMethod.Post && path.size == 3 && path[0] == "companies" && path[2] == "reject" -> {
                    // The note is required and capped at the upper bound of the approval note
                    // range; an empty result is stored as null.
                    val note = clean(body.parse<RejectCompanyRequest>().note, 0, OfferRules.APPROVAL_NOTE_LENGTH.last, "note", required = true)
                    val value = setApproval(path[1], "rejected", note.ifEmpty { null })
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                method == HttpMethod.Get && route == "reports" -> {
                    // As with bug reports, anything but "all" limits the list to unresolved
                    // reports.
                    val value = reports(params["status"] != "all")
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                // File from the report message — available to staff
                method == HttpMethod.Get && path.size == 3 && path[0] == "reports" && path[2] == "file" -> {
                    // A non-numeric id becomes null, which matches no report and ends in not
                    // found.
                    val id = path[1].toLongOrNull()
                    val report = world.reports.firstOrNull { it.id == id } ?: notFound("report_not_found")
                    val file = report.message?.file ?: notFound("file_not_found")
                    // Report attachments are looked up by the key "report-" plus the report id,
                    // for example "report-42"; a message that names a file still fails if no bytes
                    // are stored.
                    val bytes = files["report-${report.id}"] ?: notFound("file_not_found")
                    // The reply carries the content type recorded with the message file, not one
                    // guessed from the bytes.
                    OfflineServer.Reply(HttpStatusCode.OK, bytes, ContentType.parse(file.contentType))
                }

                method == HttpMethod.Post && path.size == 3 && path[0] == "reports" && path[2] == "resolve" -> {
                    val id = path[1].toLongOrNull() ?: notFound("report_not_found")
                    resolveReport(me, id, body.parse<ReportResolution>().action)
                    OfflineServer.Reply(HttpStatusCode.NoContent)
                }

                method == HttpMethod.Get && route == "users" -> {
                    val value = users(params["q"], params["role"])
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                // Person card
                method == HttpMethod.Get && path.size == 2 && path[0] == "users" -> {
                    val value = person(path[1])
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                // Editing the profile on behalf of the user — admin only
                method == HttpMethod.Put && path.size == 3 && path[0] == "users" && path[2] == "profile" -> {
                    requireStaff(me, adminOnly = true)
                    val target = personUser(path[1])
                    val update = body.parse<ProfileUpdate>()
                    // The profile is validated against the target's role, not the caller's, and
                    // the update time is set to the time of this call.
                    update(target.copy(profile = validate(target.role, update, target.profile), updatedAt = now))
                    // The card is read back after the update so the reply shows the stored state.
                    val value = person(target.id)
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                // Blocking/unblocking
                method == HttpMethod.Post && path.size == 3 && path[0] == "users" &&
                        path[2] in setOf("block", "unblock") -> {
                    // The path segment can only be "block" or "unblock" here, so anything other
                    // than "block" unblocks.
                    block(path[1], path[2] == "block")
                    // The card is built after the change so the reply reflects the new blocked
                    // state.
                    val value = person(path[1])
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                // --- staff page, appointing moderators, staff chat ---

                method == HttpMethod.Get && route == "staff" -> {
                    requireStaff(me, adminOnly = true) // only the admin sees the team
                    // Entries for which staffDto returns null are dropped, and the rest are
                    // ordered by name.
                    val value = world.staff
                        .mapNotNull { staffDto(it) }
                        .sortedBy { it.name }
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                method == HttpMethod.Post && route == "staff" -> {
                    requireStaff(me, adminOnly = true)
                    val value = createModerator(body.parse<NewModeratorRequest>())
                    OfflineServer.Reply(HttpStatusCode.Created, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                method == HttpMethod.Delete && path.size == 2 && path[0] == "staff" -> {
                    requireStaff(me, adminOnly = true)
                    dismiss(path[1])
                    OfflineServer.Reply(HttpStatusCode.NoContent)
                }

                // Setting another employee's password — admin only
                method == HttpMethod.Put && path.size == 3 && path[0] == "staff" && path[2] == "password" -> {
                    requireStaff(me, adminOnly = true)
                    // The caller is passed along with the target so setStaffPassword can tell who
                    // is acting.
                    setStaffPassword(me, path[1], body.parse<SetPasswordRequest>().password)
                    OfflineServer.Reply(HttpStatusCode.NoContent)
                }

                method == HttpMethod.Get && route == "chat" -> {
                    requireStaff(me, adminOnly = true) // the staff chat is closed to moderators
                    // A missing "after" means no cursor, but a present value that is not a number
                    // is rejected instead of being treated as absent.
                    val afterId = params["after"]?.toLongOrNull() ?: if (params["after"] == null) null else bad("invalid_after")
                    val newer = world.staffMessages.sortedBy { it.id }
                    // Without "after" the chat returns the newest 100 messages; with it, the
                    // oldest 100 with a larger id, so a client can page forward by passing its
                    // last seen id.
                    val selected = if (afterId == null) newer.takeLast(100) else newer.filter { it.id > afterId }.take(100)
                    OfflineServer.Reply(
                        HttpStatusCode.OK,
                        json.encodeToString(selected.map { staffMessage(it, me) }).encodeToByteArray(),
                        ContentType.Application.Json,
                    )
                }

                method == HttpMethod.Post && route == "chat" -> {
                    requireStaff(me, adminOnly = true)
                    val message = StaffMessage(
                        id = world.nextStaffMessageId,
                        authorId = me.id,
                        text = clean(body.parse<SendMessageRequest>().text, 1, 2000, "message", required = true),
                        createdAt = now,
                    )
                    // The world is replaced rather than mutated, and the next id moves one past
                    // the message just used, so ids stay unique and increasing within this call.
                    world = world.copy(staffMessages = world.staffMessages + message, nextStaffMessageId = message.id + 1)
                    OfflineServer.Reply(
                        HttpStatusCode.Created,
                        json.encodeToString(staffMessage(message, me)).encodeToByteArray(),
                        ContentType.Application.Json,
                    )
                }

                else -> notFound("not_found")
            }
        }
    }
}
