/*
 * Builds the app's Material 3 theme from three inputs: the chosen AppTheme, light or dark mode,
 * and a high-contrast flag. The results are a color scheme, a Decor of brushes and status colors,
 * and a typography. FefuTheme is the entry point: it works out contrast through highContrast(),
 * then either takes the fixed contrast scheme and contrastDecor or passes the choice to colorsFor
 * and decorFor. Those two first ask lookOf for a profile look and fall back to the classic or sea
 * sets when it returns null. The Decor reaches descendants through LocalDecor, while colors and
 * typography go through MaterialTheme. FefuTheme reads LocalAppFont and LocalHighContrastOverride
 * during composition, so they only take effect when provided by an ancestor of FefuTheme.
 */
package ru.meltario.match.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.Font
import ru.meltario.match.data.AppFont
import ru.meltario.match.data.AppTheme
import ru.meltario.match.platform.rememberSystemHighContrast
import ru.meltario.match.resources.Res
import ru.meltario.match.resources.noto_sans_bold
import ru.meltario.match.resources.noto_sans_medium
import ru.meltario.match.resources.noto_sans_regular
import ru.meltario.match.resources.opendyslexic_bold
import ru.meltario.match.resources.opendyslexic_regular

// Фирменная палитра
val FefuNavy = Color(0xFF0B3D78)
/**
 * ClassicHero, the classic frame gradient and classicDecor's onBadge all reuse FefuNavyDeep and
 * FefuNavy. These five colors are public, while every scheme below is private.
 */
val FefuNavyDeep = Color(0xFF062650)
/**
 * Only ClassicLight uses this as its secondary; ClassicDark switches to FefuSeaLight for the same
 * role.
 */
val FefuSea = Color(0xFF00A3B4)
/**
 * Serves three roles: secondary in ClassicDark, and both heroAccent and accent in classicDecor.
 */
val FefuSeaLight = Color(0xFF7FE3EC)
/**
 * Serves as tertiary in ClassicDark and as the badge fill in classicDecor, with FefuNavyDeep as
 * its onBadge.
 */
val FefuSand = Color(0xFFFFC857)

/**
 * Roles not passed here, such as onBackground, onSurface, onTertiary and the error group, keep
 * lightColorScheme's default values. Unlike ClassicDark, this scheme sets neither onBackground nor
 * onSurface.
 */
private val ClassicLight = lightColorScheme(
  primary = FefuNavy,
  onPrimary = Color.White,
  primaryContainer = Color(0xFFD7E4FF),
  onPrimaryContainer = FefuNavyDeep,
  inversePrimary = Color(0xFFA9C7FF),
  secondary = FefuSea,
  onSecondary = Color.White,
  secondaryContainer = Color(0xFFCDF4F7),
  onSecondaryContainer = Color(0xFF00363D),
  tertiary = Color(0xFFB9791A),
  tertiaryContainer = Color(0xFFFFE9B8),
  background = Color(0xFFF4F7FB),
  surface = Color.White,
  surfaceVariant = Color(0xFFE8EDF4),
  onSurfaceVariant = Color(0xFF4A5566),
  surfaceContainerLowest = Color.White,
  surfaceContainerLow = Color(0xFFF7F9FC),
  surfaceContainer = Color(0xFFEDF1F7),
  surfaceContainerHigh = Color(0xFFE7ECF3),
  surfaceContainerHighest = Color(0xFFE1E7EF),
  outline = Color(0xFF717C8C),
  outlineVariant = Color(0xFFC6CEDA),
  inverseSurface = Color(0xFF2A3342),
  inverseOnSurface = Color(0xFFF0F3F8),
)

/**
 * inversePrimary points back to FefuNavy, the primary of ClassicLight. The unlisted roles,
 * including every error role and onTertiary, fall back to darkColorScheme's defaults.
 */
private val ClassicDark = darkColorScheme(
  primary = Color(0xFFA9C7FF),
  onPrimary = Color(0xFF002E62),
  primaryContainer = Color(0xFF15457F),
  onPrimaryContainer = Color(0xFFD7E4FF),
  inversePrimary = FefuNavy,
  secondary = FefuSeaLight,
  onSecondary = Color(0xFF00363D),
  secondaryContainer = Color(0xFF004F58),
  onSecondaryContainer = Color(0xFFCDF4F7),
  tertiary = FefuSand,
  tertiaryContainer = Color(0xFF5C4100),
  background = Color(0xFF0C1320),
  onBackground = Color(0xFFE3E8F0),
  surface = Color(0xFF131C2B),
  onSurface = Color(0xFFE3E8F0),
  surfaceVariant = Color(0xFF1E2A3C),
  onSurfaceVariant = Color(0xFFB8C3D4),
  surfaceContainerLowest = Color(0xFF080E18),
  surfaceContainerLow = Color(0xFF101826),
  surfaceContainer = Color(0xFF151F2F),
  surfaceContainerHigh = Color(0xFF1C2738),
  surfaceContainerHighest = Color(0xFF243044),
  outline = Color(0xFF8A95A6),
  outlineVariant = Color(0xFF334055),
  inverseSurface = Color(0xFFE3E8F0),
  inverseOnSurface = Color(0xFF1C2433),
)

/**
 * Compared with ClassicLight, this scheme also fills onTertiary, onTertiaryContainer,
 * onBackground, onSurface and error. As a result, fewer of its roles come from lightColorScheme
 * defaults.
 */
private val SeaLight = lightColorScheme(
  primary = Color(0xFF0B5F8A),
  onPrimary = Color.White,
  primaryContainer = Color(0xFFCDEBF8),
  onPrimaryContainer = Color(0xFF002E45),
  inversePrimary = Color(0xFF7FD0F0),
  secondary = Color(0xFF00828A),
  onSecondary = Color.White,
  secondaryContainer = Color(0xFFC4EFEC),
  onSecondaryContainer = Color(0xFF00302E),
  tertiary = Color(0xFF94600F),
  onTertiary = Color.White,
  tertiaryContainer = Color(0xFFFBE6C0),
  onTertiaryContainer = Color(0xFF392500),
  background = Color(0xFFEAF5F7),
  onBackground = Color(0xFF0B2531),
  surface = Color.White,
  onSurface = Color(0xFF0B2531),
  surfaceVariant = Color(0xFFDCEDF1),
  onSurfaceVariant = Color(0xFF3B5763),
  surfaceContainerLowest = Color.White,
  surfaceContainerLow = Color(0xFFF2FAFB),
  surfaceContainer = Color(0xFFE4F2F5),
  surfaceContainerHigh = Color(0xFFDCEDF1),
  surfaceContainerHighest = Color(0xFFD3E7EC),
  outline = Color(0xFF668894),
  outlineVariant = Color(0xFFBAD3DA),
  inverseSurface = Color(0xFF1B3340),
  inverseOnSurface = Color(0xFFE6F4F7),
  error = Color(0xFFB3261E),
)

/**
 * Its inversePrimary repeats SeaLight's primary value. It sets no error roles, so those come from
 * darkColorScheme.
 */
private val SeaDark = darkColorScheme(
  primary = Color(0xFF74D3F5),
  onPrimary = Color(0xFF00344C),
  primaryContainer = Color(0xFF0A4A68),
  onPrimaryContainer = Color(0xFFC9EEFF),
  inversePrimary = Color(0xFF0B5F8A),
  secondary = Color(0xFF4FE3CB),
  onSecondary = Color(0xFF003A31),
  secondaryContainer = Color(0xFF00594C),
  onSecondaryContainer = Color(0xFFB4F8EA),
  tertiary = Color(0xFFF4C27A),
  onTertiary = Color(0xFF422C00),
  tertiaryContainer = Color(0xFF5B4300),
  onTertiaryContainer = Color(0xFFFFDEA8),
  background = Color(0xFF03131F),
  onBackground = Color(0xFFDCEFF5),
  surface = Color(0xFF0A2232),
  onSurface = Color(0xFFDCEFF5),
  surfaceVariant = Color(0xFF113349),
  onSurfaceVariant = Color(0xFFA9C8D4),
  surfaceContainerLowest = Color(0xFF020D16),
  surfaceContainerLow = Color(0xFF061A28),
  surfaceContainer = Color(0xFF0A2132),
  surfaceContainerHigh = Color(0xFF0F2A3D),
  surfaceContainerHighest = Color(0xFF153449),
  outline = Color(0xFF6E95A6),
  outlineVariant = Color(0xFF1F4659),
  inverseSurface = Color(0xFFDCEFF5),
  inverseOnSurface = Color(0xFF0E2532),
)

// Высококонтрастная светлая гамма: чистые белый/чёрный и тёмные насыщенные акценты.
private val ContrastLight =
  lightColorScheme(
    primary = Color(0xFF00205C),
    onPrimary = Color.White,
    primaryContainer = Color(0xFF00205C),
    onPrimaryContainer = Color.White,
    inversePrimary = Color(0xFFFFE066),
    secondary = Color(0xFF003B3F),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFF003B3F),
    onSecondaryContainer = Color.White,
    tertiary = Color(0xFF4F2A00),
    onTertiary = Color.White,
    tertiaryContainer = Color(0xFF4F2A00),
    onTertiaryContainer = Color.White,
    background = Color.White,
    onBackground = Color.Black,
    surface = Color.White,
    onSurface = Color.Black,
    surfaceVariant = Color.White,
    onSurfaceVariant = Color.Black,
    surfaceContainerLowest = Color.White,
    surfaceContainerLow = Color.White,
    surfaceContainer = Color(0xFFF2F2F2),
    surfaceContainerHigh = Color(0xFFEBEBEB),
    surfaceContainerHighest = Color(0xFFE3E3E3),
    outline = Color.Black,
    outlineVariant = Color(0xFF3D3D3D),
    inverseSurface = Color.Black,
    inverseOnSurface = Color.White,
    error = Color(0xFF8C0009),
    onError = Color.White,
  )

// Тёмный вариант: чёрные фоны, белый текст, светлые акценты.
private val ContrastDark =
  darkColorScheme(
    primary = Color(0xFFFFE066),
    onPrimary = Color.Black,
    primaryContainer = Color(0xFFFFE066),
    onPrimaryContainer = Color.Black,
    inversePrimary = Color(0xFF00205C),
    secondary = Color(0xFF7FF5FF),
    onSecondary = Color.Black,
    secondaryContainer = Color(0xFF7FF5FF),
    onSecondaryContainer = Color.Black,
    tertiary = Color(0xFFFFC2E8),
    onTertiary = Color.Black,
    tertiaryContainer = Color(0xFFFFC2E8),
    onTertiaryContainer = Color.Black,
    background = Color.Black,
    onBackground = Color.White,
    surface = Color.Black,
    onSurface = Color.White,
    surfaceVariant = Color.Black,
    onSurfaceVariant = Color.White,
    surfaceContainerLowest = Color.Black,
    surfaceContainerLow = Color.Black,
    surfaceContainer = Color(0xFF121212),
    surfaceContainerHigh = Color(0xFF1A1A1A),
    surfaceContainerHighest = Color(0xFF222222),
    outline = Color.White,
    outlineVariant = Color(0xFFC2C2C2),
    inverseSurface = Color.White,
    inverseOnSurface = Color.Black,
    error = Color(0xFFFF9E99),
    onError = Color.Black,
  )

// ─────────────────────────── тематические «декорации» ───────────────────────────

/** Градиент хедера классической темы. */
private val ClassicHero = Brush.linearGradient(listOf(FefuNavyDeep, FefuNavy, Color(0xFF0E6C92)))

/** Декорации активной темы; по умолчанию — светлая классическая. */
val LocalDecor = staticCompositionLocalOf { classicDecor(false) }

/** Выбранный шрифт приложения; по умолчанию — стандартный. */
val LocalAppFont = staticCompositionLocalOf { AppFont.STANDARD }

/**
 * Контроль контрастной гаммы из настроек.
 * `null` - следуем системному флагу через `rememberSystemHighContrast()`;
 * `true`/`false` - явное переопределение.
 */
val LocalHighContrastOverride = staticCompositionLocalOf<Boolean?> { null }

/**
 * The dark flag is only passed through to Decor, because every brush and color here is the same in
 * both modes. Each call builds a new Decor and a new frame gradient, which is why FefuTheme keeps
 * the result in remember. LocalDecor also uses classicDecor(false) as its fallback when no
 * provider exists.
 */
private fun classicDecor(dark: Boolean) =
  Decor(
    dark,
    scene = null,
    hero = ClassicHero,
    heroAccent = FefuSeaLight,
    frame = Brush.verticalGradient(listOf(FefuNavyDeep, FefuNavy)),
    accent = FefuSeaLight,
    sidebar = ClassicHero,
    like = Color(0xFF1FB57A),
    pass = Color(0xFFE5484D),
    badge = FefuSand,
    onBadge = FefuNavyDeep,
  )

/**
 * Контрастная гамма: сплошные чёрные заливки вместо градиентов. Принимает `dark`,
 * чтобы статус-цвета подходили и к светлой, и к тёмной схеме.
 */
private fun contrastDecor(dark: Boolean) =
  Decor(
    dark,
    scene = null,
    hero = SolidColor(Color.Black),
    heroAccent = Color(0xFFFFE066),
    frame = SolidColor(Color.Black),
    accent = Color(0xFFFFE066),
    sidebar = SolidColor(Color.Black),
    like = if (dark) Color(0xFF6BFFB0) else Color(0xFF00562F),
    pass = if (dark) Color(0xFFFF9E99) else Color(0xFF8C0009),
    badge = Color(0xFFFFE066),
    onBadge = Color.Black,
    contrast = true,
  )

/** Морская тема: вертикальные градиенты в сине-бирюзовых тонах. */
private fun seaDecor(dark: Boolean): Decor {
  // bright feeds the hero brush and ocean feeds the frame brush. Each list holds three stops,
  // which Brush.verticalGradient spreads evenly from top to bottom.
  val bright =
    if (dark)
      // The dark mode gets its own stop list here, not a dimmed copy of the light one.
      listOf(Color(0xFF020B16), Color(0xFF06223A), Color(0xFF0B3A57))
    else listOf(Color(0xFF082C4E), Color(0xFF145C88), Color(0xFF2B7FA8))
  // The light and dark branches are picked the same way as for bright, so the hero and the frame
  // always switch mode together.
  val ocean =
    if (dark)
      listOf(Color(0xFF041C2E), Color(0xFF031423), Color(0xFF010A13))
    else listOf(Color(0xFF0B4A70), Color(0xFF07304F), Color(0xFF041B2F))
  // The sea is the only one among the built-in decors that turns the scene on; classic and
  // contrast both have none.
  return Decor(
    dark,
    scene = Scene.SEA,
    hero = Brush.verticalGradient(bright),
    heroAccent = Color(0xFF8FF3E6),
    frame = Brush.verticalGradient(ocean),
    accent = Color(0xFF8FF3E6),
    sidebar = Brush.verticalGradient(if (dark) listOf(Color(0xFF020B16), Color(0xFF052238), Color(0xFF02101C)) else listOf(Color(0xFF0B3A63), Color(0xFF13668F), Color(0xFF06324F))),
    like = if (dark) Color(0xFF2FCB98) else Color(0xFF13A57E),
    pass = if (dark) Color(0xFFFF7F6B) else Color(0xFFE5574A),
    badge = Color(0xFFFF8A6B),
    onBadge = Color(0xFF3B0D00),
  )
}

/** Бренд-палитра активной темы для данного режима (светлый/тёмный). */
fun colorsFor(theme: AppTheme, dark: Boolean): ColorScheme {
  // профильные темы задают свою гамму
  lookOf(theme)?.let { return profileColors(it, dark) }
  // This branch is reached only when lookOf returns null. Any theme other than CLASSIC then falls
  // through to the sea schemes. For example, CLASSIC with dark = true returns ClassicDark, and any
  // other theme without a look with dark = false returns SeaLight.
  return if (theme == AppTheme.CLASSIC) {
    if (dark) ClassicDark else ClassicLight
  } else if (dark) SeaDark else SeaLight
}

/** Тематические декорации (градиенты хедера, акцент) для данного режима. */
fun decorFor(theme: AppTheme, dark: Boolean): Decor =
  lookOf(theme)?.let { profileDecor(it, dark, sceneOf(theme)) }
    ?: if (theme == AppTheme.CLASSIC) classicDecor(dark) else seaDecor(dark)

/**
 * Семейство шрифтов по выбору пользователя. Дефолт - значение из
 * [LocalAppFont]; явный параметр позволяет показать другой шрифт независимо
 * от текущего выбора.
 */
@Composable
fun appFontFamily(font: AppFont = LocalAppFont.current): FontFamily = when (font) {
  // Compose resources' Font is a composable call, which is why appFontFamily must be @Composable.
  // Styles that ask for SemiBold, such as titleLarge and labelLarge, get their face through
  // Compose font matching among these three weights.
  AppFont.STANDARD -> FontFamily(
    Font(Res.font.noto_sans_regular, FontWeight.Normal),
    Font(Res.font.noto_sans_medium, FontWeight.Medium),
    Font(Res.font.noto_sans_bold, FontWeight.Bold),
  )
  // This family registers only Normal and Bold, so a Medium or SemiBold request falls back to
  // whichever of the two faces the font matcher picks.
  AppFont.DYSLEXIC -> FontFamily(
    Font(Res.font.opendyslexic_regular, FontWeight.Normal),
    Font(Res.font.opendyslexic_bold, FontWeight.Bold),
  )
}

/**
 * Material 3 типографика, перекинутая на выбранное семейство. У части стилей
 * усилен вес, а `labelLarge` задан заново.
 */
private fun typography(family: FontFamily): Typography {
  // base holds Material 3's default type scale. Each style below is copied with only the family
  // swapped, so its size, line height and tracking are kept unless overridden.
  val base = Typography()
  // The overrides are: headlineLarge becomes Bold with -0.5sp letter spacing, headlineMedium
  // becomes Bold, and titleLarge becomes SemiBold. labelLarge is built as a fresh TextStyle, so it
  // keeps nothing from base, and its lineHeight is unspecified rather than the default value.
  return base.copy(
    displayLarge = base.displayLarge.copy(fontFamily = family),
    displayMedium = base.displayMedium.copy(fontFamily = family),
    displaySmall = base.displaySmall.copy(fontFamily = family),
    headlineLarge = base.headlineLarge.copy(
      fontFamily = family,
      fontWeight = FontWeight.Bold,
      letterSpacing = (-0.5).sp,
    ),
    headlineMedium = base.headlineMedium.copy(fontFamily = family, fontWeight = FontWeight.Bold),
    headlineSmall = base.headlineSmall.copy(fontFamily = family),
    titleLarge = base.titleLarge.copy(fontFamily = family, fontWeight = FontWeight.SemiBold),
    titleMedium = base.titleMedium.copy(fontFamily = family),
    titleSmall = base.titleSmall.copy(fontFamily = family),
    bodyLarge = base.bodyLarge.copy(fontFamily = family),
    bodyMedium = base.bodyMedium.copy(fontFamily = family),
    bodySmall = base.bodySmall.copy(fontFamily = family),
    labelLarge =
    TextStyle(
      fontSize = 15.sp,
      fontWeight = FontWeight.SemiBold,
      fontFamily = family,
      letterSpacing = 0.2.sp,
    ),
    labelMedium = base.labelMedium.copy(fontFamily = family),
    labelSmall = base.labelSmall.copy(fontFamily = family),
  )
}

/** Активное контрастное состояние: ручное переопределение важнее системного. */
@Composable
fun highContrast(): Boolean = LocalHighContrastOverride.current ?: rememberSystemHighContrast()

/**
 * The theme defaults to AppTheme.DEFAULT and the mode to the system dark setting. Contrast has no
 * parameter and comes only from highContrast(), which is either the LocalHighContrastOverride
 * value or the system flag.
 */
@Composable
fun FefuTheme(
  theme: AppTheme = AppTheme.DEFAULT,
  dark: Boolean = isSystemInDarkTheme(),
  content: @Composable () -> Unit,
) {
  // Contrast is resolved first because, when it is on, it replaces both the colors and the decor
  // for every theme.
  val contrast = highContrast()
  // The remember key holds all three inputs, so a new Decor, with new Brush objects, is built only
  // when the theme, the mode or the contrast state changes.
  val decor =
    remember(theme, dark, contrast) {
      // With contrast on, the theme is ignored. For example, a sea theme in light mode with
      // contrast on gets contrastDecor(false): solid black hero, frame and sidebar, and a like
      // color of 0xFF00562F.
      if (contrast) contrastDecor(dark) else decorFor(theme, dark)
    }
  // This value is computed on each recomposition without remember, unlike decor.
  val colors =
    when {
      // This choice follows the same rule as the decor: the contrast schemes win over colorsFor
      // whatever the theme is.
      contrast -> if (dark) ContrastDark else ContrastLight
      else -> colorsFor(theme, dark)
    }
  // провайдим — компоненты читают через `LocalDecor.current`, не зная про тему
  CompositionLocalProvider(LocalDecor provides decor) {
    // MaterialTheme sits inside the provider, so content can read both LocalDecor.current and the
    // MaterialTheme values. appFontFamily() with no argument reads LocalAppFont.current, so a font
    // choice has an effect only when an ancestor provides that local.
    MaterialTheme(
      colorScheme = colors,
      typography = typography(appFontFamily()),
      content = content,
    )
  }
}
