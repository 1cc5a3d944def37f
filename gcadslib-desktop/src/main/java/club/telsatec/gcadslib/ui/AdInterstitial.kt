package club.telsatec.gcadslib.ui

import club.telsatec.composeutils.Context

// Interstitials are never loaded here; show() reports dismissal right away.
object AdInterstitial {
    val isReady: Boolean
        get() = false
    val isLoading: Boolean
        get() = false
    fun load(context: Context) {
    }
    /**
     * Calls onAdDismissed at once, so a flow waiting on the ad carries on.
     */
    fun show(context: Context, onAdDismissed: () -> Unit = {}) {
        onAdDismissed()
    }
}
