package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url

class Api(
    private val authed: HttpClient,
) {
    // --- Admin ---

    suspend fun adminUsers(query: String?, role: String?): List<AdminUserDto> {
        val r = authed.get {
            url("admin/users")
            // Null, empty or whitespace-only query adds no "q" parameter, so a blank search
            // returns the unfiltered list; role is sent whenever non-null.
            query?.takeIf { it.isNotBlank() }?.let { parameter("q", it) }
            role?.let { parameter("role", it) }
        }
        // Status is checked before body() so a failed response is not parsed as a DTO.
        ensureOk(r)
        return r.body()
    }

    suspend fun adminUser(id: String): AdminUserDto {
        val r = authed.get { url("admin/users/$id") }
        ensureOk(r)
        return r.body()
    }

}
