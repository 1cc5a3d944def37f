/*
 * Builds lookup tables from resource name to Compose resource handle and exposes them as read-only
 * extension properties on Res. Each table is a lazy value, so its generated collector function
 * runs once, on the first read of the matching property, and fills a fresh mutable map.
 */
package club.telsatec.gcadslib

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val drawableResources: Map<String, DrawableResource> by lazy {
    val map = mutableMapOf<String, DrawableResource>()
    _collectCommonMainDrawable0Resources(map)
    map
}
private val stringResources: Map<String, StringResource> by lazy {
    val map = mutableMapOf<String, StringResource>()
    _collectCommonMainString0Resources(map)
    map
}
/**
 * The string-array, plural and font tables have no collector and stay empty, so every lookup in
 * them returns null.
 */
private val stringArrayResources: Map<String, StringArrayResource> by lazy { mutableMapOf() }
private val pluralStringResources: Map<String, PluralStringResource> by lazy { mutableMapOf() }
private val fontResources: Map<String, FontResource> by lazy { mutableMapOf() }
internal val Res.allDrawableResources: Map<String, DrawableResource> get() = drawableResources
internal val Res.allStringResources: Map<String, StringResource> get() = stringResources
internal val Res.allStringArrayResources: Map<String, StringArrayResource> get() = stringArrayResources
internal val Res.allPluralStringResources: Map<String, PluralStringResource> get() = pluralStringResources
internal val Res.allFontResources: Map<String, FontResource> get() = fontResources
