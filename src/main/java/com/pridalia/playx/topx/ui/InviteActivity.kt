/*
 * Shows the stored invite code and lets the user share the stored invite URL through a chosen app,
 * the system chooser or the clipboard. onCreate registers the activity itself as the click
 * listener for every share tile and the copy icon, and onClick dispatches on the view id. Each
 * branch reads the current "invite_url" or "invite_code" value at tap time rather than caching it.
 * Leaving the screen through finish may show an interstitial ad.
 */
package com.pridalia.playx.topx.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.pridalia.playx.topx.R
import app.ads.getString
import app.handler.AdActivity
import tracking.ActivityTracker
import launcher.AppLauncher
import app.click.ClickRedirect
import ui.ActionClickListener

class InviteActivity : AdActivity(), View.OnClickListener {

    override fun finish() {
        super.finish()
        // showInterstitialIfDue is called after super.finish, so any ad it shows appears while
        // this screen is already closing.
        showInterstitialIfDue()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.f_share)
        val inviteCodeText = findViewById<TextView>(R.id.invite_code_text)
        inviteCodeText.text = getString("invite_code")
        setTitle(R.string.invite_or_get_reward)
        findViewById<ConstraintLayout>(R.id.whatsapp_layout)?.setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.telegram_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.facebook_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.copy_layout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.more_layout).setOnClickListener(this)
        findViewById<ImageView>(R.id.invite_copy_button).setOnClickListener(this)
        val privacyPolicyText = findViewById<TextView>(R.id.privacy_policy_text)
        privacyPolicyText.setText(R.string.string_withdraw_rules)
        // The withdraw-rules string is shown here, and taps go to ClickRedirect, whose selector
        // value 5 is read by that class.
        privacyPolicyText.setOnClickListener(ClickRedirect(this, 5))
        findViewById<TextView>(R.id.action_tv).setOnClickListener(ActionClickListener(this, 3))
    }
    
    override fun onClick(v: View) {
        when (v.id) {
            R.id.whatsapp_layout -> {
                val shareContent = getString("invite_url")
                // Setting the package limits ACTION_SEND to one app. If that app is not installed,
                // startActivity throws ActivityNotFoundException, and the catch passes the same
                // package name to AppLauncher.openOrInstall. The next two branches follow the same
                // pattern.
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type="text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT,shareContent)
                    shareIntent.setPackage("com.whatsapp")
                    startActivity(shareIntent)
                } catch (e:Exception) {
                    e.printStackTrace()
                    AppLauncher.openOrInstall("com.whatsapp",this)
                }
            }
            R.id.telegram_layout -> {
                val shareContent = getString("invite_url")
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type="text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT,shareContent)
                    shareIntent.setPackage("org.telegram.messenger")
                    startActivity(shareIntent)
                } catch (e:Exception) {
                    e.printStackTrace()
                    AppLauncher.openOrInstall("org.telegram.messenger",this)
                }
            }
            R.id.facebook_layout -> {
                val shareContent = getString("invite_url")
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND) // shareIntent为Intent对象
                    shareIntent.type = "text/plain" // 分享文本内容
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
                    shareIntent.setPackage("com.facebook.katana") // 设置使用Facebook应用程序进行分享
                    startActivity(shareIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLauncher.openOrInstall("com.facebook.katana",this)
                }
            }
            R.id.copy_layout -> {
                val inviteUrl = getString("invite_url")
                // The clipboard comes from ActivityTracker.context rather than from this activity;
                // the label is fixed, and only the invite URL text is copied.
                val clipboard = ActivityTracker.context?.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("label", inviteUrl)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this,getString(R.string.already_copy),Toast.LENGTH_SHORT).show()
            }
            R.id.more_layout -> {
                val shareContent = getString("invite_url")
                val shareIntent = Intent(Intent.ACTION_SEND) // shareIntent为Intent对象
                shareIntent.type = "text/plain" // 分享文本内容
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
                // A chooser is shown instead of a fixed package, so this branch has no install
                // fallback; FLAG_ACTIVITY_NEW_TASK is set on the inner share intent.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(Intent.createChooser(shareIntent,"share text"))
            }
            R.id.invite_copy_button -> {
                // Uses the same clipboard path as copy_layout but copies the invite code instead
                // of the URL; both branches show the same "already copied" toast.
                val inviteCode = getString("invite_code")
                val clipboard2 = ActivityTracker.context?.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip2 = ClipData.newPlainText("label", inviteCode)
                clipboard2.setPrimaryClip(clip2)
                Toast.makeText(this,getString(R.string.already_copy),Toast.LENGTH_SHORT).show()
            }
        }
    }
}
