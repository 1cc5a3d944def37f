/*
 * Tests the native ad composables. It covers AdNative drawing a loaded ad and firing its
 * impression and click callbacks, the error paths of AdNative and native GcAd, and which native
 * layout GcAd picks for each size. It also covers GcAd's banner fallback, and how each layout
 * fills or hides asset views for a complete and a sparse TestNativeAd. Each case composes through
 * launch, then waits with idleUntil until a NativeAdView exists.
 */
package club.telsatec.gcadslib.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import club.telsatec.gcadslib.AD_UNIT_ID_BANNER
import club.telsatec.gcadslib.AD_UNIT_ID_NATIVE
import club.telsatec.gcadslib.faLog
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.TestNativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeAdTest {

    /**
     * Returns the only NativeAdView; single fails the test if a layout creates more than one.
     */
    private fun nativeAdView(content: @Composable () -> Unit): NativeAdView {
        val activity = launch(content)
        idleUntil { activity.views<NativeAdView>().isNotEmpty() }
        return activity.views<NativeAdView>().single()
    }

    @Test
    fun adNativeDrawsTheLoadedAdAndLogsItsImpression() {
        var impressions = 0
        var clicks = 0
        val view = nativeAdView { AdNative(onAdImpression = { impressions++ }, onAdClicked = { clicks++ }) }
        idleUntil { impressions == 1 }
        assertEquals("Test ad: native headline", (view.headlineView as TextView).text)
        // The click goes through the call-to-action view. The FA log then holds only the
        // impression event, tagged with the unit id.
        view.callToActionView.performClick()

        assertEquals(1, clicks)
        assertEquals(listOf("Logging event: name=native_ad_impression, params={ad_unit_id=$AD_UNIT_ID_NATIVE}"), faLog())
    }

    @Test
    fun failedNativeLoadsLogTheErrorTagAndCallOnError() {
        var errors = 0
        launch {
            Column {
                AdNative(adUnit = "", adErrorTag = "native_error", onError = { errors++ })
                GcAd(usingNativeAd = true, adUnitId = "", adErrorTag = "gc_native_error", onError = { errors++ })
            }
        }
        // Both failures must arrive, but in no fixed order, so the log is sorted before comparing;
        // the empty unit id shows as an empty ad_unit_id value.
        idleUntil { errors == 2 }
        assertEquals(
            listOf("Logging event: name=gc_native_error, params={ad_unit_id=}", "Logging event: name=native_error, params={ad_unit_id=}"),
            faLog().sorted()
        )
    }

    @Test
    fun gcAdChoosesNativeLayoutBySizeOrABanner() {
        // Tells layouts apart by structure. No media view means the "eight" layout. Otherwise,
        // media placed before body in the same parent means the half layout with rightPane, and
        // media after body means the quarter layout.
        fun layoutFor(size: AdBannerSize?): String {
            val view = nativeAdView { GcAd(usingNativeAd = true, adSize = size, rightPane = true) }
            val media = view.mediaView ?: return "eight"
            val root = media.parent as ViewGroup
            return if (root.indexOfChild(media) < root.indexOfChild(view.bodyView)) "half, right pane" else "quarter"
        }
        // Worked through: LEADERBOARD gives quarter, MEDIUM_RECTANGLE gives half with rightPane
        // honoured, and both BANNER and a null size give eight.
        assertEquals(
            listOf("quarter", "half, right pane", "eight", "eight"),
            listOf(AdBannerSize.LEADERBOARD, AdBannerSize.MEDIUM_RECTANGLE, AdBannerSize.BANNER, null).map(::layoutFor)
        )

        var impressions = 0
        val banner = launch {
            // Without usingNativeAd, GcAd renders a banner AdView of SDK banner size with the
            // default unit even when the size is null. The custom impression tag replaces the
            // default one and carries ad_size=0.
            GcAd(adSize = null, adImpressionTag = "home_banner_impression", onAdImpression = { impressions++ })
        }.views<AdView>().single()
        idleUntil { impressions == 1 }
        assertEquals(AdSize.BANNER, banner.adSize)
        assertEquals(AD_UNIT_ID_BANNER, banner.adUnitId)
        assertEquals("Logging event: name=home_banner_impression, params={ad_size=0}", faLog().last())
    }

    @Test
    fun nativeLayoutsFillTheirViewsAndHideMissingAssets() {
        val layouts = listOf<@Composable (NativeAd) -> Unit>(
            { NativeAdViewComposeHalfScreen(it) },
            { NativeAdViewComposeHalfScreen(it, rightPane = true) },
            { NativeAdViewComposeQuarterScreen(it) },
            { NativeAdViewComposeEightScreen(it) },
        )
        for (layout in layouts) {
            val full = TestNativeAd()
            // The sparse ad drops every optional asset, so each layout is checked with assets both
            // present and absent.
            val sparse = TestNativeAd().apply {
                callToAction = null; icon = null; advertiser = null; store = null; price = null; mediaContent = null
            }
            for (ad in listOf(full, sparse)) {
                val view = nativeAdView { layout(ad) }
                val texts = listOf(view.headlineView, view.bodyView, view.callToActionView, view.starRatingView, view.advertiserView)
                    .map { (it as TextView).text.toString() }
                // filterNotNull skips asset views a layout does not have, and distinct collapses
                // the visibilities, so a single-entry list proves that every present view agrees.
                val shown = listOf(view.iconView, view.advertiserView, view.storeView, view.priceView, view.mediaView)
                    .filterNotNull().map { it.visibility == View.VISIBLE }.distinct()

                // assertSame checks that the layout registered this exact ad object on the view.
                assertSame(ad, view.nativeAd)
                if (ad === full) {
                    assertEquals(listOf("Test ad: native headline", "Test ad body", "Install", "Rating: 4.5", "Test advertiser"), texts)
                    assertEquals(listOf(true), shown)
                } else {
                    // With no callToAction the button reads View, and the missing advertiser
                    // leaves an empty text rather than a missing view.
                    assertEquals(listOf("Test ad: native headline", "Test ad body", "View", "Rating: 4.5", ""), texts)
                    assertEquals(listOf(false), shown)
                }
            }
        }
    }
}
