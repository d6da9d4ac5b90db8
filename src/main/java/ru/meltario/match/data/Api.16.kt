package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse

class Api(
    private val authed: HttpClient,
) {
    suspend fun withdraw(offerId: String) {
        // Withdrawing deletes the apply resource of the offer; the request carries no body.
        val response: HttpResponse = authed.delete("offers/$offerId/apply")
        return response.ensureOk()
    }

    suspend fun invite(offerId: String, studentId: String): InviteResponse {
        val response: HttpResponse = authed.post("offers/$offerId/applications/$studentId/invite") {
            // The POST sends an empty body; the action is carried by the path alone.
            emptyBody()
        }
        // Status is checked before decoding so an error reply is never parsed as an
        // InviteResponse.
        response.ensureOk()
        return response.body()
    }

    suspend fun decline(offerId: String, studentId: String) {
        val response: HttpResponse = authed.post("offers/$offerId/applications/$studentId/decline") {
            emptyBody()
        }
        return response.ensureOk()
    }
}
