package ru.meltario.match.data

/** Фаза звонка. */
enum class CallPhase { CONNECTING, RINGING, ACTIVE, ENDED }
