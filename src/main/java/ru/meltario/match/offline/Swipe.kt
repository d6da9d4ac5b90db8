package ru.meltario.match.offline

import kotlinx.serialization.Serializable

/** One swipe in the feed: like is true for "interested", false for a pass. */
@Serializable
internal data class Swipe(val from: String, val to: String, val like: Boolean, val at: Long)
