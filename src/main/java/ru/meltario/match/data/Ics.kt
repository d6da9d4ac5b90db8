/*
 * Renders one calendar event as iCalendar text. Times are written in UTC basic form, free text is
 * escaped, and DESCRIPTION and LOCATION are left out when empty. Lines are joined with CRLF, and
 * the text ends with a CRLF.
 */
package ru.meltario.match.data

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * The literal Z is correct only because the zone is fixed to UTC; for example, epoch 0 formats as
 * 19700101T000000Z.
 */
private val ICS_TIME = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC)

private fun icsTime(epochMs: Long) = ICS_TIME.format(Instant.ofEpochMilli(epochMs))

/** Экранирование текста по RFC 5545: обратная косая, точка с запятой, запятая, перевод строки. */
private fun icsText(value: String) =
    value.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,")
        .replace("\r\n", "\\n").replace("\n", "\\n")

/** Событие как текст iCalendar (`.ics`); [now] — момент выгрузки (DTSTAMP). */
fun icsOf(event: CalendarEvent, now: Long): String =
    listOfNotNull(
        "BEGIN:VCALENDAR",
        "VERSION:2.0",
        "PRODID:-//ru.meltario.match//events//RU",
        "BEGIN:VEVENT",
        "UID:${icsText(event.id)}@ru.meltario.match",
        "DTSTAMP:${icsTime(now)}",
        "DTSTART:${icsTime(event.startsAt)}",
        "DTEND:${icsTime(event.endsAt)}",
        "SUMMARY:${icsText(event.title)}",
        "DESCRIPTION:${icsText(event.description)}".takeIf { event.description.isNotEmpty() },
        "LOCATION:${icsText(event.location)}".takeIf { event.location.isNotEmpty() },
        event.url?.let { "URL:$it" },
        "END:VEVENT",
        "END:VCALENDAR",
    ).joinToString("\r\n", postfix = "\r\n")
