// Replacement of Firebase Analytics (not served here): the members that gcadslib calls. Each event
// is logged with its parameters to Logcat under tag FA, where a reader of the app's log looks.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    @Suppress("DEPRECATION")
    fun logEvent(name: String, params: Bundle?) {
        val values = params?.keySet()?.sorted()?.joinToString(", ") { "$it=${params.get(it)}" }.orEmpty()
        Log.i("FA", "Logging event: name=$name, params={$values}")
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    companion object {
        private val instance by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)

    fun param(key: String, value: Long) = bundle.putLong(key, value)
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)
