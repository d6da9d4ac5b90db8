/*
 * Holds Compose state for editing one event, seeded from an EventDto or, for a new event, from
 * defaults built from now. The UI changes the fields and tags directly, problem() checks them and
 * toUpdate() packs them into an EventUpdate. problem() adds a pending tag draft to tags, so it
 * belongs before toUpdate(). Start and end are kept as local date and time parts and turned into
 * epoch millis on each read.
 */
package ru.meltario.match.ui.events

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import ru.meltario.match.data.EventDto
import ru.meltario.match.data.EventUpdate
import ru.meltario.match.i18n.Strings
import ru.meltario.match.jobs.EventRules
import ru.meltario.match.jobs.OfferRules

/**
 * Editable mirror of one event. It fills from the event being edited, or with suggested dates
 * for a new one, and validates itself.
 */
class EventForm(
    val event: EventDto?,
    city: String = "",
    now: Long = currentTimeMillis(),
    val languages: Boolean = false,
    kinds: List<String> = EventRules.KINDS_BEFORE_014,
    newKind: String = "lecture",
) {
    /**
     * The selectable kinds, plus the kind the event being edited already carries, so that its
     * selector still shows it.
     */
    val kinds: List<String> = (kinds + listOfNotNull(event?.kind)).distinct()

    /**
     * Every conversion between millis and local date-time uses this zone, fixed when the form is
     * created.
     */
    private val zone = TimeZone.currentSystemDefault()

    var title by mutableStateOf(event?.title ?: "")
    var kind by mutableStateOf(event?.kind ?: newKind)
    var format by mutableStateOf(event?.format ?: "offline")
    /**
     * Without a stored start, the default is tomorrow at 18:00 local time, derived from now.
     */
    private val start0 = event?.startsAt?.local()
        ?: LocalDateTime(now.local().date.plus(1, DateTimeUnit.DAY), LocalTime(18, 0))
    /**
     * The default end is 19:30 on the start's date, so a new event lasts 90 minutes.
     */
    private val end0 = event?.endsAt?.local() ?: LocalDateTime(start0.date, LocalTime(19, 30))
    /** It changes through [moveStart], which moves the end along. */
    var startDate by mutableStateOf(start0.date); private set
    var startTime by mutableStateOf(start0.time)
    var endDate by mutableStateOf(end0.date)
    var endTime by mutableStateOf(end0.time)
    /**
     * An empty stored city counts as missing, so the constructor's city fills in.
     */
    var city by mutableStateOf(event?.city?.ifEmpty { null } ?: city)
    var place by mutableStateOf(event?.place ?: "")
    var link by mutableStateOf(event?.link ?: "")
    /**
     * Kept as text for the input field and parsed through seats.
     */
    var capacity by mutableStateOf(event?.capacity?.toString() ?: "")
    var description by mutableStateOf(event?.description ?: "")
    val tags = mutableStateListOf<String>().apply { event?.tags?.let { addAll(it) } }
    var tagDraft by mutableStateOf("")
    var forSchool by mutableStateOf(event?.forSchool ?: false)
    var cancelled by mutableStateOf(event?.cancelled ?: false)
    /** Used only when [languages] is on. */
    var language by mutableStateOf(event?.language)

    private fun Long.local() = Instant.fromEpochMilliseconds(this).toLocalDateTime(zone)
    /** Moves the range without shortening it. */
    fun moveStart(date: LocalDate) {
        // Shifts the end by as many days as the start moves: end on 12 May, start moving from 10
        // to 15 May gives 5 days, so the end becomes 17 May. This must run before startDate
        // changes, because it measures from the old start.
        endDate = endDate.plus(startDate.daysUntil(date), DateTimeUnit.DAY)
        startDate = date
    }

    /** Adds the cleaned tag unless an equal one (ignoring case) is there; false when it does not fit. */
    fun addTag(raw: String): Boolean {
        val clean = raw.trim().replace(Regex("\\s+"), " ")
        // Length is checked after collapsing whitespace. With 10 tags, any tag is refused,
        // duplicates included.
        if (clean.length !in 2..40 || tags.size >= 10) return false
        // A case-insensitive duplicate is not added but still returns true.
        if (tags.none { it.equals(clean, ignoreCase = true) }) tags.add(clean)
        return true
    }

    /**
     * The draft is cleared only when addTag accepts it, duplicates included.
     */
    fun addDraft(): Boolean = addTag(tagDraft).also { if (it) tagDraft = "" }

    val startsAt get() = LocalDateTime(startDate, startTime).toInstant(zone).toEpochMilliseconds()
    val endsAt get() = LocalDateTime(endDate, endTime).toInstant(zone).toEpochMilliseconds()
    /**
     * Null for blank or non-numeric text.
     */
    private val seats get() = capacity.trim().toIntOrNull()

    fun problem(): ((Strings) -> String)? {
        val draft = tagDraft.trim()
        // A non-empty draft is added to tags before any check. A draft that fails is kept and
        // reported only after every other check passes.
        val leftover = if (draft.isNotEmpty() && !addDraft()) draft else null
        // Only the lower bound of TITLE_LENGTH is checked here.
        if (title.trim().length < EventRules.TITLE_LENGTH.first) return { it.needEventTitle }
        // An end equal to the start also fails.
        if (endsAt <= startsAt) return { it.eventEndsBeforeStart }
        if (EventRules.hasPlace(format) && (city.trim().length < 2 || place.trim().length < 2)) {
            return { it.needEventPlace }
        }
        if (EventRules.hasLink(format) && OfferRules.normalizeWebsite(link).isNullOrEmpty()) {
            return { it.needEventLink }
        }
        // Blank capacity passes and is sent as null. Other text must parse and fall within
        // CAPACITY.
        if (capacity.isNotBlank() && seats?.let { it in EventRules.CAPACITY } != true) {
            return { it.needCapacity }
        }
        if (description.trim().length < EventRules.DESCRIPTION_LENGTH.first) {
            return { it.needEventDescription }
        }
        // A refused draft reports tagsFull at 10 tags, and tagNotAdded otherwise, for example when
        // it is too short.
        leftover?.let { tag ->
            return if (tags.size >= 10) {
                { it.tagsFull(tag) }
            } else { { it.tagNotAdded(tag) } }
        }
        // Null means the form is valid.
        return null
    }

    /**
     * City, place and link are sent as "" when the format does not use them, so values typed for
     * another format are dropped.
     */
    fun toUpdate() = EventUpdate(
        title = title.trim(),
        kind = kind,
        format = format,
        startsAt = startsAt,
        endsAt = endsAt,
        city = if (EventRules.hasPlace(format)) city.trim() else "",
        place = if (EventRules.hasPlace(format)) place.trim() else "",
        link = if (EventRules.hasLink(format)) link.trim() else "",
        description = description.trim(),
        tags = tags.toList(),
        capacity = seats,
        forSchool = forSchool,
        cancelled = cancelled,
        // With languages on, no choice is sent as ""; otherwise the field stays null.
        language = if (languages) (language ?: "") else null,
    )
}
