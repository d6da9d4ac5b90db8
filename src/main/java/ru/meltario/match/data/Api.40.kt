package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * Calls go through the injected authed client, so the base URL and auth headers come from its
 * configuration; paths here are relative.
 */
class Api(private val authed: HttpClient) {
    /**
     * ensureOk runs before body(), so a failing status is handled there instead of being parsed as
     * a list.
     */
    suspend fun staffAccounts(): List<StaffAccountDto> =
        authed.get { url("admin/staff"); method = HttpMethod.Get }
            .also { it.ensureOk() }.body()

    suspend fun createModerator(body: NewModeratorRequest): StaffAccountDto =
        authed.post {
            method = HttpMethod.Post
            url("admin/staff")
            // The JSON content type lets the client's serializer encode the request body.
            contentType(ContentType.Application.Json)
            setBody(body)
            method = HttpMethod.Post
        }
            .also { it.ensureOk() }.body()
}
