/*
 * Handles the upgrade-check response for SettingsFragment. It stores the response in upgradeModel
 * and, only when code is 0, sets the upgrade badge visible or gone.
 */
package app.onboarding

class UpgradeCallback(private val host: SettingsFragment) : network.ResponseCallback {
    override fun onSuccess(o: Any?) {
        val model = o as com.pridalia.playx.topx.model.UpgradeResponse
        host.upgradeModel = model
        // A missing or non-zero code leaves the badge exactly as it was.
        if (model.code != null && model.code == 0) {
            val current =
                model.data != null && model.data?.isCurrent != null &&
                    model.data?.isCurrent == 1
            // The badge shows for a current version with a link, or when an upgrade is flagged
            if (current && !android.text.TextUtils.isEmpty(model.data?.link)) {
                host.upgradeBadge!!.visibility = android.view.View.VISIBLE
            } else {
                // Reached, for example, when isCurrent is 1 but link is empty. Then upgrade == 1
                // shows the badge and any other value hides it.
                val show = model.data?.upgrade != null && model.data?.upgrade == 1
                if (show) {
                    host.upgradeBadge!!.visibility = android.view.View.VISIBLE
                } else {
                    host.upgradeBadge!!.visibility = android.view.View.GONE
                }
            }
        }
    }

    override fun onError(throwable: Throwable) {
        // errors are ignored
    }
}
