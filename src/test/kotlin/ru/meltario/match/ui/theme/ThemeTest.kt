/*
 * Renders a light-mode screen background under the SEA and CLASSIC themes and asserts that their
 * raw pixel bytes differ.
 */
package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.use
import kotlin.test.assertFalse
import org.junit.Test
import ru.meltario.match.data.AppTheme

class ThemeTest {
    /**
     * The bytes are read inside use, so each scene is closed after its pixels are taken.
     */
    private fun render(theme: AppTheme): ByteArray =
        ImageComposeScene(320, 480) {
            FefuTheme(theme, dark = false) { Box(Modifier.fillMaxSize().screenBackground()) }
        }.use { it.render().peekPixels()!!.buffer.bytes }

    @Test
    fun seaDecorDrawsItsSceneBehindScreensAndClassicDoesNot() {
        assertFalse(render(AppTheme.SEA).contentEquals(render(AppTheme.CLASSIC)))
    }
}
