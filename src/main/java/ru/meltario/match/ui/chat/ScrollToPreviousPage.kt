/*
 * Animates the pager one page back, suspending until the animation ends.
 */
package ru.meltario.match.ui.chat

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToPreviousPage(pager: PagerState) = pager.animateScrollToPage(pager.currentPage - 1)
