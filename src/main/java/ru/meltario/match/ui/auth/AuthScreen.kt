/*
 * Enumerates the four auth screens, with staff sign-in separate from Login.
 */
package ru.meltario.match.ui.auth

internal enum class AuthScreen { Welcome, Login, Register, Staff }
