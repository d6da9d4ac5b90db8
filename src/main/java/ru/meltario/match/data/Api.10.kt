package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse

/**
 * Every request goes through the given client, and the paths here are relative to it.
 */
class Api(
    private val authed: HttpClient,
) {

    // --- accounts ---

    /** Удалить аватар. */
    suspend fun deleteAvatar() {
        val response: HttpResponse = authed.delete("me/avatar")
        response.ensureOk()
    }

    /** Удалить аккаунт. */
    suspend fun deleteAccount() {
        val response: HttpResponse = authed.delete("me")
        response.ensureOk()
    }

    suspend fun profile(userId: String): ProfileCard {
        val response: HttpResponse = authed.get("profiles/$userId")
        // The status is checked before decoding, so an error reply is never parsed as a
        // ProfileCard.
        response.ensureOk()
        return response.body()
    }

}
