package ru.meltario.match
