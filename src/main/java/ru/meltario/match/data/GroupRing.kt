/*
 * Plain, non-serializable data class bundling call ID, group ID, title, calling CallPeer and a
 * video flag.
 */
package ru.meltario.match.data

data class GroupRing(
    val callId: String,
    val groupId: String,
    val title: String,
    val from: CallPeer,
    val video: Boolean,
)
