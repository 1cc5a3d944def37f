/*
 * Drives AdBanner and AdBannerAdaptive in a launched activity and inspects the resulting AdView.
 * It checks the chosen size and unit id, and the load, impression and click callbacks. It also
 * checks the FA events carrying the size, the error path for an empty unit, and adaptive widths
 * taken from an argument or from the screen.
 */
package club.telsatec.gcadslib.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.unit.dp
import club.telsatec.gcadslib.AD_UNIT_ID_BANNER
import club.telsatec.gcadslib.faLog
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdBannerTest {

    @Test
    fun bannerLogsItsEventsWithTheSizeOrdinal() {
        var loaded = false
        var impressions = 0
        var clicks = 0
        val activity = launch {
            AdBanner(adSize = AdBannerSize.LEADERBOARD, onAdLoaded = { loaded = true },
                onAdImpression = { impressions++ }, onAdClicked = { clicks++ })
        }
        // Waiting for the impression also covers the load, since loaded is asserted later without
        // a wait of its own.
        idleUntil { impressions == 1 }
        val adView = activity.views<AdView>().single()
        assertEquals(AdSize.LEADERBOARD, adView.adSize)
        assertEquals(AD_UNIT_ID_BANNER, adView.adUnitId)
        adView.performClick()

        assertTrue(loaded)
        assertEquals(1, clicks)
        // ad_size carries the size as a number, here 4 for LEADERBOARD; with no size given, as in
        // the error test, it is 0.
        assertEquals(
            listOf("Logging event: name=test_ad_impression, params={ad_size=4}",
                "Logging event: name=test_ad_click, params={ad_size=4}"),
            faLog()
        )
    }

    @Test
    fun failedBannerLoadLogsTheErrorTagAndCallsOnError() {
        var errors = 0
        // An empty adUnit makes the load fail, so onError runs once and the given error tag
        // replaces the default one.
        launch { AdBanner(adUnit = "", adErrorTag = "banner_error", onError = { errors++ }) }
        idleUntil { errors == 1 }
        assertEquals(listOf("Logging event: name=banner_error, params={ad_size=0}"), faLog())
    }

    @Test
    fun adaptiveBannersTakeTheGivenOrTheScreenWidth() {
        val activity = launch {
            Column {
                AdBanner(adUnit = "adaptive_unit", adSize = AdBannerSize.ADAPTIVE, adWidthDp = 300.dp)
                AdBannerAdaptive("screen_unit")
            }
        }
        val screenWidth = activity.resources.configuration.screenWidthDp
        // Both adaptive banners come out 50 high: one is 300 wide from adWidthDp, and the other
        // takes the configuration's screenWidthDp.
        assertEquals(
            mapOf("adaptive_unit" to (300 to 50), "screen_unit" to (screenWidth to 50)),
            activity.views<AdView>().associate { it.adUnitId to (it.adSize.width to it.adSize.height) }
        )
    }
}
