package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.http.isSuccess

class Api(private val plain: HttpClient, private val authed: HttpClient) {

    /**
     * Uses the authed client, unlike the read calls below, which go through plain and send no
     * credentials.
     */
    suspend fun deleteGroup(id: String) = ensureOk(authed.delete("groups/$id"))

    /**
     * Non-2xx responses yield null instead of throwing, so callers must handle null for both
     * server refusal and absent options; network errors still propagate.
     */
    suspend fun chatOptions(): ChatOptions? =
        plain.get("chat-options")
            .let { r -> if (r.status.isSuccess()) r.body<ChatOptions>() else null }

    suspend fun serverInfo(): ServerInfo? =
        plain.get("server-info")
            .let { r -> if (r.status.isSuccess()) r.body<ServerInfo>() else null }

}
