package ru.meltario.match.offline

import io.ktor.http.HttpStatusCode
import kotlin.io.encoding.Base64
import ru.meltario.match.data.PhotoResponse
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.isStaffRole

// The Call inner class builds a user's visible profile card, rates a supervisor
// and adds a photo.
// Members used here but declared elsewhere in this class:
//   private val PERSON_ROLES: Set<String>
//   private fun ownCard(me: User): ProfileCard
//   private fun user(id: String): User?
//   private fun update(user: User)
//   private fun newId(): String
class OfflineServer {

    inner class Call(private var world: World, private val now: Long) {
        private fun view(me: User, userId: String): ProfileCard {
            if (userId == me.id) return ownCard(me)
            val other = user(userId)?.takeIf {
                !it.blocked && it.role in PERSON_ROLES && it.screened() &&
                    (it.role != "COMPANY" || (it.approval ?: "approved") == "approved")
            } ?: notFound("user_not_found")
            val chat = world.matches.any { it.contains(me.id) && it.contains(userId) }
            val sharedGroup = world.groupMembers.any { a ->
                a.user == me.id && world.groupMembers.any { it.group == a.group && it.user == userId }
            }
            // Какие роли видят друг друга без мэтча и общей группы
            val crosses = when (me.role) {
                "SUPERVISOR" -> other.role == "STUDENT"
                "STUDENT" -> other.role != "STUDENT"
                "COMPANY" -> other.role == "STUDENT"
                else -> true
            }
            if (!crosses && !chat && !sharedGroup) notFound("user_not_found")
            return rated(me, other.card(chat = chat))
        }

        // Студенту, смотрящему на руководителя, добавляются средний балл и число
        // оценок; свою оценку он видит только при статусе «общаюсь» (мэтче).
        private fun rated(viewer: User, c: ProfileCard): ProfileCard {
            if (viewer.role != "STUDENT" || c.role != "SUPERVISOR") return c
            val all = world.ratings.filter { it.supervisor == c.userId }
            val chat = world.matches.any { it.student == viewer.id && it.supervisor == c.userId }
            val own = if (chat) all.firstOrNull { it.student == viewer.id }?.stars ?: 0 else null
            return c.copy(
                averageRating = if (all.isEmpty()) null else Math.rint(all.map { r -> r.stars }.average() * 10) / 10,
                ratingCount = all.size,
                myRating = own,
            )
        }

        private fun rate(me: User, supervisorId: String, stars: Int?) {
            if (me.role != "STUDENT") throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            val supervisor = user(supervisorId)
            if (supervisor == null || supervisor.role != "SUPERVISOR" || supervisor.blocked) notFound("match_not_found")
            // Оценить можно только руководителя, с которым у студента есть мэтч.
            if (world.matches.none { it.student == me.id && it.supervisor == supervisorId }) notFound("match_not_found")
            val others = world.ratings.filterNot { it.supervisor == supervisorId && it.student == me.id }
            world = world.copy(ratings = if (stars == null) others else others + Rating(supervisorId, me.id, stars, now))
        }

        private fun addPhoto(me: User, image: ByteArray): PhotoResponse {
            if (isStaffRole(me.role)) throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            if (image.size > 12 * 1024 * 1024) throw Failure(HttpStatusCode.PayloadTooLarge, "payload_too_large")
            val isJpeg = image.size >= 4 && image[0] == 0xFF.toByte() && image[1] == 0xD8.toByte()
            val isPng = image.size >= 4 && image[0] == 0x89.toByte() && image[1] == 0x50.toByte()
            if (!isJpeg && !isPng) bad("invalid_image")
            if (me.photos.size >= 6) bad("too_many_photos")
            // если id уже занят, пробуем следующий
            val id = generateSequence(newId()) { previous -> "${previous}0" }
                .first { candidate -> world.users.none { u -> u.photos.any { p -> p.id == candidate } } }
            val photo = StoredPhoto(id = id, mediaBase64 = Base64.Default.encode(image))
            update(me.copy(photos = me.photos + photo))
            return PhotoResponse(photo.id)
        }
    }

}
