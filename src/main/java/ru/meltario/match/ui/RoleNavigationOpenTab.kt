package ru.meltario.match.ui

import androidx.navigation.NavHostController

/** Переход на выбранную вкладку. */
internal class RoleNavigationOpenTab(
    private val nav: NavHostController,
) : (Any) -> Unit {
    /**
     * Any route object is accepted as a tab.
     */
    override fun invoke(tab: Any) {
        nav.openTab(tab)
    }
}
