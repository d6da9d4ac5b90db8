package ru.meltario.match.ui.common

import ru.meltario.match.data.Repository
import ru.meltario.match.data.SavedAccount

/**
 * Switches to a saved account and returns the raw repository result.
 */
suspend fun switchAccountResult(repo: Repository, account: SavedAccount): Result<Unit> =
    repo.switchAccount(account)
