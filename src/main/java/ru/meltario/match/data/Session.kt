package ru.meltario.match.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Holds the current sign-in state and performs logout.
 *
 * Simple rules:
 * - token error -> mark as logged out.
 * - explicit logout -> clear storage and mark as logged out.
 */
class Session(private val storage: TokenStorage) {

    private var cached: Tokens? = null

    /**
     * Null means load() has not run yet.
     */
    private val _loggedIn = MutableStateFlow<Boolean?>(null)

    val loggedIn = _loggedIn.asStateFlow()

    private val _epoch = MutableStateFlow(0)
    val epochs = _epoch.asStateFlow()
    val epoch: Int
        get() = _epoch.value

    fun current(): Tokens? = cached

    /** Load saved tokens and decide logged in vs logged out. */
    suspend fun load() {
        cached = runCatching { storage.read() }.getOrNull()
        _loggedIn.value = cached != null
    }

    /**
     * Persist a fresh token pair and mark as signed in.
     */
    suspend fun save(tokens: TokenResponse) {
        val fresh = Tokens(tokens.accessToken, tokens.refreshToken)
        // If the write throws, cache and state stay unchanged.
        storage.write(fresh)
        cached = fresh
        // Epoch moves only on a change into the signed-in state, so repeated saves while already
        // signed in keep the same epoch.
        if (_loggedIn.value != true) _epoch.value += 1
        _loggedIn.value = true
    }

    /**
     * Explicitly clear stored tokens and mark as logged out.
     */
    suspend fun clear() {
        // A failed storage write is ignored so logout still takes effect in memory.
        runCatching { storage.write(null) }
        cached = null
        // Epoch moves only on a change into the signed-out state; clearing twice bumps it once.
        if (_loggedIn.value != false) _epoch.value += 1
        _loggedIn.value = false
    }

    /**
     * Persist a full token pair and mark signed in.
     * Always bumps [epoch].
     */
    suspend fun replace(tokens: Tokens) {
        storage.write(tokens)
        cached = tokens
        // Unlike save, this bumps even when already signed in, marking an account switch.
        _epoch.value += 1
        _loggedIn.value = true
    }

    private var accountsHere: String? = null

    /** Accounts that have signed in on this device. */
    suspend fun accounts(): List<SavedAccount> {
        // Falls back to the in-memory copy when storage fails or returns null.
        val raw = runCatching { storage.readAccounts() }.getOrNull() ?: accountsHere
        return runCatching {
            raw?.let { json.decodeFromString(ListSerializer(SavedAccount.serializer()), it) }
        }.getOrNull() ?: emptyList()
    }

    /** Persist the account list. */
    suspend fun keepAccounts(accounts: List<SavedAccount>) {
        // An empty list is stored as null, which accounts() reads back as empty.
        val raw = if (accounts.isEmpty()) null
            else json.encodeToString(ListSerializer(SavedAccount.serializer()), accounts)
        accountsHere = raw
        runCatching { storage.writeAccounts(raw) }
    }

    private val json = Json { ignoreUnknownKeys = true }
}
