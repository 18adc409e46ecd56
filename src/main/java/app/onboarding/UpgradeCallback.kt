package app.onboarding

/**
 * Sets the settings screen's upgrade badge from the upgrade check result. The model is stored on
 * the host before any checks run.
 */
class UpgradeCallback(private val host: SettingsFragment) : network.ResponseCallback {
    override fun onSuccess(o: Any?) {
        val modell = o as com.pridalia.playx.topx.model.UpgradeResponse
        host.upgradeModel = modell
        // Only a response code of 0 changes the badge. Any other code leaves its visibility as it
        // was.
        if (modell.code != null && modell.code == 0) {
            val current =
                modell.data != null && modell.data?.isCurrent != null &&
                    modell.data?.isCurrent == 1
            // The badge shows for a current version with a link, or when an upgrade is flagged
            if (current && !android.text.TextUtils.isEmpty(modell.data?.link)) {
                host.upgradeBadge!!.visibility = android.view.View.VISIBLE
            } else {
                val show = modell.data?.upgrade != null && modell.data?.upgrade == 1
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
