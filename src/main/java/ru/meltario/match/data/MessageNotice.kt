package ru.meltario.match.data

/** Новое сообщение в чате [matchId]; [title] — название группы, для группового чата. */
data class MessageNotice(
    val matchId: String,
    val messageId: Long?,
    val kind: String?,
    val text: String?,
    val from: CallPeer?,
    val title: String?,
)
