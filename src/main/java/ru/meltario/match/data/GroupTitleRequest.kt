/*
 * Serializable request body holding one new title for a group.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class GroupTitleRequest(val title: String)
