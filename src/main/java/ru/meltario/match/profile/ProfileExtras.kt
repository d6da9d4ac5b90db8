package ru.meltario.match.profile

import ru.meltario.match.jobs.OfferRules

/**
 * Pure rules for the optional profile sections. Every value that is a number, a code or an
 * encoded blob is produced and validated here; storage keeps exactly what the `normalize*`
 * functions return.
 */
object ProfileExtras {
  const val MAX_CITY = 60

  // ─── Availability: a weekly work grid ───
  const val STEP = 30
  const val MAX_PER_DAY = 3
  const val DAY_END = 24 * 60

  /** @param day weekday 1..7. @param from,to minutes from midnight, [from,to). */
  data class Slot(val day: Int, val from: Int, val to: Int)

  /**
   * Validates the grid and returns it sorted by day and start time, or null. Slots of one day
   * may not overlap and a day holds at most [MAX_PER_DAY] slots.
   */
  fun normalizeSchedule(slots: List<Slot>): List<Slot>? {
    /**
     * Early bound so an oversized list is rejected before sorting; the per-day cap is still
     * checked below.
     */
    if (slots.size > 7 * MAX_PER_DAY) return null
    for (s in slots) {
      if (s.day !in 1..7 || s.from < 0 || s.to > DAY_END || s.from >= s.to || s.from % STEP != 0 || s.to % STEP != 0) return null
    }
    val sorted = slots.sortedWith(compareBy({ it.day }, { it.from }))
    for ((_, day) in sorted.groupBy { it.day }) {
      if (day.size > MAX_PER_DAY) return null
      // Slots are already sorted by start, so checking neighbours is enough; touching slots such
      // as 09:00-12:00 and 12:00-14:00 are allowed.
      if (day.zipWithNext().any { (a, b) -> b.from < a.to }) return null
    }
    return sorted
  }

  // ─── The same times combined over days ───
  data class SameTimes(val days: List<Int>, val times: List<Pair<Int, Int>>)

  /** Days with an identical set of times are merged into one group, in order of the first such day. */
  fun groupSchedule(slots: List<Slot>): List<SameTimes> {
    val byDay = slots.groupBy { it.day }.entries.sortedBy { it.key }
      .map { (day, ss) -> day to ss.sortedBy { it.from }.map { s -> s.from to s.to } }
    val out = mutableListOf<Pair<MutableList<Int>, List<Pair<Int, Int>>>>()
    for ((day, times) in byDay) {
      // Comparison is on the whole ordered list of times, so days 1 and 3 with 09:00-13:00 merge,
      // while a day with an extra slot stays apart.
      val same = out.firstOrNull { it.second == times }
      if (same != null) same.first.add(day)
      else out.add(mutableListOf(day) to times)
    }
    return out.map { (days, times) -> SameTimes(days, times) }
  }

  /** "1 09:00-13:00;3 14:00-18:00" — the stored format, one line. */
  fun encodeSchedule(slots: List<Slot>): String =
    slots.joinToString(";") { s -> "${s.day} ${formatTime(s.from)}-${formatTime(s.to)}" }

  fun formatTime(minutes: Int): String = "${(minutes / 60).toString().padStart(2, '0')}:${(minutes % 60).toString().padStart(2, '0')}"

  /** Reads the format written by [encodeSchedule]; unreadable items are skipped. */
  fun decodeSchedule(stored: String?): List<Slot> = (stored ?: "").split(';').mapNotNull { item ->
    val day = item.substringBefore(' ').toIntOrNull() ?: return@mapNotNull null
    // Splitting on the first '-' relies on formatTime never emitting a minus sign, which holds for
    // the non-negative minutes that normalizeSchedule allows.
    val from = parseTime(item.substringAfter(' ').substringBefore('-')) ?: return@mapNotNull null
    val to = parseTime(item.substringAfter('-')) ?: return@mapNotNull null
    // Only day range and order are checked here; overlaps, off-grid times and the per-day cap are
    // left to normalizeSchedule.
    Slot(day, from, to).takeIf { day in 1..7 && from < to }
  }

  fun parseTime(text: String): Int? {
    val parts = text.trim().split(':')
    if (parts.size != 2 || parts.any { it.length != 2 || !it.all { c -> c in '0'..'9' } }) return null
    val (h, m) = parts[0].toInt() to parts[1].toInt()
    if (m >= 60) return null
    val minutes = h * 60 + m
    // Exactly 24:00 is allowed so a slot can end at midnight; 24:30 gives 1470 and is refused, as
    // is 09:15 which is off the 30-minute grid.
    if (minutes > DAY_END || minutes % STEP != 0) return null
    return minutes
  }

  // ─── Skills ───
  const val MAX_SKILLS = 15
  const val MAX_SKILL = 40

  /** Trimmed, inner whitespace collapsed, dedup case-insensitively (the first spelling wins), null on overflow or a bad symbol. */
  fun normalizeSkills(raw: List<String>): List<String>? {
    // Whitespace is collapsed before deduplication, so "C  ++" and "c ++" count as one skill.
    val out = raw.map { it.trim().split(' ', '\t').filter(String::isNotEmpty).joinToString(" ") }
      .filter(String::isNotEmpty)
      .distinctBy { it.lowercase() }
    // The cap applies after duplicates are removed, so 20 entries with 6 repeats still pass.
    if (out.size > MAX_SKILLS) return null
    return if (out.all { it.length in 2..MAX_SKILL && it.all { c -> c.isLetterOrDigit() || c in " .,+#/()-–" } }) out else null
  }

  // ─── Closed lists ───
  const val CONFERENCES_YES = "yes"; const val CONFERENCES_MAYBE = "maybe"; const val CONFERENCES_NO = "no"
  val CONFERENCES = listOf(CONFERENCES_YES, CONFERENCES_MAYBE, CONFERENCES_NO)

  const val REMOTE_YES = "yes"; const val REMOTE_NO = "no"
  val REMOTE = listOf(REMOTE_YES, REMOTE_NO)

  val COMPUTER_LEVELS = 1..4

  // ─── Contacts ───
  // Different input forms collapse to one canonical handle.

  /** "t.me/user" / "https://t.me/user" / "@user" → "user". [a-zA-Z][a-zA-Z0-9_]{4,31}, case KEPT. */
  fun normalizeTelegram(raw: String): String? {
    var v = raw.trim()
    // A blank input yields "" (contact cleared), unlike null, which means the input was rejected.
    if (v.isEmpty()) return ""
    v = v.removePrefix("https://").removePrefix("http://").removePrefix("www.")
    v = v.removePrefix("t.me/").removePrefix("telegram.me/").removePrefix("@").trimEnd('/')
    // 5..32 characters with a letter first matches the documented pattern of one letter plus 4..31
    // more.
    if (v.length !in 5..32 || !v.first().isAsciiLetter()) return null
    return if (v.all { it.isAsciiLetter() || it in '0'..'9' || it == '_' }) v else null
  }

  /** vk.com/id123 · club456 / m.vk.com/… → "id123". 2..50, [a-zA-Z0-9_.], case KEPT. */
  fun normalizeVk(raw: String): String? {
    var v = raw.trim()
    if (v.isEmpty()) return ""
    v = v.removePrefix("https://").removePrefix("http://").removePrefix("www.").removePrefix("m.")
    v = v.removePrefix("vk.com/").removePrefix("vk.ru/").removePrefix("@").trimEnd('/')
    if (v.length !in 2..50) return null
    return if (v.all { it.isAsciiLetter() || it in '0'..'9' || it == '_' || it == '.' }) v else null
  }

  /** A portfolio link, normalized the same way as offer websites ([OfferRules.normalizeWebsite]); null if unusable. */
  fun normalizeLink(raw: String): String? = OfferRules.normalizeWebsite(raw)

  // ─── Portfolio ───
  const val WORK_ARTICLE = "article"
  const val WORK_TALK = "talk"
  const val WORK_AWARD = "award"
  const val WORK_PROJECT = "project"
  const val WORK_OTHER = "other"
  val WORK_KINDS = listOf(WORK_ARTICLE, WORK_TALK, WORK_AWARD, WORK_PROJECT, WORK_OTHER)
  const val MAX_WORKS = 20
  const val MAX_WORK_TITLE = 200
  val WORK_YEARS = 1950..2100

  /** Cleans titles and links; null if any work is invalid. A year of 0 means "not given". */
  fun normalizeWorks(works: List<Work>): List<Work>? {
    if (works.size > MAX_WORKS) return null
    return works.map { w ->
      val title = w.title.filter { !it.isISOControl() }.trim().split(' ').filter(String::isNotEmpty).joinToString(" ")
      // Any unusable link rejects the whole list, not just that work; the non-local return leaves
      // map early.
      val link = normalizeLink(w.link) ?: return null
      if (w.kind !in WORK_KINDS || title.length !in 3..MAX_WORK_TITLE) return null
      if (w.year != 0 && w.year !in WORK_YEARS) return null
      Work(w.kind, title, w.year, link)
    }
  }

  data class Work(val kind: String, val title: String, val year: Int, val link: String)

  /** One work per line as `<kind>\t<year>\t<link>\t<title>`; tabs inside the title become spaces. */
  fun encodeWorks(works: List<Work>): String =
    works.joinToString("\n") { w -> "${w.kind}\t${w.year}\t${w.link}\t${w.title.replace('\t', ' ')}" }

  fun decodeWorks(stored: String?): List<Work> = (stored ?: "").split('\n').mapNotNull { line ->
    val part = line.split('\t', limit = 4)
    if (part.size != 4 || part[0] !in WORK_KINDS) return@mapNotNull null
    // An unreadable year decodes as 0, the same as "not given".
    Work(part[0], part[3], part[1].toIntOrNull() ?: 0, part[2])
  }
  // ─── Portfolio photos ───
  const val MAX_PHOTOS = 6
  /** Allowed star ratings. */
  val STARS = 1..5

  private fun Char.isAsciiLetter(): Boolean = this in 'a'..'z' || this in 'A'..'Z'
}
