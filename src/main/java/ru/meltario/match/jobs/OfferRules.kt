package ru.meltario.match.jobs

/**
 * Правила анонса вакансии: виды, форматы, статусы, длины полей и
 * проверка сайта организации.
 */
object OfferRules {
    const val KIND_INTERNSHIP = "internship"
    const val KIND_JOB = "job"
    const val KIND_PRACTICE = "practice"
    const val KIND_PROJECT = "project"
    val KINDS = listOf(KIND_INTERNSHIP, KIND_JOB, KIND_PRACTICE, KIND_PROJECT)

    const val FORMAT_OFFICE = "office"
    const val FORMAT_HYBRID = "hybrid"
    const val FORMAT_REMOTE = "remote"
    val FORMATS = listOf(FORMAT_OFFICE, FORMAT_HYBRID, FORMAT_REMOTE)

    // Статусы отклика.
    const val STATUS_SENT = "sent"
    const val STATUS_INVITED = "invited"
    const val STATUS_DECLINED = "declined"

    val TITLE_LENGTH = 3..120
    val CITY_LENGTH = 0..120
    val PAY_LENGTH = 0..60
    val DESCRIPTION_LENGTH = 20..3000
    /** Сопроводительное письмо к отклику. */
    val LETTER_LENGTH = 0..1000
    const val MAX_OFFERS = 50

    // Состояния модерации.
    const val APPROVAL_PENDING = "pending"
    const val APPROVAL_APPROVED = "approved"
    const val APPROVAL_REJECTED = "rejected"

    /** Причина отказа при модерации. */
    val APPROVAL_NOTE_LENGTH = 0..500

    val COMPANY_NAME_LENGTH = 2..100
    const val WEBSITE_MAX = 200

    /** Имя организации: длина в пределах и хотя бы одна буква. */
    fun isCompanyName(name: String): Boolean =
        name.length in COMPANY_NAME_LENGTH && name.any { it.isLetter() }

    /**
     * Приводит адрес сайта к виду со схемой http или https.
     * Пустой ввод даёт пустую строку («нет сайта»), негодный — null.
     */
    fun normalizeWebsite(raw: String): String? {
        val url = raw.trim()
        if (url.isEmpty()) return ""
        // Без схемы считаем адрес https; схема приводится к нижнему регистру.
        val scheme = url.substringBefore("://", "").lowercase()
        val withScheme = when (scheme) {
            "http", "https" -> "$scheme://${url.substringAfter("://")}"
            "" -> "https://$url"
            else -> return null
        }
        if (withScheme.length > WEBSITE_MAX) return null
        // Без пробелов и управляющих символов.
        if (withScheme.any { it.isWhitespace() || it.isISOControl() }) return null
        // Host stops at the first '/', '?' or '#', so "a.ru?x@y" keeps '@' out of the host.
        val host = withScheme.substringAfter("://")
            .substringBefore('/').substringBefore('?').substringBefore('#')
        // Без учётных данных в адресе.
        if ('@' in host) return null
        // Порт — от одной до пяти цифр.
        if (':' in host) {
            val port = host.substringAfter(':')
            // Only digit count is checked: port 99999 passes though above 65535.
            if (port.isEmpty() || port.length > 5 || !port.all { it in '0'..'9' }) return null
        }
        // Домен: не меньше двух меток, последняя — от двух символов и без цифр.
        val labels = host.substringBefore(':').split('.')
        // "localhost" fails on label count; "a.b1" fails because the last label has a digit;
        // "a..ru" fails on an empty label.
        if (labels.size < 2 ||
            !labels.all { it.length in 1..63 && it.first() != '-' && it.last() != '-'
                && it.all { c -> c.isLetterOrDigit() || c == '-' } } ||
            !labels.last().let { tld -> tld.length >= 2 && tld.none { it in '0'..'9' } }
        ) return null
        return withScheme
    }
}
