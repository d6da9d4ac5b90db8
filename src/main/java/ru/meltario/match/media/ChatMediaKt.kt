@file:JvmName("ChatMediaKt")

package ru.meltario.match.media

// Байты [from, to) как ASCII; если массив короче to — пустая строка.
private fun ByteArray.ascii(from: Int, to: Int) =
    if (size < to) "" else String(CharArray(to - from) { (this[from + it].toInt() and 0xff).toChar() })

// Целое из count байт, младший байт первым.
private fun ByteArray.le(from: Int, count: Int): Int = (count - 1 downTo 0)
    .fold(0) { value, i -> value shl 8 or (this[from + i].toInt() and 0xff) }
