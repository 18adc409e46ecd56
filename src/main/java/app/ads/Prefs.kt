package app.ads

import android.content.SharedPreferences

/**
 * Must be assigned before any accessor is used, otherwise they throw. Missing keys read as 0 and
 * "".
 */
lateinit var prefs: SharedPreferences

fun getInt(key: String?): Int {
    return prefs!!.getInt(key, 0);
}

fun getString(key: String?): String? {
    return prefs!!.getString(key, "");
}

fun putString(key: String?, value: String?) {
    prefs!!.edit().putString(key, value).apply()
}

/** Writes at once, for values that the next request already reads. */
fun putStringNow(key: String?, value: String?) {
    prefs.edit().putString(key, value).commit()
}

@JvmName("getStringOf")
fun String?.getString(): String? = getString(this)
