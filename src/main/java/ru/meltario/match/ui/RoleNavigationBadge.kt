/*
 * Turns the role flag and four counters into a tab-to-number function, so callers only supply the
 * tab.
 */
package ru.meltario.match.ui

import androidx.compose.runtime.State

/** Число для бейджа вкладки нижней панели. */
internal class RoleNavigationBadge(
    private val company: Boolean,
    private val incoming: State<Int>,
    private val applications: State<Int>,
    private val staffTasks: State<Int>,
    private val unreadChats: State<Int>,
) : (Tab) -> Int {
    /**
     * Passes the State holders rather than their values, leaving any reads to badgeOf.
     */
    override fun invoke(tab: Tab): Int =
        badgeOf(
            company = company,
            incoming = incoming,
            applications = applications,
            staffTasks = staffTasks,
            unreadChats = unreadChats,
            tab = tab,
        )
}
