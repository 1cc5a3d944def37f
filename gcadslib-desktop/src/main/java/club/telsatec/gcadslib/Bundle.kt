/*
 * Collects event parameters into a map read by AnalyticsTracker; puts with a null key or null
 * string value are skipped, and a repeated key overwrites.
 */
package club.telsatec.gcadslib

class Bundle {
    internal val params: MutableMap<String, Any> = mutableMapOf()

    fun putInt(key: String?, value: Int) {
        key?.let { params[it] = value }
    }

    fun putString(key: String?, value: String?) {
        if (key != null && value != null) {
            params[key] = value
        }
    }

    fun putLong(key: String?, value: Long) {
        key?.let { params[it] = value }
    }

    fun putBoolean(key: String?, value: Boolean) {
        key?.let { params[it] = value }
    }
}
