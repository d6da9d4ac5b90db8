package ru.meltario.match.ui.common

import ru.meltario.match.data.Repository

/** Adds another account and returns the raw repository result. */
suspend fun addAnotherAccountResult(repo: Repository): Result<Unit> =
    repo.addAnotherAccount()
