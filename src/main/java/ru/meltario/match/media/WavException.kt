package ru.meltario.match.media

/** `code` — код ошибки, он же сообщение исключения. */
class WavException(val code: String) : Exception(code)
