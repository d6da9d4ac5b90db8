package ru.meltario.match.data

/** Кто-то печатает в чате [chat]; в группе — [userId]. */
data class TypingNotice(val chat: String, val userId: String?)
