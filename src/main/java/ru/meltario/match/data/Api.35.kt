package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/**
 * Every call uses the injected authed client, so relative paths resolve against its configured
 * base URL and auth.
 */
class Api(private val authed: HttpClient) {

    // --- Admin ------------------------------------------------------------------

    // Each admin request checks the response status before reading the typed body.
    suspend fun adminOverview(): AdminOverview =
        authed.get("admin/overview").let { it.ensureOk(); it.body<AdminOverview>() }

    /**
     * A null status adds no query parameter, so the server receives an unfiltered request; a
     * non-null value is sent as "status".
     */
    suspend fun adminCompanies(status: String? = null): List<AdminUserDto> =
        authed.get("admin/companies") { status?.let { parameter("status", it) } }
            .let { it.ensureOk(); it.body<List<AdminUserDto>>() }
}
