package ru.meltario.match.data

/**
 * Ключи диалогов чата.
 *  1-1 матч  → matches/{key}
 *  группа    → groups/{groupId}
 * Ключ группы начинается с "g:".
 */
object ChatKey {
    private const val GROUP = "g:"
    fun group(groupId: String) = GROUP + groupId
    /**
     * Null means a match key.
     */
    fun groupId(key: String) = if (key.startsWith(GROUP)) key.removePrefix(GROUP) else null
    fun isGroup(key: String) = key.startsWith(GROUP)
    /**
     * Any key lacking the prefix is a match: "g:7" gives groups/7, "abc" gives matches/abc.
     */
    fun path(key: String): String = groupId(key)?.let { "groups/$it" } ?: "matches/$key"
}
