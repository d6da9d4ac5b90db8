/*
 * Serializable data class pairing a group id with a title string.
 */
package ru.meltario.match.ui

import kotlinx.serialization.Serializable

@Serializable
data class GroupChatRoute(
    val groupId: String,
    val title: String,
)
