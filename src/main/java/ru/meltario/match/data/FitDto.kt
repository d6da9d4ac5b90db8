/*
 * Serializable fit result: a level string plus notes, which decode as an empty list when the input
 * omits them.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class FitDto(
    val level: String,
    val notes: List<String> = emptyList(),
)
