package club.telsatec.gcadslib

import club.telsatec.composeutils.Context

import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.prefs.Preferences

import kotlin.concurrent.thread

import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

private const val MEASUREMENT_ID = "G-XXXXXXXXXX"
private const val API_SECRET = "YOUR_API_SECRET"

/**
 * Read once per process. On the first launch a random id is stored, so later launches reuse the
 * same client_id.
 */
private val clientUuid: String by lazy {
    val prefs = Preferences.userRoot().node("club.telsatec.gcadslib")
    prefs.get("client_uuid", null) ?: UUID.randomUUID().toString().also {
        prefs.put("client_uuid", it)
    }
}

internal fun sendAnalyticsEvent(eventName: String, params: Map<String, Any> = emptyMap()) {
    // A daemon thread keeps the caller from blocking and never holds the JVM open at exit while a
    // request is pending.
    thread(isDaemon = true) {
        try {
            val url = URL("https://www.google-analytics.com/mp/collect?measurement_id=$MEASUREMENT_ID&api_secret=$API_SECRET")
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")

            val payload = buildJsonObject {
                put("client_id", clientUuid)
                putJsonArray("events") {
                    addJsonObject {
                        put("name", eventName)
                        // With no params, the event is sent without a "params" object.
                        if (params.isNotEmpty()) {
                            putJsonObject("params") {
                                params.forEach { (k, v) ->
                                    when (v) {
                                        is Number -> put(k, v)
                                        is Boolean -> put(k, v)
                                        else -> put(k, v.toString())
                                    }
                                }
                            }
                        }
                    }
                }
            }

            conn.outputStream.use { os ->
                OutputStreamWriter(os, "UTF-8").use { writer ->
                    writer.write(payload.toString())
                    writer.flush()
                }
            }

            // Reading the response code completes the exchange. The value itself is ignored.
            conn.responseCode
        } catch (e: Exception) {
            System.err.println("Firebase Analytics Warning: Failed to send desktop event '$eventName': ${e.message}")
        }
    }
}

actual fun initMobileAds(context: Context) {}
actual fun initAnalytics(context: Context, tag: String?) {}
actual fun initAnalyticsAndAds(context: Context, tag: String?) {}

/**
 * Returns true only on the first call for this OS user. The flag is flushed before returning, so
 * later launches return false.
 */
actual fun checkFirstRun(context: Context): Boolean {
    val prefs = Preferences.userRoot().node("club.telsatec.gcadslib")
    val isFirstRun = prefs.getBoolean("is_first_run", true)
    if (isFirstRun) {
        prefs.putBoolean("is_first_run", false)
        prefs.flush()
        return true
    }
    return false
}
