@file:JvmName("AdBannerSizeKt")

package club.telsatec.gcadslib.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The when has no else branch, so a new enum value will not compile until it gets a height here
 * and a width below.
 */
fun AdBannerSize.height(): Dp {
    return when (this) {
        AdBannerSize.BANNER -> 50.dp              // 320x50 -> 50 dp
        AdBannerSize.LARGE_BANNER -> 100.dp       // 320x100 -> 100 dp
        AdBannerSize.MEDIUM_RECTANGLE -> 250.dp   // 300x250 -> 250 dp
        AdBannerSize.FULL_BANNER -> 60.dp         // 468x60 -> 60 dp
        AdBannerSize.LEADERBOARD -> 90.dp         // 728x90 -> 90 dp
        AdBannerSize.WIDE_SKYCRAPER -> 600.dp     // 160x600 -> 600 dp
        AdBannerSize.ADAPTIVE -> 50.dp            // Default to standard banner height
        // HALF comes out 300x300, QUARTER 728x50 and EIGHT 300x50.
        AdBannerSize.HALF -> 300.dp
        AdBannerSize.QUARTER -> 50.dp
        AdBannerSize.EIGHT -> 50.dp
    }
}

/**
 * Read together with height(); for example, BANNER gives 320x50 dp.
 */
fun AdBannerSize.width(): Dp {
    return when (this) {
        AdBannerSize.BANNER -> 320.dp             // 320x50 -> 320 dp
        AdBannerSize.LARGE_BANNER -> 320.dp       // 320x100 -> 320 dp
        AdBannerSize.MEDIUM_RECTANGLE -> 300.dp   // 300x250 -> 300 dp
        AdBannerSize.FULL_BANNER -> 468.dp        // 468x60 -> 468 dp
        AdBannerSize.LEADERBOARD -> 728.dp        // 728x90 -> 728 dp
        AdBannerSize.WIDE_SKYCRAPER -> 160.dp     // 160x600 -> 160 dp
        AdBannerSize.ADAPTIVE -> 320.dp           // Default to standard banner width
        AdBannerSize.HALF -> 300.dp
        AdBannerSize.QUARTER -> 728.dp
        AdBannerSize.EIGHT -> 300.dp
    }
}
