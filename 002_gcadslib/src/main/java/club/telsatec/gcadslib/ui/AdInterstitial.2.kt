/*
 * Hides the given content behind an interstitial ad: on first composition it starts loading, waits
 * briefly for it, shows it, and reveals the content only when the show callback runs.
 */
package club.telsatec.gcadslib.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.delay
import timber.log.Timber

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
