package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get

/**
 * Endpoint paths are relative, so the authed client's configured base URL and auth decide where
 * each call lands.
 */
class Api(
    private val authed: HttpClient,
) {

    suspend fun likes(): LikesResponse {
        val r = authed.get("likes")
        // Status is checked before body(), so an error response never gets deserialized.
        ensureOk(r)
        return r.body()
    }

    suspend fun matches(): List<MatchSummary> {
        val r = authed.get("matches")
        ensureOk(r)
        return r.body()
    }

    suspend fun unmatch(matchId: String) {
        val r = authed.delete("matches/$matchId")
        ensureOk(r)
    }

}
