package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Thin wrapper over the authenticated Ktor client.
 */
class Api(private val authed: HttpClient) {

    // -------- Admin: company moderation --------

    suspend fun approveCompany(id: String): AdminUserDto {
        // The approve endpoint takes no payload; emptyBody() sends the POST with an empty body.
        val r = authed.post("admin/companies/$id/approve") { emptyBody() }
        // Checks the status before body(), so an error response is never decoded as AdminUserDto.
        r.ensureOk()
        return r.body()
    }

    suspend fun rejectCompany(id: String, note: String): AdminUserDto {
        val r = authed.post("admin/companies/$id/reject") {
            contentType(ContentType.Application.Json)
            // The rejection note travels as a JSON body.
            setBody(RejectCompanyRequest(note))
        }
        r.ensureOk()
        return r.body()
    }

}
