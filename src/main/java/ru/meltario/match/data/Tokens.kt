package ru.meltario.match.data

/** Пара токенов текущего входа. */
data class Tokens(val accessToken: String, val refreshToken: String)
