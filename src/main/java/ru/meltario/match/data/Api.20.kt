package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class Api(private val authed: HttpClient) {

    // --- Новости события ---
    suspend fun postEventNews(id: String, text: String): EventNewsDto {
        // Relative path; resolves against the base URL configured on the authed client.
        val response = authed.post("events/$id/news") {
            contentType(ContentType.Application.Json)
            setBody(EventNewsRequest(text))
        }
        // Checked before reading the body, so a non-success reply never gets parsed as
        // EventNewsDto.
        response.ensureOk()
        return response.body()
    }

    // --- Участие ---

    suspend fun cancelSignup(id: String): EventDto {
        // DELETE on the signup resource cancels participation; the reply carries the updated
        // event.
        val response = authed.delete("events/$id/signup")
        response.ensureOk()
        return response.body()
    }
}
