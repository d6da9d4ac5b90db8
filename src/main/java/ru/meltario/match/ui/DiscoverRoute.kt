/*
 * Serializable singleton object with no properties, so it carries no data of its own.
 */
package ru.meltario.match.ui

import kotlinx.serialization.Serializable

@Serializable
object DiscoverRoute
