package ru.meltario.match.ui.auth

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.meltario.match.i18n.AppLanguage
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.ui.common.AppIcons
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.common.sessionKey
import ru.meltario.match.ui.theme.HeroBackdrop

/** The program's mark: a round badge in the theme's colours. */
@Composable
fun Logo(size: Dp) {
    val primary = MaterialTheme.colorScheme.primary
    val onPrimary = MaterialTheme.colorScheme.onPrimary
    Canvas(Modifier.size(size)) {
        drawCircle(primary)
        drawCircle(onPrimary, radius = this.size.minDimension * 0.18f, center = Offset(center.x, center.y))
    }
}

/** Picks the interface language; [onDark] draws it for a picture behind it. */
@Composable
fun LanguageButton(onDark: Boolean, modifier: Modifier = Modifier) {
    val repo = LocalRepository.current
    val language by repo.language.collectAsStateWithLifecycle()
    var open by remember { mutableStateOf(false) }
    Box(modifier) {
        TextButton({ open = true }) {
            val tint = if (onDark) Color.White else MaterialTheme.colorScheme.primary
            Icon(AppIcons.language, LocalStrings.current.language, tint = tint)
            Spacer(Modifier.size(6.dp))
            Text(language.nativeName, color = tint)
        }
        DropdownMenu(open, { open = false }) {
            AppLanguage.entries.forEach { lang ->
                DropdownMenuItem(text = { Text(lang.nativeName) }, onClick = { open = false; repo.setLanguage(lang) })
            }
        }
    }
}

/**
 * A page over the theme's scene: [top] in the top slot, the scene's open band ([bay] high) below
 * it, then [bottom]; the scene fills the whole page behind them, drawn at [unit] when given and
 * with its horizon at the start of [water].
 */
@Composable
internal fun BayPage(
    topInset: Dp,
    bay: Dp,
    bottomInset: Dp,
    water: ClosedFloatingPointRange<Float>,
    top: @Composable () -> Unit,
    bottom: @Composable () -> Unit,
    unit: Dp?,
) {
    Layout(
        content = {
            Box(Modifier.layoutId(PageSlot.Bay)) { HeroBackdrop(Modifier.fillMaxSize(), water.start, unit = unit) }
            Box(Modifier.layoutId(PageSlot.Top).padding(top = topInset)) { top() }
            Box(Modifier.layoutId(PageSlot.Bottom).padding(bottom = bottomInset)) { bottom() }
        },
    ) { measurables, constraints ->
        val loose = constraints.copy(minHeight = 0)
        val topPlaceable = measurables.first { it.layoutId == PageSlot.Top }.measure(loose)
        val bottomPlaceable = measurables.first { it.layoutId == PageSlot.Bottom }.measure(loose)
        val height = topPlaceable.height + bay.roundToPx() + bottomPlaceable.height
        val scene = measurables.first { it.layoutId == PageSlot.Bay }
            .measure(Constraints.fixed(constraints.maxWidth, height))
        layout(constraints.maxWidth, height) {
            scene.place(0, 0)
            topPlaceable.place(0, 0)
            bottomPlaceable.place(0, height - bottomPlaceable.height)
        }
    }
}
