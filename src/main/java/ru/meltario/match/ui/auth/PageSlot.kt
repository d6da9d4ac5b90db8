/*
 * Names three page positions: Top, Bottom and Bay.
 */
package ru.meltario.match.ui.auth

internal enum class PageSlot { Top, Bottom, Bay }
