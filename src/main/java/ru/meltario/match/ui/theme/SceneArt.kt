package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import ru.meltario.match.profile.Achievements

/**
 * Живопись сцены — контракт поверхности сцены.
 */
interface SceneArt {

    /** Доля высоты сцены. */
    val height: Float

    /** Слой сцены; по умолчанию 0. */
    val depth: Float get() = 0.0f

    /** Панорама кадра; по умолчанию 1. */
    val panorama: Float get() = 1.0f

    /**
     * This member has no default, so every scene must supply it.
     */
    val glass: Color

    // ── Холст ────────────────────────────────────────────────────────────────

    @Composable fun Picture(modifier: Modifier, horizon: Float, animate: Boolean, maxUnit: Dp, unit: Dp? = null)

    // ── DrawScope-слои ───────────────────────────────────────────────────────

    fun DrawScope.calm(colors: ColorScheme, dark: Boolean)

    /**
     * When surf is true, the header is drawn in its surf variant.
     */
    fun DrawScope.header(colors: ColorScheme, dark: Boolean, surf: Boolean)

    fun DrawScope.edge(color: Color, crest: Color, rise: Float)

    fun DrawScope.menu(dark: Boolean)

    fun DrawScope.bubble(colors: ColorScheme, dark: Boolean)

    fun DrawScope.frame(dark: Boolean)

    fun DrawScope.card(dark: Boolean)

    // ── Награды ──────────────────────────────────────────────────────────────

    /** Награды в шапке; по умолчанию ничего не рисует. */
    fun DrawScope.headerRewards(open: Set<String>, dark: Boolean, surf: Boolean) {}

    /** Награды на глади сцены; по умолчанию ничего не рисует. */
    fun DrawScope.calmRewards(open: Set<String>, colors: ColorScheme, dark: Boolean) {}

    /** Есть ли у сцены награды; по умолчанию false. */
    val hasRewards: Boolean get() = false

    /** Горизонт земли для наград; по умолчанию 0.66. */
    val rewardsHorizon: Float get() = 0.66f

    /**
     * Draws the icon of the reward with the given id; by default it draws nothing.
     */
    fun DrawScope.rewardIcon(id: String, dark: Boolean) {}

}

/** A placeholder reward icon's colour: each achievement its own of [tones], in catalogue order. */
internal fun rewardTone(id: String, tones: List<Color>): Color =
    tones[Achievements.ALL.indexOf(id).coerceAtLeast(0) % tones.size]
