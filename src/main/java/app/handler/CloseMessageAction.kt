package app.handler

import app.dialog.DialogHelper
import com.pridalia.playx.topx.ui.FragmentqActivityd as PrivacyActivity

class CloseMessageAction(private val activity: PrivacyActivity) : DialogHelper.ConfirmListener {

    /**
     * Confirming the dialog closes the privacy screen.
     */
    override fun onConfirm() {
        this.activity.finish()
    }

}
