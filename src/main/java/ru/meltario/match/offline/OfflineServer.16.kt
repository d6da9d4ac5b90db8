package ru.meltario.match.offline

import io.ktor.http.HttpStatusCode
import ru.meltario.match.data.LikeEntry
import ru.meltario.match.data.LikesResponse
import ru.meltario.match.data.PortraitDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.QuestionnaireAnswers
import ru.meltario.match.data.ResetResponse
import ru.meltario.match.data.StudentPortraitDto
import ru.meltario.match.data.SwipeRequest
import ru.meltario.match.data.SwipeResponse
import ru.meltario.match.profile.ProfileRules
import ru.meltario.match.questionnaire.Questionnaire
import ru.meltario.match.questionnaire.StudentQuestionnaire

class OfflineServer {

    inner class Call(private var world: World, private val now: Long) {

        private fun validateQuestionnaire(req: QuestionnaireAnswers?): Map<String, String> {
            if (req == null) bad("questionnaire_required")
            // A null result from upgrade means the answers cannot be brought to the current
            // version. Valid answers are returned in their upgraded form.
            return Questionnaire.upgrade(req.version, req.answers) ?: bad("invalid_questionnaire")
        }

        private fun submitQuestionnaire(me: User, req: QuestionnaireAnswers?): PortraitDto {
            if (me.role != "SUPERVISOR") throw Failure(HttpStatusCode.Forbidden, "not_supervisor")
            val answers = validateQuestionnaire(req)
            // Submitting the questionnaire also marks the supervisor as screened, which is
            // required before they can use the feed or swipe.
            update(me.copy(questionnaire = answers, screened = true))
            return Questionnaire.portrait(answers).toDto()
        }

        // Округляет миллисекунды вверх до целых секунд.
        private fun seconds(ms: Long): Long = (ms + 999) / 1000

        private fun validateStudentQuestionnaire(req: QuestionnaireAnswers): Map<String, String> {
            // Student answers are not upgraded; only version 1 with every answer present is
            // accepted.
            if (req.version == 1 && StudentQuestionnaire.isComplete(req.answers)) return req.answers
            bad("invalid_questionnaire")
        }

        private fun submitStudentQuestionnaire(me: User, req: QuestionnaireAnswers): StudentPortraitDto {
            if (me.role != "STUDENT") throw Failure(HttpStatusCode.Forbidden, "not_student")
            val answers = validateStudentQuestionnaire(req)
            update(me.copy(questionnaire = answers))
            return StudentQuestionnaire.portrait(answers).toDto()
        }

        private fun requirePerson(me: User) {
            if (me.role != "STUDENT" && me.role != "SUPERVISOR") throw Failure(HttpStatusCode.Forbidden, "wrong_role")
        }

        private fun feed(me: User, size: Int): List<ProfileCard> {
            requirePerson(me)
            val mine = interestsOf(me)
            // The role check comes first, so other roles get 403 before any 409 for an unscreened
            // supervisor.
            if (me.role == "SUPERVISOR" && !screened(me)) conflict("questionnaire_required")
            val role = opposite(me.role)
            // A candidate is hidden once the viewer has swiped them, reported them, or been liked
            // by them. Those who liked the viewer appear in likes() instead.
            val cards = world.users
                .filter { it.role == role && it.id != me.id && !it.blocked && screened(it) }
                // Кураторы, которые не набирают студентов, в ленту не попадают.
                .filter { !(role == "SUPERVISOR" && !it.profile.acceptingStudents) }
                .filter { !swiped(me.id, it.id) && !liked(it.id, me.id) && !reported(me.id, it.id) }
                .filter { ProfileRules.fieldsMatch(me.profile.fields ?: emptyList(), it.profile.fields ?: emptyList()) }
                .sortedByDescending { it.createdAt }
                .map { it to it.card(mine, viewer = me) }
                .sortedByDescending { (user, _) -> ProfileRules.affinity(me, user) }
                .map { rated(me, it.second) }
            // Kotlin sorts are stable, so each later sort only reorders ties from the earlier one.
            // The final order is by fieldRank, then affinity, then newest createdAt. The fieldRank
            // sort is skipped when the viewer has no fields. The size is clamped, so 0 yields 1
            // card and 500 yields 100.
            return cards.let { if (me.profile.fields.isNullOrEmpty()) it else it.sortedBy { card -> card.fieldRank } }
                .take(size.coerceIn(1, 100))
        }

        private fun swipe(me: User, req: SwipeRequest): SwipeResponse {
            requirePerson(me)
            if (me.role == "SUPERVISOR" && !screened(me)) conflict("questionnaire_required")
            val target = user(req.targetUserId)
            // Заблокированный пользователь неотличим от несуществующего (не 403, а 404).
            if (target == null || target.id == me.id || target.blocked || target.role != opposite(me.role) || reported(me.id, target.id) || !screened(target)) notFound("user_not_found")
            if (swiped(me.id, target.id)) conflict("already_swiped")
            // The swipe is recorded before any match check, so a repeat request hits
            // already_swiped. A pass is stored too, which keeps that target out of the feed until
            // resetPasses.
            world = world.copy(swipes = world.swipes + Swipe(me.id, target.id, req.like, now))
            if (!req.like) return SwipeResponse(matched = false)
            // A match needs an earlier like from the target. The like just added goes in the other
            // direction, so it cannot cause the match itself.
            return if (liked(target.id, me.id)) SwipeResponse(matched = true, matchId = createMatch(me, target, now).id)
            else {
                if (target.demo) maybeLikeBack(target, me) // демо-аккаунт может ответить взаимностью
                SwipeResponse(matched = false)
            }
        }

        private fun resetPasses(me: User): ResetResponse {
            requirePerson(me)
            // Only passes are removed. Likes stay, so liked profiles never come back into the
            // feed.
            val passes = world.swipes.filter { it.from == me.id && !it.like }
            world = world.copy(swipes = world.swipes - passes.toSet())
            return ResetResponse(reset = passes.size)
        }

        private fun likes(me: User): LikesResponse {
            requirePerson(me)
            val myInterests = interestsOf(me)
            // An incoming like stays only while the viewer has not answered it. Once the viewer
            // swipes either way or reports the sender, it disappears.
            val incoming = world.swipes.filter { it.to == me.id && it.like }.mapNotNull { s ->
                val from = user(s.from)?.takeUnless { it.blocked } ?: return@mapNotNull null
                if (from.role != opposite(me.role)) return@mapNotNull null
                if (!screened(from)) return@mapNotNull null
                if (swiped(me.id, from.id) || reported(me.id, from.id)) return@mapNotNull null
                LikeEntry(rated(me, from.card(myInterests, viewer = me)), s.at)
            }
            val outgoing = world.swipes.filter { it.from == me.id && it.like }.mapNotNull { s ->
                val to = user(s.to)?.takeUnless { it.blocked } ?: return@mapNotNull null
                if (!screened(to)) return@mapNotNull null
                // An outgoing like drops out once the target has swiped back, whether as a match
                // or as a pass.
                if (swiped(to.id, me.id) || reported(me.id, to.id)) return@mapNotNull null
                LikeEntry(rated(me, to.card(myInterests, viewer = me)), s.at)
            }
            return LikesResponse(
                incoming = incoming.sortedByDescending { it.at },
                outgoing = outgoing.sortedByDescending { it.at }
            )
        }
    }
}
