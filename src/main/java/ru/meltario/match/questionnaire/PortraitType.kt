package ru.meltario.match.questionnaire

/** A supervisor type. */
enum class PortraitType {
  /**
   * Declaration order carries no meaning; no ordinal of this type is used.
   */
  PARTNER,

  TEACHER,

  NAVIGATOR,

  MANAGER,
}
