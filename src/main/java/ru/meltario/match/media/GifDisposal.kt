package ru.meltario.match.media

/** GIF frame disposal methods, in the order of their codes in the format. */
internal enum class GifDisposal { UNSPECIFIED, KEEP, BACKGROUND, PREVIOUS }
