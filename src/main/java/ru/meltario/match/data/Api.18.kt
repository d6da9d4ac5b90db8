package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

// Event create and update requests: each is sent as JSON, the response is
// checked and the event is read from the body.
class Api(private val authed: HttpClient) {

    suspend fun createEvent(body: EventUpdate): EventDto {
        val r = authed.post("events") { contentType(ContentType.Application.Json); setBody(body) }
        // Checked before reading the body, so an error response is never parsed as an EventDto;
        // what ensureOk does on failure is defined elsewhere.
        ensureOk(r)
        return r.body()
    }

    suspend fun updateEvent(id: String, body: EventUpdate): EventDto {
        // The id is placed in the path unescaped, so it must be a plain path segment.
        val r = authed.put("events/$id") { contentType(ContentType.Application.Json); setBody(body) }
        ensureOk(r)
        return r.body()
    }

}
