package ru.meltario.match.offline

import ru.meltario.match.data.Api
import ru.meltario.match.data.Session
import ru.meltario.match.data.TokenStorage
import ru.meltario.match.data.Tokens

/**
 * A session-driven check over the in-process [OfflineServer]: signs in with the first test
 * account and returns the number of discoverable profiles. Throws if the demo has no test
 * accounts or any request fails.
 */
public suspend fun checkOfflineDemo(): Int {
    val session = Session(
        object : TokenStorage {
            // Tokens live only in this object, so each call starts signed out.
            var tokens: Tokens? = null
            override suspend fun read(): Tokens? = tokens
            override suspend fun write(tokens: Tokens?) {
                this.tokens = tokens
            }
        },
    )
    // The ".invalid" host is a reserved name that never resolves, so every request goes to the
    // in-process OfflineServer engine instead of the network.
    val api = Api("http://offline.invalid/api/v1/", session, OfflineServer(MemoryOfflineStorage())::engine)
    try {
        val account = checkNotNull(api.testAccounts()) { "the offline demo has no test accounts" }
        session.save(api.verify(account.accounts.first().email, account.code.orEmpty()))
        return api.discover().size
    } finally {
        // Runs even when a check throws, so the client is closed on every path.
        api.close()
    }
}
