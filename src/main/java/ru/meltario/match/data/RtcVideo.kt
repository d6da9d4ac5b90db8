package ru.meltario.match.data

/** Видео-трек WebRTC, пришедший с локального потока или от собеседника. */
interface RtcVideo
