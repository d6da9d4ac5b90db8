package ru.meltario.match.data

/** Почему не удалось связаться с сервером. */
sealed interface ServerProblem {
    /** Сервер не ответил. */
    data object NoAnswer : ServerProblem

    /** Сервер ответил, но с неожиданным статусом. */
    data class Answered(val status: Int) : ServerProblem
}
