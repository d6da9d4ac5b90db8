package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.preparePost
import io.ktor.client.request.preparePut
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class Api(
    private val plain: HttpClient,
) {
    /**
     * Вход сотрудника по логину и паролю. Запрос уходит JSON-телом,
     * ответ после проверки статуса разбирается в [TokenResponse].
     */
    suspend fun staffLogin(login: String, password: String): TokenResponse {
        val statement = plain.preparePost("auth/staff-login") {
            contentType(ContentType.Application.Json)
            setBody(StaffLoginRequest(login = login, password = password))
        }
        // The status check runs before the body is decoded, so a non-OK response is never parsed
        // as a TokenResponse.
        return statement.execute().also { it.ensureOk() }.body()
    }

    /**
     * Загрузить фото аватара. [signature] передаётся вместе с изображением
     * в тело запроса и может отсутствовать.
     */
    suspend fun uploadAvatar(accessToken: String, image: ByteArray, signature: String? = null): AvatarResponse {
        val statement = plain.preparePut("me/avatar") {
            // Only the upload carries the access token; login has none yet, since it is the call
            // that returns the token.
            bearerAuth(accessToken)
            // The signature goes with the image and may be null.
            imageBody(image, signature)
        }
        // As in login, the status is checked before decoding the AvatarResponse.
        return statement.execute().also { it.ensureOk() }.body()
    }

}
