package ru.meltario.match.legal

/**
 * Правовые документы клиента: редакции, адреса текстов и возрастные правила.
 */
object LegalRules {
    /** Редакция документов, под которую написан этот клиент. */
    const val EDITION = "2026-11-03"

    /** Редакции документов, которые этот клиент считает своими. */
    val EDITIONS = listOf("2026-10-29", "2026-11-03")

    /**
     * Site root with no trailing slash, because each path already starts with a slash.
     */
    const val SITE = "https://site.example"

    /** Пути документов на сайте. */
    const val PRIVACY_PATH = "/privacy"
    const val TERMS_PATH = "/terms"
    const val CONSENT_PATH = "/consent"

    /**
     * The three URLs are compile-time joins of SITE and a path, so changing SITE or a path changes
     * every link built from them.
     */
    const val PRIVACY_URL = "$SITE$PRIVACY_PATH"
    const val TERMS_URL = "$SITE$TERMS_PATH"
    const val CONSENT_URL = "$SITE$CONSENT_PATH"

    /** Младше этого возраста нужно согласие старшего. */
    const val GUARDIAN_AGE = 14

    /** Сколько хранится отчёт: один год. */
    const val REPORT_KEEP_MS = 365L * 24 * 60 * 60 * 1000

    /** Нужен ли старший: только если возраст известен и меньше [GUARDIAN_AGE]. */
    fun needsGuardian(age: Int?) = age != null && age < GUARDIAN_AGE
}
