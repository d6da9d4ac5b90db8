/*
 * Renders a readiness card that shows three numeric fields of a Readiness as labelled rows, each
 * with a localized value text and a progress bar. ReadinessView reads the localized strings once.
 * It maps each field to a text and to a fraction of a fixed maximum: 20 hours, 4 meetings or 5
 * levels. It then passes both to the private ReadinessRow, which lays out the icon, label, value
 * and a clamped bar.
 */
package ru.meltario.match.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.Readiness
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.i18n.Strings

/** Карточка готовности: часы в неделю, частота встреч и уровень. */
@Composable
fun ReadinessView(r: Readiness, modifier: Modifier = Modifier) {
    val s = LocalStrings.current
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                s.readinessTitle,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
            )
            // Fraction of a 20-hour maximum, e.g. 10 hours gives 0.5; anything above 20 exceeds 1
            // and is clamped in ReadinessRow.
            ReadinessRow(
                icon = AppIcons.schedule, label = s.readinessHours,
                value = s.hoursPerWeek(r.hoursPerWeek),
                fraction = r.hoursPerWeek / 20f,
            )
            // Frequency is 1-based, so 1 picks meetings[0]; 0, negatives or values past the list
            // end show a dash instead of throwing. The bar treats 4 as full, so 2 gives 0.5.
            ReadinessRow(
                icon = Icons.Filled.DateRange, label = s.readinessMeetings,
                value = s.meetings.getOrElse(r.meetingFrequency - 1) { "—" },
                fraction = r.meetingFrequency / 4f,
            )
            // Same 1-based lookup into levels, with 5 as a full bar: level 3 fills 0.6.
            ReadinessRow(
                icon = AppIcons.fire, label = s.readinessMood,
                value = s.levels.getOrElse(r.level - 1) { "—" },
                fraction = r.level / 5f,
            )
        }
    }
}

@Composable
private fun ReadinessRow(icon: ImageVector, label: String, value: String, fraction: Float) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description; the label text next to it carries the meaning.
        Icon(
            icon, null,
            modifier = Modifier.padding(end = 8.dp).size(18.dp),
            tint = MaterialTheme.colorScheme.secondary,
        )
        // weight(1f) gives the text and bar column all the width left after the 18dp icon.
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.Top) {
                // The label takes the remaining row width, which pushes the value to the right
                // edge.
                Text(
                    label, modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(
                    value, style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Clamps to 0..1, so out-of-range input like 30 hours (1.5) shows a full bar rather
            // than overflowing. The lambda is remembered per fraction value and is recreated only
            // when fraction changes.
            val progress = remember(fraction) { { fraction.coerceIn(0f, 1f) } }
            // A zero gapSize and an empty drawStopIndicator draw one continuous bar with no end
            // marker.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp)
                    .clip(RoundedCornerShape(3.dp)),
                color = MaterialTheme.colorScheme.secondary,
                trackColor = MaterialTheme.colorScheme.background,
                strokeCap = StrokeCap.Round,
                gapSize = 0.dp,
                drawStopIndicator = {},
            )
        }
    }
}
