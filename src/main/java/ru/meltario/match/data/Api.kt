package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.authProviders
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException
import ru.meltario.match.platform.platformHttpClient

class Api(
    val baseUrl: String,
    private val session: Session,
    private val engine: (() -> HttpClientEngine)? = null,
) {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    private fun HttpClientConfig<*>.common() {
        // Responses are returned whatever their status, so callers and refresh() inspect status
        // codes themselves.
        expectSuccess = false
        followRedirects = false
        install(ContentNegotiation) { json(json) }
        install(HttpTimeout) {
            requestTimeoutMillis = 30_000
            connectTimeoutMillis = 15_000
        }
        defaultRequest { url(baseUrl) }
    }

    // Uses the injected engine when one is given, otherwise the platform default client.
    private fun client(block: HttpClientConfig<*>.() -> Unit): HttpClient =
        engine?.let { HttpClient(it(), block) } ?: platformHttpClient(block)

    private val plain = client { common() }

    private val sockets by lazy {
        client {
            install(WebSockets)
        }
    }

    /**
     * Never set to true here, so close() skips the lazy sockets client unless this flag changes,
     * avoiding building a client only to close it.
     */
    private var socketsOpened = false

    private val authed = client {
        common()
        install(Auth) {
            bearer {
                loadTokens { session.current()?.let { BearerTokens(it.accessToken, it.refreshToken) } }
                // Invoked by the bearer provider after a 401; returning null leaves the request
                // unauthenticated instead of retrying.
                refreshTokens { refresh(oldTokens) }
                sendWithoutRequest { it.url.buildString().contains("/auth/") && !it.url.buildString().contains("/auth/me") }
            }
        }
    }

    /**
     * Goes through the plain client so the refresh call never re-enters the bearer provider and
     * loops on its own 401.
     */
    internal suspend fun refresh(old: BearerTokens?): BearerTokens? {
        val refresh = old?.refreshToken ?: session.current()?.refreshToken ?: return null
        val resp = try {
            plain.post("auth/refresh") {
                contentType(ContentType.Application.Json)
                setBody(RefreshRequest(refresh))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
        return when {
            // A 401 from the refresh endpoint means the refresh token is no longer accepted, so
            // the stored session is dropped; other failures keep it for a later attempt.
            resp.status == HttpStatusCode.Unauthorized -> { session.clear(); null }
            !resp.status.isSuccess() -> null
            else -> resp.body<TokenResponse>().also { session.save(it) }
                .let { BearerTokens(it.accessToken, it.refreshToken) }
        }
    }

    fun forgetCachedTokens() {
        // Makes the next authed request call loadTokens again, picking up whatever the session now
        // holds.
        authed.authProviders.filterIsInstance<BearerAuthProvider>().singleOrNull()?.clearToken()
    }

    fun close() { plain.close(); authed.close(); if (socketsOpened) sockets.close() }
}
