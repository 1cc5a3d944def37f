/*
 * Supplies the desktop side of the platform calls: ad and analytics setup do nothing, while the
 * client id and the first-run flag live under separate keys of one Java user preferences node, and
 * events are posted as JSON over HTTP. The id is read on the sending thread, so it is created the
 * first time any event goes out.
 */
package club.telsatec.gcadslib

import club.telsatec.composeutils.Context
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.prefs.Preferences
import kotlin.concurrent.thread

private const val MEASUREMENT_ID = "G-XXXXXXXXXX"
private const val API_SECRET = "YOUR_API_SECRET"

// Stable per-user client id, persisted in the user preferences
private val clientUuid: String by lazy {
    val prefs = Preferences.userRoot().node("club.telsatec.gcadslib")
    var uuid = prefs.get("client_uuid", null)
    if (uuid == null) {
        uuid = UUID.randomUUID().toString()
        prefs.put("client_uuid", uuid)
    }
    uuid
}

/**
 * Returns at once; the request runs on a daemon thread, so it won't keep the JVM alive and an
 * event still being sent at exit can be lost, and failures go to stderr, never to the caller.
 */
internal fun sendAnalyticsEvent(eventName: String, params: Map<String, Any> = emptyMap()) {
    // Send analytics asynchronously in a background daemon thread
    thread(isDaemon = true) {
        try {
            // The gcadslib.collectUrl system property overrides the default endpoint.
            val encodedUrl = System.getProperty("gcadslib.collectUrl", "https://www.google-analytics.com/mp/collect") +
                    "?measurement_id=$MEASUREMENT_ID" +
                    "&api_secret=$API_SECRET"

            val url = URL(encodedUrl)
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")

            // Build JSON payload
            val payload = buildJsonObject {
                put("client_id", clientUuid)
                putJsonArray("events") {
                    addJsonObject {
                        put("name", eventName)
                        // Numbers and booleans stay JSON primitives and anything else becomes its
                        // toString text, so mapOf("lanes" to 4, "demo" to true) gives
                        // {"lanes":4,"demo":true}; with no params the params object is left out
                        // entirely.
                        if (params.isNotEmpty()) {
                            putJsonObject("params") {
                                params.forEach { (key, value) ->
                                    when (value) {
                                        is Number -> put(key, value)
                                        is Boolean -> put(key, value)
                                        else -> put(key, value.toString())
                                    }
                                }
                            }
                        }
                    }
                }
            }

            val jsonString = payload.toString()
            conn.outputStream.use { os ->
                OutputStreamWriter(os, "UTF-8").use { writer ->
                    writer.write(jsonString)
                    writer.flush()
                }
            }

            // Execute the request, then close its connection
            conn.responseCode
            conn.disconnect()
        } catch (e: Exception) {
            System.err.println("Firebase Analytics Warning: Failed to send desktop event '$eventName': ${e.message}")
        }
    }
}

// Desktop Actuals
actual fun initMobileAds(context: Context) {}
actual fun initAnalytics(context: Context, tag: String?) {}
actual fun initAnalyticsAndAds(context: Context, tag: String?) {}

actual fun checkFirstRun(context: Context): Boolean {
    val prefs = Preferences.userRoot().node("club.telsatec.gcadslib")
    // Defaults to true when unset, then is stored as false and flushed before returning, so only
    // the first call for this user returns true.
    val isFirstRun = prefs.getBoolean("is_first_run", true)
    if (isFirstRun) {
        prefs.putBoolean("is_first_run", false)
        prefs.flush()
        return true
    }
    return false
}
