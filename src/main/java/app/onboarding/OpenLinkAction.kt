/*
 * On confirmation, opens the link held in the host's upgradeModel with an ACTION_VIEW intent in a
 * new task; upgradeModel must be non-null.
 */
package app.onboarding

import android.content.Intent
import android.net.Uri
import app.dialog.DialogHelper

class OpenLinkAction(val host: SettingsFragment) : DialogHelper.ConfirmListener {
    override fun onConfirm() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(host.upgradeModel!!.data?.link)
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        host.startActivity(intent)
    }
}
