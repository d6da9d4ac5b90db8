package ru.meltario.match.data

import androidx.compose.runtime.internal.StabilityInferred
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

@StabilityInferred(parameters = 0)
class Api(private val authed: HttpClient) {

    suspend fun events(): List<EventDto> {
        // The path is relative, so it resolves against the base URL configured on the authed
        // client.
        val resp = authed.get("events")
        // The status check runs before body() so an error response fails here instead of during
        // list deserialization.
        ensureOk(resp)
        return resp.body()
    }

    suspend fun myEvents(): List<EventDto> {
        val resp = authed.get("events/mine")
        ensureOk(resp)
        return resp.body()
    }

}
