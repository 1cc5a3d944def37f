/*
 * Runs AnalyticsTracker and the desktop actuals against a collect endpoint served on a free local
 * port, so the JSON that each daemon send thread posts can be read back. startEndpoint must run
 * first, because it points the gcadslib.collectUrl system property at the server, and
 * sendAnalyticsEvent reads that property on every send. The handler parses each body onto a queue
 * that all tests share. request drains that queue into a list it keeps and finds events by name,
 * since sends from separate threads arrive in no fixed order. Event names must therefore differ
 * between tests.
 */
package club.telsatec.gcadslib

import club.telsatec.composeutils.Context
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.prefs.Preferences

/** Calls the tracker as an app does and reads what arrives at a collect endpoint on this machine. */
class AnalyticsTest {

    companion object {
        private val requests = LinkedBlockingQueue<JsonObject>()
        private val received = mutableListOf<JsonObject>()
        /**
         * Port 0 lets the system pick a free port, and startEndpoint reads the chosen one back
         * from server.address.
         */
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

        @JvmStatic
        @BeforeAll
        fun startEndpoint() {
            server.createContext("/mp/collect") { exchange ->
                assertTrue(exchange.requestURI.rawQuery.contains("measurement_id=G-XXXXXXXXXX"))
                requests.add(Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject)
                // A 204 with length -1 sends no body, and the sender only reads the response code
                // before it disconnects.
                exchange.sendResponseHeaders(204, -1)
                exchange.close()
            }
            server.start()
            System.setProperty("gcadslib.collectUrl", "http://127.0.0.1:${server.address.port}/mp/collect")
        }

        @JvmStatic
        @AfterAll
        fun stopEndpoint() = server.stop(0)

        /** The request that carried the named event, waiting up to ten seconds for it. */
        private fun request(name: String): JsonObject {
            // There is one overall deadline, and each poll waits only for the time still left, so
            // a lookup gives up about ten seconds after it starts.
            val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
            while (true) {
                // Requests taken off the queue stay in received, even when another test's lookup
                // took them. An event that arrived before its own lookup is therefore still found.
                received.firstOrNull { eventOf(it)["name"]!!.jsonPrimitive.content == name }?.let { return it }
                val left = deadline - System.nanoTime()
                // Once time runs out, check throws an IllegalStateException with this message,
                // which fails the test.
                check(left > 0) { "no '$name' event arrived" }
                // poll returns null on timeout, and the loop then reaches the check above.
                requests.poll(left, TimeUnit.NANOSECONDS)?.let { received.add(it) }
            }
        }

        /**
         * single() fails unless the request holds exactly one event, which is how
         * sendAnalyticsEvent builds each payload.
         */
        private fun eventOf(request: JsonObject) = request["events"]!!.jsonArray.single().jsonObject

        /**
         * This is null when the event has no params object, which sendAnalyticsEvent leaves out
         * for an empty map.
         */
        private fun params(name: String) = eventOf(request(name))["params"]?.jsonObject
    }

    @Test
    fun logEventFormsFollowTheBundleRules() {
        AnalyticsTracker.logEvent("plain_event")
        AnalyticsTracker.logEvent("counted_event", HEAT_NUMBER_METRIC_KEY, 3)
        // The bundle is expected to drop the entry with a null key and the one with a null value.
        // It should keep the last of the two puts to name, and send 5 000 000 000, past the Int
        // range, as a whole number.
        AnalyticsTracker.logEvent("bundle_event", Bundle().apply {
            putString(null, "no key")
            putString("no_value", null)
            putString("name", "first")
            putString("name", "second")
            putInt("count", 7)
            putLong("big", 5_000_000_000L)
            putBoolean("flag", true)
        })

        assertNull(params("plain_event"))
        assertEquals(JsonObject(mapOf(HEAT_NUMBER_METRIC_KEY to JsonPrimitive(3))), params("counted_event"))
        assertEquals(
            JsonObject(mapOf(
                "name" to JsonPrimitive("second"), "count" to JsonPrimitive(7),
                "big" to JsonPrimitive(5_000_000_000L), "flag" to JsonPrimitive(true),
            )),
            params("bundle_event")
        )
    }

    @Test
    fun screenViewAndNewUserEvents() {
        AnalyticsTracker.logScreenView("home_screen")
        AnalyticsTracker.logNewUser(Context(), "custom_tag")

        assertEquals(JsonObject(mapOf("screen_name" to JsonPrimitive("home_screen"))), params("screen_view"))
        // sign_up is expected to carry no params, so the tag passed to logNewUser does not appear
        // in the event.
        assertNull(params("sign_up"))
    }

    @Test
    fun raceStartAndAnalyticsToggleCarryTheirValues() {
        val before = System.currentTimeMillis()
        // There are nine arguments here. The size check of 10 below leaves room for session_id as
        // the tenth param.
        AnalyticsTracker.trackRaceStart(4, 8, true, "round_robin", "laps", "points", "none", "usb", "2.1")
        AnalyticsTracker.trackAnalyticsToggle(false, "2.1")

        val race = params("director_backend_race_started")!!
        assertEquals(4, race["number_of_lanes"]!!.jsonPrimitive.int)
        assertEquals(8, race["driver_count"]!!.jsonPrimitive.int)
        assertTrue(race["is_demo"]!!.jsonPrimitive.boolean)
        assertEquals(
            listOf("round_robin", "laps", "points", "none", "usb", "2.1"),
            listOf("heat_rotation_type", "heat_scoring_method", "overall_scoring_method", "fuel_system",
                "hardware_interface", "server_version").map { race[it]!!.jsonPrimitive.content }
        )
        // session_id must be a JSON number, not a string, and must not be earlier than the clock
        // reading taken before the calls.
        assertFalse(race["session_id"]!!.jsonPrimitive.isString)
        assertTrue(race["session_id"]!!.jsonPrimitive.long >= before)
        assertEquals(10, race.size)

        val toggle = params("director_analytics_toggled")!!
        assertFalse(toggle["analytics_enabled"]!!.jsonPrimitive.boolean)
        assertEquals("2.1", toggle["server_version"]!!.jsonPrimitive.content)
        assertFalse(toggle["session_id"]!!.jsonPrimitive.isString)
    }

    @Test
    fun clientIdIsStoredOnceAndSentWithEveryEvent() {
        AnalyticsTracker.logEvent("first_id_event")
        AnalyticsTracker.logEvent("second_id_event")

        // clientUuid is lazy, so both sends use the one id read or stored in this node, and the
        // stored value must match both.
        val stored = Preferences.userRoot().node("club.telsatec.gcadslib").get("client_uuid", null)
        assertEquals(stored, request("first_id_event")["client_id"]!!.jsonPrimitive.content)
        assertEquals(stored, request("second_id_event")["client_id"]!!.jsonPrimitive.content)
    }

    @Test
    fun initWithDefaultsThenFirstRunIsTrueOnce() {
        // Removing the flag makes checkFirstRun see the default true again, so the test still
        // passes where an earlier run already cleared the flag.
        Preferences.userRoot().node("club.telsatec.gcadslib").remove("is_first_run")
        val context = Context()
        // On desktop these three calls do nothing. The single-argument calls compile only because
        // tag has a default.
        initMobileAds(context)
        initAnalytics(context)
        initAnalyticsAndAds(context)

        assertTrue(checkFirstRun(context))
        assertFalse(checkFirstRun(context))
    }

    @Test
    fun sendToAnEndpointThatIsDownOnlyPrintsAWarning() {
        // The endpoint URL and System.err are saved here and put back in finally, so later tests
        // post to the test server and print normally.
        val url = System.getProperty("gcadslib.collectUrl")
        val err = System.err
        val printed = ByteArrayOutputStream()
        System.setErr(PrintStream(printed, true))
        try {
            // Nothing is expected to listen on port 1, so the connection fails and the daemon
            // thread prints its warning.
            System.setProperty("gcadslib.collectUrl", "http://127.0.0.1:1/mp/collect")
            AnalyticsTracker.logEvent("lost_event")
            val deadline = System.currentTimeMillis() + 10_000
            // The warning comes from another thread, so the test checks the captured text every 20
            // ms for up to ten seconds. The autoflushing PrintStream makes each println visible at
            // once.
            while ("lost_event" !in printed.toString() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        } finally {
            System.setErr(err)
            System.setProperty("gcadslib.collectUrl", url)
        }
        assertTrue(printed.toString().contains("Failed to send desktop event 'lost_event'"))
    }
}
