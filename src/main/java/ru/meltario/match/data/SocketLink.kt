/*
 * Bridges a Ktor WebSocket session to RealtimeLink: text frames carry JSON RealtimeMessage values,
 * and binary frames carry raw sound bytes.
 */
package ru.meltario.match.data

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readBytes
import io.ktor.websocket.readText
import kotlinx.serialization.json.Json

class SocketLink(
	private val session: DefaultClientWebSocketSession,
	private val json: Json,
) : RealtimeLink {

	override suspend fun receive(): RealtimeFrame? {
		while (true) {
			// A closed or failed incoming channel yields null, which ends reception.
			val frame = session.incoming.receiveCatching().getOrNull() ?: return null
			when (frame) {
				is Frame.Text -> runCatching {
					// Text frames that fail to decode are skipped, and the loop reads on.
					json.decodeFromString(RealtimeMessage.serializer(), frame.readText())
				}.getOrNull()?.let { return RealtimeFrame.Message(it) }
				is Frame.Binary -> return RealtimeFrame.Sound(frame.readBytes())
				else -> continue
			}
		}
	}

	override suspend fun send(message: RealtimeMessage) {
		session.outgoing.send(
			Frame.Text(json.encodeToString(RealtimeMessage.serializer(), message)),
		)
	}

	override fun sendSound(frame: ByteArray) {
		// Does not suspend; if the outgoing channel cannot take the frame, the frame is dropped.
		session.outgoing.trySend(Frame.Binary(fin = true, data = frame))
	}

	/**
	 * Close failures are swallowed, and let maps the result to Unit.
	 */
	override suspend fun close() = runCatching { session.close() }.let { }
}
