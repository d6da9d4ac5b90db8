package ru.meltario.match.data

import androidx.compose.runtime.internal.StabilityInferred
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

@StabilityInferred(parameters = 0)
class Api(
    private val authed: HttpClient,
) {

    // ---- Staff & chat ---------------------------------------------------------------
    suspend fun dismissModerator(id: String) {
        val resp = authed.delete("admin/staff/$id")
        // ensureOk runs before returning, so a failed status is never treated as success.
        ensureOk(resp)
    }

    suspend fun setStaffPassword(id: String, password: String) {
        val resp = authed.put("admin/staff/$id/password") {
            // The content type must be set before setBody so the request serializes the body as
            // JSON.
            contentType(ContentType.Application.Json)
            setBody(SetPasswordRequest(password))
        }
        ensureOk(resp)
    }

    suspend fun adminChat(after: Long? = null): List<StaffMessageDto> {
        val resp = authed.get("admin/chat") {
            // When after is null the parameter is omitted, so the server receives no "after"
            // filter at all.
            if (after != null) parameter("after", after)
        }
        ensureOk(resp)
        return resp.body()
    }

}
