/*
 * Declares five font resources as lazy extension properties on Res.font. Each is a FontResource
 * whose id is "font:" plus its name, with a single item pointing to a file under MD.
 * _collectCommonMainFont0Resources registers them by bare name into the map behind
 * Res.allFontResources, so that map and the direct properties share the same instances.
 */
@file:OptIn(InternalResourceApi::class)

package ru.meltario.match.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * Must equal the prefix that Res.readBytes and Res.getUri prepend, so paths built here and there
 * name the same resource directory.
 */
private const val MD = "composeResources/ru.meltario.match.resources/"

@ResourceContentHash(1870175594)
internal val Res.font.noto_sans_bold: FontResource by lazy {
    // A single ResourceItem with an empty qualifier set, so this file is the only candidate for
    // the font in every environment.
    FontResource(
        "font:noto_sans_bold",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}font/noto_sans_bold.ttf",
                -1,
                -1,
            )
        )
    )
}

@ResourceContentHash(-1713440013)
internal val Res.font.noto_sans_medium: FontResource by lazy {
    FontResource(
        "font:noto_sans_medium",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}font/noto_sans_medium.ttf",
                -1,
                -1,
            )
        )
    )
}

@ResourceContentHash(1835654260)
internal val Res.font.noto_sans_regular: FontResource by lazy {
    FontResource(
        "font:noto_sans_regular",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}font/noto_sans_regular.ttf",
                -1,
                -1,
            )
        )
    )
}

@ResourceContentHash(-1087226592)
internal val Res.font.opendyslexic_bold: FontResource by lazy {
    // The OpenDyslexic entries point to .otf files while the Noto entries use .ttf, so each path's
    // extension has to match the file actually bundled.
    FontResource(
        "font:opendyslexic_bold",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}font/opendyslexic_bold.otf",
                -1,
                -1,
            )
        )
    )
}

@ResourceContentHash(-1778184929)
internal val Res.font.opendyslexic_regular: FontResource by lazy {
    FontResource(
        "font:opendyslexic_regular",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}font/opendyslexic_regular.otf",
                -1,
                -1,
            )
        )
    )
}

/**
 * Uses put, so a repeated name would overwrite the earlier entry; the five names here are
 * distinct. Reading each property triggers its lazy creation.
 */
@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
    map.put("noto_sans_bold", Res.font.noto_sans_bold)
    map.put("noto_sans_medium", Res.font.noto_sans_medium)
    map.put("noto_sans_regular", Res.font.noto_sans_regular)
    map.put("opendyslexic_bold", Res.font.opendyslexic_bold)
    map.put("opendyslexic_regular", Res.font.opendyslexic_regular)
}
