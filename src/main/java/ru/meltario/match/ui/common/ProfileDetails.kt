/*
 * Renders a profile card as a vertical Compose layout and shows it in a dialog. ProfileDetails
 * sends company cards to CompanyDetails. For everyone else it stacks the name, headline, school,
 * photos, fields, expedition level, languages, interests, optional portrait sections and bio,
 * built partly from the reusable rows LanguagesLine, IconLine and WebsiteLink. PersonDialog, which
 * ProfileDialog forwards to, shows a card in an AlertDialog. A LaunchedEffect keyed on userId
 * loads a fuller profile from LocalRepository, falling back to the passed card and then to the
 * matching partner in matches. All visible text comes from LocalStrings.
 */
package ru.meltario.match.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.LocalStrings

/**
 * Читаемая раскладка анкеты: шапка с именем и ролью, фото, интересы, портреты и био.
 * Карточку компании рисует [CompanyDetails].
 */
@Composable
fun ProfileDetails(card: ProfileCard, modifier: Modifier = Modifier) {
    // Company cards get their own layout. showBadge is false because no role badge is drawn here,
    // and the return stops the person layout from rendering as well.
    if (card.isCompany) {
        CompanyDetails(card, modifier, showBadge = false)
        return
    }
    val s = LocalStrings.current
    Column(modifier, verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
        // Роль — чипом-бейджем поверх имени.
        RoleBadge(card.role)
        // The age is appended only when it is non-null, so a name X with age 24 reads "X, 24";
        // with no age, only the name is shown.
        Text(
            text = if (card.age != null) "${card.fullName}, ${card.age}" else card.fullName,
            style = MaterialTheme.typography.headlineMedium,
            modifier = Modifier.asHeading(), // screen reader: имя как заголовок
        )
        Text(card.headline, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium)
        // Вуз — в одной строке с иконкой учреждения.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            androidx.compose.material3.Icon(
                AppIcons.institution, null,
                Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Text(card.school, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        }
        CityLine(card)
        PhotoStrip(card.photos)
        // Темы исследования — одной строкой через запятую.
        if (card.fields.isNotEmpty()) {
            // Field codes are localized and joined with ", ", and the count is passed alongside;
            // two fields A and B give the text "A, B" with size 2.
            IconLine(
                AppIcons.science,
                s.fieldsLine(card.fields.joinToString(", ") { s.fieldName(it) }, card.fields.size),
            )
        }
        // Опыт экспедиций; для руководителя текст свой.
        card.expeditions?.let { level ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                androidx.compose.material3.Icon(
                    AppIcons.expedition, null,
                    Modifier.size(16.dp), tint = MaterialTheme.colorScheme.secondary,
                )
                // The wording depends on both the level and whether the card is a supervisor. Only
                // the level "yes" gets the full onSurface colour; any other value is drawn muted.
                Text(
                    s.expeditionsOnCard(level, card.isSupervisor),
                    color = if (level == "yes") MaterialTheme.colorScheme.onSurface
                        else MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        ExtrasLines(card)
        RatingView(card)
        LanguagesLine(card)
        // Число общих интересов — над чипами.
        if (card.sharedInterests.isNotEmpty()) {
            // This header shows only the count. Highlighting the shared chips is left to
            // InterestChips, which receives both lists.
            Text(
                s.sharedInterests(card.sharedInterests.size),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        InterestChips(card.interests, card.sharedInterests)
        // Each optional section renders only when its field is non-null, in this fixed order.
        card.fit?.let { FitView(it, card.isSupervisor) }
        card.readiness?.let { ReadinessView(it) }
        card.studentPortrait?.let { StudentPortraitView(it) }
        card.portrait?.let { PortraitView(it) }
        // A bio that is empty or only whitespace is skipped entirely.
        if (card.bio.isNotBlank()) {
            Text(card.bio, style = MaterialTheme.typography.bodyLarge)
        }
        ExtrasSections(card)
        LinksView(card)
    }
}

/** Языки одной строкой; общие языки подсвечены. */
@Composable
fun LanguagesLine(
    card: ProfileCard,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
) {
    // An empty language list returns before the Row is emitted, so the icon is not drawn either.
    if (card.languages.isEmpty()) return
    val s = LocalStrings.current
    val accent = MaterialTheme.colorScheme.secondary
    // Builds one annotated string. For languages [a, b], where b is shared and a has a level, the
    // result is "A (level) · B", with B in the accent colour and semibold. The separator goes
    // before every item except the first.
    val line = buildAnnotatedString {
        card.languages.forEachIndexed { i, code ->
            if (i > 0) append(" · ")
            // Membership is tested by code, so sharedLanguages only highlights entries that use
            // the same codes as languages.
            if (card.sharedLanguages.contains(code)) {
                withStyle(SpanStyle(color = accent, fontWeight = FontWeight.SemiBold)) {
                    append(s.languageName(code))
                }
            } else {
                append(s.languageName(code))
            }
            // Уровень владения — в скобках, если указан.
            card.languageLevels[code]?.let { append(" (${s.languageLevel(it)})") }
        }
    }
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This icon carries languagesTitle as its content description, while the other icon rows
        // in this file pass null.
        androidx.compose.material3.Icon(
            AppIcons.language, s.languagesTitle,
            Modifier.size(16.dp), tint = MaterialTheme.colorScheme.secondary,
        )
        Text(line, color = MaterialTheme.colorScheme.onSurfaceVariant, style = style)
    }
}

/**
 * Карточка компании: имя, адрес, сайт, фото, направления и описание.
 * [showBadge] = false — без бейджа роли.
 */
@Composable
fun CompanyDetails(card: ProfileCard, modifier: Modifier = Modifier, showBadge: Boolean = true) {
    val s = LocalStrings.current
    Column(modifier, verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
        // The badge appears only when showBadge is true. The default of true applies when
        // CompanyDetails is called directly rather than from ProfileDetails.
        if (showBadge) RoleBadge(card.role)
        Text(
            card.fullName,
            style = MaterialTheme.typography.headlineMedium,
            modifier = Modifier.asHeading(), // screen reader: имя компании как заголовок
        )
        Text(card.headline, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium)
        // The company's place line reuses the school field. IconLine draws nothing when that text
        // is blank.
        IconLine(Icons.Filled.Place, card.school)
        // Сайт — только если указан.
        card.website?.takeIf { it.isNotBlank() }?.let { WebsiteLink(it) }
        PhotoStrip(card.photos)
        // The directions label and the chips appear together, and only when there are interests.
        if (card.interests.isNotEmpty()) {
            Text(s.companyDirections, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
            InterestChips(card.interests, card.sharedInterests)
        }
        if (card.bio.isNotBlank()) {
            Text(card.bio, style = MaterialTheme.typography.bodyLarge)
        }
    }
}

/**
 * Ссылка на сайт: по тапу открывает URL; открытие обёрнуто в runCatching,
 * чтобы кривой адрес не ронял экран. Видимый текст — адрес без протокола и завершающего слеша.
 */
@Composable
fun WebsiteLink(url: String, modifier: Modifier = Modifier) {
    val uriHandler = LocalUriHandler.current
    val s = LocalStrings.current
    Row(
        modifier.clickable(onClickLabel = s.openWebsite, role = Role.Button) {
            // runCatching swallows any exception thrown by openUri, so a bad URL makes the tap do
            // nothing instead of crashing.
            runCatching { uriHandler.openUri(url) } // malformed-URL guard
        },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        androidx.compose.material3.Icon(
            AppIcons.link, null,
            Modifier.size(16.dp), tint = MaterialTheme.colorScheme.primary,
        )
        Text(
            url.substringAfter("://").removeSuffix("/"),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium,
            textDecoration = TextDecoration.Underline,
        )
    }
}

/** Строка с иконкой; пустой текст не рисуется. */
@Composable
fun IconLine(icon: androidx.compose.ui.graphics.vector.ImageVector, text: String, modifier: Modifier = Modifier) {
    // For a non-null String, isNullOrBlank acts like isBlank, so whitespace-only text also hides
    // the row.
    if (text.isNullOrBlank()) return // пустое поле — не рисуем иконку-строку
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        androidx.compose.material3.Icon(icon, null, Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Диалог с полным описанием профиля: показывает [card] сразу и дотягивает
 * полный профиль с сервера.
 */
@Composable
fun ProfileDialog(card: ProfileCard, onDismiss: () -> Unit) =
    PersonDialog(userId = card.userId, card = card, onDismiss = onDismiss)

/**
 * Карточка человека по id. С [card] — показывает её сразу и дотягивает полный профиль;
 * без неё — грузит по id.
 */
@Composable
fun PersonDialog(userId: String, card: ProfileCard?, onDismiss: () -> Unit) {
    val repo = LocalRepository.current
    val s = LocalStrings.current
    // Both states are keyed by userId. A different userId resets them to null and false, and the
    // effect below restarts.
    var full by remember(userId) { mutableStateOf<ProfileCard?>(null) }
    var failed by remember(userId) { mutableStateOf(false) }
    // The effect runs once per userId. A recomposition with a new card but the same userId does
    // not rerun it, so the effect works with the card it captured at launch.
    LaunchedEffect(userId) {
        // Полный профиль — напрямую; если не вышло — переданная карточка, затем партнёр из мэтчей.
        // Из [card] переносим общие интересы и языки, а fit — если в найденном профиле его нет.
        full = repo.profile(userId).getOrNull()
            ?: card
            ?: repo.matches().getOrNull()?.firstOrNull { it.partner.userId == userId }?.partner
        // When a card was passed, its sharedInterests and sharedLanguages replace the loaded ones,
        // and its fit is used only if the loaded profile has none. If full is that same card, the
        // copy changes nothing; without a card, full stays as loaded.
        full = full?.let {
            card?.let { pair ->
                it.copy(
                    sharedInterests = pair.sharedInterests,
                    sharedLanguages = pair.sharedLanguages,
                    fit = it.fit ?: pair.fit,
                )
            } ?: it
        }
        // failed can become true only when no card was passed, because a non-null card ends the
        // fallback chain.
        failed = full == null
    }
    // Prefers the loaded profile and falls back to the passed card, so a caller-supplied card
    // shows at once without a spinner.
    val shown = full ?: card
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(s.close) } },
        text = {
            if (shown != null) {
                // The content scrolls because avatar plus details can be taller than the dialog.
                Column(
                    Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    ProfileAvatar(card = shown, size = 72.dp)
                    ProfileDetails(shown)
                }
            } else if (failed) {
                Text(s.profileUnavailable)
            } else {
                Box(Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        },
    )
}
