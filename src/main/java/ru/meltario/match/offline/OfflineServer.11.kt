package ru.meltario.match.offline

import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import ru.meltario.match.data.AchievementDto
import ru.meltario.match.data.ApplicationDto
import ru.meltario.match.data.ApplyRequest
import ru.meltario.match.data.AvatarResponse
import ru.meltario.match.data.BugReportRequest
import ru.meltario.match.data.ChatStateDto
import ru.meltario.match.data.EventDto
import ru.meltario.match.data.EventNewsDto
import ru.meltario.match.data.EventNewsRequest
import ru.meltario.match.data.EventSignupDto
import ru.meltario.match.data.EventUpdate
import ru.meltario.match.data.GroupDto
import ru.meltario.match.data.GroupMembersRequest
import ru.meltario.match.data.GroupSummary
import ru.meltario.match.data.GroupTitleRequest
import ru.meltario.match.data.InviteResponse
import ru.meltario.match.data.LikesResponse
import ru.meltario.match.data.MatchSummary
import ru.meltario.match.data.MeResponse
import ru.meltario.match.data.MessageDto
import ru.meltario.match.data.MyApplication
import ru.meltario.match.data.NewGroupRequest
import ru.meltario.match.data.OfferDto
import ru.meltario.match.data.OfferUpdate
import ru.meltario.match.data.PasswordChangeRequest
import ru.meltario.match.data.PhotoResponse
import ru.meltario.match.data.PortraitDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.ProfileUpdate
import ru.meltario.match.data.QuestionnaireAnswers
import ru.meltario.match.data.RatingRequest
import ru.meltario.match.data.ReadRequest
import ru.meltario.match.data.ReportRequest
import ru.meltario.match.data.ResetResponse
import ru.meltario.match.data.SendMessageRequest
import ru.meltario.match.data.StaffAccountUpdate
import ru.meltario.match.data.StaffInfo
import ru.meltario.match.data.StudentPortraitDto
import ru.meltario.match.data.SwipeRequest
import ru.meltario.match.data.SwipeResponse
import ru.meltario.match.profile.ProfileExtras

/**
 * Offline stand-in for the backend: answers the app's API routes from local state.
 */
class OfflineServer(private val json: Json) {

    private companion object {
        val PERSON_ROLES = setOf("STUDENT", "CURATOR", "OPERATOR")
    }

    /**
     * Inner class, so its routes read and change the enclosing server's state directly.
     */
    inner class Call {
        /**
         * Dispatches one signed-in request by method and path segments. The first matching branch
         * wins, and anything left over ends in not_found.
         */
        private fun signedIn(method: HttpMethod, path: List<String>, body: ByteArray, query: Parameters): Reply {
            // The value of this first call is unused. Only its effect matters, and it runs before
            // advance(), so whatever it checks about the signed-in user happens before any state
            // moves on.
            currentUser()
            advance()
            // Re-read: advance() may have changed the stored user.
            val me = currentUser()
            // Each of these flags requires at least two segments, so every branch guarded by one
            // can read path[1] without a bounds check.
            val matchPath = path.size >= 2 && path[0] == "matches"
            val groupPath = path.size >= 2 && path[0] == "groups"
            // "offers/mine" is excluded so that a two-segment path with "mine" is never read as an
            // offer id. Without this, PUT or DELETE on offers/mine would reach updateOffer or
            // deleteOffer with id "mine"; with it, such a request falls through to not_found.
            val offerPath = path.size >= 2 && path[0] == "offers" && path[1] != "mine"
            // "events/mine" is excluded for the same reason, so "mine" is never passed as an event
            // id to updateEvent, deleteEvent, signUp or the other event routes.
            val eventPath = path.size >= 2 && path[0] == "events" && path[1] != "mine"

            // ── admin/* ──
            if (path.firstOrNull() == "admin") return admin(me, method, path.drop(1), body, query)

            // ── events ──
            if (method == HttpMethod.Get && path.joinToString("/") == "events")
                // Routes compared against the whole joined path match only that exact path. For
                // example, "events/x/y" never reaches this branch.
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    ListSerializer(EventDto.serializer()), eventsForStudent(me)).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Get && path.joinToString("/") == "events/mine")
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    ListSerializer(EventDto.serializer()), myEvents(me)).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Post && path.joinToString("/") == "events") {
                val form = body.parse<EventUpdate>()
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    EventDto.serializer(), createEvent(me, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            // This is a two-segment path whose second segment is the event id. Combined with
            // eventPath, "events/mine" cannot land here.
            if (method == HttpMethod.Put && eventPath && path.size == 2) {
                val id = path[1]
                val form = body.parse<EventUpdate>()
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    EventDto.serializer(), updateEvent(me, id, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Delete && eventPath && path.size == 2) {
                deleteEvent(me, path[1])
                return Reply(HttpStatusCode.NoContent)
            }
            // Three-segment event routes share the eventPath guard; path[2] picks the action.
            if (method == HttpMethod.Get && eventPath && path.size == 3 && path[2] == "signups")
                return Reply(HttpStatusCode.OK, json.encodeToString(ListSerializer(EventSignupDto.serializer()), signupsOf(me, path[1])).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Post && eventPath && path.size == 3 && path[2] == "signup") {
                val id = path[1]
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    EventDto.serializer(), signUp(me, id, query["waitlist"] == "1")).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Post && eventPath && path.size == 3 && path[2] == "news") {
                val form = body.parse<EventNewsRequest>()
                val id = path[1]
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    EventNewsDto.serializer(), postNews(me, id, form.text)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Delete && eventPath && path.size == 3 && path[2] == "signup")
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    EventDto.serializer(), cancelSignup(me, path[1])).encodeToByteArray(), ContentType.Application.Json)

            // ── offers ──
            if (method == HttpMethod.Get && path.joinToString("/") == "offers")
                return Reply(HttpStatusCode.OK, json.encodeToString(ListSerializer(OfferDto.serializer()), forStudent(me)).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Get && path.joinToString("/") == "offers/mine")
                return Reply(HttpStatusCode.OK, json.encodeToString(ListSerializer(OfferDto.serializer()), mine(me)).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Post && path.joinToString("/") == "offers") {
                val form = body.parse<OfferUpdate>()
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    OfferDto.serializer(), createOffer(me, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            // This is a two-segment path where path[1] is the offer id, guaranteed not to be
            // "mine" by offerPath.
            if (method == HttpMethod.Put && offerPath && path.size == 2) {
                val id = path[1]
                val form = body.parse<OfferUpdate>()
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    OfferDto.serializer(), updateOffer(me, id, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Delete && offerPath && path.size == 2) {
                deleteOffer(me, path[1])
                return Reply(HttpStatusCode.NoContent)
            }
            if (method == HttpMethod.Get && offerPath && path.size == 3 && path[2] == "applications")
                return Reply(HttpStatusCode.OK, json.encodeToString(ListSerializer(ApplicationDto.serializer()), applicationsOf(me, path[1])).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Post && offerPath && path.size == 3 && path[2] == "apply") {
                val form = body.parse<ApplyRequest>()
                val id = path[1]
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    MyApplication.serializer(), apply(me, id, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Delete && offerPath && path.size == 3 && path[2] == "apply") {
                withdraw(me, path[1])
                return Reply(HttpStatusCode.NoContent)
            }
            // The five segments are offers/<offerId>/applications/<applicationId>/invite, so
            // path[1] is the offer and path[3] the application.
            if (method == HttpMethod.Post && offerPath && path.size == 5 && path[2] == "applications" && path[4] == "invite")
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    InviteResponse.serializer(), invite(me, path[1], path[3])).encodeToByteArray(), ContentType.Application.Json)
            // Same shape as invite, ending in "decline"; it replies with no body.
            if (method == HttpMethod.Post && offerPath && path.size == 5 && path[2] == "applications" && path[4] == "decline") {
                decline(me, path[1], path[3])
                return Reply(HttpStatusCode.NoContent)
            }

            // ── me ──
            if (method == HttpMethod.Get && path.joinToString("/") == "me")
                return Reply(HttpStatusCode.OK, json.encodeToString(MeResponse.serializer(), me(me)).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Get && path.joinToString("/") == "me/achievements")
                return Reply(HttpStatusCode.OK, json.encodeToString(ListSerializer(AchievementDto.serializer()), achievements(me)).encodeToByteArray(), ContentType.Application.Json)
            // The staff account routes sit under "staff/", not "me/", and are open to any
            // signed-in user here; whatever role check applies happens inside the called
            // functions.
            if (method == HttpMethod.Put && path.joinToString("/") == "staff/password") {
                val form = body.parse<PasswordChangeRequest>()
                changePassword(me, form)
                return Reply(HttpStatusCode.NoContent)
            }
            if (method == HttpMethod.Put && path.joinToString("/") == "staff/me") {
                val form = body.parse<StaffAccountUpdate>()
                return Reply(HttpStatusCode.OK, json.encodeToString(StaffInfo.serializer(), updateStaffAccount(me, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Put && path.joinToString("/") == "me/questionnaire") {
                // Students and other roles send the same QuestionnaireAnswers body, but students
                // get a StudentPortraitDto back and everyone else a PortraitDto.
                if (me.role == "STUDENT") {
                    val form = body.parse<QuestionnaireAnswers>()
                    return Reply(HttpStatusCode.OK, json.encodeToString(
                        StudentPortraitDto.serializer(), submitStudentQuestionnaire(me, form)).encodeToByteArray(), ContentType.Application.Json)
                }
                val form = body.parse<QuestionnaireAnswers>()
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    PortraitDto.serializer(), submitQuestionnaire(me, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Put && path.joinToString("/") == "me/profile") {
                val form = body.parse<ProfileUpdate>()
                return Reply(HttpStatusCode.OK, json.encodeToString(ProfileCard.serializer(), updateProfile(me, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Put && path.joinToString("/") == "me/avatar")
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    AvatarResponse.serializer(), uploadAvatar(me, body)).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Delete && path.joinToString("/") == "me/avatar") {
                // Both the URL and the stored path are cleared together, so neither can outlive
                // the other after deletion.
                update(me.copy(avatarUrl = null, avatarPath = null))
                return Reply(HttpStatusCode.NoContent)
            }
            // Avatar bytes are returned as built by avatar(), not as JSON, and the lookup does not
            // take the signed-in user.
            if (method == HttpMethod.Get && path.size == 2 && path[0] == "avatars")
                return avatar(path[1])

            // ── discover ──
            if (method == HttpMethod.Get && path.joinToString("/") == "discover") {
                // A missing or non-numeric limit falls back to 20, so limit=abc behaves like no
                // limit at all. Zero or negative numbers are passed on to feed() unchanged.
                val limit = query["limit"]?.toIntOrNull() ?: 20
                return Reply(
                    HttpStatusCode.OK,
                    json.encodeToString(ListSerializer(ProfileCard.serializer()), feed(me, limit)).encodeToByteArray(),
                    ContentType.Application.Json,
                )
            }
            if (method == HttpMethod.Post && path.joinToString("/") == "discover/swipe") {
                val swipe = body.parse<SwipeRequest>()
                return Reply(
                    HttpStatusCode.OK,
                    json.encodeToString(SwipeResponse.serializer(), swipe(me, swipe)).encodeToByteArray(),
                    ContentType.Application.Json,
                )
            }
            if (method == HttpMethod.Post && path.joinToString("/") == "discover/reset")
                return Reply(
                    HttpStatusCode.OK,
                    json.encodeToString(ResetResponse.serializer(), resetPasses(me)).encodeToByteArray(),
                    ContentType.Application.Json,
                )
            // ── likes ──
            if (method == HttpMethod.Get && path.joinToString("/") == "likes")
                return Reply(HttpStatusCode.OK, json.encodeToString(LikesResponse.serializer(), likes(me)).encodeToByteArray(), ContentType.Application.Json)

            // ── matches ──
            if (method == HttpMethod.Get && path.joinToString("/") == "matches")
                return Reply(HttpStatusCode.OK, json.encodeToString(ListSerializer(MatchSummary.serializer()), matches(me)).encodeToByteArray(), ContentType.Application.Json)

            // DELETE on a two-segment matches path removes the whole match; the four-segment form
            // further down deletes a single message.
            if (method == HttpMethod.Delete && matchPath && path.size == 2) {
                unmatch(me, path[1])
                return Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Get && matchPath && path.size == 3 && path[2] == "messages") {
                val matchId = path[1]
                // An unparsable after or before becomes null, which is treated the same as an
                // absent parameter rather than rejected.
                val after = query["after"]?.toLongOrNull()
                val before = query["before"]?.toLongOrNull()
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    ListSerializer(MessageDto.serializer()), messages(me, matchId, after, before)).encodeToByteArray(), ContentType.Application.Json)
            }

            // Read state.
            if (method == HttpMethod.Get && matchPath && path.size == 3 && path[2] == "state")
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    ChatStateDto.serializer(), chatState(me, path[1])).encodeToByteArray(), ContentType.Application.Json)

            if (method == HttpMethod.Post && matchPath && path.size == 3 && path[2] == "read") {
                val form = body.parse<ReadRequest>()
                val matchId = path[1]
                markRead(me, matchId, form.upTo)
                return Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Post && matchPath && path.size == 3 && path[2] == "messages") {
                val form = body.parse<SendMessageRequest>()
                val matchId = path[1]
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    MessageDto.serializer(), send(me, matchId, form.text)).encodeToByteArray(), ContentType.Application.Json)
            }

            // File upload — body is raw bytes.
            if (method == HttpMethod.Post && matchPath && path.size == 3 && path[2] == "files")
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    MessageDto.serializer(), sendFile(me, path[1], body)).encodeToByteArray(), ContentType.Application.Json)

            // Chat file fetch.
            if (method == HttpMethod.Get && path.size == 2 && path[0] == "files")
                // Unlike avatars and photos, chat files are looked up with the signed-in user
                // passed along.
                return chatFile(me, path[1])

            // ── groups ──
            if (method == HttpMethod.Get && path.joinToString("/") == "groups")
                return Reply(HttpStatusCode.OK, json.encodeToString(ListSerializer(GroupSummary.serializer()), groupsOf(me)).encodeToByteArray(), ContentType.Application.Json)

            if (method == HttpMethod.Post && path.joinToString("/") == "groups") {
                val form = body.parse<NewGroupRequest>()
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    GroupDto.serializer(), createGroup(me, form.title, form.members)).encodeToByteArray(), ContentType.Application.Json)
            }

            if (method == HttpMethod.Get && groupPath && path.size == 2)
                // requireMember runs first, so only members of the group can read it.
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    GroupDto.serializer(), groupDto(me, requireMember(me, path[1]))).encodeToByteArray(), ContentType.Application.Json)

            if (method == HttpMethod.Put && groupPath && path.size == 2) {
                val form = body.parse<GroupTitleRequest>()
                val groupId = path[1]
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    GroupDto.serializer(), renameGroup(me, groupId, form.title)).encodeToByteArray(), ContentType.Application.Json)
            }

            if (method == HttpMethod.Delete && groupPath && path.size == 2) {
                deleteGroup(me, path[1])
                return Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Post && groupPath && path.size == 3 && path[2] == "members") {
                val form = body.parse<GroupMembersRequest>()
                val groupId = path[1]
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    GroupDto.serializer(), addGroupMembers(me, groupId, form.userIds)).encodeToByteArray(), ContentType.Application.Json)
            }

            // The four segments are groups/<groupId>/members/<userId>.
            if (method == HttpMethod.Delete && groupPath && path.size == 4 && path[2] == "members") {
                val updated = removeGroupMember(me, path[1], path[3])
                // removeGroupMember returning null is answered with 204 and no body. Otherwise the
                // updated group is returned with 200, so callers must handle both shapes.
                return if (updated != null)
                    Reply(HttpStatusCode.OK, json.encodeToString(
                        GroupDto.serializer(), updated).encodeToByteArray(), ContentType.Application.Json)
                else Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Post && groupPath && path.size == 3 && path[2] == "leave") {
                leaveGroup(me, path[1])
                return Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Get && groupPath && path.size == 3 && path[2] == "messages") {
                val groupId = path[1]
                // Same parsing as the match messages route: bad numbers are dropped silently to
                // null.
                val after = query["after"]?.toLongOrNull()
                val before = query["before"]?.toLongOrNull()
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    ListSerializer(MessageDto.serializer()), groupMessages(me, groupId, after, before)).encodeToByteArray(), ContentType.Application.Json)
            }

            if (method == HttpMethod.Post && groupPath && path.size == 3 && path[2] == "messages") {
                val form = body.parse<SendMessageRequest>()
                val groupId = path[1]
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    MessageDto.serializer(), sendToGroup(me, groupId, form.text)).encodeToByteArray(), ContentType.Application.Json)
            }

            // As with match files, the raw request body is the file content.
            if (method == HttpMethod.Post && groupPath && path.size == 3 && path[2] == "files")
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    MessageDto.serializer(), sendFileToGroup(me, path[1], body)).encodeToByteArray(), ContentType.Application.Json)

            if (method == HttpMethod.Post && groupPath && path.size == 3 && path[2] == "read") {
                val form = body.parse<ReadRequest>()
                val groupId = path[1]
                markGroupRead(me, groupId, form.upTo)
                return Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Get && groupPath && path.size == 3 && path[2] == "state")
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    ChatStateDto.serializer(), groupState(me, path[1])).encodeToByteArray(), ContentType.Application.Json)

            // ── reports + profiles/<id> ──
            if (method == HttpMethod.Post && path.joinToString("/") == "reports") {
                val report = body.parse<ReportRequest>()
                report(me, report)
                return Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Get && path.size == 2 && path[0] == "profiles")
                return Reply(HttpStatusCode.OK, json.encodeToString(ProfileCard.serializer(), view(me, path[1])).encodeToByteArray(), ContentType.Application.Json)

            // ── me/photos, photos/<id>, ratings ──
            if (method == HttpMethod.Post && path.joinToString("/") == "me/photos")
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    PhotoResponse.serializer(), addPhoto(me, body)).encodeToByteArray(), ContentType.Application.Json)

            // The three segments are me/photos/<photoId>; path[2] is the photo id.
            if (method == HttpMethod.Delete && path.size == 3 && path[0] == "me" && path[1] == "photos") {
                deletePhoto(me, path[2])
                return Reply(HttpStatusCode.NoContent)
            }
            // The four segments are me/photos/<photoId>/first.
            if (method == HttpMethod.Post && path.size == 4 && path[0] == "me" && path[1] == "photos" && path[3] == "first") {
                photoFirst(me, path[2])
                return Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Get && path.size == 2 && path[0] == "photos")
                // Photo bytes come back as built by photo(), like avatars, without the signed-in
                // user.
                return photo(path[1])

            if (method == HttpMethod.Put && path.size == 2 && path[0] == "ratings") {
                val form = body.parse<RatingRequest>()
                val personId = path[1]
                // Stars are validated here, before rate() is called, so an out-of-range value
                // fails with invalid_stars and leaves the rating untouched. The DELETE route below
                // bypasses this check by passing null to clear the rating.
                if (form.stars !in ProfileExtras.STARS) bad("invalid_stars")
                rate(me, personId, form.stars)
                return Reply(HttpStatusCode.NoContent)
            }
            if (method == HttpMethod.Delete && path.size == 2 && path[0] == "ratings") {
                rate(me, path[1], null)
                return Reply(HttpStatusCode.NoContent)
            }

            // Message delete + bug report.
            if (method == HttpMethod.Delete && matchPath && path.size == 4 && path[2] == "messages") {
                // Membership in the match is checked before the message id is parsed. A
                // non-numeric id therefore yields message_not_found only for a participant. The
                // predicate limits deletion to messages of this match, so an id from another chat
                // is not matched through this route.
                val match = requireParticipant(me, path[1])
                val messageId = path[3].toLongOrNull() ?: notFound("message_not_found")
                deleteMessage(me, messageId) { it.matchId == match.id }
                return Reply(HttpStatusCode.NoContent)
            }
            if (method == HttpMethod.Delete && groupPath && path.size == 4 && path[2] == "messages") {
                // Same order as the match branch: group membership first, then the id, and the
                // predicate keeps deletion to messages whose groupId is this group.
                val group = requireMember(me, path[1])
                val messageId = path[3].toLongOrNull() ?: notFound("message_not_found")
                deleteMessage(me, messageId) { it.groupId == group.id }
                return Reply(HttpStatusCode.NoContent)
            }
            // Replies 201 with no body.
            if (method == HttpMethod.Post && path.joinToString("/") == "bug-reports") {
                val bug = body.parse<BugReportRequest>()
                reportBug(me, bug)
                return Reply(HttpStatusCode.Created)
            }

            // Reached only when no route above matched, including a known path called with the
            // wrong method. notFound is used after an elvis on a Long further up, so it never
            // returns normally and this branch always ends the call with an error.
            notFound("not_found")
        }

    }

}
