/*
 * Declares the Sitter enum with three constants and no further members.
 */
package ru.meltario.match.ui.theme

internal enum class Sitter { TOLSTOY, USHINSKY, DARWIN }
