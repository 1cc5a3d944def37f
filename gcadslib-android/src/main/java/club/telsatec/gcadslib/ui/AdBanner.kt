/*
 * Shows a banner ad in a Compose layout by wrapping a Google Mobile Ads AdView and passing its
 * load, impression, click and failure events to caller callbacks. Impressions, clicks and failures
 * are also logged to Firebase Analytics. The adaptive size is handed off entirely to
 * AdBannerAdaptive. For every other size, one AdView is built and its ad requested during the
 * first composition, kept in step with the host lifecycle through a DisposableEffect, and drawn
 * through AndroidView inside a bordered, rounded Surface.
 */
package club.telsatec.gcadslib.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

import club.telsatec.composeutils.sysForegroundColor
import club.telsatec.gcadslib.AD_ERROR_TAG
import club.telsatec.gcadslib.AD_UNIT_ID_BANNER
import club.telsatec.gcadslib.BANNER_AD_SIZE
import club.telsatec.gcadslib.TEST_BANNER_AD_CLICK
import club.telsatec.gcadslib.TEST_BANNER_AD_IMPRESSION

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder

import timber.log.Timber

/**
 * AdBanner: Composable function that displays a Google banner ad and logs its events to Firebase Analytics.
 * It supports different sizes (standard or adaptive) and handles event tracking.
 *
 * @param modifier The modifier to apply to the ad container.
 * @param adUnit The ad unit ID.
 * @param adSize The size of the adBanner based on the enum list from [AdBannerSize].
 * @param adImpressionTag The analytics event name for impressions.
 * @param adErrorTag The analytics event name for errors.
 * @param adClickTag The analytics event name for clicks.
 * @param adSizeTag The analytics param key used to track size.
 * @param adWidthDp The width passed to the adaptive banner.
 * @param onAdLoaded Callback invoked when the ad has successfully loaded.
 * @param onAdImpression Callback invoked when the ad has been impressed.
 * @param onAdClicked Callback invoked when the user clicks the ad.
 * @param onError Callback invoked when the ad fails to load.
 */
@Composable
fun AdBanner(
    modifier: Modifier = Modifier,
    adUnit: String = AD_UNIT_ID_BANNER,
    adSize: AdBannerSize = AdBannerSize.BANNER,
    adImpressionTag: String = TEST_BANNER_AD_IMPRESSION,
    adErrorTag: String = AD_ERROR_TAG,
    adClickTag: String = TEST_BANNER_AD_CLICK,
    adSizeTag: String = BANNER_AD_SIZE,
    adWidthDp: Dp? = null,
    onAdLoaded: () -> Unit = {},
    onAdImpression: () -> Unit = {},
    onAdClicked: () -> Unit = {},
    onError: () -> Unit = {},
) {

    // The adaptive path returns early, so none of the listener, analytics or lifecycle code below
    // runs for it; only adUnit, modifier and adWidthDp are passed on.
    if (adSize == AdBannerSize.ADAPTIVE) {
        AdBannerAdaptive(
            adUnitId = adUnit,
            modifier = modifier,
            adWidthDp = adWidthDp
        )
        return
    }

    // One radius is reused for the Surface clip and shape and for the AndroidView clip and border,
    // so all the rounded outlines line up.
    val corner = 8.dp
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Remember and initialize the AdView
    val adView = remember {
        // Because remember has no keys, the AdView, its listener and its first ad request are
        // created only once for this composition. Later recompositions reuse the same view.
        AdView(context).apply {
            setAdSize(adSize.toAdsize())
            adUnitId = adUnit
            // Each analytics handler fetches the FirebaseAnalytics instance from the captured
            // context when the event fires, rather than holding one across compositions.
            adListener = object : AdListener() {
                override fun onAdImpression() {
                    Timber.d("Ad Impression recorded!")
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val bundle = ParametersBuilder().apply {
                        // The size is logged as the enum ordinal, which is its position in
                        // AdBannerSize's declaration order. Reordering the enum entries would
                        // change the numbers sent for the same size.
                        param(adSizeTag, adSize.ordinal.toLong())
                    }.bundle
                    firebaseAnalytics.logEvent(
                        adImpressionTag,
                        bundle
                    )
                    onAdImpression()
                }

                override fun onAdClicked() {
                    Timber.d("Ad Clicked!")
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val bundle = ParametersBuilder().apply {
                        param(adSizeTag, adSize.ordinal.toLong())
                    }.bundle
                    firebaseAnalytics.logEvent(adClickTag, bundle)
                    onAdClicked()
                }

                // Successful loads are only logged to Timber and passed to the callback; no
                // analytics event is sent for them.
                override fun onAdLoaded() {
                    Timber.d("Ad Loaded successfully.")
                    onAdLoaded()
                }

                // The error message goes only to Timber. The analytics event carries just the size
                // parameter under adErrorTag.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Timber.e("Ad failed to load: ${error.message}")
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val bundle = ParametersBuilder().apply {
                        param(adSizeTag, adSize.ordinal.toLong())
                    }.bundle
                    firebaseAnalytics.logEvent(adErrorTag, bundle)
                    onError()
                }
            }
            // The request is sent as soon as the view is built, before AndroidView attaches it to
            // the layout.
            loadAd(AdRequest.Builder().build())
        }
    }

    // The view is destroyed only when this composable leaves the composition. This effect comes
    // first, so it is disposed after the lifecycle effect below has removed its observer.
    DisposableEffect(Unit) { onDispose { adView.destroy() } }

    // Manage AdView lifecycle
    DisposableEffect(lifecycleOwner) {
        // Pause and resume follow the host lifecycle, so the ad stops and restarts along with the
        // screen that contains it.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> adView.pause()
                Lifecycle.Event.ON_RESUME -> adView.resume()
                Lifecycle.Event.ON_DESTROY -> adView.destroy()
                else -> Unit
            }
        }

        // The observer is tied to lifecycleOwner, the effect's key. If the owner changes, the
        // effect is disposed and re-run with the new owner, and the same AdView stays alive.
        lifecycleOwner.lifecycle.addObserver(observer)

        // The observer is removed before the view is destroyed, so no lifecycle event reaches the
        // AdView after this composable leaves the composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Render the AdView with a border
    Box(
        modifier = modifier
            .wrapContentSize()
            .padding(8.dp)
    ) {
        // The Surface gives tonal elevation behind the ad, and its clip keeps that background
        // inside the rounded corners.
        Surface(
            modifier = Modifier
                .clip(RoundedCornerShape(corner)),
            shape = RoundedCornerShape(corner),
            tonalElevation = 2.dp
        ) {
            // The factory returns the remembered AdView instead of building a new one, so the
            // listener and loaded ad set up above are the ones on screen.
            AndroidView(
                factory = { adView },
                modifier = Modifier
                    .clip(RoundedCornerShape(corner))
                    .border(
                        width = 1.dp,
                        color = sysForegroundColor(),
                        shape = RoundedCornerShape(corner)
                    )
            )
        }
    }
}
