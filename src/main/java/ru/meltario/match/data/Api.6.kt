package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.readRawBytes
import io.ktor.http.isSuccess

class Api(
    private val plain: HttpClient,
) {

    // ── Аватар ────────────────────────────────────────────────────────

    suspend fun avatarOptions(): AvatarOptions? {
        val response = plain.get("avatar-options")
        // A failed status gives null instead of an exception, so callers must handle a missing
        // options list.
        return if (response.status.isSuccess()) response.body() else null
    }

    /** Отправляет видео без подписи; подпись результата берётся из заголовка X-Avatar-Signature. */
    suspend fun avatarPreview(video: ByteArray): SignedAvatar {
        val response = plain.post("avatar-preview") { imageBody(video, null) }
        // The status is checked before the body is read, so an error response is not taken as
        // avatar bytes.
        response.ensureOk()
        // A missing signature header does not fail the call; the bytes are still returned.
        return SignedAvatar(
            response.readRawBytes(),
            response.headers["X-Avatar-Signature"] ?: "",
        )
    }

    // ── Внутреннее ────────────────────────────────────────────────────

    /** Dev: тестовые аккаунты; null при неуспешном ответе. */
    suspend fun testAccounts(): TestAccountsResponse? {
        val response = plain.get("dev/test-accounts")
        return if (response.status.isSuccess()) response.body() else null
    }
}
