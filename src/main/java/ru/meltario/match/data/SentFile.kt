package ru.meltario.match.data

/**
 * Результат отправки файла: либо уже готовое сообщение [MessageDto],
 * либо загрузка [UploadDto], которая ещё обрабатывается.
 */
sealed interface SentFile {
    /** Загрузка ещё обрабатывается. */
    class Processing(val upload: UploadDto) : SentFile

    /** Сообщение с файлом уже создано. */
    class Message(val message: MessageDto) : SentFile
}
