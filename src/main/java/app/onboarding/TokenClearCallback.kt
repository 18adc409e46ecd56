/*
 * Handles a SettingsFragment request's reply: with code 0 it shows the logout_success text,
 * empties the stored token and finishes the app's activities; other codes and errors do nothing.
 */
package app.onboarding

import app.ads.putStringNow
import android.widget.Toast
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.NormalModel
import network.ResponseCallback

class TokenClearCallback(val host: SettingsFragment) : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val data = result as NormalModel
        if (data.code == 0) {
            Toast.makeText(
                host.context,
                host.getString(R.string.logout_success), Toast.LENGTH_SHORT
            ).show()
            // Only the token is emptied, unlike LogoutCallback, which clears every preference.
            putStringNow("token", "")
            TopyApplicationk.finishActivities()
        }
    }

    override fun onError(throwable: Throwable?) {}
}
