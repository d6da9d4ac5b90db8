/*
 * Field-free serializable singleton whose encoded form has no properties to hold.
 */
package ru.meltario.match.ui

import kotlinx.serialization.Serializable

@Serializable
object EventsRoute
