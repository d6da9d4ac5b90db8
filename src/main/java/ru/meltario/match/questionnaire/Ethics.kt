/*
 * Ethics severity: CONCERN and SERIOUS lower the fit and cut match scores.
 */
package ru.meltario.match.questionnaire

enum class Ethics { NONE, CONCERN, SERIOUS, }
