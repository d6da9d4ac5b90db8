package ru.meltario.match.data

/**
 * Тема оформления. PROFILE — режим «как в профиле»: конкретная тема
 * определяется по полю профиля через resolve().
 */
enum class AppTheme(val field: String?) {
    PROFILE(null),
    IT("it"),
    PHYSICS("physics"),
    ENGINEERING("engineering"),
    BIOTECH("biotech"),
    LIFE("life"),
    /**
     * SEA is keyed "ocean", not "sea"; a profile field of "sea" resolves to SEA only through the
     * fallback.
     */
    SEA("ocean"),
    ECONOMICS("economics"),
    LAW("law"),
    ORIENTAL("oriental"),
    HUMANITIES("humanities"),
    PEDAGOGY("pedagogy"),
    SPORT("sport"),
    CLASSIC(null);

    /** Раскрывает PROFILE в конкретную тему по полю профиля; для остальных — сам. */
    fun resolve(field: String?): AppTheme = if (this == PROFILE) of(field) else this

    companion object {
        /** По умолчанию — «как в профиле» (фолбэк SEA). */
        val DEFAULT = PROFILE

        /**
         * Entries with a null field, PROFILE and CLASSIC, never match here, so a null or unknown
         * field always falls back to SEA.
         */
        fun of(field: String?): AppTheme =
            entries.firstOrNull { it.field != null && it.field == field } ?: SEA
    }
}
