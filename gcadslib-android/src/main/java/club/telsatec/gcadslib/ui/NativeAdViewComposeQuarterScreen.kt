/*
 * Shows an AdMob native ad inside Compose by building a classic Android View tree and hosting it
 * through AndroidView. The public composable reads each asset from the NativeAd and passes it to a
 * private layout composable. That composable turns dp sizes into pixels for the current density.
 * The AndroidView factory then builds a NativeAdView holding a vertical LinearLayout with a header
 * row (icon, headline, advertiser), body text, a media view, a footer row (rating, store, price)
 * and a call-to-action button, and registers each child as an asset view. The update block fills
 * text and visibility from the parameters and binds the ad last.
 */
package club.telsatec.gcadslib.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import club.telsatec.composeutils.sysBackgroundColor
import club.telsatec.composeutils.sysForegroundColor
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Passes every asset as its own argument along with the ad itself. The layout fills views only
 * from those values and uses nativeAd only for the final setNativeAd call.
 */
@Composable
fun NativeAdViewComposeQuarterScreen(nativeAd: NativeAd, modifier: Modifier = Modifier) {
    NativeAdViewQuarterLayout(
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
 * Suppresses SetTextI18n because update writes built strings such as "Rating: 4.5" and the "View"
 * fallback for a null call-to-action. Every parameter is nullable and defaults to null. A null
 * icon, advertiser, rating, store, price or media hides its view with GONE, while a null headline
 * or body only clears the text and leaves the view visible.
 */
@SuppressLint("SetTextI18n")
@Composable
private fun NativeAdViewQuarterLayout(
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
    // The colors are read during composition and captured by the factory lambda, so they are
    // applied when the views are created.
    val foregroundColor = sysForegroundColor()
    val backgroundColor = sysBackgroundColor()
    val primaryColor = MaterialTheme.colorScheme.primary

    // The View APIs below take pixels, so each dp size is converted with the current density. At
    // density 2.0, 16.dp gives 32f, 120.dp gives 240, 40.dp gives 80, 6.dp gives 12 and 10.dp
    // gives 20; toInt truncates any fraction.
    val density = LocalDensity.current
    val cornerRadiusPx = with(density) { 16.dp.toPx() }
    val mediaHeightPortraitPx = with(density) { 120.dp.toPx() }.toInt()
    val iconSizePx = with(density) { 40.dp.toPx() }.toInt()
    val marginPx = with(density) { 6.dp.toPx() }.toInt()
    val paddingPx = with(density) { 10.dp.toPx() }.toInt()

    // Padding comes before background, so the rounded fill sits inside an 8dp outer gap. Clip
    // comes last, so the hosted View is cut to the same 16dp corners.
    val viewModifier = modifier
        .fillMaxWidth()
        .wrapContentSize()
        .padding(8.dp)
        .background(backgroundColor, shape = RoundedCornerShape(16.dp))
        .clip(RoundedCornerShape(16.dp))

    // Repeats the Compose background at View level so the root LinearLayout has its own rounded
    // fill in the system background color.
    val backgroundFrame = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = cornerRadiusPx
        setColor(backgroundColor.toArgb())
    }

    // The factory builds and wires the view tree. Each child is assigned to the matching
    // NativeAdView property and ends up inside nativeView, so the SDK can find the asset views.
    // Only the update block applies per-ad content.
    AndroidView(
        factory = { ctx: Context ->
            val nativeView = NativeAdView(ctx)
            val cornerRadius = cornerRadiusPx // use captured density value
            // Clips views to a rounded rectangle of their own size
            val roundedOutlineProvider = object : ViewOutlineProvider() {
                // The outline is computed from the view's current width and height each time it is
                // asked for. That lets this one provider instance be shared by the root layout,
                // icon, media view and button, with each clipped to its own size.
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                }
            }
            val layout = LinearLayout(ctx).apply {
                background = backgroundFrame
                outlineProvider = roundedOutlineProvider
                // Clipping to the outline depends on the outlineProvider set just above; without
                // it the children would draw past the rounded corners.
                clipToOutline = true
                setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.VERTICAL
            }

            // Icon and headline row
            val headerLayout = LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }

            val iconView = ImageView(ctx).apply {
                id = View.generateViewId()
                // The icon is a square 1.2 times iconSizePx. Multiplying before dividing keeps
                // integer precision: 80px gives 80*12/10 = 96px.
                layoutParams = LinearLayout.LayoutParams(iconSizePx * 12 / 10, iconSizePx * 12 / 10).apply {
                    marginEnd = marginPx
                }
                outlineProvider = roundedOutlineProvider
                clipToOutline = true
            }
            headerLayout.addView(iconView)
            nativeView.iconView = iconView

            val textLayout = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                // Zero width with weight 1 gives the text column whatever width is left after the
                // icon and its margin. This bounded width is what lets the one-line headline and
                // advertiser ellipsize instead of pushing past the row.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            }

            val headlineView = TextView(ctx).apply {
                id = View.generateViewId()
                setTextColor(foregroundColor.toArgb())
                setTypeface(null, android.graphics.Typeface.BOLD)
                // Caps the headline at one line and ends overlong text with an ellipsis.
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            textLayout.addView(headlineView)
            nativeView.headlineView = headlineView

            val advertiserView = TextView(ctx).apply {
                id = View.generateViewId()
                setTextColor(foregroundColor.toArgb())
                textSize = 10f
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            textLayout.addView(advertiserView)
            nativeView.advertiserView = advertiserView

            headerLayout.addView(textLayout)
            layout.addView(headerLayout)

            // Body
            val bodyView = TextView(ctx).apply {
                id = View.generateViewId()
                setTextColor(foregroundColor.toArgb())
                // Caps the body at two lines. Anything longer is cut with an ellipsis.
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                textSize = 12f
                setPadding(0, marginPx, 0, marginPx)
            }
            layout.addView(bodyView)
            nativeView.bodyView = bodyView

            val mediaView = MediaView(ctx).apply {
                id = View.generateViewId()
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    this.cornerRadius = cornerRadius
                    setColor(0x08888888) // Faint translucent grey behind the media
                }
                // The media area has a fixed height of mediaHeightPortraitPx and the full width of
                // the card.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    mediaHeightPortraitPx
                ).apply {
                    // Halves the shared margin above and below the media, for example 12px becomes
                    // 6px on each side.
                    topMargin = marginPx / 2
                    bottomMargin = marginPx / 2
                }
                outlineProvider = roundedOutlineProvider
                clipToOutline = true
            }
            layout.addView(mediaView)
            nativeView.mediaView = mediaView

            // Rating, Store, and Price Row
            val footerLayout = LinearLayout(ctx).apply {
                orientation = LinearLayout.HORIZONTAL
                // The bottom margin separates the footer row from the call-to-action button.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply { bottomMargin = marginPx }
            }

            val starRatingView = TextView(ctx).apply {
                id = View.generateViewId()
                setTextColor(foregroundColor.toArgb())
                textSize = 10f
            }
            footerLayout.addView(starRatingView)
            nativeView.starRatingView = starRatingView

            val storeView = TextView(ctx).apply {
                id = View.generateViewId()
                setTextColor(foregroundColor.toArgb())
                textSize = 10f
                // Only a start padding is set, so the store text is spaced from the rating when
                // both are shown.
                setPadding(marginPx, 0, 0, 0)
            }
            footerLayout.addView(storeView)
            nativeView.storeView = storeView

            val priceView = TextView(ctx).apply {
                id = View.generateViewId()
                setTextColor(foregroundColor.toArgb())
                textSize = 10f
                setPadding(marginPx, 0, 0, 0)
            }
            footerLayout.addView(priceView)
            nativeView.priceView = priceView

            layout.addView(footerLayout)

            // CTA
            val cta = Button(ctx).apply {
                id = View.generateViewId()
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    this.cornerRadius = cornerRadius
                    setColor(primaryColor.toArgb())
                }
                setTextColor(Color.White.toArgb())
                // The button is at least 48dp tall. Its text is padded 8dp vertically with no
                // horizontal padding.
                minHeight = with(density) { 48.dp.toPx() }.toInt()
                val verticalMargin = with(density) { 8.dp.toPx() }.toInt()
                setPadding(0, verticalMargin, 0, verticalMargin)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                outlineProvider = roundedOutlineProvider
                clipToOutline = true
            }
            layout.addView(cta)
            nativeView.callToActionView = cta

            nativeView.addView(layout)
            nativeView
        },
        modifier = viewModifier,
        update = { nativeView ->
            (nativeView.headlineView as? TextView)?.text = headline
            (nativeView.bodyView as? TextView)?.text = body
            (nativeView.callToActionView as? Button)?.text = callToAction ?: "View"
            (nativeView.iconView as? ImageView)?.apply {
                // GONE removes the icon's space, so the text column widens to the full row when
                // there is no icon.
                setImageDrawable(icon?.drawable)
                visibility = if (icon != null) View.VISIBLE else View.GONE
            }
            (nativeView.advertiserView as? TextView)?.apply {
                text = advertiser
                visibility = if (advertiser != null) View.VISIBLE else View.GONE
            }
            (nativeView.starRatingView as? TextView)?.apply {
                // Formats the rating with Double's default string, for example 4.5 becomes
                // "Rating: 4.5"; a null rating gives null text and hides the view.
                text = starRating?.let { "Rating: $it" }
                visibility = if (starRating != null) View.VISIBLE else View.GONE
            }
            (nativeView.storeView as? TextView)?.apply {
                text = store
                visibility = if (store != null) View.VISIBLE else View.GONE
            }
            (nativeView.priceView as? TextView)?.apply {
                text = price
                visibility = if (price != null) View.VISIBLE else View.GONE
            }
            nativeView.mediaView?.apply {
                // The media view is hidden when there is no media content. After every view is
                // filled, the ad is bound to the NativeAdView as the final step.
                setMediaContent(mediaContent)
                visibility = if (mediaContent != null) View.VISIBLE else View.GONE
            }
            nativeAd?.let { nativeView.setNativeAd(it) }
        }
    )
}
