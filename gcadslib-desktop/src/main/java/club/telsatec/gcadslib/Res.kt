/*
 * Resolves bundled resource paths under one fixed library prefix, either reading their bytes by
 * suspending or returning a URI.
 */
package club.telsatec.gcadslib

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * The opt-ins are required by the Compose resource functions called below.
 */
@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
internal object Res {
  /**
   * path is joined with no added slash, e.g. "drawable/racedirector_icon.png".
   */
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("$MD$path")

  /**
   * Uses the same prefix as readBytes, so one path names the same resource in both.
   */
  fun getUri(path: String): String = getResourceUri("$MD$path")

  object drawable {
  }

  object string {
  }

  object array {
  }

  object plurals {
  }

  object font {
  }
}

/**
 * Same prefix as in Drawable0.commonMain.kt.
 */
private const val MD: String = "composeResources/club.telsatec.gcadslib/"
