package ru.meltario.match.ui.theme

// drawIcebreaker(water, length, k, t, flip) takes flip = false by default; the other arguments have no defaults.
