/*
 * Result of Fits: a level plus the notes behind it.
 */
package ru.meltario.match.questionnaire

data class Fit(val level: FitLevel, val notes: List<FitNote>,)
