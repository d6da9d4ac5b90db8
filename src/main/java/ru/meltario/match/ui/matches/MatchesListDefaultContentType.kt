/*
 * Content-type function that returns null for every item it receives.
 */
package ru.meltario.match.ui.matches

object MatchesListDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
