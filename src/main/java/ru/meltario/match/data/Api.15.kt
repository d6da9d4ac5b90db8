package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Relative paths like "offers/$id" resolve against the base URL configured on the authed client,
 * so that client must carry the base address and credentials.
 */
class Api(private val authed: HttpClient) {

    // offers
    suspend fun deleteOffer(id: String) {
        val r = authed.delete("offers/$id"); ensureOk(r)
    }

    suspend fun applications(offerId: String): List<ApplicationDto> {
        val r = authed.get("offers/$offerId/applications"); ensureOk(r)
        return r.body()
    }

    suspend fun apply(offerId: String, letter: String): MyApplication {
        val r = authed.post("offers/$offerId/apply") {
            // The JSON content type must be set, or setBody cannot serialize ApplyRequest.
            contentType(ContentType.Application.Json); setBody(ApplyRequest(letter))
        }
        // ensureOk runs before body(), so a failed response is rejected instead of being parsed as
        // a MyApplication.
        ensureOk(r); return r.body()
    }

}
