/*
 * Renders each field theme's scene art offscreen with ImageComposeScene and checks the pixels. The
 * scene is 360 × 340 at density 1, so dp equal pixels: the picture fills the top 300 rows, and
 * below it a row of 40-pixel reward icons. A picture passes with enough distinct colours, and an
 * icon with any non-transparent pixel.
 */
package ru.meltario.match.ui.theme

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.junit.Test
import ru.meltario.match.data.AppTheme
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class ScenesArtTest {
    /**
     * Nine ids at 40 px each fill the 360-pixel width exactly.
     */
    private val ids = listOf("match", "message", "call", "like", "voice", "portrait", "event", "photo", "first_day")

    /** Each theme's scene art paints its picture with every reward open, and each reward icon, under the theme's decor. */
    @Test
    fun scenesPaintTheirPictureAndRewardIcons() {
        val arts = mapOf(
            AppTheme.IT to (Scene.CITY to CityArt), AppTheme.LAW to (Scene.COLONNADE to ColonnadeArt),
            AppTheme.BIOTECH to (Scene.FARM to FarmArt), AppTheme.ECONOMICS to (Scene.HORN to HornArt),
            AppTheme.ORIENTAL to (Scene.INK to InkArt),
        )
        for ((theme, sceneArt) in arts) {
            val (expected, art: SceneArt) = sceneArt
            // Only the light variant of each theme is rendered.
            val decor = decorFor(theme, dark = false)
            assertEquals(expected, decor.scene)
            val scene = ImageComposeScene(360, 340, Density(1f)) {
                // All rewards are open, with a fixed moment of 0.3, so every icon is painted.
                CompositionLocalProvider(LocalDecor provides decor, LocalRewards provides ids.toSet(), LocalSceneMoment provides 0.3f) {
                    Column {
                        art.Picture(Modifier.fillMaxWidth().height(300.dp), 0.55f, false, SCENE_MAX_UNIT)
                        Row { ids.forEach { id -> Canvas(Modifier.size(40.dp)) { with(art) { rewardIcon(id, false) } } } }
                    }
                }
            }
            val pixels = scene.render().toComposeImageBitmap().toPixelMap()
            // The scene is closed as soon as its pixels are taken.
            scene.close()
            // Every fourth pixel gives 90 × 75 = 6,750 samples, of which more than 50 must be
            // distinct colours.
            val picture = (0 until 360 step 4).flatMap { x -> (0 until 300 step 4).map { y -> pixels[x, y] } }.toSet()
            assertTrue(picture.size > 50, "$theme picture is blank: ${picture.size} colours")
            ids.forEachIndexed { i, id ->
                val icon = (i * 40 until i * 40 + 40).flatMap { x -> (300 until 340).map { y -> pixels[x, y] } }
                // A blank icon would leave every pixel fully transparent.
                assertTrue(icon.any { it.alpha > 0f }, "$theme icon $id is blank")
            }
        }
    }
}
