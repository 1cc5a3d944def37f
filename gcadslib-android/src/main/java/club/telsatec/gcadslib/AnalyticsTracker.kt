/*
 * Wraps one lazily created FirebaseAnalytics instance behind overloads that build a parameter
 * Bundle and all funnel into a single null-safe logging call. init must run before any logging,
 * because events are silently dropped while the instance is null. logNewUser ties the persisted
 * first-run flag from checkFirstRun to that same path, so the install event fires once per stored
 * preference state.
 */
package club.telsatec.gcadslib

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsTracker {

    /**
     * Null until init runs, then shared by every logging overload for the rest of the process,
     * since the holder is a singleton object.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Initializes the FirebaseAnalytics instance.
     * Calling it again after the instance exists has no effect.
     *
     * @param context The application context.
     */
    fun init(context: Context) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
    }

    /**
     * Logs a custom event to Firebase Analytics.
     *
     * @param screenView The name of the event to log.
     * @param bundle A Bundle of parameters associated with the event.
     */
    fun logEvent(screenView: String, bundle: Bundle = Bundle()) {
        firebaseAnalytics?.logEvent(screenView, bundle)
    }

    /**
     * Logs a custom event with a single integer parameter.
     *
     * @param tag The name of the event to log.
     * @param key The key for the integer parameter.
     * @param value The integer value of the parameter.
     */
    fun logEvent(tag: String, key: String, value: Int) {
        val bundle = Bundle()
        // The key is stored exactly as given, so it names the reported parameter; for example key
        // "heat_number" with value 3 yields a Bundle holding heat_number = 3.
        bundle.putInt(key, value)
        logEvent(tag, bundle)
    }

    /**
     * Logs a custom event with no parameters.
     *
     * @param tag The name of the event to log.
     */
    fun logEvent(tag: String) {
        logEvent(tag, Bundle())
    }

    /**
     * Logs a screen view event to Firebase Analytics.
     * This is a convenience method for use with Jetpack Navigation or any other
     * screen-based navigation system.
     *
     * @param screenView The name of the screen being viewed.
     */
    fun logScreenView(screenView: String) {
        val bundle = Bundle()
        // The name goes under the standard SCREEN_NAME parameter of the standard SCREEN_VIEW event
        // rather than being used as a custom event name.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenView)
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * Records a new installation and logs a NEW_INSTALLATION event.
     * This method is safe to call every time the app starts, as it uses SharedPreferences
     * to ensure the event is only logged on the first run.
     *
     * @param context The application context.
     * @param tag Optional custom tag for logging. Defaults to a predefined constant.
     */
    fun logNewUser(context: Context, tag: String? = null) {
        // checkFirstRun writes its flag on the first call even if the event below is dropped
        // because init had not run yet, so init must come first.
        if (checkFirstRun(context)) {
            // A null tag falls back to NEW_INSTALLATION; a custom tag is logged in its place, not
            // in addition to it.
            val eventTag = tag ?: NEW_INSTALLATION
            logEvent(eventTag)
        }
    }
}
