package ru.meltario.match.ui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.theme.Decor

/**
 * Коллектор эффекта «получено достижение»: по идентификатору собирает текст
 * [Strings.achievementEarned] (с названием награды для текущей сцены [Decor], если она
 * есть), объявляет его через [announce], затем показывает в снекбаре с действием,
 * которое ведёт на [AchievementsRoute].
 */
internal class AchievementCollector(
    private val strings: Strings,
    private val decor: Decor,
    private val announce: (String) -> Unit,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
    private val nav: NavHostController,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // With no current scene, null is passed in place of a reward name.
        val text = strings.achievementEarned(
            strings.achievementTitle(value),
            decor.scene?.let { strings.rewardName(it.name, value) },
        )
        // Announced before the snackbar appears, so it does not wait on the snackbar.
        announce(text)
        // Launched in a separate coroutine so emit returns at once and collection continues,
        // instead of blocking for the long snackbar.
        scope.launch {
            val result = snackbar.showSnackbar(
                message = text,
                actionLabel = strings.showAchievements,
                duration = SnackbarDuration.Long,
            )
            if (result == SnackbarResult.ActionPerformed) {
                // launchSingleTop keeps repeated taps from stacking duplicate achievements
                // screens.
                nav.navigate(AchievementsRoute) { launchSingleTop = true }
            }
        }
    }
}
