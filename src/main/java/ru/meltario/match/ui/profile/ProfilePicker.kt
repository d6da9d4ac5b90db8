package ru.meltario.match.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.AppTheme
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.profile.ProfileRules
import ru.meltario.match.ui.auth.BayPage
import ru.meltario.match.ui.auth.LanguageButton
import ru.meltario.match.ui.auth.Logo
import ru.meltario.match.ui.common.LocalWideLayout
import ru.meltario.match.ui.common.asHeading
import ru.meltario.match.ui.theme.HeroBackdrop
import ru.meltario.match.ui.theme.LocalDecor
import ru.meltario.match.ui.theme.drawThemeCard
import ru.meltario.match.ui.theme.FefuTheme
import ru.meltario.match.ui.theme.decorFor
import ru.meltario.match.ui.theme.highContrast
import ru.meltario.match.ui.theme.panoramaUnit
import ru.meltario.match.ui.theme.screenBackground
import ru.meltario.match.ui.theme.drawBehindStill

/**
 * Height of the panorama band in the wide header; the scene unit is built 10dp shorter than this
 * window.
 */
private val PanoramaWindow = 150.dp

/**
 * The field picker. [initial] is preselected when it is one of [ProfileRules.FIELDS].
 * Once a field is chosen, the whole screen renders in that field's app theme, keeping
 * the parent's light/dark; each card is previewed in ITS app's theme.
 *
 * [saving] disables the continue button and shows a spinner in it; [error] is shown
 * below the cards.
 */
@Composable
fun ProfilePicker(
    initial: String?,
    onPicked: (String) -> Unit,
    saving: Boolean = false,
    error: String? = null,
) {
    // The saved choice survives configuration change; an initial value outside ProfileRules.FIELDS
    // starts as null, so no tile is marked and continue stays disabled until a tile is tapped.
    var chosen by rememberSaveable { mutableStateOf(initial?.takeIf { it in ProfileRules.FIELDS }) }
    val grid = rememberLazyGridState()

    // While nothing is chosen the picker uses the parent theme; once a tile is picked,
    // the screen re-themes to THAT app's palette.
    val theme = chosen?.let { AppTheme.of(it) }
    // Follow the parent light/dark even once an app is picked.
    val isDark = LocalDecor.current.dark
    // Both branches build the same PickerContent with the same grid state, so switching from the
    // parent theme to the chosen app's theme keeps the scroll position and the choice callback.
    if (theme == null) PickerContent(chosen, grid, { chosen = it }, onPicked, saving, error)
    else FefuTheme(theme, isDark) {
        PickerContent(chosen, grid, { chosen = it }, onPicked, saving, error)
    }
}

/** The picker proper: a hero header (the panorama scene on wide windows, the hero
 *  backdrop with the headline on phones), the field grid and a fixed action bar. */
@Composable
private fun PickerContent(
    chosen: String?,
    grid: LazyGridState,
    onChoose: (String) -> Unit,
    onPicked: (String) -> Unit,
    saving: Boolean,
    error: String?,
) {
    val s = LocalStrings.current
    val wide = LocalWideLayout.current
    Surface(
        color = MaterialTheme.colorScheme.background,
    ) {
        // The column stacks header, grid and action bar; the grid takes the remaining height
        // through its weight, so the bar stays on screen.
        Column(Modifier.fillMaxSize().screenBackground()) {
            // Header: a soft dark shade over the hero keeps the white headline readable.
        val heroBrush = Brush.verticalGradient(
            listOf(Color.Black.copy(0.22f), Color.Black.copy(0.08f)),
        )
        Box(Modifier.fillMaxWidth()) {
            if (wide) {
                // The shared wide scene (BayPage), in the chosen team's app theme once a tile is picked.
                BayPage(
                    0.dp,
                    PanoramaWindow,
                    0.dp,
                    0.5f..0.95f,
                    { PickerWords() },
                    {},
                    LocalDecor.current.scene?.panoramaUnit(PanoramaWindow - 10.dp),
                )
            } else {
                // The backdrop fills the header box, whose height comes from PickerWords, so the
                // hero grows with the headline text.
                HeroBackdrop(Modifier.matchParentSize(), 0.72f)
                // The shade is drawn after the backdrop and before the words, so it darkens only
                // the picture behind the white text.
                Spacer(Modifier.matchParentSize().background(heroBrush))
                PickerWords()
            }
            // Language toggle pinned top-end; status-bar-aware so it never sits under the status bar.
            LanguageButton(
                true,
                Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .padding(8.dp),
            )
        }

        // Grid: adaptive columns, at least 200dp wide on wide windows and 150dp on phones.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(if (wide) 200.dp else 150.dp),
            modifier = Modifier.weight(1f).fillMaxWidth(),
            state = grid,
            contentPadding = PaddingValues(16.dp),
            // Roomier gaps so the field cards read better with air between them.
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Field codes are the item keys, so FIELDS is expected to hold no duplicates; a
            // repeated code would give two items the same key.
            items(ProfileRules.FIELDS, key = { it }) { code ->
                FieldCard(code, code == chosen) { onChoose(code) }
            }
            // The error spans the whole row after the last card, so it scrolls with the grid
            // rather than pushing the action bar off screen.
            if (error != null) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Text(
                        error,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        // Fixed action bar under the grid: the button stays at the bottom no matter
        // how the list is scrolled.
        Surface(
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 3.dp,
            shadowElevation = 6.dp,
        ) {
            Box(
                Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 16.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                // onPicked only fires with a non-null choice; with nothing chosen the click is a
                // no-op even if the enabled check were bypassed.
                Button(
                    onClick = { chosen?.let(onPicked) },
                    // Cap the full-width CTA so it isn't a monster pill on a wide window.
                    modifier = Modifier.widthIn(max = 480.dp).fillMaxWidth().height(54.dp),
                    enabled = chosen != null && !saving,
                    shape = RoundedCornerShape(16.dp),
                ) {
                    // The spinner replaces the label while saving, and the button is disabled
                    // then, so a second tap cannot send the choice twice.
                    if (saving) CircularProgressIndicator(Modifier.size(22.dp), strokeWidth = 2.dp)
                    else Text(s.pickProfileContinue)
                }
            }
        }
        }
    }
}

/** The picker's headline: wordmark, title and a short hint, with a soft shadow
 *  for legibility over the hero. */
@Composable
internal fun PickerWords(modifier: Modifier = Modifier) {
    val s = LocalStrings.current
    val wide = LocalWideLayout.current
    // The shadow offset and blur are given in pixels, so they are converted from dp with the
    // current density: at density 2.0, 1dp gives an offset of 2px and 6dp a blur of 12px.
    val shadow = Shadow(
        color = Color.Black.copy(alpha = 0.45f),
        offset = Offset(0f, with(LocalDensity.current) { 1.dp.toPx() }),
        blurRadius = with(LocalDensity.current) { 6.dp.toPx() },
    )
    // Status-bar padding here keeps the wordmark below the status bar in both the phone hero and
    // the wide scene.
    Column(
        modifier.fillMaxWidth().statusBarsPadding().padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 26.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Logo(40.dp)
            Spacer(Modifier.size(10.dp))
            Text("Studiosus", color = Color.White, style = MaterialTheme.typography.titleLarge.copy(shadow = shadow))
        }
        // A roomier gap under the wordmark on wide windows.
        Spacer(Modifier.height(if (wide) 18.dp else 8.dp))
        Text(
            s.pickProfileTitle,
            Modifier.asHeading(),
            color = Color.White,
            style = MaterialTheme.typography.headlineMedium.copy(shadow = shadow),
        )
        // Cap the hint's measure so it wraps into a neat paragraph on wide windows.
        Text(
            s.pickProfileText,
            Modifier.widthIn(max = 640.dp),
            color = Color.White.copy(alpha = 0.9f),
            style = MaterialTheme.typography.bodyMedium.copy(shadow = shadow),
        )
    }
}

@Composable
internal fun FieldCard(code: String, selected: Boolean, onClick: () -> Unit) {
    val s = LocalStrings.current
    val isDark = LocalDecor.current.dark
    // Each card is previewed in the palette of the app it names.
    val decor = remember(code, isDark) { decorFor(AppTheme.of(code), isDark) }
    // Kept across recompositions instead of being rebuilt whenever the card recomposes.
    val tilePaint = remember(decor) { Modifier.drawBehindStill { drawThemeCard(decor) } }
    // High contrast puts the card text on a solid black plate.
    val dark = highContrast()
    // The order of modifiers matters: the clip comes before the paint so the card art follows the
    // rounded corners, and the padding comes last so the click area covers the whole card.
    Box(
        Modifier.fillMaxWidth()
            .height(172.dp).clip(RoundedCornerShape(22.dp))
            .then(tilePaint)
            // A clear accent frame for the chosen tile.
            .then(if (selected) Modifier.border(3.dp, decor.heroAccent, RoundedCornerShape(22.dp)) else Modifier)
            // Announced as a selectable radio button.
            .semantics {
                // Selection state and the radio role together let accessibility services announce
                // one choice out of the group.
                this.selected = selected
                role = Role.RadioButton
            }
            .clickable(onClick = onClick)
            .padding(14.dp),
    ) {
        // In high contrast a solid black plate sits behind the text; otherwise the white text
        // relies on the card art beneath it.
        Column(
            Modifier.align(Alignment.BottomStart)
                .then(if (dark) Modifier.background(Color.Black, RoundedCornerShape(10.dp)).padding(horizontal = 8.dp, vertical = 6.dp) else Modifier),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(s.fieldName(code), color = Color.White, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // The note is capped at three lines so long text cannot overflow the fixed 172dp card.
            Text(
                s.fieldNote(code),
                color = Color.White.copy(alpha = 0.8f),
                style = MaterialTheme.typography.bodySmall,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The check icon is drawn only on the chosen card, in the same accent colour as its frame.
        if (selected) {
            Icon(
                Icons.Filled.CheckCircle, null,
                Modifier.align(Alignment.TopStart).size(26.dp), decor.heroAccent,
            )
        }
    }
}
