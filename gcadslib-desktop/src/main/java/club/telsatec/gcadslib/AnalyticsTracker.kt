/*
 * Desktop analytics facade whose members are marked @JvmStatic so Java code can call them like
 * static methods. The race and toggle trackers fill a Bundle, and every logging method ends in
 * sendAnalyticsEvent, which posts the event off the calling thread.
 */
package club.telsatec.gcadslib

import club.telsatec.composeutils.Context

object AnalyticsTracker {

    @JvmStatic
    val measurementId: String
        get() = "G-XXXXXXXXXX"

    @JvmStatic
    fun init(context: Context) {
        // Nothing to initialize on desktop
    }

    @JvmStatic
    fun trackAnalyticsToggle(enabled: Boolean, serverVersion: String) {
        val params = Bundle().apply {
            putBoolean("analytics_enabled", enabled)
            putString("server_version", serverVersion)
            // session_id is the call time in milliseconds, so each event gets its own value rather
            // than one shared per session.
            putLong("session_id", System.currentTimeMillis())
        }
        logEvent("director_analytics_toggled", params)
    }

    @JvmStatic
    fun trackRaceStart(
        numberOfLanes: Int,
        driverCount: Int,
        isDemo: Boolean,
        heatRotationType: String,
        heatScoringMethod: String,
        overallScoringMethod: String,
        fuelSystem: String,
        hardwareInterface: String,
        serverVersion: String,
    ) {
        val params = Bundle().apply {
            putInt("number_of_lanes", numberOfLanes)
            putInt("driver_count", driverCount)
            putBoolean("is_demo", isDemo)
            putString("heat_rotation_type", heatRotationType)
            putString("heat_scoring_method", heatScoringMethod)
            putString("overall_scoring_method", overallScoringMethod)
            putString("fuel_system", fuelSystem)
            putString("hardware_interface", hardwareInterface)
            putString("server_version", serverVersion)
            putLong("session_id", System.currentTimeMillis())
        }
        logEvent("director_backend_race_started", params)
    }

    /**
     * Sends the Bundle's collected params; the default empty Bundle sends the event with no params
     * object.
     */
    @JvmStatic
    fun logEvent(screenView: String, bundle: Bundle = Bundle()) {
        sendAnalyticsEvent(screenView, bundle.params)
    }

    /**
     * Sends one integer parameter stored under key.
     */
    @JvmStatic
    fun logEvent(tag: String, key: String, value: Int) {
        sendAnalyticsEvent(tag, mapOf(key to value))
    }

    @JvmStatic
    fun logEvent(tag: String) {
        sendAnalyticsEvent(tag)
    }

    @JvmStatic
    fun logScreenView(screenView: String) {
        sendAnalyticsEvent("screen_view", mapOf("screen_name" to screenView))
    }

    /**
     * context and tag are unused; every call sends a plain sign_up event.
     */
    @JvmStatic
    fun logNewUser(context: Context, tag: String? = null) {
        sendAnalyticsEvent("sign_up")
    }
}
