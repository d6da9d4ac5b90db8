@file:JvmName("BrandKt")

package ru.meltario.match

/**
 * Имя и версия приложения.
 */
const val APP_NAME = "Studiosus"

/**
 * Compile-time constant, so dependent code inlines it and needs rebuilding.
 */
const val APP_VERSION = "0.19.0"
