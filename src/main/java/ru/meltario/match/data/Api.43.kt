package ru.meltario.match.data

import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.timeout
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import ru.meltario.match.media.MediaKind

class Api(
    private val baseUrl: String,
) {
    private val json = Json {
        // Unknown fields from the server are ignored and absent nullable fields decode as null, so
        // added response fields don't break parsing.
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    private val plain = client { common() }

    /**
     * Built only on first use, and without the JSON, timeout or base URL settings of the other
     * clients.
     */
    private val sockets by lazy {
        client {
            // Socket responses are not turned into exceptions and redirects are not followed, so
            // callers inspect the handshake status themselves.
            expectSuccess = false
            followRedirects = false
            install(WebSockets)
        }
    }

    private val authed = client {
        common()
        install(Auth) {
            bearer {
                loadTokens {
                    // Both tokens must be stored; if either is missing the request goes out
                    // without credentials.
                    val access = TokenStore.load() ?: return@loadTokens null
                    val refresh = TokenStore.loadRefresh() ?: return@loadTokens null
                    BearerTokens(access, refresh)
                }
                refreshTokens {
                    val refresh = TokenStore.loadRefresh() ?: return@refreshTokens null
                    // A failed or throwing refresh yields null, so the Auth plugin gives up and
                    // the original 401 response is returned to the caller.
                    val dto = runCatching { this@Api.refresh(RefreshRequest(refresh)) }.getOrNull()
                        ?: return@refreshTokens null
                    TokenStore.save(dto.accessToken, dto.refreshToken)
                    BearerTokens(dto.accessToken, dto.refreshToken)
                }
                // Attach the bearer token to every request up front instead of waiting for a 401
                // challenge first.
                sendWithoutRequest { true }
            }
        }
    }

    private fun HttpClientConfig<*>.common() {
        install(ContentNegotiation) {
            json(this@Api.json)
        }
        install(HttpTimeout) {
            requestTimeoutMillis = 30_000
        }
        defaultRequest {
            url(baseUrl)
        }
    }

    private inline fun <reified T> HttpRequestBuilder.jsonBody(body: T) {
        contentType(ContentType.Application.Json)
        setBody(body)
    }

    private fun HttpRequestBuilder.imageBody(image: ByteArray, signature: String?) {
        val kind = MediaKind.of(image)
        contentType(
            when (kind) {
                MediaKind.GIF -> ContentType.Image.GIF
                MediaKind.PNG -> ContentType.Image.PNG
                MediaKind.MP4 -> ContentType.Video.MP4
                MediaKind.MATROSKA -> ContentType("video", "webm")
                MediaKind.WEBP -> ContentType("image", "webp")
                else -> ContentType.Image.JPEG
            }
        )
        signature?.let { header("X-Avatar-Signature", it) }
        // Video uploads get a longer request timeout
        if (kind.isVideo) {
            timeout { requestTimeoutMillis = 180_000 }
        }
        setBody(image)
    }

    private fun HttpRequestBuilder.emptyBody() {
        // An empty byte array gives the request an explicit zero-length body.
        setBody(ByteArray(0))
    }

    private suspend inline fun <reified T> HttpResponse.parse(): T {
        ensureOk()
        return body()
    }

    // Throws AppError with the server's error code, or "http_<status>" when the body can't be decoded
    private suspend fun HttpResponse.ensureOk() {
        // Error bodies are read only on failure; a body that isn't a valid ErrorResponse yields
        // "http_<status>", for example "http_503".
        if (status.isSuccess()) return
        val error = runCatching {
            json.decodeFromString(ErrorResponse.serializer(), bodyAsText())
        }.getOrNull()
        throw AppError(error?.error ?: "http_${status.value}", status.value, error?.retryAfterSec)
    }
}
