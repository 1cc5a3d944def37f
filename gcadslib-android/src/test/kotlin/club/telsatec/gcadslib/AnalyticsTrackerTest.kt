/*
 * Checks that each logEvent form and logScreenView leave exactly one FA log line each, in call
 * order. The forms covered are no parameter, one keyed number, and a Bundle.
 */
package club.telsatec.gcadslib

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    @Test
    fun logEventFormsAndScreenViewReachTheFaLog() {
        AnalyticsTracker.init(RuntimeEnvironment.getApplication())
        AnalyticsTracker.logEvent(RACE_ENDED_TAG)
        AnalyticsTracker.logEvent(HEAT_STARTED_TAG, HEAT_NUMBER_METRIC_KEY, 3)
        // The expected line lists number_of_lanes before track although track is put first, so the
        // assertion depends on the printed key order, not the insertion order.
        AnalyticsTracker.logEvent(TRACK_SETUP_TAG, Bundle().apply {
            putString("track", "oval")
            putLong(NUM_LANES_METRIC_KEY, 4)
        })
        AnalyticsTracker.logScreenView("race_screen")

        assertEquals(
            listOf(
                "Logging event: name=race_ended, params={}",
                "Logging event: name=heat_started, params={heat_number=3}",
                "Logging event: name=track_setup, params={number_of_lanes=4, track=oval}",
                "Logging event: name=screen_view, params={screen_name=race_screen}",
            ),
            faLog()
        )
    }
}
