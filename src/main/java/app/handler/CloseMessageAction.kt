/*
 * Confirm listener that closes the given activity when the user confirms a DialogHelper dialog.
 */
package app.handler

import app.dialog.DialogHelper
import com.pridalia.playx.topx.ui.FragmentqActivityd

class CloseMessageAction(private val activity: FragmentqActivityd) : DialogHelper.ConfirmListener {

    override fun onConfirm() {
        this.activity.finish()
    }

}
