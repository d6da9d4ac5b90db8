package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Requests use paths relative to the authed client; baseUrl is only used to build the realtime
 * URL.
 */
class Api internal constructor(
    private val baseUrl: String,
    private val authed: HttpClient,
    internal val session: Session,
    private val json: Json,
) {
    private var socketsOpened = false

// ── files ─────────────────────────────────────────────────────────────────

    /**
     * GET files/{id}, with `preview=1` when a preview is asked for. The
     * response is checked by [ensureOk] and its body is returned as raw bytes.
     */
    suspend fun chatFile(id: String, preview: Boolean): ByteArray {
        val response = authed.get("files/$id") {
            if (preview) parameter("preview", "1")
            // The per-request timeout is configured by chatFileTimeout rather than the client
            // default.
            timeout { chatFileTimeout(this) }
        }.also { ensureOk(it) }
        return response.readRawBytes()
    }

// ── reports ───────────────────────────────────────────────────────────────

    /**
     * POST reports with the request as a JSON body; the response is checked
     * by [ensureOk].
     */
    suspend fun report(body: ReportRequest) {
        authed.post("reports") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }.let { ensureOk(it) }
    }

// ── realtime ──────────────────────────────────────────────────────────────

    /**
     * Opens the realtime WebSocket, sends an `auth` frame with the current
     * access token and the requested features, and returns the link.
     * Throws [AppError] 401 when there is no access token.
     */
    suspend fun realtime(features: List<String> = emptyList()): RealtimeLink {
        // The token is read before any socket is opened, so a missing token fails with 401 without
        // touching the network or setting socketsOpened.
        val token = session.current()?.accessToken
            ?: throw AppError("unauthorized", 401)
        // Set before the connection attempt, so it stays true even if opening the socket throws.
        socketsOpened = true
        // This local shadows the session property; from here on it is the WebSocket session, not
        // the auth Session, so the token must already be read above.
        val session = getSockets().webSocketSession(realtimeUrl(baseUrl))
        val link = SocketLink(session, json)
        // An empty feature list is sent as no list at all.
        link.send(
            RealtimeMessage(
                kind = "auth",
                token = token,
                features = features.ifEmpty { null },
            ),
        )
        return link
    }

}
