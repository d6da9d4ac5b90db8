package ru.meltario.match.offline

import android.content.Context
import ru.meltario.match.data.EventDto
import ru.meltario.match.data.EventUpdate
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.jobs.EventRules
import ru.meltario.match.jobs.OfferRules
import ru.meltario.match.profile.ProfileRules

internal class OfflineServer(private val ctx: Context) {
    private inner class Call(private val who: String) {
        private var world = load()
        private val now = System.currentTimeMillis()
        /**
         * Counts only queued signups whose student is still known and not blocked; a signup for a
         * missing user is dropped because user() returns null and null == false is false.
         */
        private fun waitlistCount(event: CompanyEvent) = world.eventSignups.count { it.event == event.id && it.waitlisted && user(it.student)?.blocked == false }
        private fun eventDto(
            event: CompanyEvent,
            company: ProfileCard,
            revealLink: Boolean,
            interests: Set<String>? = null,
        ) = EventDto(
            event.id,
            company,
            event.title,
            event.kind,
            event.format,
            event.startsAt,
            event.endsAt,
            event.city,
            event.place,
            event.link.takeIf { revealLink && it.isNotEmpty() },
            event.description,
            event.tags,
            event.capacity,
            event.forSchool,
            event.cancelled,
            signupCount(event),
            event.createdAt,
            event.updatedAt,
            matches = interests?.let { event.tags.filter { tag -> tag.lowercase() in it } }.orEmpty(),
            language = event.language,
            waitlistCount = waitlistCount(event),
        )

        /** До трёх демо-студентов с подходящими интересами приходят на встречу
         *  с небольшими задержками. */
        private fun attractParticipants(event: CompanyEvent) {
            val tags = event.tags.map { it.lowercase() }.toSet()
            // Candidates are demo students other than the fixed test account; an event with no
            // tags accepts everyone, otherwise at least one interest must match, and students with
            // more matching interests come first.
            world.users.filter { it.demo && it.role == "STUDENT" && it.email != "test.student@example.com" && (tags.isEmpty() || interestsOf(it).any { interest -> interest in tags }) }.sortedByDescending { interestsOf(it).count { interest -> interest in tags } }.take(3).forEachIndexed { index, student ->
                schedule(Event(now + (index + 1) * 15_000L, student.id, event.company, eventId = event.id))
            }
        }

        private fun validateEvent(req: EventUpdate, starts: Long?): CompanyEvent {
            if (req.kind !in EventRules.KINDS) bad("invalid_event_kind")
            if (req.format !in EventRules.FORMATS) bad("invalid_event_format")
            // The last flag is true when the start time differs from the stored one, so an
            // unchanged start of an existing event is checked differently from a new or moved one.
            EventRules.timeProblem(req.startsAt, req.endsAt, now, starts != req.startsAt)?.let(::bad)
            val hasPlace = EventRules.hasPlace(req.format)
            // City and place are kept only for formats that have a place, otherwise they are
            // blanked, so stale values never survive a format change.
            val city = if (hasPlace) clean(req.city, 2, EventRules.CITY_LENGTH.last, "event_city") else ""
            val place = if (hasPlace) clean(req.place, 2, EventRules.PLACE_LENGTH.last, "event_place") else ""
            // A link is required for formats that have one; an empty normalized result is rejected
            // like an invalid one.
            val link = if (EventRules.hasLink(req.format)) OfferRules.normalizeWebsite(req.link)?.takeIf { it.isNotEmpty() } ?: bad("invalid_event_link") else ""
            req.capacity?.let { if (it !in EventRules.CAPACITY) bad("invalid_capacity") }
            // An empty language string is treated as no language rather than being checked against
            // the list.
            val language = req.language?.takeIf { it.isNotEmpty() }
            if (language != null && language !in ProfileRules.LANGUAGES) bad("invalid_language")
            // Id, company and timestamps are left empty or zero here for the caller to fill in.
            return CompanyEvent(
                id = "", company = "", title = clean(req.title, EventRules.TITLE_LENGTH.first, EventRules.TITLE_LENGTH.last, "event_title"),
                kind = req.kind, format = req.format, startsAt = req.startsAt, endsAt = req.endsAt,
                city = city, place = place, link = link,
                description = clean(req.description, EventRules.DESCRIPTION_LENGTH.first, EventRules.DESCRIPTION_LENGTH.last, "event_description", allowEmpty = true),
                tags = req.tags.takeIf { it.isNotEmpty() }?.let(::cleanTags).orEmpty(),
                capacity = req.capacity,
                forSchool = req.forSchool,
                cancelled = req.cancelled,
                createdAt = 0L,
                updatedAt = 0L,
                language = language,
            )
        }

    }
}
