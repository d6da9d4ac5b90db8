/*
 * Serves as the access point for bundled resources. readBytes and getUri prefix a relative path
 * with the package's resource directory before calling the library. The nested objects act as
 * receivers for the typed resource properties and maps.
 */
@file:OptIn(InternalResourceApi::class)

package ru.meltario.match.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

object Res {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/ru.meltario.match.resources/$path")

    fun getUri(path: String): String = getResourceUri("composeResources/ru.meltario.match.resources/$path")

    object drawable

    object string

    object array

    object plurals

    object font
}
