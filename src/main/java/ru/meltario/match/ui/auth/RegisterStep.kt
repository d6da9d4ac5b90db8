package ru.meltario.match.ui.auth

/** Registration steps, in order. */
enum class RegisterStep { ROLE, PROFILE, QUESTIONNAIRE, EMAIL }
