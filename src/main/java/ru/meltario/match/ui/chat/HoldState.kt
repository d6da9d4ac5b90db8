/*
 * Defines three states, NONE, HOLDING and LOCKED, with no behaviour of their own.
 */
package ru.meltario.match.ui.chat

enum class HoldState { NONE, HOLDING, LOCKED }
