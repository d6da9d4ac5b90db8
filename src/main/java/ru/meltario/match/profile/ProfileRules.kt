package ru.meltario.match.profile

/**
 * All field-level rules about a profile card live here, and only here.
 */
object ProfileRules {

    /**
     * An inclusive range, so both 10 and 99 are accepted.
     */
    val AGES: IntRange = 10..99

    // Yes / Maybe / No
    const val EXPEDITIONS_YES = "yes"
    const val EXPEDITIONS_MAYBE = "maybe"
    const val EXPEDITIONS_NO = "no"
    val EXPEDITIONS = listOf(EXPEDITIONS_YES, EXPEDITIONS_MAYBE, EXPEDITIONS_NO)

    /**
     * The spoken languages a profile can list, as ISO codes. The order below is
     * the display order.
     */
    val LANGUAGES = listOf(
        "ru", "en", "zh", "de", "fr", "es", "it", "ja", "ko", "pt",
        "ar", "tr", "hi", "vi", "mn", "kk", "uz", "uk", "be", "la",
    )
    const val MAX_LANGUAGES = 10

    /**
     * What someone actually studies, as opposed to what they speak. The speaking
     * languages answer "who can I talk to"; these answer "who is in my field".
     *
     * Codes are plain English words. The list is closed, so a stored code that is
     * not in it is dropped rather than relayed.
     */
    val FIELDS = listOf(
        "it", "physics", "engineering", "biotech", "life", "ocean",
        "economics", "law", "oriental", "humanities", "pedagogy", "sport",
    )
    /**
     * The limit is the whole list, so a profile can hold every field once.
     */
    val MAX_FIELDS = FIELDS.size

    /**
     * How fluently someone speaks each language they list. One shared scale
     * rather than a free-text note.
     */
    const val LEVEL_NATIVE = "native"
    const val LEVEL_FLUENT = "fluent"
    const val LEVEL_BASIC = "basic"
    val LANGUAGE_LEVELS = listOf(LEVEL_NATIVE, LEVEL_FLUENT, LEVEL_BASIC)

    /** null means rejected (unknown code or too many) */
    fun normalizeFields(codes: List<String>): List<String>? {
        // Duplicates collapse before the limit is checked. Because MAX_FIELDS equals FIELDS.size,
        // a list over the limit must contain an unknown code.
        val unique = codes.map { it.trim().lowercase() }.distinct()
        if (unique.size > MAX_FIELDS) return null
        if (!unique.all { it in FIELDS }) return null
        return unique
    }

    /**
     * Reads a stored comma-separated field. Garbage -- hand-edited rows, a code
     * that is not in [FIELDS] -- is dropped rather than relayed.
     */
    fun decodeFields(stored: String?): List<String> =
        stored.orEmpty()
            .split(',')
            .map { it.trim() }
            .filter { it in FIELDS }
            .distinct()

    /**
     * Whether to offer two people to each other as probable matches.
     *
     * An empty list on either side matches anything; otherwise they need at
     * least one field in common. Symmetric.
     */
    fun fieldsMatch(mine: List<String>, theirs: List<String>): Boolean =
        mine.isEmpty() || theirs.isEmpty() || mine.any { it in theirs }

    /**
     * Keyed by language code: <"en" to "native", "ru" to "fluent">.
     * null means rejected for an unknown code/level or for a level on a language
     * that was not added.
     */
    fun normalizeLanguageLevels(
        levels: Map<String, String>,
        languages: List<String>,
    ): Map<String, String>? {
        // Keys that differ only by case or spaces collapse into one, and the last value wins.
        // [languages] is compared as given, so it should already be normalized.
        val cleaned = levels.mapKeys { it.key.trim().lowercase() }
            .mapValues { it.value.trim().lowercase() }
        if (cleaned.any { (code, level) -> code !in languages || level !in LANGUAGE_LEVELS }) return null
        // Keep them in language order.
        return languages.mapNotNull { code -> cleaned[code]?.let { code to it } }.toMap()
    }

    /** Stored as CODE:LEVEL pairs separated by commas; null when there are none. */
    fun encodeLanguageLevels(levels: Map<String, String>): String? =
        levels.entries.joinToString(",") { "${it.key}:${it.value}" }.takeIf { it.isNotEmpty() }

    /** Codes with a level against them. Anything else is stale or edited, and is dropped. */
    fun decodeLanguageLevels(stored: String?): Map<String, String> =
        stored.orEmpty().split(',').mapNotNull { pair ->
            val parts = pair.split(':')
            // Exactly one colon is required. "en:native:x" and the empty piece from an empty or
            // null input are dropped.
            if (parts.size != 2) return@mapNotNull null
            val (code, level) = parts
            if (code in LANGUAGES && level in LANGUAGE_LEVELS) code to level else null
        }.toMap()

    /**
     * The spoken languages, deduplicated, sanitised and put back in display
     * order. null means the list is unusable (unknown code or too many) —
     * there is no silent fallback to a default language.
     */
    fun normalizeLanguages(codes: List<String>): List<String>? {
        // Duplicates collapse before the limit is checked, so ["en", "EN ", "en"] counts as one
        // language. The result follows LANGUAGES order, not input order.
        val unique = codes.map { it.trim().lowercase() }.toSet()
        if (unique.size > MAX_LANGUAGES) return null
        if (!unique.all { it in LANGUAGES }) return null
        return LANGUAGES.filter { it in unique }
    }

    /**
     * A deliberately loose, deliberately ASCII-only check of an e-mail address.
     * Returns the trimmed, lowercased address, or null if it is rejected.
     */
    fun normalizeEmail(raw: String): String? {
        val email = raw.trim().lowercase()
        // The limit applies to the whole trimmed address, 254 characters.
        if (email.length > 254) return null

        val at = email.lastIndexOf('@')
        // The index of the last '@' is the local part's length, which must be 1 to 64 characters.
        // An earlier '@' is not an address char, so it is rejected below.
        if (at !in 1..64) return null

        val local = email.substring(0, at)
        if (!local.all { it.isAddressChar() }) return null
        if (local.startsWith('.') || local.endsWith('.') || ".." in local) return null

        val labels = email.substring(at + 1).split('.')
        if (labels.size < 2 || labels.last().length < 2) return null

        val labelOk = labels.all {
            // Empty labels catch "a@b..co" and a trailing or leading dot.
            it.isNotEmpty() && it.length <= 63 &&
                !it.startsWith('-') && !it.endsWith('-') &&
                it.all { c -> c.isLatinLetterOrDigit() || c == '-' }
        }
        return if (labelOk) email else null
    }

    private fun Char.isLatinLetterOrDigit() = this in 'a'..'z' || this in '0'..'9'

    /**
     * The \$ escape keeps '$' literal inside the Kotlin string.
     */
    private fun Char.isAddressChar() = isLatinLetterOrDigit() || this in "!#\$%&'*+-/=?^_`{|}~."
}
