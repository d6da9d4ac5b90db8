/*
 * Defines the two string values that name a conversation-transport mode.
 */
package ru.meltario.match.data

// Conversation-transport modes.
const val MODE_WEBRTC = "webrtc"
const val MODE_RELAY = "relay"
