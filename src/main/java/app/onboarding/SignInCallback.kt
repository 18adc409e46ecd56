/*
 * Handles the daily sign-in reply for TaskFragment: it toasts the server message and shows a
 * ResultDialog whose confirm action plays a rewarded ad; errors are ignored.
 */
package app.onboarding

import android.widget.Toast
import com.pridalia.playx.topx.model.NormalModel
import app.dialog.ResultDialog
import network.ResponseCallback

class SignInCallback(val fragment: TaskFragment) : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val normalModel = result as NormalModel
        Toast.makeText(fragment.context, normalModel.msg, Toast.LENGTH_SHORT).show()
        val resultDialog = ResultDialog(fragment.context!!)
        resultDialog.show()
        // The listener is set after show(); it only has to be in place before the user confirms.
        resultDialog.listener = BannerClickAction()
    }

    override fun onError(throwable: Throwable?) {}
}
