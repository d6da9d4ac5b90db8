/*
 * Serializable request carrying a group title and a list of member strings.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class NewGroupRequest(val title: String, val members: List<String>)
