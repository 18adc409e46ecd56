/*
 * Handles the login response for FragmentqActivityd. The loading dialog is dismissed on success
 * and on failure. When the response code is 0, the user's fields are stored in preferences,
 * SplashActivity is started and this screen finishes.
 */
package app.handler

import android.content.Intent
import app.ads.prefs
import app.ads.putStringNow
import com.pridalia.playx.topx.model.LoginModel
import com.pridalia.playx.topx.ui.SplashActivity
import com.pridalia.playx.topx.ui.FragmentqActivityd
import network.ResponseCallback

class LoginCallback(private val activity: FragmentqActivityd) : ResponseCallback {
    override fun onSuccess(t: Any?) {
        val user = t as LoginModel
        if (activity.loadingDialog != null) {
            activity.loadingDialog!!.dismiss()
        }
        try {
            // A nonzero code keeps the user on this screen with no message. An exception inside
            // this block is caught and ignored.
            if (user.code == 0) {
                activity.startActivity(Intent(activity, SplashActivity::class.java))

                putStringNow("user_code", user.data?.userCode)
                putStringNow("nick_name", user.data?.nickName)
                putStringNow("invite_code", user.data?.inviteCode)
                putStringNow("invite_url", user.data?.inviteUrl)
                // first_coin is written, as an Int, only when the response carries a value, so any
                // stored value is otherwise kept.
                if (user.data != null && user.data!!.firstCoin != null) {
                    prefs!!.edit().putInt("first_coin", user.data!!.firstCoin!!.toInt()).apply()
                }

                activity.finish()
            }
        } catch (e: Exception) {
        }

    }

    override fun onFailure(throwable: Throwable) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog!!.dismiss()
        }
    }
}
