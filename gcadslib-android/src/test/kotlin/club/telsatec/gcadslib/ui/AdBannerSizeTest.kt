/*
 * Pins each AdBannerSize entry to an SDK AdSize through toAdsize. It also checks that width() and
 * height() give the same dp numbers, with ADAPTIVE mapped to the plain banner size.
 */
package club.telsatec.gcadslib.ui

import com.google.android.gms.ads.AdSize
import org.junit.Assert.assertEquals
import org.junit.Test

class AdBannerSizeTest {

    @Test
    fun sizesMapToTheSdkSizeAndTheirDp() {
        val expected = mapOf(
            AdBannerSize.BANNER to AdSize.BANNER,
            AdBannerSize.LARGE_BANNER to AdSize.LARGE_BANNER,
            AdBannerSize.MEDIUM_RECTANGLE to AdSize.MEDIUM_RECTANGLE,
            AdBannerSize.FULL_BANNER to AdSize.FULL_BANNER,
            AdBannerSize.LEADERBOARD to AdSize.LEADERBOARD,
            AdBannerSize.WIDE_SKYCRAPER to AdSize.WIDE_SKYSCRAPER,
            AdBannerSize.ADAPTIVE to AdSize.BANNER,
        )
        // associateWith over entries means an enum value added without a mapping here makes the
        // two maps differ.
        assertEquals(expected, AdBannerSize.entries.associateWith { it.toAdsize() })
        for ((size, adSize) in expected) {
            assertEquals(adSize.width, size.width().value.toInt())
            assertEquals(adSize.height, size.height().value.toInt())
        }
    }
}
