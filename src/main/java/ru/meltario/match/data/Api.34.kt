package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

// This file is an excerpt of the class Api. It holds the password change and
// staff account update calls, which send a request and then check the response.
// Members used here but declared in other parts of the class:
//   private suspend fun ensureOk(response: HttpResponse)
class Api(private val authed: HttpClient) {
    suspend fun changePassword(current: String, newPassword: String) {
        // Both passwords travel in the JSON body through the authed client, so the request carries
        // the session credentials too.
        val response = authed.put("staff/password") {
            contentType(ContentType.Application.Json)
            setBody(PasswordChangeRequest(current, newPassword))
        }
        // Throws away nothing but the status check; the body is never read, so a failed change
        // surfaces only through ensureOk.
        ensureOk(response)
    }

    /** Правка своего профиля сотрудника. Возвращает обновлённые данные. */
    suspend fun updateStaffAccount(body: StaffAccountUpdate): StaffInfo {
        val response = authed.put("staff/me") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        // The status is checked before decoding, so an error response never reaches body() and is
        // not parsed as StaffInfo.
        ensureOk(response)
        return response.body()
    }
}
