/*
 * Serializable object declaration without properties, so every reference is the same instance.
 */
package ru.meltario.match.ui

import kotlinx.serialization.Serializable

@Serializable
object JobsRoute
