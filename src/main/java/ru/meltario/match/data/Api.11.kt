package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.post

// Photo calls: upload, delete and marking a photo as first. Each one builds a
// request on the authorized client, runs it, checks the response and, for the
// upload, reads the body back.
class Api(
    private val authed: HttpClient,
) {
    /** Загружает фото; возвращает [PhotoResponse]. */
    suspend fun addPhoto(image: ByteArray): PhotoResponse {
        // The upload body is built with a null signature; imageBody and its handling of that value
        // are defined elsewhere.
        val response = authed.post("me/photos") { imageBody(image, signature = null) }
        // Status is checked before body() so an error response fails here instead of being parsed
        // as a PhotoResponse.
        response.ensureOk()
        return response.body()
    }

    /**
     * Удаляет фото по его id.
     */
    suspend fun deletePhoto(id: String) {
        val response = authed.delete("me/photos/$id")
        response.ensureOk()
    }

    /**
     * Переносит фото [id] на первое место.
     */
    suspend fun photoFirst(id: String) {
        val response = authed.post("me/photos/$id/first") {
            // The first-photo call sends an explicit empty body rather than no body.
            emptyBody()
        }
        response.ensureOk()
    }
}
