package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

// Each posts a JSON body over the plain client, checks the response, and reads a TokenResponse.
class Api(private val plain: HttpClient) {
    suspend fun verify(email: String, code: String): TokenResponse {
        // The path is relative, so it resolves against whatever base URL the plain client was
        // configured with.
        val response = plain.post("auth/verify") {
            // Sets the JSON content type so the request body is serialized as JSON.
            contentType(ContentType.Application.Json)
            setBody(VerifyCodeRequest(email, code))
        }
        // Checked before reading the body, so an error response is never parsed as a
        // TokenResponse.
        response.ensureOk()
        return response.body()
    }

    suspend fun register(body: RegisterRequest): TokenResponse {
        val response = plain.post("auth/register") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        response.ensureOk()
        return response.body()
    }
}
