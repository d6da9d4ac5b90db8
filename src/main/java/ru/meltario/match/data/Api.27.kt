package ru.meltario.match.data

import androidx.compose.runtime.internal.StabilityInferred
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

@kotlinx.serialization.Serializable
data class NewGroupRequest(val title: String, val memberEmails: List<String>)

@kotlinx.serialization.Serializable
data class GroupTitleRequest(val title: String)

@kotlinx.serialization.Serializable
data class GroupDto(
    val id: String,
    val title: String,
    val memberCount: Int,
    val createdAtEpochMs: Long,
    val createdById: String? = null,
    val createdBySelf: Boolean = false,
)

@StabilityInferred(parameters = 0)
class Api(private val authed: HttpClient) {

    // Sends the request as JSON, checks the status, then decodes the group.
    suspend fun createGroup(title: String, members: List<String>): GroupDto =
        authed.post("groups") {
            contentType(ContentType.Application.Json)
            setBody(NewGroupRequest(title, members))
        }.also { it.ensureOk() }.body()

    /**
     * The status is checked before decoding, so an error response surfaces from ensureOk instead
     * of as a failed GroupDto decode.
     */
    suspend fun renameGroup(id: String, title: String): GroupDto =
        authed.put("groups/$id") {
            // The JSON content type is what lets the Ktor serializer encode the request body;
            // dropping it breaks setBody for a data class.
            contentType(ContentType.Application.Json)
            setBody(GroupTitleRequest(title))
        }.also { it.ensureOk() }.body()

}
