package ru.meltario.match.data

import kotlin.time.TimeSource

/** Состояние группового звонка. */
data class GroupCallState(
    val groupId: String,
    val title: String,
    val phase: CallPhase,
    val callId: String? = null,
    val joinedAt: TimeSource.Monotonic.ValueTimeMark? = null, // момент подключения к звонку
    val video: Boolean = false,
    val muted: Boolean = false,
    val cameraOn: Boolean = false,
    val screenOn: Boolean = false,
    val speaker: Boolean = false,
    val peers: List<GroupCallPeer> = emptyList(),
    val endReason: String? = null,
    val demo: Boolean = false,
)
