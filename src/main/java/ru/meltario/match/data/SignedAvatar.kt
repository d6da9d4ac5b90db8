package ru.meltario.match.data

/** Изображение аватара вместе с его подписью. */
class SignedAvatar(val image: ByteArray, val signature: String)
