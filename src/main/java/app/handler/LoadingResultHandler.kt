/*
 * Handles the withdraw reply for PrivacykInputsMessagel by first dismissing its loading dialog. A
 * missing or non-zero code then shows a ConfirmDialog whose listener finishes the activity, and
 * code 0 shows a SuccessDialog wired to SuccessFinishHandler.
 */
package app.handler

import app.dialog.ConfirmDialog
import app.dialog.SuccessDialog
import com.pridalia.playx.topx.model.WithdrawResponse
import com.pridalia.playx.topx.ui.PrivacykInputsMessagel
import network.ResponseCallback

class LoadingResultHandler(private val activity: PrivacykInputsMessagel) : ResponseCallback {
    override fun onSuccess(result: Any?) {
        val model = result as WithdrawResponse
        val dialog = activity.loadingDialog
        dialog?.dismiss()

        if (model.code == null || model.code != 0) {
            val errorDialog: ConfirmDialog = ConfirmDialog(activity)
            errorDialog.show()
            errorDialog.listener = PrivacyFinishHandler(activity)
            return
        }

        val confirmDialog: SuccessDialog = SuccessDialog(activity)
        confirmDialog.show()
        confirmDialog.listener = SuccessFinishHandler(activity)
    }

    /**
     * On a network error only the loading dialog is dismissed.
     */
    override fun onError(e: Throwable?) {
        val dialog = activity.loadingDialog
        dialog?.dismiss()
    }
}
