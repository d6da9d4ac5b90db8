package ru.meltario.match.offline

import ru.meltario.match.data.EventDto
import ru.meltario.match.data.EventUpdate
import ru.meltario.match.data.OfferUpdate
import ru.meltario.match.jobs.OfferRules
import ru.meltario.match.profile.ProfileRules

/**
 * Серверная бизнес-логика, работающая в памяти.
 */
class OfflineServer {

    inner class Call(private var world: World, private val now: Long) {
        private fun validateOffer(req: OfferUpdate): Offer {
            if (req.kind !in OfferRules.KINDS) bad("invalid_kind")
            if (req.format !in OfferRules.FORMATS) bad("invalid_format")
            val city = clean(req.city, OfferRules.CITY_LENGTH.first, OfferRules.CITY_LENGTH.last, "city")
            // An empty or one-letter city is rejected unless the offer format is "remote".
            if (city.length < 2 && req.format != "remote") bad("invalid_city")
            // An empty language string counts as no language, so it skips the ProfileRules check.
            val lang = req.language?.takeIf { it.isNotEmpty() }
            if (lang != null && lang !in ProfileRules.LANGUAGES) bad("invalid_language")
            // Id and owner are left empty and both timestamps are 0 here.
            return Offer(
                "",
                "",
                clean(req.title, OfferRules.TITLE_LENGTH.first, OfferRules.TITLE_LENGTH.last, "title"),
                req.kind,
                req.format,
                city,
                clean(req.pay, OfferRules.PAY_LENGTH.first, OfferRules.PAY_LENGTH.last, "pay"),
                clean(req.description, OfferRules.DESCRIPTION_LENGTH.first, OfferRules.DESCRIPTION_LENGTH.last, "description", multiline = true),
                cleanTags(req.tags),
                req.forSchool,
                req.open,
                0L,
                0L,
                lang,
            )
        }

        private fun eventsForStudent(me: User): List<EventDto> {
            requireRole(me, "STUDENT")
            val mine = interestsOf(me)
            return world.companyEvents.mapNotNull { event ->
                val company = user(event.company)?.takeIf {
                    // Events are dropped when their company is blocked, not approved, reported by
                    // this student, or has the STUDENT role.
                    !it.blocked && approved(it) && !reported(me.id, it.id) && it.role != "STUDENT"
                } ?: return@mapNotNull null
                val enrolled = world.eventSignups.any { it.event == event.id && it.student == me.id }
                // Joined events stay visible for 30 days after they end
                val shown = (!event.cancelled && event.endsAt > now) ||
                        (enrolled && event.endsAt > now - 2_592_000_000L)
                if (!shown) return@mapNotNull null
                studentView(me, event, card(company, mine), mine)
            }.sortedBy { it.startsAt }
        }

        private fun myEvents(me: User): List<EventDto> {
            requireOrganizer(me)
            val organizer = card(me)
            val (coming, past) = world.companyEvents
                .filter { it.company == me.id }
                .partition { it.endsAt > now }
            // Upcoming events come first, soonest first, then ended ones, most recent first.
            return (coming.sortedBy { it.startsAt } + past.sortedByDescending { it.startsAt }).map { event ->
                eventDto(event, organizer, full = true).copy(news = newsOf(event.id))
            }
        }

        private fun createEvent(me: User, req: EventUpdate): EventDto {
            requireOrganizer(me)
            val draft = validateEvent(req, null)
            // Each organizer may hold at most 50 events, counting past and cancelled ones, since
            // none are filtered out here.
            if (world.companyEvents.count { it.company == me.id } >= 50) {
                conflict("too_many_events")
            }
            val event = draft.copy(id = newId(), company = me.id, createdAt = now, updatedAt = now)
            world = world.copy(companyEvents = world.companyEvents + event)
            if (!event.cancelled) attractParticipants(event)
            return eventDto(event, card(me), full = true)
        }

        private fun updateEvent(me: User, id: String, req: EventUpdate): EventDto {
            requireOrganizer(me)
            val event = world.companyEvents.firstOrNull { it.id == id && it.company == me.id }
                ?: notFound("event_not_found")
            // The current start time is passed in, unlike the null passed on create, so validation
            // can judge the new start against the existing event.
            val clean = validateEvent(req, event.startsAt)
            val next = clean.copy(
                id = event.id, company = event.company,
                createdAt = event.createdAt, updatedAt = now,
                language = if (req.language == null) event.language else clean.language,
            )
            world = world.copy(companyEvents = world.companyEvents.map { if (it.id == id) next else it })
            if (!next.cancelled) seatWaiting(next)
            return eventDto(next, card(me), full = true).copy(news = newsOf(next.id))
        }

        private fun deleteEvent(me: User, id: String) {
            requireOrganizer(me)
            world.companyEvents.firstOrNull { it.id == id && it.company == me.id } ?: notFound("event_not_found")
            // Signups, events entries and news tied to this event are removed together, so none of
            // them points at a missing event.
            world = world.copy(
                companyEvents = world.companyEvents.filterNot { it.id == id },
                eventSignups = world.eventSignups.filterNot { it.event == id },
                events = world.events.filterNot { it.signUp == id },
                eventNews = world.eventNews.filterNot { it.event == id },
            )
        }
    }
}
