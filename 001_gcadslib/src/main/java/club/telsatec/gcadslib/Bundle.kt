package club.telsatec.gcadslib

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class Bundle {
    internal val params = mutableMapOf<String, Any>()
    fun putInt(key: String?, value: Int) { key?.let { params[it] = value } }
    /**
     * A null key or null value is dropped. Repeating a key overwrites its earlier value.
     */
    fun putString(key: String?, value: String?) { if (key != null && value != null) params[key] = value }
    fun putLong(key: String?, value: Long) { key?.let { params[it] = value } }
    fun putBoolean(key: String?, value: Boolean) { key?.let { params[it] = value } }
}
