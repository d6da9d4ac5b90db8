package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** Use cases над сервером. */
class Api internal constructor(
    private val authed: HttpClient,
) {
    /** Добавить участников в группу. */
    suspend fun addGroupMembers(id: String, userIds: List<String>): GroupDto {
        val response = authed.post("groups/$id/members") {
            // The JSON content type lets the client's serializer encode GroupMembersRequest;
            // without it, setBody has no matching JSON encoding.
            contentType(ContentType.Application.Json)
            setBody(GroupMembersRequest(userIds))
        }
        // This check comes before body(), so GroupDto is decoded only after ensureOk returns.
        response.ensureOk()
        return response.body()
    }

    /** Исключить участника. Возвращает обновлённую группу. */
    suspend fun removeGroupMember(id: String, userId: String): GroupDto {
        // Both id and userId go into the path as they are passed.
        val response = authed.delete("groups/$id/members/$userId")
        response.ensureOk()
        return response.body()
    }

    /** Покинуть группу. */
    suspend fun leaveGroup(id: String) {
        val response = authed.post("groups/$id/leave") { emptyBody() }
        // Only the status is checked, and the response body is never read.
        response.ensureOk()
    }
}
