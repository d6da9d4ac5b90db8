package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

/**
 * Сетевой фасад.
 *
 * [logout] и [renew] делают вызовы на [plain].
 */
class Api(private val http: HttpClient) {

    /** Клиент БЕЗ авто-refresh. */
    private val plain = HttpClient {
        // Shares HttpClientFactory.json so token bodies are encoded and parsed the same way as on
        // the main client.
        install(ContentNegotiation) { json(HttpClientFactory.json) }
    }

    /**
     * Goes through plain, so a rejected refresh token fails via ensureOk and never triggers a
     * refresh.
     */
    suspend fun logout(refreshToken: String) {
        plain.post("auth/logout") {
            contentType(ContentType.Application.Json)
            setBody(RefreshRequest(refreshToken))
        }.ensureOk()
    }

    /**
     * Status is checked before body(), so an error response is never parsed as TokenResponse.
     */
    suspend fun renew(refreshToken: String): TokenResponse =
        plain.post("auth/refresh") {
            contentType(ContentType.Application.Json)
            setBody(RefreshRequest(refreshToken))
        }.also { it.ensureOk() }.body()

}
