/*
 * Declares a two-value enum of font choices: standard and dyslexic.
 */
package ru.meltario.match.data

enum class AppFont { STANDARD, DYSLEXIC }
