package ru.meltario.match.data

/** Отметка по чату [matchId]: прочитано (или удалено) сообщение [upTo]. */
data class ReadMark(val matchId: String, val upTo: Long)
