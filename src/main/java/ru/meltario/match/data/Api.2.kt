package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.get
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class Api(
    private val plain: HttpClient,
) {

    // Auth
    suspend fun requestCode(email: String, captcha: CaptchaAnswer? = null) {
        val r = plain.post("auth/request-code") {
            contentType(ContentType.Application.Json)
            setBody(RequestCodeRequest(email, captcha))
        }
        // A non-success status must stop here; without this check a rejected code request would
        // return normally as if the email had been sent.
        ensureOk(r)
    }

    suspend fun captcha(): CaptchaChallenge {
        val r = plain.get("auth/captcha")
        // Checked before reading the body, so an error response is never decoded as a
        // CaptchaChallenge.
        ensureOk(r)
        return r.body()
    }

}
