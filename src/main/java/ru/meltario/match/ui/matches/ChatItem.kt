package ru.meltario.match.ui.matches

import ru.meltario.match.data.ChatKey
import ru.meltario.match.data.GroupSummary
import ru.meltario.match.data.MatchSummary

/** An item in the chat list: either a personal 1:1 chat or a group chat. */
sealed interface ChatItem {
    /**
     * Serves as the row's list key and is compared against the selected and typing ids, so
     * personal and group keys must not collide.
     */
    val key: String
    val lastAt: Long

    class Personal(val match: MatchSummary) : ChatItem {
        override val key: String get() = match.matchId
        /**
         * Falls back to creation time so a chat with no messages still has a sort time.
         */
        override val lastAt: Long get() = match.lastMessageAt ?: match.createdAt
    }

    class Group(val group: GroupSummary) : ChatItem {
        override val key: String get() = ChatKey.group(group.groupId)
        override val lastAt: Long get() = group.lastMessageAt ?: group.createdAt
    }
}
