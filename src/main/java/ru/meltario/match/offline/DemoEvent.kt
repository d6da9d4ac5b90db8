package ru.meltario.match.offline

/**
 * Ивент из демо-сида. days — смещение в сутках от «сейчас».
 */
class DemoEvent(
    val email: String,
    val title: String,
    val kind: String,
    val format: String,
    val days: Int,
    val hour: Int,
    val minutes: Int,
    val city: String,
    val place: String,
    val link: String,
    val description: String,
    val tags: List<String>,
    val capacity: Int? = null,
    val forSchool: Boolean = false,
    val signups: List<String> = emptyList(),
    val language: String = "ru",
    val news: List<String> = emptyList(),
    val since13: Boolean = false,
    val since14: Boolean = false,
)
