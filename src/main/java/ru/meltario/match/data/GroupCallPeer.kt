package ru.meltario.match.data

/**
 * Участник группового звонка: [peer] плюс флаги камеры/демонстрации экрана
 * и статус соединения.
 */
data class GroupCallPeer(
    val peer: CallPeer,
    val camera: Boolean = false,
    val screen: Boolean = false,
    val connected: Boolean = false,
    val failed: Boolean = false,
    /** Демо-плитка, а не настоящий участник. */
    val demo: Boolean = false,
)
