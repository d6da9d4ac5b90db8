package ru.meltario.match.data

// Pairs the group ring with whether the app is on screen.
internal suspend fun combineRingVisibility(
    ring: GroupRing?,
    visible: Boolean,
): Pair<GroupRing?, Boolean> = ring to visible
