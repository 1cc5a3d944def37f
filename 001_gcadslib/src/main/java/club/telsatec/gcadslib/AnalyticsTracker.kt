package club.telsatec.gcadslib

import androidx.compose.runtime.internal.StabilityInferred

import club.telsatec.composeutils.Context

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
object AnalyticsTracker{
    @JvmStatic
    val measurementId: String
        get() = "G-XXXXXXXXXX"

    /**
     * Nothing to set up here, because the client id is created lazily on the first event.
     */
    @JvmStatic
    fun init(context: Context) {}

    /**
     * The context and tag are ignored. Only a bare "sign_up" event is sent.
     */
    @JvmStatic
    fun logNewUser(context: Context, tag: String? = null) { sendAnalyticsEvent("sign_up") }

    @JvmStatic
    fun logScreenView(screenView: String) { sendAnalyticsEvent("screen_view", mapOf("screen_name" to screenView)) }

    @JvmStatic
    fun logEvent(tag: String) { sendAnalyticsEvent(tag) }

    @JvmStatic
    fun logEvent(tag: String, key: String, value: Int) { sendAnalyticsEvent(tag, mapOf(key to value)) }

    /**
     * The bundle's map is read later on the sending thread.
     */
    @JvmStatic
    fun logEvent(screenView: String, bundle: Bundle = Bundle()) { sendAnalyticsEvent(screenView, bundle.params) }

    @JvmStatic
    fun trackRaceStart(
        numberOfLanes: Int, driverCount: Int, isDemo: Boolean,
        heatRotationType: String, heatScoringMethod: String, overallScoringMethod: String,
        fuelSystem: String, hardwareInterface: String, serverVersion: String
    ) {
        val bundle = Bundle()
        bundle.putInt("number_of_lanes", numberOfLanes)
        bundle.putInt("driver_count", driverCount)
        bundle.putBoolean("is_demo", isDemo)
        bundle.putString("heat_rotation_type", heatRotationType)
        bundle.putString("heat_scoring_method", heatScoringMethod)
        bundle.putString("overall_scoring_method", overallScoringMethod)
        bundle.putString("fuel_system", fuelSystem)
        bundle.putString("hardware_interface", hardwareInterface)
        bundle.putString("server_version", serverVersion)
        // The epoch milliseconds at call time, so every call sends a new value as a JSON number.
        bundle.putLong("session_id", System.currentTimeMillis())
        logEvent("director_backend_race_started", bundle)
    }

    @JvmStatic
    fun trackAnalyticsToggle(enabled: Boolean, serverVersion: String) {
        val bundle = Bundle()
        bundle.putBoolean("analytics_enabled", enabled)
        bundle.putString("server_version", serverVersion)
        bundle.putLong("session_id", System.currentTimeMillis())
        logEvent("director_analytics_toggled", bundle)
    }
}
