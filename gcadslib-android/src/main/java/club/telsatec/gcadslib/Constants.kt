/*
 * Holds the ad unit identifiers plus the event names and parameter keys used with
 * AnalyticsTracker. All are compile-time string constants, so changing one changes the name
 * reported everywhere it is used.
 */
package club.telsatec.gcadslib

const val ADS_LIB_VERSION = "0.0.21"

/**
 * Ad unit identifiers handed to the ad SDK; AdInterstitial loads its interstitials from
 * AD_UNIT_ID_INTER.
 */
const val AD_UNIT_ID_NATIVE = "ca-app-pub-3940256099942544/2247696110"
const val AD_UNIT_ID_INTER = "ca-app-pub-3940256099942544/1033173712"
const val AD_UNIT_ID_BANNER = "ca-app-pub-3940256099942544/6300978111"
const val AD_UNIT_ID_GAM_HYBRID = "/21775744923/example/native-and-banner"

// Use `adb shell setprop log.tag.FA VERBOSE` for event logs if you're not sure
const val DRIVERS_SETUP_TAG = "drivers_setup"
const val RACE_ENDED_TAG = "race_ended"
const val HEAT_STARTED_TAG = "heat_started"
const val HEAT_UNNAMED_STARTED_TAG = "heat_unnamed_started"
const val HEAT_NAMED_STARTED_TAG = "heat_named_started"
const val TRACK_SETUP_TAG = "track_setup"
const val ANDROID_TV_BANNER_AD_TAG = "android_tv_banner_ad_impression"
const val FIRE_TV_BANNER_AD_TAG = "fire_tv_banner_ad_impression"
/**
 * The default event name that logNewUser reports when no custom tag is given.
 */
const val NEW_INSTALLATION = "new_installation"
/**
 * Names ending in METRIC_KEY are Bundle parameter keys, such as the key argument of the integer
 * logEvent overload, not event names.
 */
const val HEAT_NUMBER_METRIC_KEY = "heat_number"
const val HEAT_COUNT_METRIC_KEY = "heat_count"  // Total number of heats (Heat2, Heat3, etc.)
const val DRIVERS_RACING_METRIC_KEY = "driver_count"
const val NUM_LANES_METRIC_KEY = "number_of_lanes"
const val NUM_DRIVERS_METRIC_KEY = "num_drivers"

const val URI_SCANNED_TAG = "uri_scanned"
const val TEXT_SCANNED_TAG = "text_scanned"

const val TEST_BANNER_AD_IMPRESSION = "test_ad_impression"
const val TEST_BANNER_AD_CLICK = "test_ad_click"
const val BANNER_AD_SIZE = "ad_size"

const val TEST_NATIVE_AD_IMPRESSION = "native_ad_impression"

const val TEST_AD_UNIT_TAG = "ad_unit_id"

const val AD_DISMISSED_TAG = "ad_dismissed"
const val AD_ERROR_TAG = "ad_error"
