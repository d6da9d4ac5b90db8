package ru.meltario.match.i18n

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Reward names in pre-reform Russian spelling, keyed by scene and reward id. The id is checked
 * before the scene, so "first_day" returns a name for any scene string, even one not listed
 * anywhere else: an unknown scene falls to the shared "золотая статуя и праздничный салютъ", and
 * LAB and CHALK share one text. Every other id is looked up only inside a known scene, so an
 * unknown scene or an unknown id gives null. Each known scene (STADIUM, INK, FARM, LAB, HORN,
 * OLD_TOWN, CHALK, TAIGA, SEA, CITY, COLONNADE, PORT) answers the same eight ids: call, like,
 * event, match, photo, voice, portrait and message. Matching is exact and case-sensitive, so "lab"
 * or "Call" gives null, and an empty scene or id gives null too, except that "first_day" with an
 * empty scene still gets the shared fallback. A scene added to only one of the two branches stays
 * half-covered: adding it only to the inner branch gives it the shared first_day fallback, and
 * adding it only to the first_day branch leaves its other ids null.
 */
@StabilityInferred(parameters = 1)
class OldRuStrings : Strings {

    // Maps a scene and a reward id to the reward's name; null for unknown pairs.
    override fun rewardName(scene: String, id: String): String? = when (id) {
        "first_day" -> when (scene) {
            "LAB" -> "золотая статуэтка и праздничный салютъ"
            "CITY" -> "золотая статуя и шествіе летучихъ огней"
            "CHALK" -> "золотая статуэтка и праздничный салютъ"
            else -> "золотая статуя и праздничный салютъ"
        }

        else -> when (scene) {
            "STADIUM" -> when (id) {
                "call" -> "пилотажная группа"
                "like" -> "баскетбольное кольцо"
                "event" -> "чаша съ огнемъ"
                "match" -> "футбольныя ворота съ мячомъ"
                "photo" -> "фотофинишъ"
                "voice" -> "громкоговорители"
                "portrait" -> "пьедесталъ почета"
                "message" -> "парашютистъ съ флагомъ"
                else -> null
            }

            "INK" -> when (id) {
                "call" -> "воздушный змѣй-ласточка"
                "like" -> "лотосы"
                "event" -> "гонка лодокъ-драконовъ"
                "match" -> "пара мандаринокъ"
                "photo" -> "джонка"
                "voice" -> "колокольчикъ фуринъ"
                "portrait" -> "торіи въ водѣ"
                "message" -> "небесные фонарики"
                else -> null
            }

            "FARM" -> when (id) {
                "call" -> "самоходный тракторъ"
                "like" -> "яблоня"
                "event" -> "дождевальная машина съ радугой"
                "match" -> "пара козъ"
                "photo" -> "подсолнухи"
                "voice" -> "пѣтухъ на заборѣ"
                "portrait" -> "дальневосточный аистъ въ гнѣздѣ"
                "message" -> "агродронъ"
                else -> null
            }

            "LAB" -> when (id) {
                "call" -> "осциллографъ"
                "like" -> "плазменный шаръ"
                "event" -> "катушка Тесла"
                "match" -> "пара магнитовъ"
                "photo" -> "радіометръ Крукса"
                "voice" -> "камертонъ"
                "portrait" -> "микроскопъ"
                "message" -> "метеозондъ"
                else -> null
            }

            "HORN" -> when (id) {
                "call" -> "поѣздъ Транссиба"
                "like" -> "прыгающая горбуша"
                "event" -> "рогъ изобилія"
                "match" -> "фуникулеръ"
                "photo" -> "Тріумфальная арка"
                "voice" -> "пароходъ съ гудкомъ"
                "portrait" -> "портретъ въ медальонѣ"
                "message" -> "письмо въ бутылкѣ"
                else -> null
            }

            "OLD_TOWN" -> when (id) {
                "call" -> "извозчикъ съ колокольчикомъ"
                "like" -> "тележка цвѣточницы"
                "event" -> "праздничная иллюминація"
                "match" -> "коты на карнизѣ"
                "photo" -> "уличный фотографъ со вспышкой"
                "voice" -> "граммофонъ въ кафе"
                "portrait" -> "художникъ у мольберта"
                "message" -> "афишная тумба"
                else -> null
            }

            "CHALK" -> when (id) {
                "call" -> "школьный звонокъ"
                "like" -> "сердце мѣломъ"
                "event" -> "воздушные шары"
                "match" -> "друзья мѣломъ"
                "photo" -> "стѣнгазета съ фотографіями"
                "voice" -> "говорящій попугайчикъ"
                "portrait" -> "дневникъ съ пятеркой"
                "message" -> "бумажный самолетикъ"
                else -> null
            }

            "TAIGA" -> when (id) {
                "call" -> "кедровка"
                "like" -> "бѣлка съ шишкой"
                "event" -> "амурскій тигръ"
                "match" -> "гималайская медвѣдица съ медвѣжонкомъ"
                "photo" -> "лисица"
                "voice" -> "волкъ, воющій на луну"
                "portrait" -> "филинъ"
                "message" -> "дятелъ"
                else -> null
            }

            "SEA" -> when (id) {
                "call" -> "косатки"
                "like" -> "морской конекъ"
                "event" -> "скатъ-манта"
                "match" -> "пара дельфиновъ"
                "photo" -> "морская черепаха"
                "voice" -> "поющій китъ-горбачъ"
                "portrait" -> "медузы"
                "message" -> "рыбы-попугаи"
                else -> null
            }

            "CITY" -> when (id) {
                "call" -> "аэротакси"
                "like" -> "сердце на медіафасадѣ"
                "event" -> "салютъ надъ бухтой"
                "match" -> "пара ларгъ"
                "photo" -> "колесо обозрѣнія"
                "voice" -> "свѣтомузыкальный фонтанъ"
                "portrait" -> "«Комета» на подводныхъ крыльяхъ"
                "message" -> "дирижабль съ бѣгущей строкой"
                else -> null
            }

            "COLONNADE" -> when (id) {
                "call" -> "Ивиковы журавли"
                "like" -> "плющъ на колоннѣ"
                "event" -> "праздничныя гирлянды"
                "match" -> "пара голубей"
                "photo" -> "тріера"
                "voice" -> "клепсидра, водяные часы суда"
                "portrait" -> "бюстъ Солона"
                "message" -> "надпись надъ колоннами"
                else -> null
            }

            "PORT" -> when (id) {
                "call" -> "вертолетъ Ка-32"
                "like" -> "подводный роботъ"
                "event" -> "пожарный катеръ съ водянымъ салютомъ"
                "match" -> "пара баклановъ"
                "photo" -> "парусникъ «Паллада»"
                "voice" -> "сивучъ на бочкѣ"
                "portrait" -> "ледоколъ"
                "message" -> "сигнальные флаги"
                else -> null
            }
            else -> null
        }
    }
}
