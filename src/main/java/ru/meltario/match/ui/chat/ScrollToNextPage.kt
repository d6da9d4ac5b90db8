/*
 * Animates the pager one page forward, suspending until the animation ends.
 */
package ru.meltario.match.ui.chat

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToNextPage(pager: PagerState) = pager.animateScrollToPage(pager.currentPage + 1)
