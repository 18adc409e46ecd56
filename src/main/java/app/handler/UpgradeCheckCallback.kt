/*
 * Reacts to an upgrade check by showing an UpgradeDialog whose confirm action depends on the
 * response; any exception raised while handling it is swallowed.
 */
package app.handler

import android.text.TextUtils
import app.dialog.UpgradeDialog
import com.pridalia.playx.topx.model.UpgradeResponse
import com.pridalia.playx.topx.ui.OpenhActivityk
import network.ResponseCallback

class UpgradeCheckCallback(private val activity: OpenhActivityk): ResponseCallback {

    override fun onSuccess(response: Any?) {
        val model = response as UpgradeResponse

        try {
            if (model.code == 0) {
                val link: String? = model.data?.link

                // isCurrent equal to 1 with a nonempty link wins: confirming opens that link, and
                // the upgrade flag is never checked.
                if (model.data != null && model.data?.isCurrent == 1 && !TextUtils.isEmpty(link)) {
                    val dialog = UpgradeDialog(this.activity)

                    dialog.show()

                    dialog.listener = LinkOpenAction(model, this.activity)

                    return
                }

                // Otherwise, upgrade equal to 1 shows the dialog with UpgradeAction as its confirm
                // handler.
                if (model.data?.upgrade == 1) {
                    val dialog = UpgradeDialog(this.activity)

                    dialog.show()

                    dialog.listener = UpgradeAction(this.activity)
                }
            }
        } catch (ignored: Exception) {

        }
    }

    override fun onFailure(error: Throwable) {

    }

}
