package ru.meltario.match.offline

/**
 * Группа из демо-сида. messages — переписка группы парами строк.
 */
class DemoGroup(
    val owner: String,
    val title: String,
    val members: List<String>,
    val messages: List<Pair<String, String>>,
)
