/*
 * Mascot helpers, each carrying a lowercase string key that matches its constant name.
 */
package ru.meltario.match.ui.guide

/** Помощники-маскоты и их строковые ключи. */
enum class Helper(val key: String) {
    SEAL("seal"), GULL("gull"), CHIPMUNK("chipmunk"), CAT("cat"),
    BEE("bee"), FAWN("fawn"), SABLE("sable"), LEOPARD("leopard"),
    CRANE("crane"), MAGPIE("magpie"), OWL("owl"), TIGER("tiger")
}
