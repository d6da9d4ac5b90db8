/*
 * Renders one offer row of a lazy list from the offer at the given index. The card's click and its
 * trailing button both get an OpenOfferAction remembered for the current view model and offer. The
 * highlight depends on both the wide flag and the view model's selected id. Missing counts of
 * applications and new applications are shown as zero.
 */
package ru.meltario.match.ui.jobs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.OfferDto
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.theme.LocalDecor

/**
 * Содержимое одной строки-оффера в списке: карточка [OfferCard] со счётчиком откликов, бейджем новых
 * откликов и кнопкой. В широком режиме выбранный оффер подсвечен фоном (primary 10%, [RoundedCornerShape] 20.dp);
 * строка анимируется через [animateItem].
 */
internal class OfferListItemContent(
    private val items: List<OfferDto>,
    private val wide: Boolean,
    private val vm: CompanyJobsViewModel,
    private val s: Strings,
) {
    /**
     * Takes the LazyItemScope explicitly because animateItem is only available inside that scope,
     * and index must be a valid position in items.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val o = items[index]
        // In narrow mode this is always false, so no row is highlighted even when vm.selected
        // equals the offer id.
        val selected = wide && o.id == vm.selected
        var itemMod = with(scope) { Modifier.animateItem() }
        if (selected) {
            // The background is appended after animateItem, so the highlight stays on the animated
            // row.
            itemMod = itemMod.background(
                MaterialTheme.colorScheme.primary.copy(alpha = 0.10f),
                RoundedCornerShape(20.dp),
            )
        }
        // remember, чтобы не пересоздавать лямбду на каждой рекомпозиции.
        val open = remember(vm, o) { OpenOfferAction(vm, o) }
        OfferCard(
            offer = o,
            onClick = open,
            modifier = itemMod,
            decorate = false,
            trailing = {
                Text(
                    s.applicationsCount(o.applications ?: 0),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelLarge,
                )
                // Бейдж с числом новых откликов, если они есть.
                val newApps = o.newApplications ?: 0
                if (newApps > 0) Badge(containerColor = LocalDecor.current.badge, contentColor = LocalDecor.current.onBadge) {
                    // Reached only when newApplications is above zero: null or 0 hides the badge,
                    // while 3 shows it with that count.
                    BadgeCount(s, newApps)
                }
                Spacer(Modifier.weight(1f))
                val onAction = remember(vm, o) { OpenOfferAction(vm, o) }
                TextButton(onClick = onAction) { ApplyButtonLabel(s) }
            },
        )
    }
}
