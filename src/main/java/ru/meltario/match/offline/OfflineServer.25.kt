package ru.meltario.match.offline

import kotlin.random.Random
import ru.meltario.match.data.ApplicationDto
import ru.meltario.match.data.ApplyRequest
import ru.meltario.match.data.InviteResponse
import ru.meltario.match.data.MyApplication
import ru.meltario.match.jobs.OfferRules

class OfflineServer(private val random: Random) {
    inner class Call(private var world: World, private val now: Long) {

        private fun applicationsOf(me: User, id: String): List<ApplicationDto> {
            requireRole(me, "COMPANY")
            val offer = world.offers.firstOrNull { it.id == id && it.company == me.id } ?: notFound("offer_not_found")
            val offerTags = offer.tags.map { it.lowercase() }.toSet()
            // Invited applications sort last, and within each group the newest come first.
            // Applications whose student no longer resolves are dropped.
            return visibleApplications(offer, me)
                .sortedWith(compareBy<Application> { it.status == "invited" }.thenByDescending { it.createdAt })
                .mapNotNull { application ->
                    val student = user(application.student) ?: return@mapNotNull null
                    val match = world.matches.firstOrNull { it.student == application.student && it.supervisor == me.id }
                    // The match id is exposed only once the application is invited, even if a
                    // match already exists from elsewhere.
                    ApplicationDto(id, card(student, offerTags, me), application.letter, application.status, application.createdAt, match?.id?.takeIf { application.status == "invited" })
                }
        }

        private fun apply(me: User, id: String, request: ApplyRequest): MyApplication {
            requireRole(me, "STUDENT")
            val letter = clean(request.letter, OfferRules.LETTER_LENGTH.first, OfferRules.LETTER_LENGTH.last, "letter", true)
            val offer = world.offers.firstOrNull { it.id == id }
            val company = offer?.let { user(it.company) }
            // A blocked, unapproved or reported company gives the same "offer_not_found" as a
            // missing offer, so its existence is not revealed.
            if (offer == null || company == null || company.blocked || !approved(company) || reported(me.id, offer.company)) notFound("offer_not_found")
            if (!offer.open) conflict("offer_closed")
            // A student holds at most one application per offer.
            if (world.applications.any { it.offer == id && it.student == me.id }) conflict("already_applied")
            world = world.copy(applications = world.applications + Application(id, me.id, letter, "sent", now, now))
            // A demo company answers by itself. The invite event is due 8 to 15 seconds after
            // applying, picked at random from nextLong's half-open range.
            if (company.demo) {
                schedule(
                    Event(
                        due = now + random.nextLong(8_000L, 15_000L),
                        from = company.id,
                        to = me.id,
                        invite = id
                    )
                )
            }
            return MyApplication("sent", letter, now)
        }

        private fun withdraw(me: User, id: String) {
            requireRole(me, "STUDENT")
            val application = world.applications.firstOrNull { it.offer == id && it.student == me.id } ?: notFound("application_not_found")
            if (application.status == "invited") conflict("already_invited")
            // Dropping the pending events for this offer and student stops a scheduled demo invite
            // from firing after the application is gone.
            world = world.copy(
                applications = world.applications - application,
                events = world.events.filterNot { it.invite == id && it.to == me.id }
            )
        }

        private fun invite(me: User, id: String, userId: String): InviteResponse {
            requireRole(me, "COMPANY")
            val application = companyApplication(me, id, userId)
            val student = user(userId) ?: notFound("application_not_found")
            return InviteResponse(inviteStudent(me, student, application, now).id)
        }

        private fun inviteStudent(company: User, student: User, application: Application, at: Long): Match {
            // Reuses the existing match between this student and company, keeping its offer if it
            // already has one. A second invite therefore never creates a duplicate match.
            val match = world.matches.firstOrNull { it.student == student.id && it.supervisor == company.id }?.let {
                val updated = it.copy(offer = it.offer ?: application.offer)
                world = world.copy(matches = world.matches.map { item -> if (item.id == updated.id) updated else item })
                updated
            } ?: createMatch(student, company, at, application.offer)
            // Re-inviting leaves updatedAt untouched because the status is already "invited".
            if (application.status != "invited") setStatus(application, "invited", at)
            return match
        }

        private fun decline(me: User, id: String, userId: String) {
            requireRole(me, "COMPANY")
            val application = companyApplication(me, id, userId)
            // Once invited, an application can no longer be declined. The student can no longer
            // withdraw it either.
            if (application.status == "invited") conflict("already_invited")
            setStatus(application, "declined", now)
        }

        private fun companyApplication(me: User, offerId: String, userId: String): Application {
            // An offer owned by another company yields "application_not_found", the same as a
            // missing application.
            world.offers.firstOrNull { it.id == offerId && it.company == me.id } ?: notFound("application_not_found")
            return world.applications.firstOrNull { it.offer == offerId && it.student == userId }
                ?.takeIf { user(userId) != null && !reported(me.id, userId) }
                ?: notFound("application_not_found")
        }

        /**
         * Matches by equality on the whole application, so every identical entry in the list is
         * updated.
         */
        private fun setStatus(application: Application, status: String, at: Long) {
            world = world.copy(applications = world.applications.map {
                if (it == application) it.copy(status = status, updatedAt = at) else it
            })
        }

        /**
         * Schedules an unsolicited message to the offer's company from at most two demo students
         * whose interests overlap the offer's tags, the better overlap first. The first arrives
         * after 20 s, the second after 45 s.
         */
        private fun attractApplicants(offer: Offer) {
            val offerTags = offer.tags.map { it.lowercase() }.toSet()
            world.users
                .filter { it.demo && it.role == "STUDENT" && it.email != "test.student@example.com" && interestsOf(it).any(offerTags::contains) }
                .sortedByDescending { student -> interestsOf(student).count(offerTags::contains) }
                .take(2)
                .forEachIndexed { index, student ->
                    schedule(
                        Event(
                            due = now + if (index == 0) 20_000 else 45_000,
                            from = student.id,
                            to = offer.company,
                            text = "Здравствуйте! Мне интересна ваша вакансия, и по анкете видно, что у нас общие интересы. Готова обсудить.",
                            offer = offer.id
                        )
                    )
                }
        }
    }
}
