/*
 * Runs the library on the desktop through the shared Context type. Analytics and ads are
 * initialised before the window opens, a new-user event is sent only when checkFirstRun returns
 * true, and one screen view is logged. The window places a race counter and three bordered ad
 * slots inside InterstitialAd, so the column appears only after that wrapper releases its content.
 */
package club.telsatec.gcadslib.example

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import club.telsatec.composeutils.Context
import club.telsatec.gcadslib.AnalyticsTracker
import club.telsatec.gcadslib.checkFirstRun
import club.telsatec.gcadslib.initAnalyticsAndAds
import club.telsatec.gcadslib.ui.AdBanner
import club.telsatec.gcadslib.ui.AdBannerSize
import club.telsatec.gcadslib.ui.AdNative
import club.telsatec.gcadslib.ui.GcAd
import club.telsatec.gcadslib.ui.InterstitialAd
import club.telsatec.gcadslib.ui.height
import club.telsatec.gcadslib.ui.width

fun main() {
    val context = Context()
    initAnalyticsAndAds(context)
    if (checkFirstRun(context)) {
        AnalyticsTracker.logNewUser(context)
    }
    AnalyticsTracker.logScreenView("desktop_example")

    application {
        Window(onCloseRequest = ::exitApplication, title = "gcadslib desktop example") {
            InterstitialAd {
                // remember keeps the count across recompositions. Because it lives inside
                // InterstitialAd's content, it starts at 0 when that content first composes.
                var races by remember { mutableStateOf(0) }
                // One bordered Modifier is the base of every slot, so each ad's area stays visible
                // even while it is empty.
                val slot = Modifier.border(1.dp, Color.Gray)
                Column(Modifier.padding(16.dp)) {
                    GcAd(slot.fillMaxWidth().height(50.dp))
                    Spacer(Modifier.height(16.dp))
                    BasicText("Races started: $races")
                    BasicText(
                        "Start race",
                        Modifier.padding(vertical = 8.dp).border(1.dp, Color.Blue).padding(12.dp).clickable {
                            // Each click sends one race-start event with fixed demo values, then
                            // bumps the counter, which recomposes the text above.
                            AnalyticsTracker.trackRaceStart(4, 8, true, "round_robin", "fastest_lap", "points", "off", "demo", "1.0")
                            races++
                        }
                    )
                    Spacer(Modifier.height(16.dp))
                    // The slot takes the enum's own width() and height() for BANNER, so the border
                    // fits the banner size that is also passed as adSize.
                    AdBanner(slot.size(AdBannerSize.BANNER.width(), AdBannerSize.BANNER.height()), adSize = AdBannerSize.BANNER)
                    Spacer(Modifier.height(16.dp))
                    // The native slot spans the full width at a fixed 120 dp height.
                    AdNative(slot.fillMaxWidth().height(120.dp))
                }
            }
        }
    }
}
