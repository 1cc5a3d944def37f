/*
 * Shared Robolectric helpers for the ui tests. launch builds a ComponentActivity and composes
 * content into it, and idleUntil advances the main looper in small steps while polling a
 * condition. views walks the window's view tree to collect views of one type.
 */
package club.telsatec.gcadslib.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A resumed ComponentActivity showing the content, after its first frames. */
fun launch(content: @Composable () -> Unit): ComponentActivity {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent(content = content)
    // 200 ms of looper time lets the first frames compose, so AndroidView children exist before
    // the caller looks for them.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    return activity
}

/** Runs the main looper until the condition holds, for at most five seconds. */
fun idleUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5_000
    while (!condition()) {
        // The condition is checked before each step, so one that already holds returns without
        // idling. Running out of time throws IllegalStateException.
        check(System.currentTimeMillis() < deadline) { "condition not met in time" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
}

inline fun <reified T : View> ComponentActivity.views(): List<T> = allViews(window.decorView).filterIsInstance<T>()

fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
