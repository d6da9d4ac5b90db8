package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Both fields have defaults, so a JSON object missing either key still decodes.
 */
@Serializable
data class ServerInfo(
    /** Версия сервера. */
    val version: String = "",
    /** Идентификаторы функций, которые умеет сервер. */
    val features: List<String> = emptyList(),
)
