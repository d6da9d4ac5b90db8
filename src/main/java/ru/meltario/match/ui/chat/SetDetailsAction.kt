/*
 * Invoking it writes the captured member's card into the shared details state, replacing any card
 * already there.
 */
package ru.meltario.match.ui.chat

import ru.meltario.match.data.GroupMemberDto
import ru.meltario.match.data.ProfileCard

// Action: открыть визитку участника.
internal class SetDetailsAction(
    private val member: GroupMemberDto,
    private val details: androidx.compose.runtime.MutableState<ProfileCard?>,
) : () -> Unit {
    override fun invoke() {
        details.value = member.card
    }
}
