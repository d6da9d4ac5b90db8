/*
 * Sorts feed candidates, each a user paired with its profile card, highest Matching.score first.
 * The score is recomputed on every comparison from the shared interest count, the fit level, the
 * ethics value and a language-mismatch flag.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.questionnaire.Ethics
import ru.meltario.match.questionnaire.FitLevel
import ru.meltario.match.questionnaire.Matching

internal class FeedScoreComparator(private val me: User) : Comparator<Pair<User, ProfileCard>> {
    private fun scoreOf(p: Pair<User, ProfileCard>): Double {
        val (o, card) = p
        val shared = card.sharedInterests.size
        // A fit level name that matches no FitLevel entry, ignoring case, becomes null, just like
        // a missing fit.
        val fit = card.fit?.level?.let { l -> FitLevel.entries.firstOrNull { it.name.equals(l, true) } }
        // Ethics counts only for a "STUDENT" viewer; any other role gets NONE.
        val ethics = if (me.role == "STUDENT") o.ethicsOf() else Ethics.NONE
        // True only when both sides list languages but share none.
        val langDisjoint = me.profile.languages.orEmpty().isNotEmpty() && card.languages.isNotEmpty() && card.sharedLanguages.isEmpty()
        return Matching.score(shared, fit, ethics, langDisjoint)
    }
    override fun compare(a: Pair<User, ProfileCard>, b: Pair<User, ProfileCard>): Int = compareValues(scoreOf(b), scoreOf(a))
}
