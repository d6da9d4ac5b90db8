package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse

/**
 * Paths are relative, so the client must carry the base URL and auth.
 */
class Api(private val authed: HttpClient) {

    suspend fun me(): MeResponse {
        val r: HttpResponse = authed.get("me")
        // Checked before body() so a failed response is never parsed as MeResponse.
        r.ensureOk()
        return r.body()
    }

    suspend fun achievements(): List<AchievementDto> {
        val r: HttpResponse = authed.get("me/achievements")
        r.ensureOk()
        return r.body()
    }
}
