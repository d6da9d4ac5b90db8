/*
 * Holds an offer's editable fields as a serializable value; fields left out when decoding get the
 * defaults shown.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Title, kind, format, description and tags have no defaults, so decoding fails without them.
 */
@Serializable
data class OfferUpdate(
    val title: String,
    val kind: String,
    val format: String,
    val city: String = "",
    val pay: String = "",
    val description: String,
    val tags: List<String>,
    val forSchool: Boolean = false,
    val open: Boolean = true,
    val language: String? = null,
)
