package ru.meltario.match.ui

import kotlinx.serialization.Serializable

/**
 * Serializable so it can serve as a type-safe navigation route.
 */
@Serializable
object SettingsRoute
