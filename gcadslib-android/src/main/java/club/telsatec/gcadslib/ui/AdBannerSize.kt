package club.telsatec.gcadslib.ui

/**
 * Lists the supported banner formats; the toAdsize, width and height extensions map each one to an
 * SDK size and dp dimensions.
 */
enum class AdBannerSize {
    BANNER,        // 320x50
    LARGE_BANNER,  // 320x100
    MEDIUM_RECTANGLE, // 300x250
    FULL_BANNER,   // 468x60 (Tablet)
    LEADERBOARD,   // 728x90 (Tablet/Web)
    WIDE_SKYCRAPER, // 160x600 (Sidebar)
    ADAPTIVE       // Full width, calculated height
}
