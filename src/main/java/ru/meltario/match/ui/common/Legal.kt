/*
 * Composable footer elements for legal and app information, all tinted with a caller-supplied
 * color and labelled through LocalStrings. Links are opened through LocalUriHandler only when
 * tapped. The linkedText helper turns bracket-marked text into an AnnotatedString whose marked
 * labels are clickable links.
 */
package ru.meltario.match.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import ru.meltario.match.i18n.LocalStrings

/**
 * Shows privacy and terms links, and adds the consent document only when consent is true;
 * listOfNotNull drops the null entry, so the row holds two or three buttons.
 */
@Composable
fun LegalLinks(color: Color, modifier: Modifier = Modifier, consent: Boolean = false) {
    val s = LocalStrings.current
    val uriHandler = LocalUriHandler.current
    val links = listOfNotNull(
        s.privacyPolicy to "https://legal.example/privacy",
        s.termsOfUse to "https://legal.example/terms",
        if (consent) s.consentDocument to "https://legal.example/consent" else null,
    )
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        // Each pair destructures into its visible label and address. Any exception from openUri,
        // for example when no app can handle the link, is swallowed, so the tap just does nothing.
        links.forEach { (label, url) ->
            TextButton(onClick = { runCatching { uriHandler.openUri(url) } }) {
                Text(
                    text = label,
                    color = color,
                    textDecoration = TextDecoration.Underline,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Ссылка на страницу скачивания приложения. Выводится только если
 * [LocalRepository] отдаёт `downloadsPage`. Без настроенной
 * страницы ничего не показываем.
 */
@Composable
fun DownloadAppsLink(color: Color, modifier: Modifier = Modifier) {
    val page = LocalRepository.current.downloadsPage ?: return
    val uriHandler = LocalUriHandler.current
    TextButton(
        onClick = { runCatching { uriHandler.openUri(page) } },
        modifier = modifier.fillMaxWidth(),
    ) {
        Icon(
            imageVector = AppIcons.download,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = color,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = LocalStrings.current.downloadApps,
            color = color,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * A single centered line of small print; filling the width lets the center alignment apply across
 * the whole row.
 */
@Composable
fun OperatorLine(color: Color, modifier: Modifier = Modifier) {
    Text(
        text = LocalStrings.current.operatorLine,
        modifier = modifier.fillMaxWidth(),
        color = color,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * Строит AnnotatedString из строки с маркерами `[label]`, привязывая
 * к каждому маркеру ссылку из списка urls (в порядке появления).
 */
@Composable
fun linkedText(text: String, vararg urls: String): AnnotatedString {
    // Links take the theme's primary color with an underline, which is why this helper must run
    // inside composition.
    val linkStyle = TextLinkStyles(
        SpanStyle(
            color = MaterialTheme.colorScheme.primary,
            textDecoration = TextDecoration.Underline,
        )
    )
    return buildAnnotatedString {
        // Each url consumes the next [label] pair from remaining, in order. For "Read [terms] and
        // [privacy]" with two urls, "Read " stays plain, "terms" links to the first url, " and "
        // stays plain, and "privacy" links to the second.
        var remaining = text
        for (url in urls) {
            val open = remaining.indexOf('[')
            val close = remaining.indexOf(']', open + 1)
            // If there are fewer markers than urls, the loop stops here and the extra urls are
            // never used.
            if (open < 0 || close < 0) break
            append(remaining.substring(0, open))
            withLink(LinkAnnotation.Url(url, linkStyle)) {
                append(remaining.substring(open + 1, close))
            }
            remaining = remaining.substring(close + 1)
        }
        // Whatever is left is plain text. Brackets from markers beyond the url count are removed,
        // so those labels appear without a link.
        append(remaining.replace("[", "").replace("]", ""))
    }
}
