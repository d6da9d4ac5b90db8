/*
 * Wraps a WebRTC peer connection for a call that carries one audio track and at most one video
 * transceiver, and turns the library's callback observers into suspend functions that return SDP
 * text. The caller that offers creates the video slot before describing. The answering side adopts
 * the remote video transceiver after setRemote with an offer. ICE candidates that arrive before
 * the remote description are queued under a lock and flushed once it is set. Local candidates and
 * connection state go to listener, and remote video is exposed as a StateFlow.
 */
package ru.meltario.match.platform

import dev.onvoid.webrtc.CreateSessionDescriptionObserver
import dev.onvoid.webrtc.PeerConnectionFactory
import dev.onvoid.webrtc.PeerConnectionObserver
import dev.onvoid.webrtc.RTCAnswerOptions
import dev.onvoid.webrtc.RTCConfiguration
import dev.onvoid.webrtc.RTCIceCandidate
import dev.onvoid.webrtc.RTCOfferOptions
import dev.onvoid.webrtc.RTCPeerConnection
import dev.onvoid.webrtc.RTCPeerConnectionState
import dev.onvoid.webrtc.RTCRtpTransceiver
import dev.onvoid.webrtc.RTCRtpTransceiverDirection
import dev.onvoid.webrtc.RTCRtpTransceiverInit
import dev.onvoid.webrtc.RTCSdpType
import dev.onvoid.webrtc.RTCSessionDescription
import dev.onvoid.webrtc.SetSessionDescriptionObserver
import dev.onvoid.webrtc.media.video.VideoTrack
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.meltario.match.data.RtcListener
import ru.meltario.match.data.RtcPeer
import ru.meltario.match.data.RtcVideo

internal class DesktopRtcPeer(
    private val media: DesktopRtcMedia,
    factory: PeerConnectionFactory,
    config: RTCConfiguration,
    private val listener: RtcListener
) : RtcPeer {

    /** Единственный видеослот. */
    private var videoLine: RTCRtpTransceiver? = null

    /**
     * Holds the sink for the incoming video. It is null until onTrack sees a video track and is
     * reset to null by close.
     */
    private val _remote = MutableStateFlow<RtcVideo?>(null)
    override val remoteVideo: StateFlow<RtcVideo?> = _remote.asStateFlow()

    // Кандидаты могут прийти раньше удалённого описания — копим до его установки.
    private val waitingCandidates = mutableListOf<RTCIceCandidate>()
    /**
     * Read and written only inside synchronized(waitingCandidates), so each candidate is either
     * applied directly or queued, and none slips in between the flush and the flag being set.
     */
    private var remoteSet = false

    private val observer = object : PeerConnectionObserver {
        override fun onIceCandidate(candidate: RTCIceCandidate) {
            // Each locally gathered candidate is passed on as plain fields so the signalling side
            // can forward it.
            listener.onCandidate(candidate.sdp, candidate.sdpMid, candidate.sdpMLineIndex)
        }

        override fun onConnectionChange(state: RTCPeerConnectionState) {
            when (state) {
                // Only CONNECTED and FAILED reach the listener; every other state is ignored.
                RTCPeerConnectionState.CONNECTED -> listener.onConnected()
                RTCPeerConnectionState.FAILED -> listener.onFailed()
                else -> Unit
            }
        }

        override fun onTrack(transceiver: RTCRtpTransceiver) {
            // Transceivers without a receiving track are skipped, and audio tracks fall through
            // the VideoTrack check below.
            val track = transceiver.receiver.track ?: return
            if (track is VideoTrack) {
                // A new sink is made for each remote video track and replaces any earlier one in
                // the flow; frames wider than 1280 are scaled down.
                val sink = DesktopRtcVideo(1280)
                track.addSink(sink)
                _remote.value = sink
            }
        }
    }

    private val pc: RTCPeerConnection = factory.createPeerConnection(config, observer).apply {
        // Audio is added at construction so that both an offer and an answer carry it, under the
        // same stream id the video transceiver uses.
        addTrack(media.audioTrack, listOf("call"))
    }

    /**
     * Swaps the outgoing video without renegotiation. It does nothing until a video slot exists,
     * which happens in createOffer or in setRemote with an offer.
     */
    fun send(track: VideoTrack) {
        videoLine?.sender?.replaceTrack(track)
    }

    private fun useVideoLine(transceiver: RTCRtpTransceiver) {
        // SEND_RECV is forced so that a transceiver adopted from an incoming offer also sends our
        // video.
        transceiver.direction = RTCRtpTransceiverDirection.SEND_RECV
        videoLine = transceiver
        transceiver.sender.replaceTrack(media.videoTrack())
    }

    override suspend fun createOffer(): String {
        // The guard makes repeated offers reuse the same transceiver instead of adding another
        // video line.
        if (videoLine == null) {
            val init = RTCRtpTransceiverInit().apply {
                direction = RTCRtpTransceiverDirection.SEND_RECV
                streamIds = listOf("call")
            }
            useVideoLine(pc.addTransceiver(media.videoTrack(), init))
        }
        return describe { pc.createOffer(RTCOfferOptions(), it) }
    }

    override suspend fun createAnswer(): String =
        describe { pc.createAnswer(RTCAnswerOptions(), it) }

    /** Создать SDP и сразу поставить его локальным, вернуть для пересылки. */
    private suspend fun describe(
        make: (CreateSessionDescriptionObserver) -> Unit
    ): String {
        // Bridges the callback to suspension; onFailure turns the error text into an
        // IllegalStateException that is thrown from await.
        val description = CompletableDeferred<RTCSessionDescription>()
        make(object : CreateSessionDescriptionObserver {
            override fun onSuccess(sessionDescription: RTCSessionDescription) {
                description.complete(sessionDescription)
            }

            override fun onFailure(error: String) {
                description.completeExceptionally(IllegalStateException(error))
            }
        })
        val sdp = description.await()
        // The description is made local before its text is returned, so callers never send an SDP
        // that this side has not applied.
        setDescription { pc.setLocalDescription(sdp, it) }
        return sdp.sdp
    }

    override suspend fun setRemote(type: String, sdp: String) {
        val description = RTCSessionDescription(
            if (type == "offer") RTCSdpType.OFFER else RTCSdpType.ANSWER, sdp
        )
        setDescription { pc.setRemoteDescription(description, it) }
        // Answers need no adoption because the offering side already set videoLine; on an offer,
        // the first transceiver whose receiving track is video becomes the slot.
        if (type == "offer" && videoLine == null) {
            // При входящем offer своим видеослотом делаем трансивер, принимающий видео.
            pc.transceivers.firstOrNull { it.receiver.track?.kind == "video" }
                ?.let(::useVideoLine)
        }
        // Queued candidates are applied only after the remote description is set, in arrival
        // order, and the queue is then emptied.
        synchronized(waitingCandidates) {
            remoteSet = true
            waitingCandidates.forEach(pc::addIceCandidate)
            waitingCandidates.clear()
        }
    }

    private suspend fun setDescription(set: (SetSessionDescriptionObserver) -> Unit) {
        val done = CompletableDeferred<Unit>()
        set(object : SetSessionDescriptionObserver {
            override fun onSuccess() {
                done.complete(Unit)
            }

            override fun onFailure(error: String) {
                done.completeExceptionally(IllegalStateException(error))
            }
        })
        done.await()
    }

    override fun addCandidate(candidate: String, sdpMid: String?, sdpMLineIndex: Int?) {
        // A missing mid or index falls back to "0" and 0, the first media line.
        val ice = RTCIceCandidate(sdpMid ?: "0", sdpMLineIndex ?: 0, candidate)
        synchronized(waitingCandidates) {
            if (remoteSet) pc.addIceCandidate(ice) else waitingCandidates.add(ice)
        }
    }

    override fun close() {
        // Makes close idempotent, so a second call returns at once.
        if (closed) return
        closed = true
        media.forget(this)
        // Any exception from closing the connection is swallowed, so the remote video is still
        // cleared.
        runCatching { pc.close() }
        _remote.value = null
    }

    @Volatile
    private var closed = false
}
