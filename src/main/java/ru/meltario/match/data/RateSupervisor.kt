package ru.meltario.match.data

/**
 * Rates a supervisor. 0 stars removes the rating; any other value is sent as
 * the rating.
 */
internal suspend fun rateSupervisor(repository: Repository, stars: Int, supervisorId: String) {
    // Stars other than 0 are passed through unchecked.
    if (stars == 0) repository.api.unrate(supervisorId) else repository.api.rate(supervisorId, stars)
}
