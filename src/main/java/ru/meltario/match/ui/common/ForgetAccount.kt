/*
 * Delegates removal to the repository's forgetAccount and suspends until it completes, returning
 * no result.
 */
package ru.meltario.match.ui.common

import ru.meltario.match.data.Repository
import ru.meltario.match.data.SavedAccount

/**
 * Removes a saved account.
 */
suspend fun forgetAccount(repo: Repository, account: SavedAccount) {
    repo.forgetAccount(account)
}
