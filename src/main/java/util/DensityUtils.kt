/*
 * Helpers shared across the app: pixels from density-independent units using the system display
 * metrics, today's date as yyyy-MM-dd with US digits, and the device's Android ID.
 */
package util

import android.content.res.Resources
import android.provider.Settings
import com.pridalia.playx.topx.app.TopyApplicationk
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DensityUtils {
    /**
     * Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** Today's date, as the schedule slots and the lock-screen counters store it. */
    fun currentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    fun today(): String = currentDate()

    /**
     * orEmpty turns a null ID into an empty string.
     */
    fun deviceId(): String =
        Settings.Secure.getString(TopyApplicationk.appInstance.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
