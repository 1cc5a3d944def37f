/*
 * Shows one native ad inside a composable. An AdLoader, built once per composition, requests the
 * ad, and the ad it delivers is kept in Compose state, so the UI recomposes and draws it through
 * NativeAdViewComposeHalfScreen. Load failures and impressions are logged to Firebase Analytics
 * under event and parameter names chosen by the caller, and then the matching caller callback
 * runs. The ad being held is destroyed when the composable leaves the composition.
 */
package club.telsatec.gcadslib.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import club.telsatec.gcadslib.AD_ERROR_TAG
import club.telsatec.gcadslib.AD_UNIT_ID_NATIVE
import club.telsatec.gcadslib.TEST_AD_UNIT_TAG
import club.telsatec.gcadslib.TEST_NATIVE_AD_IMPRESSION

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent

import timber.log.Timber

// This version allows for parameterizing the ad unit ID and rightPane
@Composable
fun AdNative(
        modifier: Modifier = Modifier,
        adUnit: String = AD_UNIT_ID_NATIVE,
        rightPane: Boolean = false,
        adImpressionTag: String = TEST_NATIVE_AD_IMPRESSION,
        adUnitTag: String = TEST_AD_UNIT_TAG,
        adErrorTag: String = AD_ERROR_TAG,
        onAdLoaded: () -> Unit = {},
        onAdImpression: () -> Unit = {},
        onAdClicked: () -> Unit = {},
        onError: () -> Unit = {}
) {
  val context = LocalContext.current
  // Stays null until the loader delivers an ad. Writing it from the forNativeAd callback triggers
  // recomposition, so nothing is drawn before then.
  var nativeAd by remember { mutableStateOf<NativeAd?>(null) }

    // Remembered without keys, so the loader and its listener keep the adUnit, tags and callbacks
    // from the first composition, and changing those arguments later does not rebuild it.
    val adLoader = remember {
        AdLoader.Builder(context, adUnit)
                .forNativeAd { ad -> nativeAd = ad }
                .withAdListener(
                        object : AdListener() {
                          // Logs the error event with the ad unit as its only parameter, then
                          // tells the caller.
                          override fun onAdFailedToLoad(error: LoadAdError) {
                              FirebaseAnalytics.getInstance(context).logEvent(adErrorTag) {
                                  param(adUnitTag, adUnit)
                              }

                                  onError()
                          }

                            override fun onAdImpression() {
                                FirebaseAnalytics.getInstance(context).logEvent(adImpressionTag) {
                                    param(adUnitTag, adUnit)
                                }
                                Timber.d("Native Ad Impression recorded!")
                                onAdImpression()
                          }

                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                onAdLoaded()
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                onAdClicked()
                            }
                        },
                )
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
    }
    // The Unit key means one request each time the composable enters the composition, not one per
    // recomposition.
    LaunchedEffect(Unit) { adLoader.loadAd(AdRequest.Builder().build()) }
    // Destroys whichever ad the state holds at disposal time. If no ad has arrived yet, nothing
    // happens.
    DisposableEffect(Unit) { onDispose { nativeAd?.destroy() } }

    Box(modifier) {
        nativeAd?.let { ad ->
            NativeAdViewComposeHalfScreen(nativeAd = ad, modifier = modifier, rightPane=rightPane)
        }
    }
}
