package ru.meltario.match.ui.common

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.meltario.match.i18n.Strings

/**
 * Same-day formatting: `HH:mm` for the current day, otherwise a short date from [Strings].
 */
@OptIn(ExperimentalTime::class)
fun formatTime(epochMs: Long, strings: Strings): String {
    val tz = TimeZone.currentSystemDefault()
    val t = Instant.fromEpochMilliseconds(epochMs).toLocalDateTime(tz)
    // Both dates use the same zone, so "today" follows the device's calendar day rather than UTC.
    val today = Clock.System.now().toLocalDateTime(tz).date
    return if (t.date == today) {
        t.hour.toString().padStart(2, '0') + ":" + t.minute.toString().padStart(2, '0')
    } else {
        // month.ordinal is zero-based, so January is passed as 0.
        strings.shortDate(t.day, t.month.ordinal)
    }
}

/** Short date label regardless of whether it is today. */
@OptIn(ExperimentalTime::class)
fun formatDate(epochMs: Long, strings: Strings): String {
    val t = Instant.fromEpochMilliseconds(epochMs).toLocalDateTime(TimeZone.currentSystemDefault())
    return strings.shortDate(t.day, t.month.ordinal)
}

/**
 * Форматирование интервала в один тайм-лейбл. Если начало и конец в один день —
 * «день недели, дата, чч:мм–чч:мм», иначе — «дата, чч:мм — дата, чч:мм».
 */
@OptIn(ExperimentalTime::class)
fun formatEventTime(startsAt: Long, endsAt: Long, strings: Strings): String {
    val tz = TimeZone.currentSystemDefault()
    val s = Instant.fromEpochMilliseconds(startsAt).toLocalDateTime(tz)
    val e = Instant.fromEpochMilliseconds(endsAt).toLocalDateTime(tz)
    val sDate = strings.shortDate(s.day, s.month.ordinal)
    // Compares local calendar dates, so an event crossing midnight uses the two-date form.
    return if (s.date == e.date) {
        // dayOfWeek.ordinal starts at Monday = 0, so weekdaysShort must be ordered Monday first.
        strings.weekdaysShort[s.dayOfWeek.ordinal] + ", " +
            sDate + ", " + s.hhMm() + "–" + e.hhMm()
    } else {
        sDate + ", " + s.hhMm() + " — " +
            strings.shortDate(e.day, e.month.ordinal) + ", " + e.hhMm()
    }
}

/** (день, короткий месяц) начала события. */
@OptIn(ExperimentalTime::class)
fun eventDay(startsAt: Long, strings: Strings): Pair<String, String> {
    val s = Instant.fromEpochMilliseconds(startsAt).toLocalDateTime(TimeZone.currentSystemDefault())
    return s.day.toString() to strings.monthShort(s.month.ordinal)
}

/**
 * Форматирование длительности: `m:ss` (например `0:42`) или `h:mm:ss`.
 * Если длительность == `0`, возвращает `0:00`.
 */
fun formatDuration(ms: Long): String {
    // Rounds to the nearest second, with halves going up. For example, 1499 ms gives "0:01", 1500
    // ms gives "0:02", and 59500 ms gives "1:00".
    val total = (ms + 500) / 1000
    val h = total / 3600
    val m = (total % 3600) / 60
    val s = (total % 60).toString().padStart(2, '0')
    // Hours appear only from 3600 s, so 3600000 ms gives "1:00:00". Minutes are padded only in
    // that form.
    return if (h > 0) "$h:${m.toString().padStart(2, '0')}:$s" else "$m:$s"
}

private fun LocalDateTime.hhMm(): String = hour.toString().padStart(2, '0') + ":" +
    minute.toString().padStart(2, '0')
