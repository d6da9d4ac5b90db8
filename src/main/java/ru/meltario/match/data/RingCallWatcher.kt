package ru.meltario.match.data

import kotlinx.coroutines.flow.combine
import kotlin.jvm.internal.Ref

/**
 * The live group ring combined with the app's visibility, reduced to a single
 * heads-up keyed by call id.
 */
internal suspend fun watchRingCalls(repository: Repository) {
    // Shared with the collector so the shown call id survives across emissions.
    val shown = Ref.ObjectRef<String?>()
    // Re-evaluated whenever either the ring or app visibility changes.
    combine(
        repository.realtime.groupRing,
        repository._appVisible,
        ::combineRingVisibility,
    ).collect(RingCallCollector(repository, shown))
}
