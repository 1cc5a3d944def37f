/*
 * Checks on desktop that the ad composables take only the space their modifier gives, and that the
 * interstitial renders its content and completes at once. It also checks that every AdBannerSize
 * gives the listed width and height. The Compose tests run in runComposeUiTest and measure nodes
 * by their test tag.
 */
package club.telsatec.gcadslib.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.v2.runComposeUiTest
import androidx.compose.ui.unit.dp
import club.telsatec.composeutils.Context
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

@OptIn(ExperimentalTestApi::class)
class AdSlotsTest {

    @Test
    fun slotsKeepTheSpaceOfTheirModifierAndGcAdWithDefaultsTakesNone() = runComposeUiTest {
        // An empty anonymous subclass is enough for the ad argument that the native views take.
        val ad = object : NativeAd() {}
        setContent {
            Column(Modifier.testTag("slots")) {
                // Wider requests, 728 dp for LEADERBOARD and 500 dp on the next line, are expected
                // not to widen the slot past its 300 dp modifier.
                AdBanner(Modifier.size(300.dp, 10.dp), adSize = AdBannerSize.LEADERBOARD)
                AdBannerAdaptive("unit", Modifier.size(300.dp, 10.dp), adWidthDp = 500.dp)
                AdBannerCard(Modifier.size(300.dp, 10.dp))
                AdBannerBox(Modifier.size(300.dp, 10.dp))
                AdNative(Modifier.size(300.dp, 10.dp))
                AdNativeMediumRectangle(Modifier.size(300.dp, 10.dp))
                NativeAdViewComposeHalfScreen(ad, Modifier.size(300.dp, 10.dp), rightPane = true)
                NativeAdViewComposeLeaderboard(ad, Modifier.size(300.dp, 10.dp))
                GcAd()
                GcAd(usingNativeAd = true)
            }
        }
        // Eight slots of 10 dp give 80 dp, so the two GcAd calls must add no height. A width of
        // 300 dp means no slot grew past its modifier.
        onNodeWithTag("slots").assertWidthIsEqualTo(300.dp).assertHeightIsEqualTo(80.dp)
    }

    @Test
    fun interstitialShowsItsContentAndShowCallsBackAtOnce() = runComposeUiTest {
        setContent { InterstitialAd { Box(Modifier.size(20.dp).testTag("content")) } }
        onNodeWithTag("content").assertWidthIsEqualTo(20.dp)

        var dismissed = false
        AdInterstitial.load(Context())
        // The callback must have run before show returns, and load must leave the ad neither ready
        // nor loading.
        AdInterstitial.show(Context()) { dismissed = true }
        assertTrue(dismissed)
        assertFalse(AdInterstitial.isReady)
        assertFalse(AdInterstitial.isLoading)
    }

    @Test
    fun bannerSizesGiveTheirWidthAndHeight() {
        // entries covers every enum value, so a value added without an entry in the expected map
        // fails the test. The Dp values are compared as whole numbers.
        val sizes = AdBannerSize.entries.associateWith { it.width().value.toInt() to it.height().value.toInt() }
        assertEquals(
            mapOf(
                AdBannerSize.BANNER to (320 to 50),
                AdBannerSize.LARGE_BANNER to (320 to 100),
                AdBannerSize.MEDIUM_RECTANGLE to (300 to 250),
                AdBannerSize.FULL_BANNER to (468 to 60),
                AdBannerSize.LEADERBOARD to (728 to 90),
                AdBannerSize.WIDE_SKYCRAPER to (160 to 600),
                AdBannerSize.ADAPTIVE to (320 to 50),
                AdBannerSize.HALF to (300 to 300),
                AdBannerSize.QUARTER to (728 to 50),
                AdBannerSize.EIGHT to (300 to 50),
            ),
            sizes
        )
    }
}
