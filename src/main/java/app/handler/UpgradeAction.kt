/*
 * Confirm listener that opens the market details link for this app's own package.
 */
package app.handler

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.dialog.DialogHelper

/** Confirming the upgrade dialog opens this app's store page. */
class UpgradeAction(private val activity: Activity) : DialogHelper.ConfirmListener {
    override fun onConfirm() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        // NEW_TASK lets the store screen start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
