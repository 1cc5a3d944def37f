/*
 * Shows the Android side of the library on one screen. onCreate sets up logging, analytics and ads
 * before any content is composed, then logs one screen view. It then places sample race results
 * and four ad slots inside InterstitialAd, so none of that column appears until the interstitial
 * is dismissed or skipped.
 */
package club.telsatec.gcadslib.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import club.telsatec.gcadslib.AD_UNIT_ID_BANNER
import club.telsatec.gcadslib.AnalyticsTracker
import club.telsatec.gcadslib.initAnalyticsAndAds
import club.telsatec.gcadslib.ui.AdBannerAdaptive
import club.telsatec.gcadslib.ui.AdBannerSize
import club.telsatec.gcadslib.ui.AdNative
import club.telsatec.gcadslib.ui.GcAd
import club.telsatec.gcadslib.ui.InterstitialAd
import timber.log.Timber

class ExampleActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Planting the debug tree before the init calls lets the library's Timber messages, such
        // as the interstitial load and show logs, reach logcat from the start.
        Timber.plant(Timber.DebugTree())
        initAnalyticsAndAds(this)
        AnalyticsTracker.logScreenView("example_screen")

        setContent {
            MaterialTheme {
                Surface {
                    InterstitialAd {
                        // The column scrolls so that slots further down, like the medium rectangle
                        // and the native ad, stay reachable below the results.
                        Column(Modifier.verticalScroll(rememberScrollState()).padding(8.dp)) {
                            Text("Race results", style = MaterialTheme.typography.titleLarge)
                            Text("1. Car 7  2. Car 3  3. Car 12")
                            // Default GcAd gives a banner, while the next call asks it for a
                            // native ad at medium-rectangle size; together with AdNative and
                            // AdBannerAdaptive, these are four different entry points to the same
                            // library.
                            GcAd()
                            GcAd(usingNativeAd = true, adSize = AdBannerSize.MEDIUM_RECTANGLE)
                            AdNative()
                            AdBannerAdaptive(AD_UNIT_ID_BANNER)
                        }
                    }
                }
            }
        }
    }
}
