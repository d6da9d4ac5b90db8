package ru.meltario.match.ui.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

const val BRIDGE_HEIGHT = 0.16f
const val SEA_DEPTH = 0.3f

// палитра светлой темы
private val DuskBay = Bay(
    Life(
        Color(0xE60A2E47), Color(0xFF86AABD), Color(0xF2123F5C),
        Color(0x996FA9C4), Color(0xCCA9D3E0),
        listOf(Color(0xFF214A55), Color(0xFF0F2A33)),
        Color(0xFFF08A7E), Color(0xFFF5B39A), Color(0xFFB067B0), Color(0xFFD99A5E),
        Color(0xFFA5693A), Color(0xFFF2A65A), Color(0xFFFFE2B0), Color(0xFF2F6B52),
        Color(0xFFE4677E), Color(0xFFEE7046), Color(0xFFFF8A3D), Color.White,
        Color(0xFF7E929E), Color(0xFFA9BAC3), Color(0xFF4F626E),
    ),
    listOf(
        Color(0xFF061F38), Color(0xFF0C3E63),
        Color(0xFF154F78), Color(0xFF1E6288),
    ),
    18, 0.55f, false,
    listOf(Color(0xFFFFE7B8), Color(0xFFFFB673)),
    Color(0x59FFB870),
    Color(0xD90A3354),
    Color(0xE6062440),
    false,
    listOf(
        Color(0xFF1C6E97), Color(0xFF0D4B72), Color(0xFF04263D),
    ),
    Color(0xFFFFD9A6),
    listOf(
        Color(0x662F8DB4), Color(0x731E729B), Color(0x8C105980), Color(0xB3083A5B),
    ),
    Color(0x59FFFFFF),
)

// палитра тёмной темы
private val NightBay = Bay(
    Life(
        Color(0xF2020A12), Color(0xFF46708A), Color(0xF2041726),
        Color(0xCC4FE3CB), Color(0x9958C7D6),
        listOf(Color(0xFF07202D), Color(0xFF020A11)),
        Color(0xFFC2567A), Color(0xFFD9849A), Color(0xFF7E58C9), Color(0xFF8C6A4F),
        Color(0xFF5E4430), Color(0xFF3FD1B5), Color(0xFFB4F8EA), Color(0xFF1C4A3A),
        Color(0xFFA169E8), Color(0xFFC0503A), Color(0xFFE07A35), Color(0xFFEAF6FF),
        Color(0xFF3A4C58), Color(0xFF55697A), Color(0xFF243440),
    ),
    listOf(
        Color(0xFF01060E), Color(0xFF041528),
        Color(0xFF07243C), Color(0xFF0C3550),
    ),
    46, 0.9f, true,
    listOf(Color(0xFFF7FBFF), Color(0xFFC9DDF0)),
    Color(0x4DBFE3FF),
    Color(0xF2020C16),
    Color(0xF201070E),
    true,
    listOf(
        Color(0xFF0B2F48), Color(0xFF061D30), Color(0xFF020C16),
    ),
    Color(0xFFDDEEFF),
    listOf(
        Color(0x4D1B5675), Color(0x59124460), Color(0x730B3149), Color(0x99061F31),
    ),
    Color(0x804FE3CB),
)

fun Modifier.drawBehindOnce(block: DrawScope.() -> Unit): Modifier =
    drawWithCache { onDrawBehind(block) }

/**
 * Spacer has no content of its own, so the passed modifier must give the scene its size.
 */
@Composable
fun SeaScene(
    modifier: Modifier = Modifier,
    horizon: Float = 0.55f,
    animate: Boolean = true,
    unit: Dp? = null,
) {
    val bay = if (LocalDecor.current.dark) NightBay else DuskBay
    val time = bayTime(animate)
    val open = LocalRewards.current
    Spacer(
        modifier.drawWithCache(
            remember(horizon, unit, bay, time, open) {
                {
                    // The unit never exceeds the width. 460dp at density 2 is 920 px, so on a 720
                    // px wide scene the unit is 720 px.
                    val unitPx = minOf((unit ?: SCENE_MAX_UNIT).toPx(), size.width)
                    onDrawBehind { drawBay(bay, time.value, horizon, unitPx, open) }
                }
            },
        ),
    )
}

val Scene.art: SceneArt
    get() = when (this) {
        Scene.SEA -> SeaArt
        Scene.PORT -> PortArt
        Scene.CITY -> CityArt
        Scene.LAB -> LabArt
        Scene.STADIUM -> StadiumArt
        Scene.INK -> InkArt
        Scene.CHALK -> ChalkArt
        Scene.HORN -> HornArt
        Scene.COLONNADE -> ColonnadeArt
        Scene.OLD_TOWN -> OldTownArt
        Scene.TAIGA -> TaigaArt
        Scene.FARM -> FarmArt
    }
