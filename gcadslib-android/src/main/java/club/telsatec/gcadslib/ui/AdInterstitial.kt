/*
 * Keeps at most one loaded interstitial ad in process-wide state and shows it over an Activity
 * found by unwrapping the given context. load fills the slot asynchronously, and isAdLoading
 * blocks a second request while one is pending. show consumes the slot and starts the next load
 * after dismissal. Callers should call load ahead of time, because show with an empty slot only
 * starts a load and runs the callback immediately.
 */
package club.telsatec.gcadslib.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext

import club.telsatec.gcadslib.AD_UNIT_ID_INTER

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.delay

import timber.log.Timber

object AdInterstitial {

    /**
     * Null when empty and cleared once an ad has been shown; it is internal, so other code in the
     * module can read or clear it.
     */
    internal var mInterstitialAd: InterstitialAd? = null
    private var isAdLoading = false
    private const val INTERSTITIAL_AD_ID = AD_UNIT_ID_INTER

    /**
     * Loads an interstitial ad.
     * It's good practice to call this method when your app starts or when a screen
     * where an interstitial might be displayed is created.
     *
     * @param context Any context; its application context is used for loading.
     */
    fun load(context: Context) {
        // Skipping while an ad is held or a request is pending keeps duplicate requests from
        // overwriting each other; both callbacks clear the flag, so a failed load allows a retry.
        if (mInterstitialAd != null || isAdLoading) {
            return
        }
        isAdLoading = true
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context.applicationContext, INTERSTITIAL_AD_ID, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.d("Interstitial ad failed to load: ${adError.message}")
                    mInterstitialAd = null
                    isAdLoading = false
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Timber.d("Interstitial ad was loaded.")
                    mInterstitialAd = interstitialAd
                    isAdLoading = false
                }
            })
    }

    /**
     * Shows the interstitial ad if it has been successfully loaded.
     * After the ad is shown and dismissed, a new ad will be loaded automatically.
     *
     * @param context A context from which an Activity can be found.
     * @param onAdDismissed A callback to be executed after the ad is dismissed or if it fails to show.
     */
    fun show(context: Context, onAdDismissed: () -> Unit = {}) {
        val activity = findActivity(context)
        if (activity == null) {
            Timber.e("Could not find Activity context to show Interstitial Ad.")
            // The callback still runs, so a caller waiting on it can continue even though no ad
            // can be shown.
            onAdDismissed()
            return
        }

        if (mInterstitialAd != null) {
            // The callback is attached before show so that both the dismiss and failure outcomes
            // clear the slot and reach onAdDismissed; clearing on show makes isReady false while
            // the ad is on screen.
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Timber.d("Interstitial ad dismissed.")
                    mInterstitialAd = null
                    load(activity) // Preload the next ad
                    onAdDismissed()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Timber.e("Interstitial ad failed to show: ${adError.message}")
                    mInterstitialAd = null
                    onAdDismissed()
                }

                override fun onAdShowedFullScreenContent() {
                    Timber.d("Interstitial ad showed.")
                    mInterstitialAd = null
                }
            }
            mInterstitialAd?.show(activity)
        } else {
            Timber.d("Interstitial ad was not ready.")
            // The callback runs at once, so the caller proceeds without an ad this time while a
            // load is queued for the next call.
            load(activity) // Try loading again for next time
            onAdDismissed()
        }
    }

    /**
     * Checks if an interstitial ad is ready to be shown.
     */
    val isReady: Boolean get() = mInterstitialAd != null
    val isLoading: Boolean get() = isAdLoading

    /**
     * Helper function to find the Activity from a Context.
     */
    private fun findActivity(context: Context): Activity? {
        // Follows baseContext through nested ContextWrappers, such as a themed wrapper around an
        // Activity, and returns null if the chain ends without reaching one.
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }
}

/**
 * Hides the given content behind an interstitial ad: on first composition it starts loading, waits
 * briefly for it, shows it, and reveals the content only when the show callback runs.
 */
@Composable
fun InterstitialAd(content: @Composable () -> Unit) {
    var showContent by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // The Unit key runs this block once per entry into composition.
    LaunchedEffect(Unit) {
        AdInterstitial.load(context)
        // Wait up to about 3 seconds while the ad is still loading
        var count = 0
        // Thirty checks of 100 ms cap the wait near 3 seconds; it ends sooner once the ad is ready
        // or no longer loading.
        while (!AdInterstitial.isReady && AdInterstitial.isLoading && count < 30) {
            delay(100)
            count++
        }
        // The ad is shown whether or not it became ready.
        AdInterstitial.show(context) {
            Timber.d("Ad closed or skipped, proceeding with content...")
            showContent = true
        }
    }

    if (showContent) {
        content()
    }
}
