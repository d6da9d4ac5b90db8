package ru.meltario.match.media

/** Данные кончились. */
internal class EndOfData : Exception()
