package ru.meltario.match.offline

import ru.meltario.match.data.EventDto
import ru.meltario.match.data.EventNewsDto
import ru.meltario.match.data.EventSignupDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.jobs.EventRules

/**
 * In-memory server that runs the application's operations without the network.
 *
 * Each [Call] works on its own [World] snapshot and replaces it as operations change state.
 */
class OfflineServer {

  inner class Call(private var world: World, private val now: Long) {

    /**
     * The organizer's signup list: seated students first, then the waitlist in the order
     * students signed up.
     */
    private fun signupsOf(me: User, id: String): List<EventSignupDto> {
      requireOrganizer(me)
      val event = world.companyEvents.firstOrNull { it.id == id && it.company == me.id }
          ?: notFound("event_not_found")
      val mine = event.tags.map { it.lowercase() }.toSet()
      val list = world.eventSignups
          .filter { it.event == id }
          .sortedByDescending { it.at }
          .mapNotNull { signup ->
            val student = user(signup.student)
            // Blocked students and those reported by this organizer are left out of the list.
            student?.takeIf { !it.blocked && !reported(me.id, it.id) }
                ?.let { EventSignupDto(it.card(mine, me), signup.at, signup.waitlisted) }
          }
      // Seated entries keep the newest-first order from the sort above, while the waitlist is
      // re-sorted oldest first, so its order matches the queue position students see.
      return list.filter { !it.waitlisted } + list.filter { it.waitlisted }.sortedBy { it.at }
    }

    /**
     * Signs the student up for an event. When the event is full, the student joins the waitlist
     * if [waitlist] is set; otherwise the signup is rejected. Signing up again changes nothing.
     */
    private fun signUp(me: User, id: String, waitlist: Boolean = false): EventDto {
      requireRole(me, "STUDENT")
      val event = visibleEvent(me, id)
      // A repeat signup skips every check below, so the student sees the event even after it has
      // been cancelled or has ended.
      val existing = world.eventSignups.any { it.event == id && it.student == me.id }
      if (!existing) {
        if (event.cancelled) conflict("event_cancelled")
        if (event.endsAt <= now) conflict("event_over")
        // A blocked student's seat is not counted, so it is open to others.
        val full = event.capacity?.let { signupCount(event) >= it } ?: false
        if (full && !waitlist) conflict("event_full")
        // The full flag at the time of signing up decides whether the entry starts on the
        // waitlist.
        world = world.copy(eventSignups = world.eventSignups + EventSignup(id, me.id, now, full))
      }
      return studentEvent(me, event)
    }

    /**
     * Removes the student from the event (from a seat or from the waitlist). While the event is
     * still running, freed seats go to the waitlist through [seatWaiting].
     */
    private fun cancelSignup(me: User, id: String): EventDto {
      requireRole(me, "STUDENT")
      val event = visibleEvent(me, id)
      world = world.copy(eventSignups = world.eventSignups.filterNot { it.event == id && it.student == me.id })
      // Seats are not handed out once the event is cancelled or over, so the waitlist stays as it
      // is.
      if (!event.cancelled && event.endsAt > now) seatWaiting(event)
      return studentEvent(me, event)
    }

    /** Moves waitlisted students to free seats, earliest signups first. */
    private fun seatWaiting(event: CompanyEvent) {
      // An event with no capacity counts as unlimited, so every waitlisted student gets a seat.
      // Example: capacity 10 with 7 seated leaves 3 free, and the three earliest waitlisted
      // students are seated.
      var free = event.capacity?.let { it - signupCount(event) } ?: Int.MAX_VALUE
      if (free <= 0) return
      val seated = world.eventSignups
          .filter { it.event == event.id && it.waitlisted && user(it.student)?.blocked == false }
          .sortedBy { it.at }
          .mapNotNull { signup ->
            if (free <= 0) null else signup.student.also {
              free--
            }
          }
          .toHashSet()
      if (seated.isEmpty()) return
      world = world.copy(eventSignups = world.eventSignups.map {
        if (it.event == event.id && it.student in seated) it.copy(waitlisted = false)
        else it
      })
    }

    /** Publishes organizer news for the event's signed-up students. */
    private fun postNews(me: User, id: String, text: String): EventNewsDto {
      requireOrganizer(me)
      val clean = clean(text, EventRules.NEWS_LENGTH.first, EventRules.NEWS_LENGTH.last, "event_news", true)
      if (world.companyEvents.none { it.id == id && it.company == me.id }) notFound("event_not_found")
      // Each event holds at most 50 news items. Further posts are rejected rather than replacing
      // older ones.
      if (world.eventNews.count { it.event == id } >= 50) conflict("too_many_news")
      // News ids come from a counter held in the world, so an id is never reused within one world.
      val item = EventNewsItem(world.nextNewsId, id, clean, now)
      world = world.copy(
          eventNews = world.eventNews + item,
          nextNewsId = world.nextNewsId + 1)
      return EventNewsDto(item.id, item.text, item.at)
    }

    private fun newsOf(eventId: String): List<EventNewsDto> =
        world.eventNews.filter { it.event == eventId }
            .sortedByDescending { it.at }
            .map { EventNewsDto(it.id, it.text, it.at) }

    private fun studentView(me: User, event: CompanyEvent, company: ProfileCard, mine: Set<String>): EventDto {
      val signup = world.eventSignups.firstOrNull { it.event == event.id && it.student == me.id }
      val seated = signup != null && !signup.waitlisted
      // The queue position counts from 1. It includes the student's own entry and any waitlisted
      // entries with the same or earlier time. Blocked students are counted too, though seating
      // skips them.
      val position = signup?.takeIf { it.waitlisted }?.let { own ->
        world.eventSignups.count { it.event == event.id && it.waitlisted && it.at <= own.at }
      }
      return eventDto(event, company, seated, mine).copy(
          seated = seated,
          position = position,
          news = if (signup == null) emptyList() else newsOf(event.id))
    }

    /** A student sees an event only if its company is visible to them (not blocked/reported). */
    private fun visibleEvent(me: User, id: String): CompanyEvent {
      val event = world.companyEvents.firstOrNull { it.id == id }
      event?.let { company ->
        val host = user(company.company)
        if (host != null && !host.blocked && host.approved() && !reported(me.id, company.company)) {
          return company
        }
      }
      // Missing, hidden and blocked events all give the same not-found error, so a student cannot
      // tell them apart.
      notFound("event_not_found")
    }

    private fun studentEvent(me: User, event: CompanyEvent): EventDto {
      val mine = me.interestsOf()
      return studentView(me, event, user(event.company)!!.card(mine), mine)
    }

    private fun signupCount(event: CompanyEvent) =
        world.eventSignups.count { it.event == event.id && !it.waitlisted && user(it.student)?.blocked == false }
  }
}
