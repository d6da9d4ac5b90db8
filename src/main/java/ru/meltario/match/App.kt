package ru.meltario.match

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.meltario.match.data.Repository
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.platform.rememberFontsReady
import ru.meltario.match.ui.MainNavigation
import ru.meltario.match.ui.auth.AuthFlow
import ru.meltario.match.ui.common.LoadingBox
import ru.meltario.match.ui.common.LocalRepository
import ru.meltario.match.ui.common.LocalWideLayout
import ru.meltario.match.ui.common.WideLayoutMinWidth
import ru.meltario.match.ui.profile.ProfilePicker
import ru.meltario.match.ui.theme.FefuTheme
import ru.meltario.match.ui.theme.LocalAppFont
import ru.meltario.match.ui.theme.frameBackground

@Composable
fun App(repository: Repository) {
    // Start the repository once, unless it has already reported a login state.
    LaunchedEffect(repository) { if (repository.loggedIn.value == null) repository.start() }

    // Language, theme, font and field are collected above the providers, so a change to any of
    // them recomposes the whole tree.
    val language by repository.language.collectAsStateWithLifecycle()
    val theme by repository.theme.collectAsStateWithLifecycle()
    val font by repository.font.collectAsStateWithLifecycle()
    val field by repository.field.collectAsStateWithLifecycle()
    // The color scheme is resolved from the saved theme and the selected field.
    CompositionLocalProvider(
        LocalRepository provides repository,
        LocalStrings provides language.strings,
        LocalAppFont provides font,
    ) {
        // Theme providers sit above AppFrame, so the frame backdrop and the loading box already
        // use the resolved scheme and font.
        FefuTheme(theme.resolve(field)) {
            AppFrame {
                val fontsReady = rememberFontsReady()
                // While this is null the app stays on the loading box.
                val loggedIn by repository.loggedIn.collectAsStateWithLifecycle()
                // Show a loading box until the fonts are ready and the repository has reported
                // whether someone is logged in.
                if (!fontsReady || loggedIn == null) {
                    LoadingBox()
                    // Returning early keeps the login and profile screens from composing with
                    // fallback fonts and then jumping when the real ones load.
                    return@AppFrame
                }
                when {
                    loggedIn == true -> {
                        // Rebuild the navigation whenever the session epoch changes.
                        val sessionEpoch by repository.sessionEpochs.collectAsStateWithLifecycle()
                        // Keying on the epoch drops all navigation state, so a new session never
                        // sees screens or saved state from the previous one.
                        key(sessionEpoch) { MainNavigation(repository) }
                    }
                    // Logged out with no field chosen yet: a profile has to be picked first.
                    field == null -> ProfilePicker(null, onPicked = repository::pickField)
                    else -> AuthFlow()
                }
            }
        }
    }
}

@Composable
private fun AppFrame(content: @Composable () -> Unit) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // The wide layout is tested first, so a window past WideLayoutMinWidth fills the screen
        // and is never shown as a column.
        val wide = maxWidth >= WideLayoutMinWidth
        // Between 600dp and the wide layout the content is shown as a centered column;
        // below 600dp it goes edge-to-edge.
        val column = !wide && maxWidth >= 600.dp
        if (column) {
            // Backdrop behind the centered column.
            Spacer(Modifier.matchParentSize().frameBackground())
        }
        // Let descendants know whether the wide layout is active.
        CompositionLocalProvider(LocalWideLayout provides wide) {
            Surface(
                modifier =
                    if (column) {
                        // The column is 440dp wide inside a window of at least 600dp, so at least
                        // 160dp of backdrop always shows around it.
                        Modifier.align(Alignment.Center)
                            .padding(vertical = 20.dp)
                            .width(440.dp)
                            .fillMaxHeight()
                    } else {
                        // In both the narrow and wide layouts the surface fills the window and has
                        // square corners.
                        Modifier.fillMaxSize()
                    },
                shape = if (column) RoundedCornerShape(28.dp) else RectangleShape,
                color = MaterialTheme.colorScheme.background,
            ) {
                content()
            }
        }
    }
}
