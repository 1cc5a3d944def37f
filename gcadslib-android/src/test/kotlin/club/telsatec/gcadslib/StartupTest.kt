/*
 * Covers the Android startup helpers against a Robolectric application. It checks SDK
 * initialisation leaving one Ads log line, the install event on the first initAnalytics call only,
 * a custom tag replacing that event, and checkFirstRun going from true to false.
 */
package club.telsatec.gcadslib

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun initMobileAdsInitializesTheSdk() {
        initMobileAds(context)
        val deadline = System.currentTimeMillis() + 5_000
        // Initialisation finishes asynchronously, so the test polls the Ads log for up to five
        // seconds instead of asserting at once.
        while (ShadowLog.getLogsForTag("Ads").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf("Mobile Ads initialized for club.telsatec.gcadslib"), ShadowLog.getLogsForTag("Ads").map { it.msg })
    }

    @Test
    fun installEventIsLoggedOnTheFirstRunOnly() {
        initAnalytics(context)
        // Calling twice checks the once-only rule: there must be a single event line, and the
        // app_prefs flag must read false even though true is the default read.
        initAnalytics(context)
        assertEquals(listOf("Logging event: name=$NEW_INSTALLATION, params={}"), faLog())
        assertFalse(context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("is_first_run", true))
    }

    @Test
    fun customTagTakesThePlaceOfTheInstallEvent() {
        initAnalyticsAndAds(context, "custom_install")
        assertEquals(listOf("Logging event: name=custom_install, params={}"), faLog())
    }

    @Test
    fun checkFirstRunIsTrueOnce() {
        assertTrue(checkFirstRun(context))
        assertFalse(checkFirstRun(context))
    }
}

/**
 * Returns the messages of every FA-tagged line that ShadowLog captured, in order; the ui tests
 * import it to compare analytics output.
 */
fun faLog(): List<String> = ShadowLog.getLogsForTag("FA").map { it.msg }
