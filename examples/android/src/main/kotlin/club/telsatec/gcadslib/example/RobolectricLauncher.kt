/*
 * Runs ExampleActivity headlessly under Robolectric from a plain main function. main stores the
 * output path in a system property, hands the test class to JUnitCore and turns the result into an
 * exit code. run drives the activity through its lifecycle and pumps the main looper until the ads
 * appear or ten seconds pass. It then reports ad sizes, unit ids, native text assets and FA log
 * lines, and draws the window into a PNG.
 */
package club.telsatec.gcadslib.example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Robolectric is the host that runs the example on this machine: it starts ExampleActivity as the
 * platform would, runs the main looper until the interstitial is closed and the ads are in, then
 * prints what the screen holds and the FA log, and saves a PNG of the window.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class RobolectricLauncher {

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).create().start().resume().visible().get()
        val root = activity.window.decorView
        // The ten-second wall-clock cap ends the wait even if an ad never arrives; the code below
        // then reports whatever views exist.
        val deadline = System.currentTimeMillis() + 10_000
        // Two of each matches the example: GcAd() and AdBannerAdaptive give the AdViews, and the
        // native GcAd and AdNative give the NativeAdViews. None exist until InterstitialAd reveals
        // its column.
        while ((views<NativeAdView>(root).size < 2 || views<AdView>(root).size < 2) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The short real sleep gives callbacks from other threads time to post to the looper
            // before the next idle.
            Thread.sleep(5)
        }
        // A further half second settles layout and any callbacks queued by the last loads before
        // the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        for (adView in views<AdView>(root)) println("AdView ${adView.adSize} unit=${adView.adUnitId}")
        for (adView in views<NativeAdView>(root)) {
            val assets = listOf(adView.headlineView, adView.bodyView, adView.advertiserView, adView.starRatingView,
                adView.storeView, adView.priceView, adView.callToActionView)
            // Only TextView assets are printed; null assets and non-text views fall out of
            // filterIsInstance.
            println("NativeAdView " + assets.filterIsInstance<TextView>().joinToString(" | ") { it.text })
        }
        ShadowLog.getLogsForTag("FA").forEach { println("FA: ${it.msg}") }

        // The window size follows the w411dp-h891dp qualifier, and the root must already be laid
        // out, because createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // main must set the example.png property before this runs, since the path is read from it.
        File(System.getProperty("example.png")).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${System.getProperty("example.png")}")
    }

    private inline fun <reified T : View> views(root: View): List<T> = allViews(root).filterIsInstance<T>()

    /**
     * Lists the given view first, then each child's subtree depth-first in child order.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
}

fun main(args: Array<String>) {
    // Without an argument the file goes to example-screen.png, resolved to an absolute path
    // against the working directory.
    System.setProperty("example.png", File(args.firstOrNull() ?: "example-screen.png").absolutePath)
    val result = JUnitCore.runClasses(RobolectricLauncher::class.java)
    result.failures.forEach { println(it.trace) }
    // Exit code 1 on any failure lets a calling script tell a failed run from a good one.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
