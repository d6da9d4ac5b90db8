package ru.meltario.match.ui.guide

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.i18n.Strings
import ru.meltario.match.ui.profile.ProfileFormState

/**
 * Содержимое панели проводника: либо свёрнутая полоска, либо полная строка
 * с фигуркой и репликой по текущей теме анкеты.
 */
@Composable
private fun guidePanelContent(
    folded: Boolean,
    state: GuideState,
    form: ProfileFormState,
    hasPhoto: Boolean,
    s: Strings,
    helper: Helper,
    onFold: (Boolean) -> Unit,
) {
    if (folded) {
        // Свёрнутая полоска: маленькая фигурка, короткая подпись и кнопка раскрытия.
        Row(
            Modifier.padding(start = 16.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HelperFigure(helper, Modifier.size(40.dp))
            Text(
                foldedOf(s, helper),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
            )
            // Passing false unfolds the panel; the button is kept out of focus so it does not take
            // focus from the form fields.
            TextButton(onClick = { onFold(false) }, modifier = Unfocusable) { foldLabel(s, this) }
        }
    } else {
        val topic = state.topic
        // Computed once and reused by about, main, detail and happy, so every part of the reply
        // speaks of the same weakest topic.
        val next = weakest(form, hasPhoto)
        // Тема реплики: выбранная фокусом, иначе самая слабая, если анкету уже трогали.
        val about = topic ?: if (next == null || untouched(form)) null else next
        val main =
            when {
                // Тема выбрана фокусом — подсказка по ней.
                topic != null -> s.guideTip(topic.key)
                // Анкету ещё не трогали — приветствие.
                untouched(form) -> helloOf(s, helper)
                // Слабых тем нет — всё хорошо.
                next == null -> s.guideAllGood
                // Иначе — просим проверить самую слабую тему.
                else -> s.guideCheck(next.key)
            }
        // Для тем без фокуса поля к просьбе проверить добавляется сама подсказка.
        val detail =
            when {
                // The tip is added only when no topic is focused and the weakest topic is one of
                // UnfocusedTopics; since next can be null, the let keeps detail null in that case.
                topic == null && next in UnfocusedTopics && !untouched(form) ->
                    next?.let { s.guideTip(it.key) }
                else -> null
            }
        // No example when about is null, which covers both the greeting on an untouched form and
        // the all-good case.
        val example = about?.let { s.guideExample(it.key) }
        // A plan is requested only when the topic is BIO and the bio is still blank; a filled bio
        // with the same topic gets just the tip and example.
        val plan = about == GuideTopic.BIO && form.bio.isBlank()

        Row(
            Modifier
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 8.dp)
                .animateContentSize(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The happy figure appears exactly when the text falls to guideAllGood: no focused
            // topic, no weak topic, and the form already touched.
            HelperFigure(
                helper,
                Modifier.size(68.dp),
                happy = topic == null && next == null && !untouched(form),
            )
            // «Облачко» реплики с острым верхним левым углом в сторону фигурки.
            Surface(
                Modifier.weight(1f),
                shape = RoundedCornerShape(topStart = 4.dp, topEnd = 18.dp, bottomEnd = 18.dp, bottomStart = 18.dp),
                color = MaterialTheme.colorScheme.surface,
            ) {
                guideDetails(s, helper, onFold, main, detail, state, example, plan, form)
            }
        }
    }
}
