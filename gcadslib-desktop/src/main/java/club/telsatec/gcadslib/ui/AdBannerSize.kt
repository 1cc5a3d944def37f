package club.telsatec.gcadslib.ui

enum class AdBannerSize {
    BANNER,             // 320x50
    LARGE_BANNER,       // 320x100
    MEDIUM_RECTANGLE,   // 300x250 (Mrec)
    FULL_BANNER,        // 468x60
    LEADERBOARD,        // 728x90
    WIDE_SKYCRAPER,     // 160x600
    /**
     * Sizes from here on are set only in width() and height().
     */
    ADAPTIVE,
    HALF,
    QUARTER,
    EIGHT}
