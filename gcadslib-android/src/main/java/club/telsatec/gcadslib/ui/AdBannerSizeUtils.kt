/*
 * Maps each AdBannerSize to the SDK's AdSize and to fixed Compose dp width and height values. Each
 * when is exhaustive, so adding an enum value fails to compile until all three functions handle
 * it.
 */
@file:JvmName("AdBannerSizeKt")

package club.telsatec.gcadslib.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.android.gms.ads.AdSize

fun AdBannerSize.toAdsize(): AdSize {
    return when (this) {
        AdBannerSize.BANNER -> AdSize.BANNER
        AdBannerSize.LARGE_BANNER -> AdSize.LARGE_BANNER
        AdBannerSize.MEDIUM_RECTANGLE -> AdSize.MEDIUM_RECTANGLE
        AdBannerSize.FULL_BANNER -> AdSize.FULL_BANNER
        AdBannerSize.LEADERBOARD -> AdSize.LEADERBOARD
        AdBannerSize.WIDE_SKYCRAPER -> AdSize.WIDE_SKYSCRAPER
        // For Adaptive, we usually return a standard banner and handle the logic via Modifiers,
        // or calculate the Adaptive size dynamically in the Composable.
        AdBannerSize.ADAPTIVE -> AdSize.BANNER
    }
}

fun AdBannerSize.height(): Dp {
    return when (this) {
        AdBannerSize.BANNER -> 50.dp
        AdBannerSize.LARGE_BANNER -> 100.dp
        AdBannerSize.MEDIUM_RECTANGLE -> 250.dp
        AdBannerSize.FULL_BANNER -> 60.dp
        AdBannerSize.LEADERBOARD -> 90.dp
        AdBannerSize.WIDE_SKYCRAPER -> 600.dp
        // ADAPTIVE reports the BANNER dimensions, 320 by 50 dp, which keeps it consistent with the
        // AdSize.BANNER it maps to.
        AdBannerSize.ADAPTIVE -> 50.dp // Adaptive height varies
    }
}

fun AdBannerSize.width(): Dp {
    return when (this) {
        AdBannerSize.BANNER -> 320.dp
        AdBannerSize.LARGE_BANNER -> 320.dp
        AdBannerSize.MEDIUM_RECTANGLE -> 300.dp
        AdBannerSize.FULL_BANNER -> 468.dp
        AdBannerSize.LEADERBOARD -> 728.dp
        AdBannerSize.WIDE_SKYCRAPER -> 160.dp
        AdBannerSize.ADAPTIVE -> 320.dp // Adaptive width usually fills parent
    }
}
