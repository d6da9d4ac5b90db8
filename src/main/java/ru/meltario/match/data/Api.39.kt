package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class Api(private val authed: HttpClient) {

    // ===== Admin panel =====
    suspend fun adminEditProfile(id: String, body: ProfileUpdate): AdminUserDto =
        authed.put("admin/users/$id/profile") {
            // The JSON content type is what lets setBody serialize the ProfileUpdate.
            contentType(ContentType.Application.Json)
            setBody(body)
        }.let {
            // ensureOk runs before body(), so an error response never gets decoded as an
            // AdminUserDto.
            it.ensureOk(); it.body()
        }

    /**
     * Blocking and unblocking are separate endpoints: true posts to ".../block", false to
     * ".../unblock".
     */
    suspend fun setBlocked(id: String, blocked: Boolean): AdminUserDto =
        authed.post("admin/users/$id/${if (blocked) "block" else "unblock"}") { emptyBody() }.let {
            it.ensureOk(); it.body()
        }
}
