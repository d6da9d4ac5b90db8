/*
 * Serializable wrapper around a list of user ID strings, encoded with kotlinx.serialization.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable data class GroupMembersRequest(val userIds: List<String>)
