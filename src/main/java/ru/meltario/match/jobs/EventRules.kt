package ru.meltario.match.jobs

import ru.meltario.match.i18n.Strings

/**
 * Правила анонса события: виды, форматы, длины полей и сроки.
 */
object EventRules {
    const val KIND_LECTURE = "lecture"
    const val KIND_HACKATHON = "hackathon"
    const val KIND_OPEN_DAY = "open_day"
    const val KIND_CAREER = "career"
    const val KIND_MEETUP = "meetup"
    const val KIND_SEMINAR = "seminar"
    const val KIND_EXCURSION = "excursion"
    val KINDS = listOf(
        KIND_LECTURE, KIND_SEMINAR, KIND_HACKATHON, KIND_OPEN_DAY,
        KIND_EXCURSION, KIND_CAREER, KIND_MEETUP,
    )

    /** Набор видов без семинара и экскурсии. */
    val KINDS_BEFORE_014 = listOf(
        KIND_LECTURE, KIND_HACKATHON, KIND_OPEN_DAY, KIND_CAREER, KIND_MEETUP,
    )

    val FORMATS = listOf("offline", "online", "hybrid")
    fun hasPlace(format: String) = format != "online"
    fun hasLink(format: String) = format != "offline"

    val TITLE_LENGTH = 3..120
    val DESCRIPTION_LENGTH = 20..3000
    val CITY_LENGTH = 0..120
    val PLACE_LENGTH = 0..200
    val CAPACITY = 1..10_000
    const val MAX_EVENTS = 50
    const val MAX_TAGS = 10

    /** Неделя. */
    const val MAX_DURATION_MS = 604_800_000L
    /** Два года (730 дней). */
    const val MAX_AHEAD_MS = 63_072_000_000L
    /** Десять минут. */
    const val PAST_SLACK_MS = 600_000L
    /** Тридцать дней. */
    const val SHOWN_AFTER_MS = 2_592_000_000L

    val NEWS_LENGTH = 2..1000
    const val MAX_NEWS = 50
    /** За сутки и за час до начала. */
    val REMINDERS_MS = listOf(86_400_000L, 3_600_000L)

    /** Код ошибки для времени события или null, если время допустимо. */
    fun timeProblem(startsAt: Long, endsAt: Long, now: Long, startChanged: Boolean): String? = when {
        // Start equal to end is rejected; exactly a week (604800000 ms) is allowed, one ms more is
        // not.
        endsAt <= startsAt || endsAt - startsAt > MAX_DURATION_MS -> "invalid_event_time"
        // A start up to ten minutes in the past passes, and an unchanged start is never checked
        // against now, so saved past events can still be edited.
        startChanged && startsAt < now - PAST_SLACK_MS -> "event_in_past"
        // Checked after the past test, so a changed start in the past reports event_in_past even
        // when the span is also invalid.
        startsAt > now + MAX_AHEAD_MS -> "invalid_event_time"
        else -> null
    }

    /** Name of the event [kind] on a filter chip. */
    fun kindLabel(kind: String, s: Strings): String = s.eventKindFilter(kind)
}
