package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

/** Клиент API сервиса. */
class Api(private val authed: HttpClient) {

    // ---- группы ------------------------------------------------------------

    // Each response is checked with ensureOk before its body is read.
    suspend fun groups(): List<GroupSummary> = authed.get("groups").run { ensureOk(); body() }
    /**
     * The id is inserted into the path unencoded, so a slash or question mark in it would change
     * the requested route.
     */
    suspend fun group(id: String): GroupDto = authed.get("groups/$id").run { ensureOk(); body() }

}
