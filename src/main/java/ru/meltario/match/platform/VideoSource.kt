/*
 * Video input given either as bytes in memory or as a URL paired with a token.
 */
package ru.meltario.match.platform

sealed interface VideoSource {
    class Bytes(val bytes: ByteArray) : VideoSource
    class Stream(val url: String, val token: String) : VideoSource
}
