package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.readRawBytes

class Api(
    private val authed: HttpClient,
) {
    /**
     * Fetches the raw avatar bytes for one user; ensureOk runs first, so the body is read only
     * after the response passes that check.
     */
    suspend fun avatar(userId: String): ByteArray {
        val response = authed.get("avatars/$userId")
        response.ensureOk()
        return response.readRawBytes()
    }

    // The limit parameter is sent only when given.
    suspend fun discover(limit: Int? = null): List<ProfileCard> {
        // The relative path is resolved against the authed client's base URL.
        val response = authed.get("discover") { limit?.let { parameter("limit", it) } }
        response.ensureOk()
        return response.body<List<ProfileCard>>()
    }
}
