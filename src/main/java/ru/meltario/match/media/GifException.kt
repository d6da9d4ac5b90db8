/*
 * Failure type whose code string, which is also its message, names the rejection reason.
 */
package ru.meltario.match.media

internal class GifException(val code: String) : Exception(code)
