package ru.meltario.match.offline

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json

class OfflineServer {
    private val json: Json = Json

    /** Adds the demo events that the stored world has not got yet, depending on which seed it already holds. */
    private fun World.withDemoEvents(now: Long): World {
        // doneVersion is the newest demo seed already in the world: 0 for none, then 12, 13; a
        // world holding the 14 seed is returned unchanged.
        val doneVersion = if (!demoEventsAdded) {
            0
        } else if (!demoEvents13) {
            12
        } else if (demoEvents14) {
            return this
        } else {
            13
        }
        val zone = TimeZone.currentSystemDefault()
        val today = Instant.fromEpochMilliseconds(now).toLocalDateTime(zone).date
        var next = this
        val newEvents = ArrayList<CompanyEvent>()
        val newSignups = ArrayList<EventSignup>()
        var events = companyEvents
        var news = eventNews
        var nextNewsId = this.nextNewsId
        DEMO_EVENTS.forEachIndexed { i, e ->
            val company = users.find { it.email == e.email } ?: return@forEachIndexed
            val id = "${company.id}-event-$i"
            val availableFrom = when {
                e.since14 -> 14
                e.since13 -> 13
                else -> 12
            }
            // Events from a seed already applied are never re-added, even if the user deleted
            // them.
            if (availableFrom <= doneVersion) {
                // Events seeded by version 12 and never edited get the language and news added later.
                if (doneVersion == 12) {
                    // updatedAt equal to createdAt marks an event nobody edited; edited events
                    // keep their own language and get no news.
                    val existing = events.find { it.id == id && it.title == e.title && it.updatedAt == it.createdAt }
                    if (existing != null) {
                        events = events.map { event ->
                            if (event.id == existing.id) event.copy(language = e.language) else event
                        }
                        // News is added only when the event has none, so running this twice never
                        // duplicates items.
                        if (news.none { it.event == id }) {
                            e.news.forEach { text ->
                                news = news + EventNewsItem(nextNewsId, id, text, now)
                                nextNewsId++
                            }
                        }
                    }
                }
                return@forEachIndexed
            }
            // The id is built from the company id and the list index, so reordering DEMO_EVENTS
            // would change ids and break this duplicate check.
            if (events.any { it.id == id }) return@forEachIndexed
            // Start is today plus e.days at e.hour:00 in the system zone; for example days = 3,
            // hour = 18 seeds 18:00 three days from now, ending e.minutes * 60 000 ms later.
            val start = today.plus(e.days, DateTimeUnit.DAY)
                .atTime(e.hour, 0).toInstant(zone).toEpochMilliseconds()
            newEvents += CompanyEvent(
                id, company.id, e.title, e.kind, e.format,
                start, start + e.minutes * 60_000L, e.city,
                e.place, e.link, e.description, e.tags,
                e.capacity, e.forSchool, false, now, now,
                e.language,
            )
            e.signups.forEach { email ->
                val student = users.find { it.email == email }
                if (student != null) newSignups += EventSignup(id, student.id, now)
            }
            e.news.forEach { text ->
                news = news + EventNewsItem(nextNewsId, id, text, now)
                nextNewsId++
            }
        }
        // All three seed flags are set together, so the next call returns at once.
        next = next.copy(
            companyEvents = events + newEvents,
            eventSignups = next.eventSignups + newSignups,
            demoEventsAdded = true,
            eventNews = news,
            nextNewsId = nextNewsId,
            demoEvents13 = true,
            demoEvents14 = true,
        )
        return next
    }

    /** Adds the demo group chats with their members and messages once. */
    private fun World.withDemoGroups(now: Long): World {
        if (demoGroups14) return this
        val usersByEmail = users.associateBy { it.email }
        var nextId = nextMessageId
        val newGroups = ArrayList<ChatGroup>()
        val newMembers = ArrayList<GroupMember>()
        val newMessages = ArrayList<Message>()
        DEMO_GROUPS.forEachIndexed { groupIndex, demo ->
            val owner = usersByEmail[demo.owner] ?: return@forEachIndexed
            val people = listOf(owner) + demo.members.mapNotNull { usersByEmail[it] }
            val id = "demo-group-$groupIndex"
            // Messages are spaced 47 minutes apart and the last one lands 47 minutes before now;
            // with 3 messages the group starts 188 minutes ago.
            val first = now - (demo.messages.size + 1) * 47 * 60_000L
            newGroups += ChatGroup(id, owner.id, demo.title, first, first)
            // Messages whose author is missing are dropped, so messageIds may be shorter than
            // demo.messages.
            val messageIds = demo.messages.mapIndexedNotNull { index, (email, text) ->
                val author = usersByEmail[email] ?: return@mapIndexedNotNull null
                val message = Message(
                    id = nextId++, conversation = "", sender = author.id, text = text,
                    createdAt = first + (index + 1) * 47 * 60_000L, groupId = id,
                )
                newMessages += message
                message.id
            }
            // Members join one millisecond apart in list order, the owner first.
            people.forEachIndexed { index, person ->
                // The two test accounts keep the last messages of each group unread.
                val separateDemoUser = person.email == "test.student@example.com" || person.email == "test.mentor@example.com"
                val readThrough = when {
                    // The test accounts read through the third-last message, leaving the last two
                    // unread; with fewer than three messages this falls back to 0, meaning nothing
                    // read.
                    separateDemoUser -> messageIds.getOrElse(messageIds.size - 3) { 0L }
                    person.id == owner.id -> messageIds.lastOrNull() ?: 0L
                    else -> messageIds.lastOrNull() ?: 0L
                }
                newMembers += GroupMember(id, person.id, first + index, readThrough)
            }
        }
        return copy(
            groups = groups + newGroups,
            groupMembers = groupMembers + newMembers,
            messages = messages + newMessages,
            nextMessageId = nextId,
            demoGroups14 = true,
        )
    }

    private fun World.withDemoOffers(now: Long): World {
        if (demoOffersAdded) return this
        var next = this
        val newOffers = ArrayList<Offer>()
        val newApps = ArrayList<Application>()
        DEMO_OFFERS.groupBy { it.email }.forEach { (companyEmail, offers) ->
            val company = users.find { it.email == companyEmail } ?: return@forEach
            offers.forEachIndexed { i, o ->
                val created = now - i // offers of one company get distinct timestamps
                val offer = Offer(
                    id = "${company.id}-offer-$i", company = company.id,
                    title = o.title, kind = o.kind, format = o.format, city = o.city,
                    pay = o.pay, description = o.description, tags = o.tags,
                    forSchool = o.forSchool, published = true,
                    createdAt = created, updatedAt = created,
                )
                newOffers += offer
                // Students who are not in the world are skipped, and their applications are not
                // created.
                o.applicants.forEach { (studentEmail, cover) ->
                    val student = users.find { it.email == studentEmail } ?: return@forEach
                    newApps += Application(
                        offer = offer.id, student = student.id, cover = cover,
                        status = "sent", createdAt = now, updatedAt = now,
                    )
                }
            }
        }
        next = next.copy(
            offers = next.offers + newOffers,
            applications = next.applications + newApps,
            demoOffersAdded = true,
        )
        return next
    }

    /**
     * The value is serialized to JSON as UTF-8 bytes with a JSON content type; status defaults to
     * 200 OK.
     */
    private inline fun <reified T> ok(value: T, status: HttpStatusCode = HttpStatusCode.OK) =
        Reply(status, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
}
