/*
 * Lazily opens one private SharedPreferences file from the ApmSdk app context and reads or writes
 * strings in it. Before that context is set, putString does nothing and getString returns null.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import app.apm.ApmSdk

object PrefsStore {

    private var prefs: SharedPreferences? = null

    private fun getPrefs(): SharedPreferences? {
        if (null == prefs) {
            val apmSdk = ApmSdk
            if ( null != apmSdk.appContext){
                // Double-checked, so concurrent first calls open the file only once.
                synchronized(this) {
                    if (null == prefs) {
                        var context = apmSdk.getAppContext();
                        prefs = context?.getSharedPreferences("milian_remote_preferences", Context.MODE_PRIVATE)
                    }
                }
            }
        }
        return prefs;
    }

    fun getString(key:String): String?{
        // Once the file is open, a missing key returns an empty string rather than null.
        return  getPrefs()?.getString(key,"")
    }

    fun putString(key:String, value: String?){
        getPrefs()?.edit()?.putString(key,value)?.apply()
    }
}
