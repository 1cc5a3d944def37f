/*
 * Displays a Google Mobile Ads anchored adaptive banner inside a rounded, slightly elevated
 * Surface. The width comes from adWidthDp or the screen width and is turned into whole dp. That
 * width keys a remembered AdView, which is built and starts loading once for each context, unit id
 * and width. A DisposableEffect drives the view's resume, pause and destroy from the host
 * lifecycle, and AndroidView places that same instance in the layout.
 */
package club.telsatec.gcadslib.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

@Composable
fun AdBannerAdaptive(
    adUnitId: String,
    modifier: Modifier = Modifier,
    adWidthDp: Dp? = null
) {
    val cornerRadius = 8.dp
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Ancho del anuncio en dp enteros (pixeles redondeados divididos por la densidad)
    val adWidth = adWidthDp ?: configuration.screenWidthDp.dp
    // Rounding to whole pixels and dividing back gives an integer dp count. For example, 100.3.dp
    // at density 2 becomes 200.6 px, rounds to 201, and 201 / 2 = 100.5 truncates to 100.
    val adWidthInt = (with(density) { adWidth.roundToPx() } / density.density)
        .toInt()

    // loadAd sits inside remember, so a request is sent only when a view is created, not on each
    // recomposition.
    val adView = remember(context, adUnitId, adWidthInt) {
        AdView(context).apply {
            this.adUnitId = adUnitId
            setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    context,
                    adWidthInt
                )
            )
            loadAd(AdRequest.Builder().build())
        }
    }

    // Lifecycle para manejar resume/pause/destroy
    DisposableEffect(lifecycleOwner, adView) {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                adView.resume()
            }

            override fun onPause(owner: LifecycleOwner) {
                adView.pause()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                adView.destroy()
            }
        }

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    Box(
        modifier = modifier
            .wrapContentSize()
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            modifier = Modifier.clip(RoundedCornerShape(cornerRadius)),
            shape = RoundedCornerShape(cornerRadius),
            tonalElevation = 2.dp,
        ) {
            AndroidView(
                factory = { adView },
                modifier = Modifier.fillMaxWidth(),
                update = { view ->
                    // Actualizar la unidad de ad si cambia
                    if (view.adUnitId != adUnitId) {
                        // The unit id is assigned only when the view's current id differs from the
                        // composable's adUnitId.
                        view.adUnitId = adUnitId
                    }
                }
            )
        }
    }
}
