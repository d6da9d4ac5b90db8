package ru.meltario.match.media

/** Данные кончились. */
private class EndOfData : Exception()
