package ru.meltario.match.ui.guide
