/*
 * Handles a logout reply for SettingsFragment: on success it toasts the server message, wipes
 * every stored preference and finishes the app's activities; on error it toasts the exception
 * message.
 */
package app.onboarding

import app.ads.prefs
import android.widget.Toast
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.NormalModel
import network.ResponseCallback

class LogoutCallback(val host: SettingsFragment) : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val data = result as NormalModel
        Toast.makeText(host.context, data.msg, Toast.LENGTH_SHORT).show()
        // Clearing the whole file also drops guide_one and guide_two, so both read as their
        // default true again afterwards.
        prefs!!.edit().clear().apply()
        TopyApplicationk.finishActivities()
    }

    override fun onError(throwable: Throwable?) {
        Toast.makeText(TopyApplicationk.appInstance, throwable?.message, Toast.LENGTH_SHORT).show()
    }
}
