/*
 * Fixed Compose colors for the ad views, in a dark and a light palette with matching roles:
 * background, border, accent, text, subtext, badge and a two-stop button gradient.
 */
package club.telsatec.gcadslib.ui

import androidx.compose.ui.graphics.Color

object RaceDirectorAdColors {
    // Palette Dark
    val DarkBg       = Color(30, 35, 45)
    /**
     * The fourth argument is alpha on a 0–255 scale, so 140 gives about 55% opacity.
     */
    val DarkBorder   = Color(99, 102, 241, 140)   // Primary @ 55%
    val DarkAccent   = Color(99, 102, 241)   // Primary Indigo
    val DarkText     = Color.White
    val DarkSubtext  = Color(148, 163, 184)   // Slate 400
    val DarkBadgeBg  = Color(49, 46, 129)   // Primary Deep
    val DarkBadgeText= Color(165, 180, 252)   // Primary Light
    val DarkBtnGradient = listOf(Color(79, 70, 229), Color(67, 56, 202))

    // Palette Light
    val LightBg       = Color(248, 250, 252)  // Slate 50
    val LightBorder   = Color(203, 213, 225)  // Slate 300
    val LightAccent   = Color(79, 70, 229)  // Indigo 600
    val LightText     = Color(15, 23, 42)  // Slate 900
    val LightSubtext  = Color(71, 85, 105)  // Slate 600
    val LightBadgeBg  = Color(224, 231, 255)  // Indigo 100
    val LightBadgeText= Color(67, 56, 202)  // Indigo 700
    /**
     * Both palettes use the same two gradient stops.
     */
    val LightBtnGradient = listOf(Color(79, 70, 229), Color(67, 56, 202))
}
