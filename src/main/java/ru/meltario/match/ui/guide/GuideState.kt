package ru.meltario.match.ui.guide

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Состояние подсказок: тема подсказки для поля в фокусе. */
class GuideState {
    /**
     * Only onFocus changes the topic, so the example flag stays in step with it.
     */
    var topic by mutableStateOf<GuideTopic?>(null)
        private set

    /** Показан ли пример внутри текущей подсказки. */
    var showExample by mutableStateOf(false)

    /** Выбирает тему при получении фокуса полем и сбрасывает её при потере фокуса. */
    fun onFocus(topic: GuideTopic, focused: Boolean) {
        // Refocusing the same field keeps the example open; switching topic hides it.
        if (focused) {
            if (this.topic != topic) showExample = false
            this.topic = topic
        } else if (this.topic == topic) {
            this.topic = null
            showExample = false
        }
    }
}
