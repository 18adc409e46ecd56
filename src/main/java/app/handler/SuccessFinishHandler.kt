package app.handler

import app.dialog.DialogHelper
import com.pridalia.playx.topx.ui.PrivacykInputsMessagel

/** Confirming the withdraw success dialog closes the form. */
class SuccessFinishHandler(private val activity: PrivacykInputsMessagel) : DialogHelper.ConfirmListener {
    override fun onConfirm() {
        activity.finish()
    }
}
