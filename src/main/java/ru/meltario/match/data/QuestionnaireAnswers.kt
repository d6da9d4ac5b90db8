/*
 * Serializable record pairing an integer version with a map from string keys to string answers.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireAnswers(
    val version: Int,
    val answers: Map<String, String>,
)
