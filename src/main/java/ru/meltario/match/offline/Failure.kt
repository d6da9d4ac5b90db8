/*
 * Exception carrying an HTTP status and a code that doubles as its message; retryAfterSec is null
 * unless given.
 */
package ru.meltario.match.offline

import io.ktor.http.HttpStatusCode

class Failure(val status: HttpStatusCode, val code: String, val retryAfterSec: Long? = null) : Exception(code)
