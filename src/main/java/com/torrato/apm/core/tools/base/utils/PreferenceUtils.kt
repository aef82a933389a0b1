/*
 * Reads and writes strings in one private SharedPreferences file, opened when the object first
 * loads.
 */
package com.torrato.apm.core.tools.base.utils

import android.content.Context
import android.content.SharedPreferences
import app.apm.ApmSdk

object PreferenceUtils {
    const val DALTAVIA_APM_SPNAME = "milianapm_preferences"
    var preference: SharedPreferences? = ApmSdk.getAppContext()?.getSharedPreferences(
        DALTAVIA_APM_SPNAME, Context.MODE_PRIVATE)

    fun getString(key: String): String? {
        // A missing key gives an empty string; null comes back only when no preferences could be
        // opened.
        return preference?.getString(key, "")
    }

    fun putString(key: String, value: String?) {
        preference?.edit()?.let {
            it.putString(key, value)
            it.apply()
        }
    }

}
