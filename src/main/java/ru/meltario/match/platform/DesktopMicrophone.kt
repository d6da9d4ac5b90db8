package ru.meltario.match.platform

import javax.sound.sampled.TargetDataLine

import kotlin.concurrent.thread

/**
 * Захват с микрофона через javax.sound. read блокирующий, поэтому читаем в отдельном потоке
 * и отдаём блоки по 20 мс сразу, без накопления.
 */
internal class DesktopMicrophone(
    private val line: TargetDataLine,
    sampleRate: Int,
    onSamples: (ShortArray) -> Unit,
) : SoundIn {

    @Volatile
    private var open = true

    init {
        thread(isDaemon = true, start = true, name = "microphone") {
            // Block size is sampleRate / 50 frames of two bytes each; at 16000 Hz that is 320
            // samples, 640 bytes.
            val block = ByteArray(sampleRate / 50 * 2) // 20 мс, 16 бит моно
            while (open) {
                val n = line.read(block, 0, block.size)
                if (n > 0) {
                    // close() из другого потока выставляет open=false и закрывает line, а read
                    // возвращает позже — иначе лишний блок уже после закрытия уйдёт в onSamples.
                    if (!open) return@thread
                    // An odd trailing byte from read is dropped by the integer division.
                    val shorts = ShortArray(n / 2)
                    for (i in shorts.indices) {
                        shorts[i] =
                            ((block[2 * i].toInt() and 0xFF) or (block[2 * i + 1].toInt() shl 8)).toShort()
                    }
                    onSamples(shorts)
                } else if (!line.isOpen) {
                    return@thread
                } else {
                    // Данных пока нет, но линия ещё открыта. Без паузы цикл занял бы процессор на 100%.
                    Thread.sleep(5)
                }
            }
        }
    }

    override fun close() {
        // Flag first so the reader thread drops any block returned after this point.
        open = false
        line.stop()
        line.close()
    }
}
