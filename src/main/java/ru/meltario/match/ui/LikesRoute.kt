/*
 * Stateless serializable singleton that gives kotlinx.serialization no properties to encode.
 */
package ru.meltario.match.ui

import kotlinx.serialization.Serializable

@Serializable
object LikesRoute
