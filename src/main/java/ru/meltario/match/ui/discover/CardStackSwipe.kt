package ru.meltario.match.ui.discover

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.Strings

/** Swipes [top] away: it flies out, then the view model records the answer. */
internal fun cardStackSwipe(
    announce: (String) -> Unit,
    s: Strings,
    top: ProfileCard,
    scope: CoroutineScope,
    flying: MutableState<Boolean>,
    state: SwipeState,
    widthPx: Float,
    vm: DiscoverViewModel,
    liked: Boolean,
) {
    if (flying.value) return
    flying.value = true
    announce(if (liked) s.likeStamp else s.passStamp)
    scope.launch {
        state.flyOut(liked, widthPx)
        vm.swiped(top, liked)
    }
}
