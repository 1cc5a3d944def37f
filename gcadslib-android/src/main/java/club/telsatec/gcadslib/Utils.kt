/*
 * Provides the startup entry points for the ad SDK and analytics, plus the persisted first-run
 * check that the analytics side relies on. Analytics init always precedes the new-user log, so the
 * first-run event has an instance to reach.
 */
package club.telsatec.gcadslib

import android.content.Context

import com.google.android.gms.ads.MobileAds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun initMobileAds(context: Context) {
    // Runs in a new coroutine on the IO dispatcher, so this returns before the SDK is ready, and
    // the empty listener ignores completion.
    CoroutineScope(Dispatchers.IO).launch {
        MobileAds.initialize(context) { }
    }
}

fun initAnalytics(context: Context, tag: String? = null) {
    AnalyticsTracker.init(context)
    AnalyticsTracker.logNewUser(context, tag)
}

fun initAnalyticsAndAds(context: Context, tag: String? = null) {
    initMobileAds(context)
    initAnalytics(context, tag)
}


/**
 * Checks if this is the first run of the app. This method is self-updating.
 *
 * This function reads a boolean flag from SharedPreferences. If the flag is not set (meaning it's
 * the first run), it sets the flag for subsequent runs and immediately returns `true`. On any
 * future calls, it will return `false`.
 *
 * @param context The application context.
 * @return `true` if it is the first run ever, `false` otherwise.
 */
internal fun checkFirstRun(context: Context): Boolean {
    val sharedPrefs = context.getSharedPreferences("app_prefs", 0)
    val isFirstRun = "is_first_run"

    // A missing key reads as true, so a fresh preference file counts as a first run; the flag is
    // then written false, so only the first call per stored file returns true.
    if (sharedPrefs.getBoolean(isFirstRun, true)) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(isFirstRun, false)
        editor.apply()
        return true
    }

    return false
}
