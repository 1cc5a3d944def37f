/*
 * Declares two PNG drawable resources as lazily built extension properties on Res.drawable, each
 * mapping one key to one file under the MD path. _collectCommonMainDrawable0Resources adds both to
 * a caller's map so they can be looked up by name.
 */
package club.telsatec.gcadslib

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared prefix; each file path is this plus drawable/<name>.png.
 */
private const val MD: String = "composeResources/club.telsatec.gcadslib/"

@ResourceContentHash(hash = 1854557416)
internal val Res.drawable.racedirector_icon: DrawableResource by lazy {
      // A single ResourceItem with an empty qualifier set, so one file serves every configuration.
      DrawableResource("drawable:racedirector_icon", setOf(
        ResourceItem(setOf(), "${MD}drawable/racedirector_icon.png", -1, -1),
      ))
    }

@ResourceContentHash(hash = 1237573222)
internal val Res.drawable.racedirector_store_qrcode: DrawableResource by lazy {
      DrawableResource("drawable:racedirector_store_qrcode", setOf(
        ResourceItem(setOf(), "${MD}drawable/racedirector_store_qrcode.png", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys match the property names, and put replaces any entry already stored under them.
  map.put("racedirector_icon", Res.drawable.racedirector_icon)
  map.put("racedirector_store_qrcode", Res.drawable.racedirector_store_qrcode)
}
