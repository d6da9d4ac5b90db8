/*
 * Holds a fixed palette catalog for each AppTheme and turns a chosen ProfileLook into screen
 * styling. Callers fetch a look with lookOf, which yields null for a theme absent from the
 * catalog. They pass it to profileColors for a Material 3 ColorScheme and to profileDecor for
 * gradients and badge colors, while sceneOf supplies the optional Scene that profileDecor stores
 * in its result. Every derived color comes from mix, which blends a catalog color with white, Ink,
 * black or a fixed dark neutral, so editing one catalog entry reshapes both schemes and the decor
 * for that theme.
 */
package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

import ru.meltario.match.data.AppTheme

/**
 * Каталог оформления профилей: для каждой темы — основной, вторичный и третичный цвета,
 * герой-градиент, акцент и набор фирменных значков.
 */
private val Looks = mapOf(
    AppTheme.IT to ProfileLook(
        primary = Color(0xFF1E7F55),
        secondary = Color(0xFF2F6FD6),
        tertiary = Color(0xFFB7791F),
        hero = listOf(Color(0xFF06130E), Color(0xFF0E3325), Color(0xFF1E7F55)),
        accent = Color(0xFF7CFFB8),
        motifs = listOf(Motif.BRACES, Motif.CHIP, Motif.NODES, Motif.PROMPT)
    ),
    AppTheme.PHYSICS to ProfileLook(
        primary = Color(0xFF4C3FB8),
        secondary = Color(0xFF0E8FB8),
        tertiary = Color(0xFFC2570C),
        hero = listOf(Color(0xFF0C0A29), Color(0xFF241D6B), Color(0xFF4C3FB8)),
        accent = Color(0xFFA8E8FF),
        motifs = listOf(Motif.ATOM, Motif.FLASK, Motif.CRYSTAL, Motif.WAVE)
    ),
    AppTheme.ENGINEERING to ProfileLook(
        primary = Color(0xFF22568F),
        secondary = Color(0xFFD9711C),
        tertiary = Color(0xFF4E6175),
        hero = listOf(Color(0xFF081628), Color(0xFF133961), Color(0xFF22568F)),
        accent = Color(0xFFFFB36B),
        motifs = listOf(Motif.GEAR, Motif.TRUSS, Motif.NUT, Motif.SET_SQUARE)
    ),
    AppTheme.BIOTECH to ProfileLook(
        primary = Color(0xFF0B7A78),
        secondary = Color(0xFFB7861C),
        tertiary = Color(0xFF7A4FC2),
        hero = listOf(Color(0xFF041E1D), Color(0xFF0A4B49), Color(0xFF0B7A78)),
        accent = Color(0xFFA8F0DF),
        motifs = listOf(Motif.PETRI, Motif.WHEAT, Motif.TUBE, Motif.MOLECULE)
    ),
    AppTheme.LIFE to ProfileLook(
        primary = Color(0xFF3B7D23),
        secondary = Color(0xFFC8486A),
        tertiary = Color(0xFF2B78B5),
        hero = listOf(Color(0xFF0B2009), Color(0xFF1E4C14), Color(0xFF3B7D23)),
        accent = Color(0xFFC5F5A8),
        motifs = listOf(Motif.DNA, Motif.LEAF, Motif.CELL, Motif.PULSE)
    ),
    AppTheme.ECONOMICS to ProfileLook(
        primary = Color(0xFF8A6A0F),
        secondary = Color(0xFF24457A),
        tertiary = Color(0xFF2E8B57),
        hero = listOf(Color(0xFF191305), Color(0xFF473608), Color(0xFF8A6A0F)),
        accent = Color(0xFFFFE08A),
        motifs = listOf(Motif.CHART, Motif.COIN, Motif.BARS, Motif.PIE)
    ),
    AppTheme.LAW to ProfileLook(
        primary = Color(0xFF7D2141),
        secondary = Color(0xFF9C7438),
        tertiary = Color(0xFF3D5A80),
        hero = listOf(Color(0xFF22060F), Color(0xFF4C1227), Color(0xFF7D2141)),
        accent = Color(0xFFF3CF96),
        motifs = listOf(Motif.SCALES, Motif.COLUMN, Motif.GAVEL, Motif.SCROLL)
    ),
    AppTheme.ORIENTAL to ProfileLook(
        primary = Color(0xFFB42A1E),
        secondary = Color(0xFFB8861B),
        tertiary = Color(0xFF2F6A64),
        hero = listOf(Color(0xFF2C0805), Color(0xFF6B160F), Color(0xFFB42A1E)),
        accent = Color(0xFFFFD98F),
        motifs = listOf(Motif.WAVES, Motif.LANTERN, Motif.FAN, Motif.MOUNTAIN)
    ),
    AppTheme.HUMANITIES to ProfileLook(
        primary = Color(0xFF80502C),
        secondary = Color(0xFF2F5C8A),
        tertiary = Color(0xFFA33B3B),
        hero = listOf(Color(0xFF20130A), Color(0xFF4A2E18), Color(0xFF80502C)),
        accent = Color(0xFFF7DDB0),
        motifs = listOf(Motif.BOOK, Motif.QUILL, Motif.PALETTE, Motif.MIC)
    ),
    AppTheme.PEDAGOGY to ProfileLook(
        primary = Color(0xFF7A3E9D),
        secondary = Color(0xFFD9822B),
        tertiary = Color(0xFF3E8E5A),
        hero = listOf(Color(0xFF1C0D26), Color(0xFF43205A), Color(0xFF7A3E9D)),
        accent = Color(0xFFFFD27A),
        motifs = listOf(Motif.PENCIL, Motif.APPLE, Motif.CAP, Motif.BLOCKS)
    ),
    AppTheme.SPORT to ProfileLook(
        primary = Color(0xFFC8461A),
        secondary = Color(0xFF1F5FA8),
        tertiary = Color(0xFF2E9E6B),
        hero = listOf(Color(0xFF0B1630), Color(0xFF1C2F5E), Color(0xFFC8461A)),
        accent = Color(0xFFFFC48A),
        motifs = listOf(Motif.BALL, Motif.STOPWATCH, Motif.MEDAL, Motif.DUMBBELL)
    )
)

// тёмный нейтраль, к которому подмешиваются цвета текста на светлых подложках
private val Ink = Color(0xFF0E1116)

/** Оформление профиля для темы; null, если темы нет в каталоге. */
fun lookOf(theme: AppTheme): ProfileLook? = Looks[theme]

/**
 * Blends by fraction t, where 0 returns a and 1 returns b. For example, mix(p, Color.White, 0.84f)
 * keeps 16 percent of p and takes 84 percent of white. Every derived color in this file goes
 * through this one call.
 */
private fun mix(a: Color, b: Color, t: Float): Color = lerp(a, b, t)

/**
 * Material-цвета экрана под цвета профиля: светлая схема строится из смесей с белым,
 * тёмная — из смесей с ночными тонами.
 */
fun profileColors(look: ProfileLook, dark: Boolean): ColorScheme {
    // Short names for the three base colors; both schemes below are built only from these, plus
    // white, Ink and fixed neutrals.
    val p = look.primary
    val s = look.secondary
    val t = look.tertiary

    // Light scheme: the base colors stay as given with white on them, and containers and surfaces
    // are pale tints with a white share of 0.76 to 0.97. The on-colors mixed with Ink keep 62 to
    // 86 percent of it, so text stays dark on those tints.
    return if (!dark) {
        // Surface containers step from Lowest, plain white, through Low at 0.97, the default at
        // 0.93 and High at 0.90 to Highest at 0.87 white, so each higher level carries a little
        // more primary; error is the same fixed value for every theme.
        lightColorScheme(
            primary = p,
            onPrimary = Color.White,
            primaryContainer = mix(p, Color.White, 0.84f),
            onPrimaryContainer = mix(p, Ink, 0.62f),
            inversePrimary = mix(p, Color.White, 0.55f),
            secondary = s,
            onSecondary = Color.White,
            secondaryContainer = mix(s, Color.White, 0.84f),
            onSecondaryContainer = mix(s, Ink, 0.62f),
            tertiary = t,
            onTertiary = Color.White,
            tertiaryContainer = mix(t, Color.White, 0.82f),
            onTertiaryContainer = mix(t, Ink, 0.62f),
            background = mix(p, Color.White, 0.95f),
            onBackground = mix(p, Ink, 0.86f),
            surface = Color.White,
            onSurface = mix(p, Ink, 0.86f),
            surfaceVariant = mix(p, Color.White, 0.89f),
            onSurfaceVariant = mix(p, Color(0xFF4A4F57), 0.72f),
            inverseSurface = mix(p, Ink, 0.78f),
            inverseOnSurface = mix(p, Color.White, 0.94f),
            error = Color(0xFFB3261E),
            outline = mix(p, Color(0xFF6F757E), 0.70f),
            outlineVariant = mix(p, Color.White, 0.76f),
            surfaceContainer = mix(p, Color.White, 0.93f),
            surfaceContainerHigh = mix(p, Color.White, 0.90f),
            surfaceContainerHighest = mix(p, Color.White, 0.87f),
            surfaceContainerLow = mix(p, Color.White, 0.97f),
            surfaceContainerLowest = Color.White
        )
    } else {
        // Keeps 90 percent of a near-black neutral and 10 percent of primary, so each theme's dark
        // background carries a faint tint of its own hue.
        val night = mix(p, Color(0xFF05070B), 0.90f) /* ночной тон primary для фона */
        // Roles flip relative to the light scheme: the base colors are lifted toward white by 0.45
        // to 0.50, their containers sink toward Ink, the on-colors go the other way, and
        // inversePrimary is the raw primary. The surface ladder runs from Lowest at 0.92 toward
        // the darkest neutral up to Highest at 0.78 toward the lightest one, each level using its
        // own neutral.
        darkColorScheme(
            primary = mix(p, Color.White, 0.50f),
            onPrimary = mix(p, Ink, 0.70f),
            primaryContainer = mix(p, Ink, 0.45f),
            onPrimaryContainer = mix(p, Color.White, 0.82f),
            inversePrimary = p,
            secondary = mix(s, Color.White, 0.45f),
            onSecondary = mix(s, Ink, 0.72f),
            secondaryContainer = mix(s, Ink, 0.50f),
            onSecondaryContainer = mix(s, Color.White, 0.82f),
            tertiary = mix(t, Color.White, 0.45f),
            onTertiary = mix(t, Ink, 0.72f),
            tertiaryContainer = mix(t, Ink, 0.50f),
            onTertiaryContainer = mix(t, Color.White, 0.82f),
            background = night,
            onBackground = mix(p, Color.White, 0.90f),
            surface = mix(p, Color(0xFF0B0E14), 0.84f),
            onSurface = mix(p, Color.White, 0.90f),
            surfaceVariant = mix(p, Color(0xFF151A22), 0.72f),
            onSurfaceVariant = mix(p, Color(0xFFC3C9D2), 0.78f),
            inverseSurface = mix(p, Color.White, 0.90f),
            inverseOnSurface = mix(p, Ink, 0.80f),
            error = Color(0xFFFFB4AB),
            outline = mix(p, Color(0xFF8E959F), 0.72f),
            outlineVariant = mix(p, Color(0xFF2A303A), 0.70f),
            surfaceContainer = mix(p, Color(0xFF0E1218), 0.82f),
            surfaceContainerHigh = mix(p, Color(0xFF151A22), 0.80f),
            surfaceContainerHighest = mix(p, Color(0xFF1C222C), 0.78f),
            surfaceContainerLow = mix(p, Color(0xFF0A0D12), 0.86f),
            surfaceContainerLowest = mix(p, Color(0xFF020306), 0.92f)
        )
    }
}

/** Сцена фона для темы; null — тема без сцены. */
fun sceneOf(theme: AppTheme): Scene? = when (theme) {
    // Each of the eleven themes in the catalog has a scene here. Any other AppTheme value reaches
    // else and gets null, which profileDecor also accepts as its default.
    AppTheme.ENGINEERING -> Scene.PORT
    AppTheme.IT -> Scene.CITY
    AppTheme.PHYSICS -> Scene.LAB
    AppTheme.SPORT -> Scene.STADIUM
    AppTheme.ORIENTAL -> Scene.INK
    AppTheme.PEDAGOGY -> Scene.CHALK
    AppTheme.ECONOMICS -> Scene.HORN
    AppTheme.LAW -> Scene.COLONNADE
    AppTheme.HUMANITIES -> Scene.OLD_TOWN
    AppTheme.LIFE -> Scene.TAIGA
    AppTheme.BIOTECH -> Scene.FARM
    else -> null
}

/** Декор экрана профиля: градиенты из герой-цветов, акценты и цвета аур. */
fun profileDecor(look: ProfileLook, dark: Boolean, scene: Scene? = null): Decor {
    // в тёмной теме герой-градиент глушится чёрным
    val heroColors = if (dark) look.hero.map { mix(it, Color.Black, 0.35f) } else look.hero
    // With no start or end given, linearGradient runs diagonally from the top-left corner to the
    // bottom-right across the hero colors in catalog order. In dark mode each of those colors
    // keeps 65 percent of its original value after the 0.35 mix with black.
    val brush = Brush.linearGradient(heroColors)
    // heroAccent, accent and badge all receive this same look.accent value.
    val motifA = look.accent
    val washA = look.primary
    // frame uses the same colors as hero, laid top to bottom instead of diagonally.
    val gridBrush = Brush.verticalGradient(heroColors)
    // Reverses the hero order for the sidebar gradient: the first stop is heroColors[2] blended 55
    // percent toward heroColors[1], then heroColors[1], then heroColors[0]. Indexes 0 to 2 need at
    // least three hero colors; every catalog entry has exactly three, and a shorter list would
    // throw IndexOutOfBoundsException.
    val gridA = listOf(
        mix(heroColors[2], heroColors[1], 0.55f),
        heroColors[1],
        heroColors[0]
    )
    val gridB = Brush.verticalGradient(gridA)
    val ring = look.accent
    val glow = look.accent
    // onBadge takes the first catalog hero color directly, so unlike heroColors it is not dimmed
    // in dark mode.
    val aura = look.hero[0]
    // like and pass are fixed constants shared by all themes; the dark flag only chooses between
    // the two values of each.
    val light = if (dark) Color(0xFF2FCB98) else Color(0xFF16A06E)
    val shade = if (dark) Color(0xFFFF7F6B) else Color(0xFFE5484D)

    // The result also carries the unchanged look and the scene passed in, which stays null unless
    // the caller supplies one, for example from sceneOf.
    return Decor(
        dark = dark,
        scene = scene,
        hero = brush,
        heroAccent = motifA,
        frame = gridBrush,
        accent = ring,
        sidebar = gridB,
        like = light,
        pass = shade,
        badge = glow,
        onBadge = aura,
        look = look,
    )
}
