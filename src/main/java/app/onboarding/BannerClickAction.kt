/*
 * When a confirm dialog is accepted, shows a rewarded ad using the stored banner_custom string.
 */
package app.onboarding

import app.ads.getString
import com.pridalia.playx.topx.app.TopyApplicationk
import app.dialog.DialogHelper

class BannerClickAction : DialogHelper.ConfirmListener {
    override fun onConfirm() {
        TopyApplicationk.showRewardedAd(getString("banner_custom"))
    }
}
