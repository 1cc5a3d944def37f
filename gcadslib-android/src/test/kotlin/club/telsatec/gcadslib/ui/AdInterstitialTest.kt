/*
 * Exercises the process-wide AdInterstitial slot. It covers showing over a wrapped activity, the
 * immediate callback when no activity or no ad is available, the skipping of a repeated load while
 * one is pending, and the InterstitialAd wrapper revealing its content after dismissal. Before
 * each test the slot is emptied so an earlier test leaves no ad behind. After each test the looper
 * runs until any pending load ends.
 */
package club.telsatec.gcadslib.ui

import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.viewinterop.AndroidView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AdInterstitialTest {

    @Before
    fun emptySlot() {
        // A tree is planted only once per process, because the asserted messages reach ShadowLog
        // through Timber and a second tree would double them.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        AdInterstitial.mInterstitialAd = null
    }

    @After
    fun finishLoads() = idleUntil { !AdInterstitial.isLoading }

    /**
     * Keeping only messages that start with Interstitial stops log lines from other sources from
     * changing the compared lists.
     */
    private fun timberLog() = ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("Interstitial") }

    @Test
    fun showOverTheActivityCallsBackOnDismissalAndPreloads() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AdInterstitial.load(activity)
        idleUntil { AdInterstitial.isReady }

        var dismissed = false
        // The ContextThemeWrapper forces show to unwrap down to the activity. Right after the call
        // the slot is already empty, but the callback has not run yet.
        AdInterstitial.show(ContextThemeWrapper(activity, 0)) { dismissed = true }
        assertFalse(dismissed)
        assertFalse(AdInterstitial.isReady)
        idleUntil { dismissed }
        // Dismissal queues a fresh load, which brings a second ready ad and a second loaded
        // message.
        idleUntil { AdInterstitial.isReady }
        assertEquals(listOf("Interstitial ad was loaded.", "Interstitial ad showed.", "Interstitial ad dismissed.",
            "Interstitial ad was loaded."), timberLog())
    }

    @Test
    fun showWithoutAnActivityOrAReadyAdCallsBackAtOnceAndPendingLoadsAreNotRepeated() {
        var calls = 0
        // The application context has no activity behind it, so the callback runs at once and no
        // load starts.
        AdInterstitial.show(RuntimeEnvironment.getApplication()) { calls++ }
        assertEquals(1, calls)
        assertFalse(AdInterstitial.isLoading)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // With an activity but an empty slot, show starts a load and still calls back at once. The
        // load call below is skipped while that one is pending, which leaves a single loaded
        // message.
        AdInterstitial.show(activity) { calls++ }
        assertEquals(2, calls)
        assertTrue(AdInterstitial.isLoading)
        AdInterstitial.load(activity)
        idleUntil { AdInterstitial.isReady }
        assertEquals(1, timberLog().count { it == "Interstitial ad was loaded." })
    }

    @Test
    fun interstitialAdRevealsItsContentWhenTheAdIsDismissed() {
        val activity = launch { InterstitialAd { AndroidView({ TextView(it).apply { text = "app content" } }) } }
        idleUntil { activity.views<TextView>().any { it.text == "app content" } }
        assertEquals(listOf("Interstitial ad was loaded.", "Interstitial ad showed.", "Interstitial ad dismissed."),
            timberLog().take(3))
    }
}
