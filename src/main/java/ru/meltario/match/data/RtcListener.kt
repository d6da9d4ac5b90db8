package ru.meltario.match.data

/** События соединения с собеседником. */
interface RtcListener {
    /** Собственный кандидат созрел — его нужно отправить собеседнику сигналом. */
    fun onCandidate(candidate: String, sdpMid: String?, sdpMLineIndex: Int?)

    /**
     * Reports that the connection with the peer is established.
     */
    fun onConnected()

    /**
     * Reports that the connection with the peer failed.
     */
    fun onFailed()
}
