package ru.meltario.match.data

/** Ошибка API с кодом и HTTP-статусом. */
class AppError(val code: String, val status: Int = 400, val retryAfterSec: Long? = null) :
    Exception(code)
