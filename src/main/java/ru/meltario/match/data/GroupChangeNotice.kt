/*
 * Immutable pair of a group id and a `what` string, compared by both fields.
 */
package ru.meltario.match.data

data class GroupChangeNotice(
    val groupId: String,
    val what: String,
)
