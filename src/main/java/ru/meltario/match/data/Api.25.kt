package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Chat calls need a signed-in user and all use authed; client is kept only as a constructor
 * parameter.
 */
class Api(
    private val baseUrl: String,
    client: HttpClient,
    /** The same client with the bearer-token plugin; anonymous calls use [client]. */
    private val authed: HttpClient,
) {

    // ---- chats -------------------------------------------------------------

    /** Marks [chat] read up to [upTo]. */
    suspend fun markRead(chat: String, upTo: Long) {
        // The path comes from ChatKey.path, not baseUrl; these calls go through the authed client,
        // so they carry the bearer token.
        ensureOk(authed.post("${ChatKey.path(chat)}/read") {
            contentType(ContentType.Application.Json); setBody(ReadRequest(upTo))
        })
    }

    // ---- chat/messages -----------------------------------------------------

    /** Sends a message into [chat]; returns it. */
    suspend fun sendMessage(chat: String, text: String): MessageDto =
        authed.post("${ChatKey.path(chat)}/messages") {
            // The status check runs before body(), so an error response is rejected by ensureOk
            // instead of being parsed as a MessageDto.
            contentType(ContentType.Application.Json); setBody(SendMessageRequest(text))
        }.also { ensureOk(it) }.body()

    /** Deletes a message from [chat]. */
    suspend fun deleteMessage(chat: String, messageId: Long) {
        ensureOk(authed.delete("${ChatKey.path(chat)}/messages/$messageId"))
    }

}
