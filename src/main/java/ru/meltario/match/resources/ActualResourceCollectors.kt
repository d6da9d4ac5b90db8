/*
 * Exposes name-keyed maps for each resource kind as lazy extension properties on Res, each built
 * once on first read. Only the font map receives entries, filled by
 * _collectCommonMainFont0Resources. The drawable, string, array and plural maps stay empty.
 */
@file:OptIn(InternalResourceApi::class)

package ru.meltario.match.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Built as a mutable map but exposed only through the read-only Map type.
 */
val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    val map = mutableMapOf<String, DrawableResource>()
    map
}

val Res.allStringResources: Map<String, StringResource> by lazy {
    val map = mutableMapOf<String, StringResource>()
    map
}

val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    val map = mutableMapOf<String, StringArrayResource>()
    map
}

val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    val map = mutableMapOf<String, PluralStringResource>()
    map
}

val Res.allFontResources: Map<String, FontResource> by lazy {
    val map = mutableMapOf<String, FontResource>()
    // Keys are bare font names such as noto_sans_bold. Values are the lazy Res.font properties
    // themselves, so the first read of this map initializes all five fonts.
    _collectCommonMainFont0Resources(map)
    map
}
