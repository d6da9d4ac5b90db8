package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse

class Api(
    private val authed: HttpClient,
) {

    /**
     * Null after or before adds no query parameter, so a call with both null asks for messages
     * with no cursor bounds.
     */
    suspend fun messages(chat: String, after: Long?, before: Long? = null): List<MessageDto> {
        val response: HttpResponse = authed.get("${ChatKey.path(chat)}/messages") {
            after?.let { parameter("after", it) }
            before?.let { parameter("before", it) }
        }
        // Body is decoded only after ensureOk accepts the response.
        ensureOk(response)
        return response.body()
    }

    suspend fun chatState(chat: String): ChatStateDto {
        val response: HttpResponse = authed.get("${ChatKey.path(chat)}/state")
        ensureOk(response)
        return response.body()
    }
}
