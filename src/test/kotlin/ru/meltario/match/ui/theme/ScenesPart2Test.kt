/*
 * Checks that the scene art for six themed decors draws visible output in both light and dark
 * mode. Each AppTheme is mapped to the Scene it should produce. The full picture is rendered in an
 * offscreen Compose scene, with the decor, the reward set and a fixed moment supplied through
 * composition locals. Each reward icon is then drawn straight onto its own 48x48 bitmap. A
 * pixel-alpha scan tells a drawn bitmap from its transparent start.
 */
package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import ru.meltario.match.data.AppTheme
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class ScenesPart2Test {
    /**
     * The same ids fill LocalRewards for the picture and drive the icon loop, so every icon listed
     * here is checked.
     */
    private val rewards = setOf("match", "message", "call", "like", "voice", "portrait", "event", "photo", "first_day")

    /** True when something was drawn: the bitmaps start fully transparent. */
    private fun ImageBitmap.drawn(): Boolean {
        val pixels = toPixelMap()
        // Returns at the first pixel with nonzero alpha, so a blank bitmap costs a full
        // width×height scan.
        return (0 until width).any { x -> (0 until height).any { y -> pixels[x, y].alpha > 0f } }
    }

    @Test
    fun eachSceneDrawsItsPictureWithRewardsAndItsRewardIcons() {
        val themes = mapOf(
            AppTheme.PHYSICS to Scene.LAB, AppTheme.HUMANITIES to Scene.OLD_TOWN, AppTheme.SPORT to Scene.STADIUM,
            AppTheme.ENGINEERING to Scene.PORT, AppTheme.PEDAGOGY to Scene.CHALK, AppTheme.LIFE to Scene.TAIGA,
        )
        for ((theme, expected) in themes) for (dark in listOf(false, true)) {
            val decor = decorFor(theme, dark)
            assertEquals(expected, decor.scene)
            // The !! relies on the assertEquals above, which has just confirmed that the scene is
            // non-null.
            val art = decor.scene!!.art
            val scene = ImageComposeScene(360, 240, Density(1f)) {
                CompositionLocalProvider(LocalDecor provides decor, LocalRewards provides rewards, LocalSceneMoment provides 0.3f) {
                    art.Picture(Modifier.fillMaxSize(), 0.6f, false, SCENE_MAX_UNIT)
                }
            }
            // The finally block closes the scene even when render throws.
            val picture = try { scene.render().toComposeImageBitmap() } finally { scene.close() }
            assertTrue(picture.drawn(), "$expected picture is blank (dark=$dark)")
            for (id in rewards) {
                val icon = ImageBitmap(48, 48)
                // Icons skip composition: rewardIcon runs with art as its receiver inside a
                // DrawScope backed by the icon bitmap.
                CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(icon), Size(48f, 48f)) {
                    with(art) { rewardIcon(id, dark) }
                }
                assertTrue(icon.drawn(), "$expected icon $id is blank (dark=$dark)")
            }
        }
    }
}
