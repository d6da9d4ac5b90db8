package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Every request goes through the injected client; relative paths such as "discover/swipe" depend
 * on that client supplying the base URL and authorization.
 */
class Api(
    private val authed: HttpClient,
) {

    // ── Discover ──────────────────────────────────────────────────────────────

    /** Записать свайп. */
    suspend fun swipe(body: SwipeRequest): SwipeResponse =
        authed.post("discover/swipe") {
            // The JSON content type is set before the body so the client serializes SwipeRequest
            // as JSON.
            contentType(ContentType.Application.Json); setBody(body)
        }.also { it.ensureOk() }.body()

    /** POST /discover/reset. */
    suspend fun resetDiscover(): ResetResponse =
        authed.post("discover/reset") { emptyBody() }
            .also { it.ensureOk() }.body()

}
