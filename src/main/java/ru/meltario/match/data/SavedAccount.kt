/*
 * Keeps one user's identity fields and both token strings together as a serializable record.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Сохранённый вход: данные пользователя + его токены. */
@Serializable
data class SavedAccount(
    val userId: String,
    val name: String,
    val login: String,
    val role: String,
    val accessToken: String,
    val refreshToken: String,
) {
    /**
     * Rebuilt on every read from the two stored strings, access token first.
     */
    val tokens get() = Tokens(accessToken, refreshToken)
}
