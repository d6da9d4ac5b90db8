/*
 * Fit levels from best to worst; forStudent compares them by ordinal, so the order matters.
 */
package ru.meltario.match.questionnaire

enum class FitLevel { GOOD, STRETCH, HARD, }
