/*
 * Renders a Google Mobile Ads NativeAd inside Compose by building a classic Android View tree in
 * an AndroidView. The public composable reads each asset off the ad and hands them, with the ad
 * itself, to a private layout function. That function first turns theme colors and dp sizes into
 * plain values. Its factory then builds a NativeAdView in one of two arrangements, picked by
 * rightPane, and records each child as the matching asset view. The update block fills those
 * views, hides the empty optional ones, and registers the ad last, so the asset views must already
 * be assigned when setNativeAd runs.
 */
package club.telsatec.gcadslib.ui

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
import androidx.core.view.isVisible
import club.telsatec.composeutils.sysBackgroundColor
import club.telsatec.composeutils.sysForegroundColor
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Takes no decisions of its own: every NativeAd asset getter is read here and forwarded unchanged.
 * The ad object is also passed through so the update step can register it with the view.
 */
@Composable
fun NativeAdViewComposeHalfScreen(
    nativeAd: NativeAd,
    modifier: Modifier = Modifier,
    rightPane: Boolean = false
) {
    NativeAdViewHalfLayout(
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
        nativeAd = nativeAd,
        rightPane = rightPane
    )
}

/**
 * All parameters are nullable with defaults. A null optional asset (icon, advertiser, rating,
 * store, price, media) hides its view. A null headline or body only clears the text and leaves the
 * view visible. A null nativeAd skips registration entirely.
 */
@Composable
private fun NativeAdViewHalfLayout(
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
    nativeAd: NativeAd? = null,
    rightPane: Boolean = false
) {
    // These colors are read during composition and captured by the factory closure below. Because
    // AndroidView runs its factory once per node, a later theme change does not recolor the views
    // that were already built.
    val fgPrimary = sysForegroundColor()
    val bgAlphaPrimary = sysBackgroundColor()
    val bgFrame = MaterialTheme.colorScheme.primary
    val density = LocalDensity.current
    // Each dp value is converted to pixels at the current density; toInt truncates. At density
    // 2.75: 16.dp gives 44f, 120.dp gives 330, 40.dp gives 110, 6.dp gives 16 (16.5 truncated) and
    // 10.dp gives 27.
    val radiusPx = with(density) { 16.dp.toPx() }
    // The right-pane and portrait media heights are kept as separate values so either layout can
    // be resized alone, even though both now equal 120dp.
    val mediaHeightRightPane = with(density) { 120.dp.toPx().toInt() }
    val mediaHeightPortrait = with(density) { 120.dp.toPx().toInt() }
    val iconSizePx = with(density) { 40.dp.toPx().toInt() }
    val marginPx = with(density) { 6.dp.toPx().toInt() }
    val paddingPx = with(density) { 10.dp.toPx().toInt() }

    // Order matters here. Padding comes before background, so the rounded card is inset 8dp from
    // the outer bounds. Clip comes after background, so the embedded Android view is cut to the
    // same 16dp corners as the Compose-drawn card behind it.
    val viewModifier = modifier
        .fillMaxWidth()
        .wrapContentSize()
        .padding(8.dp)
        .background(bgAlphaPrimary, RoundedCornerShape(16.dp))
        .clip(RoundedCornerShape(16.dp))

    // The view-side background uses the same color and corner radius as the Compose background, so
    // the native root container lines up with the card drawn by the modifier.
    val backgroundFrame = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radiusPx
        setColor(bgAlphaPrimary.toArgb())
    }

    // The factory builds the view tree once. The update lambda runs after it and again on
    // recompositions where the captured parameters changed, so any text or visibility that depends
    // on ad data belongs in update, not in the factory.
    AndroidView(
        factory = { context ->
            NativeAdView(context).apply {
                // Shared outline that clips views to rounded corners
                val roundedOutlineProvider = object : ViewOutlineProvider() {
                    // The rectangle is computed from the view's current width and height on every
                    // call. That lets this one provider instance round the corners of views with
                    // different sizes, all with the same radius.
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, radiusPx)
                    }
                }

                // Every branch below adds its rows to this container. Its padding of paddingPx on
                // all sides (27px at density 2.75) keeps the content away from the clipped rounded
                // edge.
                val rootContainer = LinearLayout(context).apply {
                    background = backgroundFrame
                    outlineProvider = roundedOutlineProvider
                    clipToOutline = true
                    setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }

                // The branch is chosen only when the factory runs, so changing rightPane on an
                // existing node does not rebuild the tree. Right pane order is header, media,
                // body, footer, button. Portrait places the body above the media instead.
                if (rightPane) {
                    // Right-pane layout
                    rootContainer.orientation = LinearLayout.VERTICAL

                    // Header with icon and title
                    val headerLayout = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    }

                    val iconView = ImageView(context).apply {
                        id = View.generateViewId()
                        // The icon is a square of iconSizePx per side (110px at density 2.75),
                        // with marginEnd separating it from the title column.
                        layoutParams = LinearLayout.LayoutParams(iconSizePx, iconSizePx).apply {
                            marginEnd = marginPx
                        }
                        outlineProvider = roundedOutlineProvider
                        clipToOutline = true
                    }
                    headerLayout.addView(iconView)
                    // The local val shadows the NativeAdView property of the same name. The
                    // this@apply qualifier assigns the property; without it the line would try to
                    // reassign the local val. Assigning it is what lets update and the ads SDK
                    // find this view later.
                    this@apply.iconView = iconView

                    val headlineAndAdvertiser = LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        // Zero width with weight 1 makes this column take all the horizontal space
                        // the icon leaves over.
                        layoutParams = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                    }

                    // In this layout the headline sets no maxLines, so a long headline wraps over
                    // as many lines as it needs.
                    val headlineView = TextView(context).apply {
                        id = View.generateViewId()
                        setTextColor(fgPrimary.toArgb())
                        setTypeface(null, Typeface.BOLD)
                        textSize = 16f
                    }
                    headlineAndAdvertiser.addView(headlineView)
                    this@apply.headlineView = headlineView

                    val advertiserView = TextView(context).apply {
                        id = View.generateViewId()
                        setTextColor(fgPrimary.toArgb())
                        textSize = 12f
                    }
                    headlineAndAdvertiser.addView(advertiserView)
                    this@apply.advertiserView = advertiserView

                    headerLayout.addView(headlineAndAdvertiser)
                    rootContainer.addView(headerLayout)

                    // Media view
                    val mediaView = MediaView(context).apply {
                        id = View.generateViewId()
                        // The rounded background shows behind the media area and gets clipped by
                        // the shared outline. This covers the case where content does not fill the
                        // area or media is absent, before update hides the view.
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = radiusPx
                            setColor(0x08888888)
                        }
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            mediaHeightRightPane
                        ).apply {
                            topMargin = marginPx
                            bottomMargin = marginPx
                        }
                        outlineProvider = roundedOutlineProvider
                        clipToOutline = true
                    }
                    rootContainer.addView(mediaView)
                    this@apply.mediaView = mediaView

                    // Body text
                    val bodyView = TextView(context).apply {
                        id = View.generateViewId()
                        setTextColor(fgPrimary.toArgb())
                        setPadding(0, marginPx, 0, marginPx)
                        maxLines = 2
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    rootContainer.addView(bodyView)
                    this@apply.bodyView = bodyView

                    // Rating and store info
                    val footerLayout = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    }

                    val starRatingView = TextView(context).apply {
                        id = View.generateViewId()
                        setTextColor(fgPrimary.toArgb())
                    }
                    footerLayout.addView(starRatingView)
                    this@apply.starRatingView = starRatingView

                    val storeView = TextView(context).apply {
                        id = View.generateViewId()
                        setTextColor(fgPrimary.toArgb())
                        setPadding(marginPx, 0, 0, 0)
                    }
                    footerLayout.addView(storeView)
                    this@apply.storeView = storeView

                    val priceView = TextView(context).apply {
                        id = View.generateViewId()
                        setTextColor(fgPrimary.toArgb())
                        setPadding(marginPx, 0, 0, 0)
                    }
                    footerLayout.addView(priceView)
                    this@apply.priceView = priceView

                    rootContainer.addView(footerLayout)

                    // Call to action button
                    val ctaButton = Button(context).apply {
                        id = View.generateViewId()
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = radiusPx
                            setColor(bgFrame.toArgb())
                        }
                        setTextColor(Color.WHITE)
                        minHeight = with(density) { 48.dp.toPx().toInt() }
                        val p = with(density) { 8.dp.toPx().toInt() }
                        setPadding(0, p, 0, p)
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // A top margin of twice marginPx (32px at density 2.75) separates the
                            // button from the footer in this layout only.
                            topMargin = marginPx * 2
                        }
                        outlineProvider = roundedOutlineProvider
                        clipToOutline = true
                    }
                    rootContainer.addView(ctaButton)
                    // No local variable of this name exists in scope, so the NativeAdView property
                    // is assigned without a qualifier.
                    callToActionView = ctaButton
                } else {
                    // Portrait layout
                    rootContainer.orientation = LinearLayout.VERTICAL

                    // Header with icon and content
                    val headerRow = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    }

                    val iconView = ImageView(context).apply {
                        id = View.generateViewId()
                        // Integer arithmetic makes the portrait icon 1.2 times iconSizePx.
                        // Multiplying before dividing keeps precision: 105 * 12 / 10 gives 126,
                        // while 105 / 10 * 12 would give 120.
                        layoutParams = LinearLayout.LayoutParams(iconSizePx * 12 / 10, iconSizePx * 12 / 10).apply {
                            marginEnd = marginPx
                        }
                        outlineProvider = roundedOutlineProvider
                        clipToOutline = true
                    }
                    headerRow.addView(iconView)
                    this@apply.iconView = iconView

                    val titleLayout = LinearLayout(context).apply {
                        orientation = LinearLayout.VERTICAL
                        layoutParams = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                    }

                    val headlineView = TextView(context).apply {
                        id = View.generateViewId()
                        setTextColor(fgPrimary.toArgb())
                        setTypeface(null, Typeface.BOLD)
                        // In portrait the headline is limited to one line with an end ellipsis,
                        // which keeps the header row a fixed height.
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    titleLayout.addView(headlineView)
                    this@apply.headlineView = headlineView

                    // The advertiser line is 10sp and single-line, sitting under the headline in
                    // the title column.
                    val advertiserView = TextView(context).apply {
                        id = View.generateViewId()
                        setTextColor(fgPrimary.toArgb())
                        textSize = 10f
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    titleLayout.addView(advertiserView)
                    this@apply.advertiserView = advertiserView

                    headerRow.addView(titleLayout)
                    rootContainer.addView(headerRow)

                    // Body text
                    val bodyView = TextView(context).apply {
                        id = View.generateViewId()
                        setTextColor(fgPrimary.toArgb())
                        maxLines = 2
                        ellipsize = TextUtils.TruncateAt.END
                        textSize = 12f
                        setPadding(0, marginPx, 0, marginPx)
                    }
                    rootContainer.addView(bodyView)
                    this@apply.bodyView = bodyView

                    // Media view
                    val mediaView = MediaView(context).apply {
                        id = View.generateViewId()
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = radiusPx
                            setColor(0x08888888)
                        }
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            mediaHeightPortrait
                        ).apply {
                            // Integer division halves the margin: 16 gives 8, and an odd 17 also
                            // gives 8.
                            topMargin = marginPx / 2
                            bottomMargin = marginPx / 2
                        }
                        outlineProvider = roundedOutlineProvider
                        clipToOutline = true
                    }
                    rootContainer.addView(mediaView)
                    this@apply.mediaView = mediaView

                    // Rating and store info (compact)
                    val footerLayout = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // This bottom margin provides the gap before the button, which in
                            // portrait has no top margin of its own.
                            bottomMargin = marginPx
                        }
                    }

                    val starRatingView = TextView(context).apply {
                        id = View.generateViewId()
                        setTextColor(fgPrimary.toArgb())
                        textSize = 10f
                    }
                    footerLayout.addView(starRatingView)
                    this@apply.starRatingView = starRatingView

                    val storeView = TextView(context).apply {
                        id = View.generateViewId()
                        setTextColor(fgPrimary.toArgb())
                        textSize = 10f
                        setPadding(marginPx, 0, 0, 0)
                    }
                    footerLayout.addView(storeView)
                    this@apply.storeView = storeView

                    val priceView = TextView(context).apply {
                        id = View.generateViewId()
                        setTextColor(fgPrimary.toArgb())
                        textSize = 10f
                        setPadding(marginPx, 0, 0, 0)
                    }
                    footerLayout.addView(priceView)
                    this@apply.priceView = priceView

                    rootContainer.addView(footerLayout)

                    // Call to action button
                    val ctaButton = Button(context).apply {
                        id = View.generateViewId()
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            cornerRadius = radiusPx
                            setColor(bgFrame.toArgb())
                        }
                        setTextColor(Color.WHITE)
                        minHeight = with(density) { 48.dp.toPx().toInt() }
                        val p = with(density) { 8.dp.toPx().toInt() }
                        setPadding(0, p, 0, p)
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        outlineProvider = roundedOutlineProvider
                        clipToOutline = true
                    }
                    rootContainer.addView(ctaButton)
                    callToActionView = ctaButton
                }

                // The root container becomes the NativeAdView's child. All asset views live inside
                // it, so they are descendants of the view the ad is registered on.
                addView(rootContainer)
            }
        },
        modifier = viewModifier,
        update = { nativeAdView ->
            // Update headline text
            nativeAdView.headlineView?.apply {
                if (this is TextView) {
                    text = headline
                }
            }

            // Update body text
            nativeAdView.bodyView?.apply {
                if (this is TextView) {
                    text = body
                }
            }

            // Update call-to-action button text
            nativeAdView.callToActionView?.apply {
                if (this is Button) {
                    // A null call-to-action still yields a labeled button, using the fallback text
                    // "View".
                    text = callToAction ?: "View"
                }
            }

            // Update icon image
            nativeAdView.iconView?.apply {
                if (this is ImageView) {
                    // Passing a null drawable clears any image left from an earlier update before
                    // the view is hidden.
                    setImageDrawable(icon?.drawable)
                    isVisible = icon != null
                }
            }

            // Update advertiser text (optional)
            nativeAdView.advertiserView?.apply {
                if (this is TextView) {
                    text = advertiser
                    isVisible = advertiser != null
                }
            }

            // Update star rating (optional)
            nativeAdView.starRatingView?.apply {
                if (this is TextView) {
                    // The rating is formatted with Double's default string form, so 4.5 becomes
                    // "Rating: 4.5" and 4.0 becomes "Rating: 4.0". A null rating gives null text
                    // and hides the view.
                    text = starRating?.let { "Rating: $it" }
                    isVisible = starRating != null
                }
            }

            // Update store name (optional)
            nativeAdView.storeView?.apply {
                if (this is TextView) {
                    text = store
                    isVisible = store != null
                }
            }

            // Update price (optional)
            nativeAdView.priceView?.apply {
                if (this is TextView) {
                    text = price
                    isVisible = price != null
                }
            }

            // Update media content
            nativeAdView.mediaView?.apply {
                // The media view is given whatever content is present, including null, and is then
                // hidden when there is none. This collapses its fixed height out of the layout.
                setMediaContent(mediaContent)
                isVisible = mediaContent != null
            }

            // Register the NativeAd with the NativeAdView
            nativeAd?.let { nativeAdView.setNativeAd(it) }
        }
    )
}
