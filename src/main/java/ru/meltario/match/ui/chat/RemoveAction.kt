/*
 * Holds one member and a shared state; invoking it writes that member's card into the removing
 * state, replacing any earlier value.
 */
package ru.meltario.match.ui.chat

import ru.meltario.match.data.GroupMemberDto
import ru.meltario.match.data.ProfileCard

// Action: отметить участника для удаления из группы.
internal class RemoveAction(
    private val member: GroupMemberDto,
    private val removing: androidx.compose.runtime.MutableState<ProfileCard?>,
) : () -> Unit {
    override fun invoke() {
        removing.value = member.card
    }
}
