/*
 * Immutable value pairing a match identifier with the partner's profile card.
 */
package ru.meltario.match.ui.discover

import ru.meltario.match.data.ProfileCard

data class NewMatch(val matchId: String, val partner: ProfileCard)
