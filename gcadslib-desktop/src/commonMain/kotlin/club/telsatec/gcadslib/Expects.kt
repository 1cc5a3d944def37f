/*
 * Declares the startup functions each platform implements: ads initialisation, analytics
 * initialisation with an optional tag, both together, and a first-run check.
 */
package club.telsatec.gcadslib

import club.telsatec.composeutils.Context

expect fun initMobileAds(context: Context)
expect fun initAnalytics(context: Context, tag: String? = null)
expect fun initAnalyticsAndAds(context: Context, tag: String? = null)

expect fun checkFirstRun(context: Context): Boolean
