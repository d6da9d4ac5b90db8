/*
 * The two ways to display discovery results: a list or cards.
 */
package ru.meltario.match.data

enum class DiscoverView { LIST, CARDS }
