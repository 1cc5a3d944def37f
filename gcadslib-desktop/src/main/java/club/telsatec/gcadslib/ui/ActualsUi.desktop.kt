/*
 * Supplies the desktop side of the shared ad composables, and none of them shows an ad. Every ad
 * function ignores its ad data, sizes, tags and timers and emits an empty Box that carries only
 * the caller's modifier. Because an empty Box takes only the space that the modifier or the
 * incoming minimum constraints give it, layouts keep their slots without loading anything.
 * InterstitialAd is the one function that draws something, because it passes straight through to
 * its content. No callback is ever invoked, so desktop code must not wait on onAdLoaded or onError
 * to move forward.
 */
package club.telsatec.gcadslib.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Ignores nativeAd, title, darkMode and refreshTimer, so a quarter-screen slot on desktop shows
 * only what the modifier draws, such as a background or border.
 */
@Composable
actual fun NativeAdViewComposeQuarterScreen(
    nativeAd: NativeAd,
    modifier: Modifier,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int
) {
    Box(modifier)
}

@Composable
actual fun NativeAdViewComposeEightScreen(
    nativeAd: NativeAd,
    modifier: Modifier,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int
) {
    Box(modifier)
}

/**
 * Ignores rightPane here as well, so left and right pane placements give the same empty Box.
 */
@Composable
actual fun NativeAdViewComposeHalfScreen(
    nativeAd: NativeAd,
    modifier: Modifier,
    rightPane: Boolean,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int
) {
    Box(modifier)
}

@Composable
actual fun NativeAdViewComposeBanner(
    nativeAd: NativeAd,
    modifier: Modifier,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int
) {
    Box(modifier)
}

@Composable
actual fun NativeAdViewComposeLargeBanner(
    nativeAd: NativeAd,
    modifier: Modifier,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int
) {
    Box(modifier)
}

@Composable
actual fun NativeAdViewComposeFullBanner(
    nativeAd: NativeAd,
    modifier: Modifier,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int
) {
    Box(modifier)
}

@Composable
actual fun NativeAdViewComposeLeaderboard(
    nativeAd: NativeAd,
    modifier: Modifier,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int
) {
    Box(modifier)
}

@Composable
actual fun NativeAdViewComposeMediumRectangle(
    nativeAd: NativeAd,
    modifier: Modifier,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int
) {
    Box(modifier)
}

/**
 * Does not load adUnit and never calls any of the four callbacks, so a caller that hides a
 * placeholder in onAdLoaded or shows a fallback in onError keeps its initial state.
 */
@Composable
actual fun AdNative(
    modifier: Modifier,
    adUnit: String?,
    rightPane: Boolean,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int,
    adImpressionTag: String?,
    adUnitTag: String?,
    adErrorTag: String?,
    onAdLoaded: (() -> Unit)?,
    onAdImpression: (() -> Unit)?,
    onAdClicked: (() -> Unit)?,
    onError: (() -> Unit)?
) {
    Box(modifier)
}

/**
 * Takes the same parameters as AdNative except rightPane, and ends in the same way: an empty Box
 * with no loading and no callbacks.
 */
@Composable
actual fun AdNativeBanner(
    modifier: Modifier,
    adUnit: String?,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int,
    adImpressionTag: String?,
    adUnitTag: String?,
    adErrorTag: String?,
    onAdLoaded: (() -> Unit)?,
    onAdImpression: (() -> Unit)?,
    onAdClicked: (() -> Unit)?,
    onError: (() -> Unit)?
) {
    Box(modifier)
}

@Composable
actual fun AdNativeLargeBanner(
    modifier: Modifier,
    adUnit: String?,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int,
    adImpressionTag: String?,
    adUnitTag: String?,
    adErrorTag: String?,
    onAdLoaded: (() -> Unit)?,
    onAdImpression: (() -> Unit)?,
    onAdClicked: (() -> Unit)?,
    onError: (() -> Unit)?
) {
    Box(modifier)
}

@Composable
actual fun AdNativeFullBanner(
    modifier: Modifier,
    adUnit: String?,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int,
    adImpressionTag: String?,
    adUnitTag: String?,
    adErrorTag: String?,
    onAdLoaded: (() -> Unit)?,
    onAdImpression: (() -> Unit)?,
    onAdClicked: (() -> Unit)?,
    onError: (() -> Unit)?
) {
    Box(modifier)
}

@Composable
actual fun AdNativeLeaderboard(
    modifier: Modifier,
    adUnit: String?,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int,
    adImpressionTag: String?,
    adUnitTag: String?,
    adErrorTag: String?,
    onAdLoaded: (() -> Unit)?,
    onAdImpression: (() -> Unit)?,
    onAdClicked: (() -> Unit)?,
    onError: (() -> Unit)?
) {
    Box(modifier)
}

@Composable
actual fun AdNativeMediumRectangle(
    modifier: Modifier,
    adUnit: String?,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int,
    adImpressionTag: String?,
    adUnitTag: String?,
    adErrorTag: String?,
    onAdLoaded: (() -> Unit)?,
    onAdImpression: (() -> Unit)?,
    onAdClicked: (() -> Unit)?,
    onError: (() -> Unit)?
) {
    Box(modifier)
}

/**
 * Does not use adSize or adWidthDp for measuring, so the box is zero-sized unless the modifier
 * sets a size. For example, Modifier.height of 50 dp gives a blank strip 50 dp high.
 */
@Composable
actual fun AdBanner(
    modifier: Modifier,
    adUnit: String?,
    adSize: AdBannerSize?,
    adImpressionTag: String?,
    adErrorTag: String?,
    adClickTag: String?,
    adSizeTag: String?,
    adWidthDp: Dp?,
    onAdLoaded: (() -> Unit)?,
    onAdImpression: (() -> Unit)?,
    onAdClicked: (() -> Unit)?,
    onError: (() -> Unit)?
) {
    Box(modifier)
}

/**
 * Is the only ad function here that takes a non-null adUnitId, and it ignores that id along with
 * adWidthDp.
 */
@Composable
actual fun AdBannerAdaptive(adUnitId: String, modifier: Modifier, adWidthDp: Dp?) {
    Box(modifier)
}

/**
 * Applies neither card styling nor any size from adSize, and only the modifier shapes the result.
 */
@Composable
actual fun AdBannerCard(
    modifier: Modifier,
    adSize: AdBannerSize?
) {
    Box(modifier)
}

@Composable
actual fun AdBannerBox(
    modifier: Modifier,
    adSize: AdBannerSize?
) {
    Box(modifier)
}

/**
 * Chooses no path between native and banner ads. Whatever usingNativeAd is, the same empty Box
 * results, and no callback fires.
 */
@Composable
actual fun GcAd(
    modifier: Modifier,
    rightPane: Boolean,
    adSize: AdBannerSize?,
    title: String?,
    darkMode: Boolean?,
    refreshTimer: Int,
    usingNativeAd: Boolean,
    adImpressionTag: String?,
    adErrorTag: String?,
    adClickTag: String?,
    adSizeTag: String?,
    adUnitTag: String?,
    adUnitId: String?,
    adWidthDp: Dp?,
    onAdLoaded: (() -> Unit)?,
    onAdImpression: (() -> Unit)?,
    onAdClicked: (() -> Unit)?,
    onError: (() -> Unit)?
) {
    Box(modifier)
}

/**
 * Wraps nothing around content and shows no interstitial, so content is composed at once, exactly
 * as if this wrapper were absent.
 */
@Composable
actual fun InterstitialAd(
    content: @Composable () -> Unit
) {
    content()
}
