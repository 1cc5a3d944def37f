/*
 * Shows either a native ad or a banner ad in Compose and reports native ad events to Firebase
 * Analytics. GcAd only picks the path: with usingNativeAd set it calls GcAdNative, otherwise
 * AdBanner. GcAdNative builds one AdLoader per composition, starts a single load when it enters
 * composition, and keeps the loaded NativeAd in Compose state. That state drives which layout is
 * drawn. The ad is destroyed when the composable leaves composition.
 */
package club.telsatec.gcadslib.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp

import club.telsatec.gcadslib.AD_ERROR_TAG
import club.telsatec.gcadslib.AD_UNIT_ID_BANNER
import club.telsatec.gcadslib.AD_UNIT_ID_NATIVE
import club.telsatec.gcadslib.BANNER_AD_SIZE
import club.telsatec.gcadslib.TEST_AD_UNIT_TAG
import club.telsatec.gcadslib.TEST_BANNER_AD_CLICK
import club.telsatec.gcadslib.TEST_BANNER_AD_IMPRESSION

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder

import timber.log.Timber

/**
 * Default arguments are evaluated in declaration order, so the adUnitId default can read
 * usingNativeAd, which is declared just above it. rightPane and adUnitTag are passed only on the
 * native path.
 */
@Composable
fun GcAd(
    modifier: Modifier = Modifier,
    rightPane: Boolean = false,
    adSize: AdBannerSize? = AdBannerSize.BANNER,
    adImpressionTag: String = TEST_BANNER_AD_IMPRESSION,
    adErrorTag: String = AD_ERROR_TAG,
    adClickTag: String = TEST_BANNER_AD_CLICK,
    adSizeTag: String = BANNER_AD_SIZE,
    adUnitTag: String = TEST_AD_UNIT_TAG,
    usingNativeAd: Boolean = false,
    adUnitId: String = if (usingNativeAd) AD_UNIT_ID_NATIVE else AD_UNIT_ID_BANNER,
    adWidthDp: Dp? = null,
    onAdLoaded: () -> Unit = {},
    onAdImpression: () -> Unit = {},
    onAdClicked: () -> Unit = {},
    onError: () -> Unit = {}
) {
    if (usingNativeAd) {
        GcAdNative(
            modifier = modifier,
            rightPane = rightPane,
            adUnitId = adUnitId,
            adSize = adSize,
            adImpressionTag = adImpressionTag,
            adErrorTag = adErrorTag,
            adClickTag = adClickTag,
            adSizeTag = adSizeTag,
            adUnitTag = adUnitTag,
            adWidthDp = adWidthDp,
            onAdLoaded = onAdLoaded,
            onAdImpression = onAdImpression,
            onAdClicked = onAdClicked,
            onError = onError
        )
    } else {
        // AdBanner gets no rightPane or unit tag, so those settings have no effect on banners.
        AdBanner(
            modifier = modifier,
            adUnit = adUnitId,
            adSize = adSize ?: AdBannerSize.BANNER,
            adImpressionTag = adImpressionTag,
            adErrorTag = adErrorTag,
            adClickTag = adClickTag,
            adSizeTag = adSizeTag,
            adWidthDp = adWidthDp,
            onAdLoaded = onAdLoaded,
            onAdImpression = onAdImpression,
            onAdClicked = onAdClicked,
            onError = onError,
        )
    }
}

/**
 * Renders a native ad whose layout is chosen by adSize. It logs failures and impressions under the
 * given event names, with the ad unit id stored under adUnitTag.
 */
@Composable
fun GcAdNative(
    modifier: Modifier = Modifier,
    rightPane: Boolean = false,
    adUnitId: String = AD_UNIT_ID_NATIVE,
    adSize: AdBannerSize? = AdBannerSize.BANNER,
    adImpressionTag: String = TEST_BANNER_AD_IMPRESSION,
    adErrorTag: String = AD_ERROR_TAG,
    adClickTag: String = TEST_BANNER_AD_CLICK,
    adSizeTag: String = BANNER_AD_SIZE,
    adUnitTag: String = TEST_AD_UNIT_TAG,
    adWidthDp: Dp? = null,
    onAdLoaded: () -> Unit = {},
    onAdImpression: () -> Unit = {},
    onAdClicked: () -> Unit = {},
    onError: () -> Unit = {}
) {
    val context = LocalContext.current
    // Stays null until forNativeAd delivers an ad. Writing it triggers recomposition, which draws
    // the ad.
    val nativeAd = remember { mutableStateOf<NativeAd?>(null) }
    // Because remember has no keys, the loader and listener are built once. They keep the context,
    // adUnitId, tags and callbacks from the first composition.
    val adLoader = remember {
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad ->
                nativeAd.value = ad
            }
            .withAdListener(object : AdListener() { // 리스너 설정
                // Only the ad unit id goes into the event bundle. The LoadAdError details are not
                // logged before onError runs.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    FirebaseAnalytics.getInstance(context).logEvent(
                        adErrorTag,
                        ParametersBuilder().apply {
                            param(adUnitTag, adUnitId)
                        }.bundle
                    )
                    onError.invoke()
                }

                // The analytics event is logged before the caller's onAdImpression, so both run
                // for every impression the SDK reports.
                override fun onAdImpression() {
                    FirebaseAnalytics.getInstance(context).logEvent(
                        adImpressionTag,
                        ParametersBuilder().apply {
                            param(adUnitTag, adUnitId)
                        }.bundle
                    )
                    Timber.d("Native Ad Impression recorded!")
                    onAdImpression.invoke()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    onAdLoaded.invoke()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    onAdClicked.invoke()
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build()) // 옵션 설정
            .build()
    }

    // 광고 로드
    LaunchedEffect(Unit) {
        // With Unit as its key, this effect runs once per entry into composition. Recomposition
        // does not issue a new request.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    // NativeAd 해제
    DisposableEffect(Unit) {
        onDispose {
            // Destroys the ad held when the composable leaves composition. If no ad has arrived
            // yet, the value is null and nothing happens.
            nativeAd.value?.destroy()
        }
    }

    // Compose UI로 렌더링
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The Box stays empty until an ad is loaded.
        nativeAd.value?.let { ad ->
            when (adSize) {
                AdBannerSize.LEADERBOARD -> {
                    NativeAdViewComposeQuarterScreen(
                        nativeAd = ad,
                        modifier = modifier
                    )
                }

                AdBannerSize.MEDIUM_RECTANGLE -> {
                    // Only this layout uses rightPane.
                    NativeAdViewComposeHalfScreen(
                        nativeAd = ad,
                        modifier = modifier,
                        rightPane = rightPane
                    )
                }

                else -> {
                    NativeAdViewComposeEightScreen(
                        nativeAd = ad,
                        modifier = modifier
                    )
                }
            }
        }
    }
}
