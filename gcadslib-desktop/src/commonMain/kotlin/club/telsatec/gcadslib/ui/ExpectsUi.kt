/*
 * Declares the composable ad functions that common code calls and that each platform's actual
 * functions must match. They include layouts that draw an already loaded NativeAd at a given size,
 * and loaders such as AdNative and its banner-shaped variants that take a unit, tags and
 * callbacks. There are also banner composables, the GcAd entry point choosing between native and
 * banner, and the InterstitialAd gate. The default values written here apply on every platform,
 * because actual declarations cannot restate them.
 */
package club.telsatec.gcadslib.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * NativeAd and AdBannerSize are used without imports, so they must be visible in this package on
 * every platform.
 */
@Composable
expect fun NativeAdViewComposeQuarterScreen(
    nativeAd: NativeAd,
    modifier: Modifier = Modifier,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0
)

@Composable
expect fun NativeAdViewComposeEightScreen(
    nativeAd: NativeAd,
    modifier: Modifier = Modifier,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0
)

/**
 * Only the half-screen layout takes rightPane, placed before title, so callers passing arguments
 * by position must account for it.
 */
@Composable
expect fun NativeAdViewComposeHalfScreen(
    nativeAd: NativeAd,
    modifier: Modifier = Modifier,
    rightPane: Boolean = false,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0
)

@Composable
expect fun NativeAdViewComposeBanner(
    nativeAd: NativeAd,
    modifier: Modifier = Modifier,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0
)

@Composable
expect fun NativeAdViewComposeLargeBanner(
    nativeAd: NativeAd,
    modifier: Modifier = Modifier,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0
)

@Composable
expect fun NativeAdViewComposeFullBanner(
    nativeAd: NativeAd,
    modifier: Modifier = Modifier,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0
)

@Composable
expect fun NativeAdViewComposeLeaderboard(
    nativeAd: NativeAd,
    modifier: Modifier = Modifier,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0
)

@Composable
expect fun NativeAdViewComposeMediumRectangle(
    nativeAd: NativeAd,
    modifier: Modifier = Modifier,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0
)

/**
 * Every tag and callback is optional and defaults to null, so callers pass only the events they
 * care about; a null adUnit leaves the unit to the actual implementation.
 */
@Composable
expect fun AdNative(
    modifier: Modifier = Modifier,
    adUnit: String? = null,
    rightPane: Boolean = false,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0,
    adImpressionTag: String? = null,
    adUnitTag: String? = null,
    adErrorTag: String? = null,
    onAdLoaded: (() -> Unit)? = null,
    onAdImpression: (() -> Unit)? = null,
    onAdClicked: (() -> Unit)? = null,
    onError: (() -> Unit)? = null
)

/**
 * The banner-shaped native variants share AdNative's parameters except rightPane.
 */
@Composable
expect fun AdNativeBanner(
    modifier: Modifier = Modifier,
    adUnit: String? = null,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0,
    adImpressionTag: String? = null,
    adUnitTag: String? = null,
    adErrorTag: String? = null,
    onAdLoaded: (() -> Unit)? = null,
    onAdImpression: (() -> Unit)? = null,
    onAdClicked: (() -> Unit)? = null,
    onError: (() -> Unit)? = null
)

@Composable
expect fun AdNativeLargeBanner(
    modifier: Modifier = Modifier,
    adUnit: String? = null,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0,
    adImpressionTag: String? = null,
    adUnitTag: String? = null,
    adErrorTag: String? = null,
    onAdLoaded: (() -> Unit)? = null,
    onAdImpression: (() -> Unit)? = null,
    onAdClicked: (() -> Unit)? = null,
    onError: (() -> Unit)? = null
)

@Composable
expect fun AdNativeFullBanner(
    modifier: Modifier = Modifier,
    adUnit: String? = null,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0,
    adImpressionTag: String? = null,
    adUnitTag: String? = null,
    adErrorTag: String? = null,
    onAdLoaded: (() -> Unit)? = null,
    onAdImpression: (() -> Unit)? = null,
    onAdClicked: (() -> Unit)? = null,
    onError: (() -> Unit)? = null
)

@Composable
expect fun AdNativeLeaderboard(
    modifier: Modifier = Modifier,
    adUnit: String? = null,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0,
    adImpressionTag: String? = null,
    adUnitTag: String? = null,
    adErrorTag: String? = null,
    onAdLoaded: (() -> Unit)? = null,
    onAdImpression: (() -> Unit)? = null,
    onAdClicked: (() -> Unit)? = null,
    onError: (() -> Unit)? = null
)

@Composable
expect fun AdNativeMediumRectangle(
    modifier: Modifier = Modifier,
    adUnit: String? = null,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0,
    adImpressionTag: String? = null,
    adUnitTag: String? = null,
    adErrorTag: String? = null,
    onAdLoaded: (() -> Unit)? = null,
    onAdImpression: (() -> Unit)? = null,
    onAdClicked: (() -> Unit)? = null,
    onError: (() -> Unit)? = null
)

/**
 * Unlike AdNative, AdBanner takes adSize, adWidthDp, a click tag and a size tag, but has no unit
 * tag, title, dark mode or refresh timer.
 */
@Composable
expect fun AdBanner(
    modifier: Modifier = Modifier,
    adUnit: String? = null,
    adSize: AdBannerSize? = null,
    adImpressionTag: String? = null,
    adErrorTag: String? = null,
    adClickTag: String? = null,
    adSizeTag: String? = null,
    adWidthDp: Dp? = null,
    onAdLoaded: (() -> Unit)? = null,
    onAdImpression: (() -> Unit)? = null,
    onAdClicked: (() -> Unit)? = null,
    onError: (() -> Unit)? = null
)

/**
 * AdBannerAdaptive requires the unit id as its first parameter, while the width stays optional.
 */
@Composable
expect fun AdBannerAdaptive(adUnitId: String, modifier: Modifier = Modifier, adWidthDp: Dp? = null)

/**
 * AdBannerCard and AdBannerBox take only a modifier and an optional size.
 */
@Composable
expect fun AdBannerCard(
    modifier: Modifier = Modifier,
    adSize: AdBannerSize? = null
)

@Composable
expect fun AdBannerBox(
    modifier: Modifier = Modifier,
    adSize: AdBannerSize? = null
)

/**
 * GcAd's parameters combine the native and banner options, with usingNativeAd defaulting to false.
 * Its unit parameter is named adUnitId, unlike adUnit in AdNative and AdBanner.
 */
@Composable
expect fun GcAd(
    modifier: Modifier = Modifier,
    rightPane: Boolean = false,
    adSize: AdBannerSize? = null,
    title: String? = null,
    darkMode: Boolean? = null,
    refreshTimer: Int = 0,
    usingNativeAd: Boolean = false,
    adImpressionTag: String? = null,
    adErrorTag: String? = null,
    adClickTag: String? = null,
    adSizeTag: String? = null,
    adUnitTag: String? = null,
    adUnitId: String? = null,
    adWidthDp: Dp? = null,
    onAdLoaded: (() -> Unit)? = null,
    onAdImpression: (() -> Unit)? = null,
    onAdClicked: (() -> Unit)? = null,
    onError: (() -> Unit)? = null
)

/**
 * InterstitialAd takes only the content it gates, so callers place the rest of the screen inside
 * it.
 */
@Composable
expect fun InterstitialAd(
    content: @Composable () -> Unit
)
