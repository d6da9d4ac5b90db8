package ru.meltario.match

import com.russhwolf.settings.PropertiesSettings
import java.util.Properties
import kotlin.test.assertNotNull
import ru.meltario.match.data.Notifier
import ru.meltario.match.data.NoNotifier
import ru.meltario.match.data.Repository
import ru.meltario.match.data.ServerAddress
import ru.meltario.match.data.TokenStorage
import ru.meltario.match.data.Tokens
import ru.meltario.match.offline.MemoryOfflineStorage
import ru.meltario.match.offline.OfflineStorage

/** The session kept in memory, so a test never touches the user's saved session. */
class MemoryTokens : TokenStorage {
    /**
     * Both values live only in this object and start null, so a new instance has no session and no
     * saved accounts.
     */
    var tokens: Tokens? = null
    var accounts: String? = null
    override suspend fun read() = tokens
    override suspend fun write(tokens: Tokens?) { this.tokens = tokens }
    override suspend fun readAccounts() = accounts
    override suspend fun writeAccounts(json: String?) { accounts = json }
}

/** A [Repository] built as the program builds it for the `offline` server, with its state in memory. */
fun offlineRepository(
    tokens: TokenStorage = MemoryTokens(),
    storage: OfflineStorage = MemoryOfflineStorage(),
    notifier: Notifier = NoNotifier,
): Repository = createRepository(
    AppConfig(ServerAddress.OFFLINE, devTools = true), tokens, PropertiesSettings(Properties()), storage,
    notifier = notifier,
)

/** E-mail sign-in with the code the offline demo gives its test accounts. */
suspend fun Repository.signInWithCode(email: String) {
    // The code is read before any request, so a server without demo test accounts fails here on
    // the assertion rather than later at sign-in.
    val code = assertNotNull(testAccounts()?.code)
    requestCode(email).getOrThrow()
    signIn(email, code).getOrThrow()
}
