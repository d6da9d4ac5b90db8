package ru.meltario.match.offline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.random.Random
import ru.meltario.match.data.RealtimeLink
import ru.meltario.match.profile.ProfileRules

internal class OfflineServer(
    private val clock: () -> Long,
    private val random: Random,
    private val lock: Mutex,
    private val background: CoroutineScope,
) {
    private class DemoCall(val id: String, val matchId: String) {
        @Volatile var answeredAt: Long? = null
        var ring: Job? = null
    }

    private inner class DemoLink(
        private val me: String,
        private val scope: CoroutineScope,
    ) : RealtimeLink {
        @Volatile private var call: DemoCall? = null

        private suspend fun startCall(matchId: String) {
            // Only one call per link; a second start while a call is held is ignored.
            if (call != null) return
            // The world is read under the lock, but the outcome is sent after the lock is
            // released.
            val (partner, locked) = lock.withLock {
                val world = load()
                val match = world.matches.find { it.id == matchId && it.contains(me) }
                val partner = match?.let { m -> world.users.find { it.id == m.partnerOf(me) && !it.blocked } }
                partner to (match != null && chatLocked(world, match))
            }
            // The call id is 16 random hex digits.
            val c = DemoCall(buildString { repeat(16) { append("0123456789abcdef"[random.nextInt(16)]) } }, matchId)
            if (partner == null) {
                say("ended", c, reason = "unavailable")
            } else if (locked) {
                say("ended", c, reason = "locked")
            } else if (!partner.demo) {
                say("ended", c, reason = "offline")
                // A call to a real (non-demo) partner is recorded with zero duration because it
                // never connects.
                recordCall(matchId, me, 0L)
            } else {
                // Only a demo partner sets the current call, so the calls ended earlier leave the
                // link free for a new one.
                call = c
                say("ringing", c)
                c.ring = scope.launch { demoRing(c, this@DemoLink) }
            }
        }

        private fun end(reason: String?) {
            val c = call ?: return
            // Clearing the call first makes a repeated end a no-op.
            call = null
            c.ring?.cancel()
            say("ended", c, reason)
            val answered = c.answeredAt
            // A call that was never answered lasts 0; otherwise it lasts from answer to now in
            // clock units.
            val duration = if (answered != null) clock() - answered else 0L
            // Runs in the background scope, so cancelling the link's scope does not stop the call
            // from being finished.
            background.launch { demoEnd(c, this@DemoLink, duration) }
        }

    }

    private fun World.withCurrentDemoPeople(): World =
        // Persistent storage may predate the demo people; update them without touching real users.
        // An untouched profile is replaced by the seed; an edited one only gets school, age and
        // expeditions filled in. Only null expeditions means "not seeded".
        copy(users = users.map { user ->
            val p = DEMO_PEOPLE.find { it.email == user.email || formerDemoEmail(it.email) == user.email }
            if (user.demo && p != null && user.profile.expeditions == null) {
                val userTouchedProfile = user.updatedAt != user.createdAt
                // The school is overwritten when it still equals the seed's former value, since
                // the user then never chose it; any other edited school is kept.
                val school = if (!userTouchedProfile || user.profile.school == p.formerSchool) {
                    p.profile.school
                } else {
                    user.profile.school
                }
                // An edited profile keeps its own age and falls back to the seed only when the age
                // is null.
                val age = if (userTouchedProfile) {
                    user.profile.age ?: p.profile.age
                } else {
                    p.profile.age
                }
                val profile = user.profile.copy(
                    school = school,
                    age = age,
                    expeditions = p.profile.expeditions,
                )
                user.copy(
                    email = p.email,
                    profile = if (user.updatedAt == user.createdAt) p.profile else profile,
                )
            } else {
                user
            }
        })

    private fun World.withDemoLanguages(): World =
        // Fill only the explicit `null` state: a cleared `[]` is the user's choice and is not
        // refilled from the seed.
        copy(users = users.map { user ->
            val person = DEMO_PEOPLE.find { it.email == user.email }
            if (user.demo && person != null && user.profile.languages == null) {
                user.copy(profile = user.profile.copy(languages = person.profile.languages))
            } else {
                user
            }
        })

    private fun World.withDemoFields(): World =
        // Demo users without stored fields get the demo-account defaults; stored fields are
        // normalised through decodeFields and written back when that changes them.
        copy(users = users.map { user ->
            val currentFields = user.profile.fields
                ?.let { fields -> ProfileRules.decodeFields(fields.joinToString(",")) }
            val demoFields = DEMO_FIELDS[user.email]
            when {
                // A stored list that decodes to empty counts as missing, so demo defaults replace
                // it rather than leaving it empty.
                user.demo && demoFields != null && (currentFields == null || currentFields.isEmpty()) ->
                    user.copy(profile = user.profile.copy(fields = demoFields))
                currentFields != user.profile.fields ->
                    user.copy(profile = user.profile.copy(fields = currentFields))
                else -> user
            }
        })

    private fun World.withDemoLevels(): World =
        // Fill only the explicit `null` state, and only when the languages still match the seed,
        // so levels for a manually edited language set are not invented.
        copy(users = users.map { user ->
            val person = DEMO_PEOPLE.find { it.email == user.email }
            if (
                user.demo &&
                person != null &&
                user.profile.languageLevels == null &&
                user.profile.languages == person.profile.languages
            ) {
                user.copy(profile = user.profile.copy(languageLevels = person.profile.languageLevels))
            } else {
                user
            }
        })

    private fun World.withDemoAnswers(): World =
        // Demo users without a questionnaire get the seeded answers; accounts that already have
        // one keep their stored answers untouched.
        copy(users = users.map { user ->
            val answers = DEMO_ANSWERS[user.email]
            val students = DEMO_STUDENT_ANSWERS[user.email]
            when {
                // The demo and questionnaire checks come first, so a stored questionnaire is never
                // replaced by either seed.
                !user.demo || user.questionnaire != null -> user
                answers != null -> user.copy(
                    questionnaire = answers,
                    questionnaireAnswered = true,
                )
                // Student answers fill the questionnaire without marking it answered, unlike the
                // answers from DEMO_ANSWERS.
                students != null -> user.copy(questionnaire = students)
                else -> user
            }
        })

}
