package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

// Push notification calls: fetching the push key, subscribing and unsubscribing.
class Api(
    private val plain: HttpClient,
    private val authed: HttpClient
) {
    /**
     * Uses the plain client, so the key is fetched without auth. ensureOk runs before body(), so a
     * failed status is never read as a PushKey.
     */
    suspend fun pushKey(): PushKey {
        val response = plain.get("push/key")
        ensureOk(response)
        return response.body()
    }

    /**
     * Sent on the authed client, so the subscription is tied to the signed-in user.
     */
    suspend fun pushSubscribe(subscription: PushSubscription) {
        val response = authed.post("push/subscribe") {
            contentType(ContentType.Application.Json)
            setBody(subscription)
        }
        ensureOk(response)
    }

    /**
     * Only the endpoint is sent; the other PushSubscription fields keep their defaults.
     */
    suspend fun pushUnsubscribe(endpoint: String) {
        val response = authed.post("push/unsubscribe") {
            contentType(ContentType.Application.Json)
            setBody(PushSubscription(endpoint = endpoint))
        }
        ensureOk(response)
    }

}
