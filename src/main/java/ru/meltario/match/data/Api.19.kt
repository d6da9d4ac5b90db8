package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post

/**
 * Paths are relative, so the authed client must supply the base URL.
 */
class Api(private val authed: HttpClient) {

    // --- Events ---
    suspend fun eventSignups(id: String): List<EventSignupDto> {
        val response = authed.get("events/$id/signups")
        // The status is checked before the body is read, so an error response is never parsed as a
        // signup list.
        response.ensureOk()
        return response.body()
    }

    /**
     * With waitlist set, the request carries waitlist=1; when false the parameter is left out
     * entirely rather than sent as 0.
     */
    suspend fun signUp(id: String, waitlist: Boolean = false): EventDto {
        val response = authed.post("events/$id/signup") {
            if (waitlist) parameter("waitlist", "1")
            emptyBody()
        }
        response.ensureOk()
        return response.body()
    }

    suspend fun deleteEvent(id: String) {
        val response = authed.delete("events/$id")
        response.ensureOk()
    }
}
