/*
 * Builds the settings screen. On view creation it binds the rows and starts an upgrade check,
 * whose UpgradeCallback writes upgradeModel and shows or hides upgradeBadge. It also fills the
 * nickname and invite code from stored strings. Every row click goes through onClick, which opens
 * screens directly or through dialogs. The logout and delete-account dialogs send requests whose
 * callbacks receive this fragment. Because it extends WalletFragment, it also gets the wallet
 * balance refresh on each resume.
 */
package app.onboarding

import app.ads.getString
import com.pridalia.playx.topx.R

class SettingsFragment : WalletFragment(), android.view.View.OnClickListener {
    lateinit var settingsRootView: android.view.View
    lateinit var nickNameView: android.widget.TextView
    lateinit var inviteCodeView: android.widget.TextView
    lateinit var clearCacheLayout: android.widget.TextView
    var rateLayout: androidx.constraintlayout.widget.ConstraintLayout? = null
    var installLayout: androidx.constraintlayout.widget.ConstraintLayout? = null
    var policyLayout: androidx.constraintlayout.widget.ConstraintLayout? = null
    var logoutLayout: androidx.constraintlayout.widget.ConstraintLayout? = null
    /**
     * Shared by every screen launch in onClick. It is assigned just before each startActivity, so
     * it is never read uninitialized.
     */
    lateinit var intent: android.content.Intent
    /**
     * Null until UpgradeCallback stores a successful response.
     */
    var upgradeModel: com.pridalia.playx.topx.model.UpgradeResponse? = null
    /**
     * Stays at its layout default until UpgradeCallback sets it visible or gone.
     */
    var upgradeBadge: android.widget.ImageView? = null

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        settingsRootView = inflater.inflate(R.layout.user_info_layout, container, false)
        return settingsRootView
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        upgradeBadge = settingsRootView.findViewById(R.id.red_point_iv)
        nickNameView = settingsRootView.findViewById(R.id.tv_nickname)
        inviteCodeView = settingsRootView.findViewById(R.id.tv_invite)
        settingsRootView.findViewById<android.widget.TextView>(R.id.tv_coincount)
        settingsRootView.findViewById<android.widget.TextView>(R.id.tv_currency)
        clearCacheLayout = settingsRootView.findViewById(R.id.clear_cache)
        // These rows use ?., so a missing id is silently skipped. The four rows kept in fields are
        // dereferenced with !! further down and throw if absent.
        settingsRootView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.app_bet)?.setOnClickListener(this)
        settingsRootView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.app_score)?.setOnClickListener(this)
        settingsRootView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.update_details)?.setOnClickListener(this)
        rateLayout = settingsRootView.findViewById(R.id.rate_app)
        installLayout = settingsRootView.findViewById(R.id.app_self)
        policyLayout = settingsRootView.findViewById(R.id.app_pol)
        logoutLayout = settingsRootView.findViewById(R.id.appt_acc)
        settingsRootView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.app_cof)?.setOnClickListener(this)
        // The upgrade check runs once per view creation, not on every resume.
        val call2 = network.ApiClient.headerApi().upgrade(util.ApiUtils.buildUrl("api/app/upgrade"))
        network.ApiClient.subscribe(call2, UpgradeCallback(this))
        val versionTitleView = settingsRootView.findViewById<android.widget.TextView>(R.id.version_title)
        versionTitleView?.text = "v1.1.0"
        versionTitleView?.setOnClickListener(app.click.ClickRedirect(this, 2))
        nickNameView.text = getString("nick_name")
        // The stored invite code fills the placeholder of the invite_string resource.
        inviteCodeView.text = getString(R.string.invite_string, getString("invite_code"))
        clearCacheLayout.setOnClickListener(this)
        rateLayout!!.setOnClickListener(this)
        installLayout!!.setOnClickListener(this)
        policyLayout!!.setOnClickListener(this)
        logoutLayout!!.setOnClickListener(this)
    }

    /**
     * Each branch opens a screen or a dialog, and unknown ids do nothing. Every screen launch
     * reuses the intent field.
     */
    override fun onClick(v: android.view.View) {
        when (v.id) {
            R.id.clear_cache -> {
                intent = android.content.Intent(activity, com.pridalia.playx.topx.ui.ClearCacheActivity::class.java)
                startActivity(intent)
            }
            // The rating is read at confirm time, not when the dialog opens. For example, 3.5
            // stars is above 3.0 and goes to the store, while exactly 3.0 goes to
            // InstallwActivityr.
            R.id.rate_app -> app.dialog.RateDialog(requireContext()).let { rateAppDialog ->
                rateAppDialog.show()
                rateAppDialog.listener = object : app.dialog.DialogHelper.ConfirmListener {
                    override fun onConfirm() {
                        // High ratings go to the store page, others to the feedback screen
                        if (rateAppDialog.ratingBar.rating > 3.0f) {
                            try {
                                intent = android.content.Intent("android.intent.action.VIEW", android.net.Uri.parse("market://details?id=com.pridalia.playx.topx"))
                                // Restricting the intent to the store package makes startActivity
                                // throw when that app is missing. The catch then opens the store
                                // web page instead.
                                intent.setPackage("com.android.vending")
                                startActivity(intent)
                            } catch (e: Exception) {
                                intent = android.content.Intent("android.intent.action.VIEW", android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.pridalia.playx.topx"))
                                startActivity(intent)
                            }
                        } else {
                            // This is the same screen the app_self row opens directly.
                            intent = android.content.Intent(activity, com.pridalia.playx.topx.ui.InstallwActivityr::class.java)
                            startActivity(intent)
                        }
                    }
                }
            }
            R.id.app_self -> {
                intent = android.content.Intent(activity, com.pridalia.playx.topx.ui.InstallwActivityr::class.java)
                startActivity(intent)
            }
            R.id.app_pol -> {
                intent = android.content.Intent(activity, com.pridalia.playx.topx.ui.LogouttPolicyoMinis::class.java)
                startActivity(intent)
            }
            R.id.appt_acc -> app.dialog.LogoutDialog(requireContext()).let { logoutDialog ->
                logoutDialog.listener = object : app.dialog.DialogHelper.ConfirmListener {
                    override fun onConfirm() {
                        val call = network.ApiClient.headerApi().logout(util.ApiUtils.buildUrl("api/user/logout"))
                        network.ApiClient.subscribe(call, TokenClearCallback(this@SettingsFragment))
                    }
                }
                logoutDialog.show()
            }
            R.id.app_bet -> {
                intent = android.content.Intent(activity, com.pridalia.playx.topx.ui.WithdrawrActivityt::class.java)
                startActivity(intent)
            }
            R.id.app_score -> {
                intent = android.content.Intent(activity, com.pridalia.playx.topx.ui.NormaldHistorycUpgradeu::class.java)
                startActivity(intent)
            }
            // Unlike logout, the dialog is shown before its listener is set. This row also reports
            // through LogoutCallback, while the logout row uses TokenClearCallback.
            R.id.app_cof -> app.dialog.ConfirmDialog2(requireContext()).let { confirmDialog ->
                confirmDialog.show()
                confirmDialog.listener = object : app.dialog.DialogHelper.ConfirmListener {
                    override fun onConfirm() {
                        val call = network.ApiClient.headerApi().deleteUser(util.ApiUtils.buildUrl("api/user/delete"))
                        network.ApiClient.subscribe(call, LogoutCallback(this@SettingsFragment))
                    }
                }
            }
            R.id.update_details -> {
                intent = android.content.Intent(activity, com.pridalia.playx.topx.ui.UpgradezActivityt::class.java)
                startActivity(intent)
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
