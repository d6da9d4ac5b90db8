package ru.meltario.match.ui.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.FitDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.common.fitLook

@Composable
private fun FitCell(fit: FitDto?, short: Boolean, modifier: Modifier) {
    val s = LocalStrings.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A missing fit keeps the cell's SemiBold bodySmall styling so it lines up with rows that
        // have one.
        if (fit == null) {
            Text("\u2014", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
        } else {
            val (color, icon) = fitLook(fit.level)
            Icon(icon, null, Modifier.size(16.dp), tint = color)
            // When short, a label with no ':' is shown whole, since substringBefore returns the
            // full string if the delimiter is absent.
            val text = s.fitForStudent(fit.level)
            // In short mode only the part before the first ':' is shown.
            Text(
                if (short) text.substringBefore(':') else text,
                color = color,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 2,
            )
        }
    }
}

/**
 * Shows a card's portrait demands as coloured segments with the portrait type name beneath, or a
 * dash when the card has no portrait.
 */
@Composable
private fun DemandsCell(card: ProfileCard, modifier: Modifier) {
    val s = LocalStrings.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val p = card.portrait
        if (p == null) {
            Text("\u2014", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
        } else {
            // Segments take the fit colour when a fit is known, the theme's secondary colour otherwise.
            Segments(p.demands, card.fit?.let { fitLook(it.level).first } ?: MaterialTheme.colorScheme.secondary)
            // Clipped at two lines with an ellipsis so long type names keep the cell height
            // bounded.
            Text(
                s.portraitName(p.type),
                style = MaterialTheme.typography.bodySmall,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
