/*
 * Confirm-dialog listener that finishes the given PrivacykInputsMessagel when the dialog reports
 * finish.
 */
package app.handler

import app.dialog.DialogHelper
import com.pridalia.playx.topx.ui.PrivacykInputsMessagel

class PrivacyFinishHandler(private val activity: PrivacykInputsMessagel) : DialogHelper.ConfirmListener {
    override fun onFinish() {
        activity.finish()
    }
}
