/*
 * Shows a Google Mobile Ads native ad inside Compose by building a classic Android view tree
 * wrapped in a NativeAdView and hosting it through AndroidView. The public composable unpacks the
 * ad's assets and hands them to a private layout. That layout's factory builds the views once and
 * registers each one in the matching NativeAdView asset slot. The update block then reads those
 * slots back to fill text, hide empty assets and call setNativeAd last, so the SDK sees views that
 * are already populated. Colors and pixel sizes come from the Compose theme and density and are
 * captured by the factory when it runs.
 */
package club.telsatec.gcadslib.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import club.telsatec.composeutils.sysBackgroundColor
import club.telsatec.composeutils.sysForegroundColor

import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

@Composable
internal fun NativeAdViewComposeEightScreen(nativeAd: NativeAd, modifier: Modifier = Modifier) {
    // Each asset is passed as its own value so the update block compares plain values. The ad
    // itself is also passed so update can bind it to the view.
    NativeAdViewEightLayout(
        modifier = modifier,
        headline = nativeAd.headline,
        body = nativeAd.body,
        callToAction = nativeAd.callToAction,
        icon = nativeAd.icon,
        advertiser = nativeAd.advertiser,
        starRating = nativeAd.starRating,
        store = nativeAd.store,
        price = nativeAd.price,
        mediaContent = nativeAd.mediaContent,
        nativeAd = nativeAd
    )
}

/**
 * Every parameter defaults to null, and update hides the view of any asset that is null, so a
 * partial ad still lays out without empty gaps.
 */
@Composable
private fun NativeAdViewEightLayout(
    modifier: Modifier = Modifier,
    headline: String? = null,
    body: String? = null,
    callToAction: String? = null,
    icon: NativeAd.Image? = null,
    advertiser: String? = null,
    starRating: Double? = null,
    store: String? = null,
    price: String? = null,
    mediaContent: MediaContent? = null,
    nativeAd: NativeAd? = null
) {

    // These colors are read during composition but only used inside the factory, so views that are
    // already built keep the colors they were created with.
    val fgColor = sysForegroundColor()
    val bgColor = sysBackgroundColor()
    val buttonColor = MaterialTheme.colorScheme.primary

    val density = LocalDensity.current
    // The radius stays a float because GradientDrawable.cornerRadius and Outline.setRoundRect take
    // float pixels, while the sizes below are truncated to whole pixels for layout params and
    // padding. For example, at density 2.0 the icon base is 80 px and the margin is 12 px.
    val radiusPx = with(density) { 16.dp.toPx() }
    val mediaHeightPortraitPx = with(density) { 120.dp.toPx() }.toInt()
    val iconSizePx = with(density) { 40.dp.toPx() }.toInt()
    val marginPx = with(density) { 6.dp.toPx() }.toInt()
    val paddingPx = with(density) { 10.dp.toPx() }.toInt()

    // Padding comes before background, so the 8dp gap sits outside the rounded fill. The clip
    // after background trims the hosted view to the same 16dp shape.
    val viewModifier = modifier
        .fillMaxWidth()
        .wrapContentSize()
        .padding(8.dp)
        .background(bgColor, RoundedCornerShape(16.dp))
        .clip(RoundedCornerShape(16.dp))

    // A new drawable is built on every recomposition, but only the instance captured by the
    // factory is ever attached to a view.
    val backgroundFrame = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radiusPx
        setColor(bgColor.toArgb())
    }

    AndroidView(
        factory = { ctx: Context ->
            val nativeAdView = NativeAdView(ctx)
            val roundedOutlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
                }
            }

            LinearLayout(ctx).apply {
                background = backgroundFrame
                outlineProvider = roundedOutlineProvider
                // Without clipToOutline, the outline would only shape shadows and children could
                // still draw over the rounded corners.
                clipToOutline = true
                setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.VERTICAL
            }.let { rootViewOfNativeAdView ->

                val headerLayout = LinearLayout(ctx).apply {
                    // The header row holds the icon, followed by a column with the headline and
                    // advertiser.
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                val iconView = ImageView(ctx).apply {
                    // Generated ids are unique within the process, so several ads on one screen do
                    // not clash.
                    id = View.generateViewId()
                    // Multiplying before dividing keeps the 1.2 scale in integer math. With an 80
                    // px base, 80 * 12 / 10 gives 96 px, whereas 12 / 10 alone would truncate to
                    // 1.
                    layoutParams = LinearLayout.LayoutParams(
                        iconSizePx * 12 / 10,
                        iconSizePx * 12 / 10
                    ).apply {
                        marginEnd = marginPx
                    }
                    outlineProvider = roundedOutlineProvider
                    clipToOutline = true
                }
                headerLayout.addView(iconView)
                // Registering the view in the asset slot tells the SDK where the icon is shown,
                // and update later finds the view again through this same property.
                nativeAdView.iconView = iconView

                val titleLayout = LinearLayout(ctx).apply {
                    orientation = LinearLayout.VERTICAL
                    // Zero width with weight 1 lets the column take whatever row width the icon
                    // leaves, so single-line text ellipsizes instead of pushing past the edge.
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                }

                val headlineView = TextView(ctx).apply {
                    id = View.generateViewId()
                    setTextColor(fgColor.toArgb())
                    setTypeface(null, Typeface.BOLD)
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
                titleLayout.addView(headlineView)
                nativeAdView.headlineView = headlineView

                val advertiserView = TextView(ctx).apply {
                    id = View.generateViewId()
                    setTextColor(fgColor.toArgb())
                    textSize = 10f
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
                titleLayout.addView(advertiserView)
                nativeAdView.advertiserView = advertiserView

                headerLayout.addView(titleLayout)

                rootViewOfNativeAdView.addView(headerLayout)
                // The body is capped at two lines, and its vertical padding of marginPx separates
                // it from the header and the info row.
                val bodyView = TextView(ctx).apply {
                    id = View.generateViewId()
                    setTextColor(fgColor.toArgb())
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                    textSize = 12f
                    setPadding(0, marginPx, 0, marginPx)
                }
                rootViewOfNativeAdView.addView(bodyView)
                nativeAdView.bodyView = bodyView

                // The rating, store and price sit on one line, and the bottom margin keeps them
                // off the button.
                val footerLayout = LinearLayout(ctx).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = marginPx
                    }
                }

                val ratingView = TextView(ctx).apply {
                    id = View.generateViewId()
                    setTextColor(fgColor.toArgb())
                    textSize = 10f
                }
                footerLayout.addView(ratingView)
                nativeAdView.starRatingView = ratingView

                val storeView = TextView(ctx).apply {
                    id = View.generateViewId()
                    setTextColor(fgColor.toArgb())
                    textSize = 10f
                    // The left padding separates the store from the rating. It applies even when
                    // the rating is gone, which indents the store.
                    setPadding(marginPx, 0, 0, 0)
                }
                footerLayout.addView(storeView)
                nativeAdView.storeView = storeView

                val priceView = TextView(ctx).apply {
                    id = View.generateViewId()
                    setTextColor(fgColor.toArgb())
                    textSize = 10f
                    setPadding(marginPx, 0, 0, 0)
                }
                footerLayout.addView(priceView)
                nativeAdView.priceView = priceView

                rootViewOfNativeAdView.addView(footerLayout)

                // The call-to-action button gets its own rounded drawable in the theme's primary
                // color, with white text regardless of the theme.
                val ctaView = Button(ctx).apply {
                    id = View.generateViewId()
                    val backgroundCta = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = radiusPx
                        setColor(buttonColor.toArgb())
                    }

                    background = backgroundCta
                    setTextColor(Color.WHITE)
                    // A minimum height of 48dp keeps the button a comfortable touch target even
                    // when its text is short.
                    minHeight = with(density) { 48.dp.toPx() }.toInt()
                    val p = with(density) { 8.dp.toPx() }.toInt()
                    setPadding(0, p, 0, p)
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    outlineProvider = roundedOutlineProvider
                    clipToOutline = true
                }
                rootViewOfNativeAdView.addView(ctaView)
                nativeAdView.callToActionView = ctaView

                // The column becomes the only child of the NativeAdView, and returning the
                // NativeAdView makes it the view that update receives.
                nativeAdView.addView(rootViewOfNativeAdView)
                nativeAdView
            }
        },
        modifier = viewModifier,
        update = { nativeAdViewCompose ->
            (nativeAdViewCompose.headlineView as? TextView)?.text = headline
            (nativeAdViewCompose.bodyView as? TextView)?.text = body
            (nativeAdViewCompose.callToActionView as? Button)?.text = callToAction ?: "View"
            (nativeAdViewCompose.iconView as? ImageView)?.apply {
                // Update casts each slot with as?, so a slot that is empty or holds a different
                // view type is skipped silently. A missing icon uses GONE, which frees its space
                // so the text column moves to the start of the row.
                setImageDrawable(icon?.drawable)
                visibility = if (icon != null) View.VISIBLE else View.GONE
            }
            (nativeAdViewCompose.advertiserView as? TextView)?.apply {
                text = advertiser
                // An empty advertiser string still counts as present, because only null hides the
                // view.
                visibility = if (advertiser != null) View.VISIBLE else View.GONE
            }
            (nativeAdViewCompose.starRatingView as? TextView)?.apply {
                // The rating is formatted with Double's default text, so 4.5 shows as "Rating:
                // 4.5" and 4.0 as "Rating: 4.0".
                text = starRating?.let { "Rating: $it" }
                visibility = if (starRating != null) View.VISIBLE else View.GONE
            }
            (nativeAdViewCompose.storeView as? TextView)?.apply {
                text = store
                // Store and price follow the same rule as advertiser: null hides the view, and any
                // other value, even an empty one, is shown.
                visibility = if (store != null) View.VISIBLE else View.GONE
            }
            (nativeAdViewCompose.priceView as? TextView)?.apply {
                text = price
                visibility = if (price != null) View.VISIBLE else View.GONE
            }

            nativeAdViewCompose.mediaView?.apply {
                setMediaContent(mediaContent)
                visibility = if (mediaContent != null) View.VISIBLE else View.GONE
            }

            nativeAd?.let { nativeAdViewCompose.setNativeAd(it) }

        },
    )
}
