package ru.meltario.match.offline

/**
 * Предложение из демо-сида. applicants — отклики, по умолчанию пусто.
 */
class DemoOffer(
    val email: String,
    val title: String,
    val kind: String,
    val format: String,
    val city: String,
    val pay: String,
    val description: String,
    val tags: List<String>,
    val forSchool: Boolean = false,
    val applicants: Map<String, String> = emptyMap(),
)
