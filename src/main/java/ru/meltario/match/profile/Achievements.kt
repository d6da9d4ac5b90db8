package ru.meltario.match.profile

import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** The achievement catalogue: ids in display order. */
object Achievements {
    const val FIRST_DAY = "first_day"

    val ALL = listOf("message", "voice", "photo", "call", "event", "portrait", "like", "match", FIRST_DAY)

    /** The day the service opened. */
    private val OPENING_DAY = LocalDate(2026, 10, 31)

    /** Whether an account created at [createdAt] (epoch ms) was created on the opening day. */
    fun firstDay(createdAt: Long): Boolean =
        Instant.fromEpochMilliseconds(createdAt).toLocalDateTime(TimeZone.currentSystemDefault()).date == OPENING_DAY

    /** Known ids among [ids], in catalogue order. */
    fun normalize(ids: Collection<String>): List<String> = ALL.filter { it in ids }

    /** The ids to show: every achievement, the opening-day one only once it has been earned. */
    fun listed(earned: Collection<String>): List<String> = ALL.filter { it != FIRST_DAY || it in earned }
}
