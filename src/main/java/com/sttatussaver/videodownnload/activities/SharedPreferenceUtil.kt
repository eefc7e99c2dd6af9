package com.sttatussaver.videodownnload.activities

import android.content.Context

/**
 * Small typed wrapper over the status saver's own preference file. Keys in use: "clickcount"
 * (interstitial interval, 0 when never stored), "PATH" (granted WhatsApp status tree URI) and
 * "isgrantedImage".
 */
class SharedPreferenceUtil(context: Context?) {

    private val prefs = context!!.getSharedPreferences("status_saver_prefs", Context.MODE_PRIVATE)

    fun setIntPreferences(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getIntPreferences(key: String): Int = prefs.getInt(key, 0)

    fun setStringPreferences(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getStringPreferences(key: String): String? = prefs.getString(key, "")

    fun setBooleanPreferences(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getBooleanPreferences(key: String): Boolean = prefs.getBoolean(key, false)
}
