package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** HTTP-клиент к backend. */
class Api(private val authed: HttpClient) {

    /**
     * The status is checked before the body is read, so an error response never comes back as
     * photo bytes.
     */
    suspend fun photo(id: String): ByteArray =
        authed.get("photos/$id").also { it.ensureOk() }.readRawBytes()

    suspend fun rate(supervisorId: String, stars: Int) {
        // PUT sets the caller's rating for this supervisor; unrate removes it with DELETE on the
        // same path.
        authed.put("ratings/$supervisorId") {
            contentType(ContentType.Application.Json)
            setBody(RatingRequest(stars))
        }.also { it.ensureOk() }
    }

    suspend fun unrate(supervisorId: String) {
        authed.delete("ratings/$supervisorId").also { it.ensureOk() }
    }
}
