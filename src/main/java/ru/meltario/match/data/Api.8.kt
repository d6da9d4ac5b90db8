package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class Api(baseUrl: String) {
    /** Client for requests that carry the user's bearer token. */
    private val authed: HttpClient = http.config {
        install(Auth) {
            bearer {
                // Tokens are read from tokenStore when the Auth plugin first needs them, so a
                // login that updates the store before any authed request is picked up without
                // rebuilding the client.
                loadTokens { tokenStore.tokens() }
            }
        }
    }

    // --- Профиль ----
    suspend fun updateProfile(body: ProfileUpdate): ProfileCard =
        authed.put("me/profile") {
            // Without the JSON content type the serializer cannot encode the ProfileUpdate body.
            contentType(ContentType.Application.Json)
            setBody(body)
        }.also { it.ensureOk() }.body()

    /**
     * signature defaults to null, and imageBody receives it unchanged.
     */
    suspend fun uploadAvatar(image: ByteArray, signature: String? = null): AvatarResponse =
        authed.put("me/avatar") { imageBody(image, signature) }.also { it.ensureOk() }.body()

}
