/*
 * Shows a titled button with the current language name, or the "not said" label when selected is
 * null, and opens a menu of choices from it. The open flag is kept only here. The choice is passed
 * up through onSelect, so the caller must pass it back as selected before the label changes.
 */
package ru.meltario.match.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.meltario.match.i18n.LocalStrings
import ru.meltario.match.profile.ProfileRules

/** Выпадающий список выбора языка с вариантом «не указываю». */
@Composable
fun LanguageDropdown(
    title: String,
    selected: String?,
    onSelect: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val s = LocalStrings.current
    // remember keeps the open flag across recompositions, so the menu stays open while the screen
    // redraws.
    var open by remember { mutableStateOf(false) }
    Column(modifier) {
        Text(title, style = MaterialTheme.typography.titleSmall)
        // Box anchors the DropdownMenu to the button, so the menu appears at the button's
        // position.
        Box {
            OutlinedButton(onClick = { open = true }) {
                Icon(AppIcons.language, null, Modifier.size(18.dp)); Spacer(Modifier.width(6.dp))
                Text(selected?.let { s.languageName(it) } ?: s.languageNotSaid)
                Icon(Icons.Filled.ArrowDropDown, null)
            }
            DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
                // This first item sends null, so a user can clear a chosen language back to "not
                // said".
                DropdownMenuItem(
                    text = { Text(s.languageNotSaid) },
                    onClick = { open = false; onSelect(null) },
                )
                // Items follow the order of ProfileRules.LANGUAGES, and each one closes the menu
                // before it reports its code.
                ProfileRules.LANGUAGES.forEach { code ->
                    DropdownMenuItem(
                        text = { Text(s.languageName(code)) },
                        onClick = { open = false; onSelect(code) },
                    )
                }
            }
        }
    }
}
