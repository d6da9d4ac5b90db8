package ru.meltario.match.offline

import ru.meltario.match.data.MyApplication
import ru.meltario.match.data.OfferDto
import ru.meltario.match.data.OfferUpdate
import ru.meltario.match.data.ProfileCard

class OfflineServer {

    /**
     * Handles one call. [world] is the state this call reads; every write replaces it with
     * an updated copy.
     */
    private inner class Call(private var world: World, private val now: Long) {

        private fun forStudent(me: User): List<OfferDto> {
            requireRole(me, "STUDENT")
            val profile = interestsOf(me)
            return world.offers
                .sortedByDescending { it.updatedAt }
                .mapNotNull { offer ->
                    val author = user(offer.company)?.takeIf { !it.blocked && approved(it) && !reported(me.id, it.id) } ?: return@mapNotNull null
                    val mine = world.applications.find { it.offer == offer.id && it.student == me.id }
                    // A closed offer stays visible to a student who already applied to it, so they
                    // can still see their application's status.
                    if (!offer.open && mine == null) return@mapNotNull null
                    val match = world.matches.find { it.student == me.id && it.supervisor == author.id }
                    offerDto(offer, card(author, profile), profile).copy(
                        myApplication = mine?.let {
                            // The match id is exposed only once the application is invited; any
                            // other status hides it even if a match with this company exists.
                            MyApplication(it.status, it.letter, it.createdAt, match?.id.takeIf { _ -> it.status == "invited" })
                        },
                    )
                }
                .sortedByDescending { it.score }
        }

        private fun mine(me: User): List<OfferDto> {
            requireRole(me, "COMPANY")
            val filter = card(me)
            return world.offers
                .filter { it.company == me.id }
                .sortedWith(compareByDescending<Offer> { it.open }.thenByDescending { it.updatedAt })
                .map { ownOffer(it, filter, me) }
        }

        private fun ownOffer(offer: Offer, card: ProfileCard, me: User): OfferDto {
            val applications = visibleApplications(offer, me)
            return offerDto(offer, card).copy(
                applicationCount = applications.size,
                newApplications = applications.count { it.status == "sent" },
            )
        }

        /**
         * Applications from students who no longer resolve, or whom this company reported, are
         * left out of both counts.
         */
        private fun visibleApplications(offer: Offer, me: User) =
            world.applications.filter { it.offer == offer.id && user(it.student) != null && !reported(me.id, it.student) }

        private fun createOffer(me: User, req: OfferUpdate): OfferDto {
            requireRole(me, "COMPANY")
            val validated = validateOffer(req)
            // A company may hold at most 50 offers, open or closed; the 51st create fails with a
            // conflict.
            if (world.offers.count { it.company == me.id } >= 50) conflict("too_many_offers")
            val offer = validated.copy(id = newId(), company = me.id, createdAt = now, updatedAt = now)
            // The offer must be in the world before attractApplicants runs, since that call reads
            // and writes the updated world.
            world = world.copy(offers = world.offers + offer)
            if (offer.open) attractApplicants(offer)
            return ownOffer(offer, card(me), me)
        }

        private fun updateOffer(me: User, id: String, req: OfferUpdate): OfferDto {
            requireRole(me, "COMPANY")
            val validated = validateOffer(req)
            val existing = world.offers.find { it.id == id && it.company == me.id } ?: notFound("offer_not_found")
            val updated = validated.copy(
                id = existing.id,
                company = existing.company,
                createdAt = existing.createdAt,
                updatedAt = now,
                language = if (req.language == null) existing.language else validated.language,
            )
            world = world.copy(offers = world.offers.map { if (it.id == id) updated else it })
            return ownOffer(updated, card(me), me)
        }

        /**
         * Deletes an offer together with its applications and the events that refer to it;
         * matches made through the offer are kept but lose the link to it.
         */
        private fun deleteOffer(me: User, id: String) {
            requireRole(me, "COMPANY")
            // Checks ownership first, so another company's offer id gives not-found and nothing is
            // removed.
            world.offers.find { it.id == id && it.company == me.id } ?: notFound("offer_not_found")
            world = world.copy(
                offers = world.offers.filterNot { it.id == id },
                applications = world.applications.filterNot { it.offer == id },
                matches = world.matches.map { if (it.offer == id) it.copy(offer = null) else it },
                events = world.events.filterNot { it.invite == id || it.apply == id },
            )
        }

    }
}
