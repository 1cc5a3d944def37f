/*
 * Compile-time string constants for the ads library: its version, ad unit identifiers, event names
 * and parameter keys. Being const val, each value is inlined into the code that reads it, so a
 * changed value only takes effect in modules that are recompiled.
 */
package club.telsatec.gcadslib

const val ADS_LIB_VERSION = "0.0.21"


const val AD_UNIT_ID_NATIVE = "ca-app-pub-3940256099942544/2247696110"

// Interstitial Ad Unit ID
const val AD_UNIT_ID_INTER = "ca-app-pub-3940256099942544/1033173712"

// Banner Ad Unit ID
const val AD_UNIT_ID_BANNER = "ca-app-pub-3940256099942544/6300978111"

/**
 * Uses a slash-separated path form, unlike the ca-app-pub identifiers above.
 */
const val AD_UNIT_ID_GAM_HYBRID = "/21775744923/example/native-and-banner"


/**
 * Event names are lowercase snake_case; keep new ones unique, since two constants with one value
 * could not be told apart by whatever receives them.
 */
const val DRIVERS_SETUP_TAG = "drivers_setup"
const val RACE_ENDED_TAG = "race_ended"
const val HEAT_STARTED_TAG = "heat_started"
const val HEAT_ENDED_TAG = "heat_ended"
const val HEAT_UNNAMED_STARTED_TAG = "heat_unnamed_started"
const val HEAT_NAMED_STARTED_TAG = "heat_named_started"
const val TRACK_SETUP_TAG = "track_setup"
const val ANDROID_TV_BANNER_AD_TAG = "android_tv_banner_ad_impression"
const val FIRE_TV_BANNER_AD_TAG = "fire_tv_banner_ad_impression"



const val WEB_HOME_IMPRESSION = "web_home_impression"
const val DESKTOP_HOME_IMPRESSION = "desktop_home_impression"
const val WEB_CLICKED_INSTALL = "web_clicked_install"

const val NEW_INSTALLATION = "new_installation"

const val CAMERA_TIME = "camera_time"
const val STEWARD_TIME = "steward_time"
const val DRIVER_TIME = "driver_time"
const val BILLBOARD_TIME = "billboard_time"
const val DRIVER_NO_ADS_TIME = "driver_no_ads_time"
const val BILLBOARD_NO_ADS_TIME = "billboard_no_ads_time"



const val HEAT_NUMBER_METRIC_KEY = "heat_number"
const val HEAT_COUNT_METRIC_KEY = "heat_count"
/**
 * The stored key is driver_count, which is a different key from num_drivers in
 * NUM_DRIVERS_METRIC_KEY.
 */
const val DRIVERS_RACING_METRIC_KEY = "driver_count"
const val NUM_LANES_METRIC_KEY = "number_of_lanes"
const val NUM_DRIVERS_METRIC_KEY = "num_drivers"

/**
 * Differs from the camera_time value of CAMERA_TIME, so the two never collide as keys.
 */
const val CAMERA_TIME_KEY = "elapsed_camera_time"

const val URI_SCANNED_TAG = "uri_scanned"
const val TEXT_SCANNED_TAG = "text_scanned"

const val TEST_BANNER_AD_IMPRESSION = "test_ad_impression"
const val TEST_BANNER_AD_CLICK = "test_ad_click"
const val BANNER_AD_SIZE = "ad_size"

/**
 * The value has no test_ prefix, unlike TEST_BANNER_AD_IMPRESSION and TEST_BANNER_AD_CLICK.
 */
const val TEST_NATIVE_AD_IMPRESSION = "native_ad_impression"
const val TEST_NATIVE_AD_CLICK = "native_ad_click"

const val TEST_AD_UNIT_TAG = "ad_unit_id"
const val AD_DISMISSED_TAG = "ad_dismissed"
const val AD_ERROR_TAG = "ad_error"
