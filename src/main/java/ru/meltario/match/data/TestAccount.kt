/*
 * Serializable account entry with label and email; an omitted role decodes as null.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class TestAccount(val label: String, val email: String, val role: String? = null)
