package ru.meltario.match.data

import kotlin.time.TimeSource

/**
 * Immutable snapshot of one call; change it with copy(). The webrtc getter reads mode on each
 * access, so it follows copies. answeredAt is a monotonic mark, so durations measured from it
 * ignore wall-clock changes; null means not yet answered.
 */
data class CallState(
  val matchId: String,
  val peer: CallPeer,
  val outgoing: Boolean,
  val phase: CallPhase,
  val callId: String? = null,
  val answeredAt: TimeSource.Monotonic.ValueTimeMark? = null,
  val muted: Boolean = false,
  val endReason: String? = null,
  /// Демо-звонок.
  val demo: Boolean = false,
  /// Видеозвонок.
  val video: Boolean = false,
  /// Канал звонка: "webrtc" — пир по WebRTC, иначе — другой транспорт.
  val mode: String? = null,

  // --- WebRTC-состояние ---
  /// Пир-соединение установлено.
  val connected: Boolean = false,
  /// Своя камера включена.
  val cameraOn: Boolean = false,
  /// Своя демонстрация экрана активна.
  val screenOn: Boolean = false,
  /// Собеседник присылает видео.
  val peerCamera: Boolean = false,
  /// Собеседник демонстрирует экран.
  val peerScreen: Boolean = false,
  /// Звук идёт в громкий динамик (true) или в ухо (false).
  val speaker: Boolean = false,
) {
  /// Звонок идёт по каналу WebRTC.
  val webrtc: Boolean get() = mode == "webrtc"
}
