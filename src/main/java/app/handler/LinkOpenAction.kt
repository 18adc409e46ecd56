/*
 * On dialog confirmation, opens the link from the upgrade response with an ACTION_VIEW intent,
 * which lets the system choose the app that handles it.
 */
package app.handler

import android.content.Intent
import android.net.Uri
import app.dialog.DialogHelper
import com.pridalia.playx.topx.model.UpgradeResponse
import com.pridalia.playx.topx.ui.OpenhActivityk

class LinkOpenAction(private val model: UpgradeResponse, private val activity: OpenhActivityk) :
    DialogHelper.ConfirmListener {

    override fun onConfirm() {
        val uri = Uri.parse(model.data?.link)

        val intent = Intent(Intent.ACTION_VIEW, uri)

        // NEW_TASK lets the viewer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        this.activity.startActivity(intent)
    }

}
