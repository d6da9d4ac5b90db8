/*
 * Reasons a fit falls short; only forStudent appends ETHICS.
 */
package ru.meltario.match.questionnaire

enum class FitNote { PACE, SUPPORT, FREEDOM, GUIDANCE, ETHICS, }
