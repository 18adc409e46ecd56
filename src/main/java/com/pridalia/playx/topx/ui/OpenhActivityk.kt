/*
 * Runs the main screen: four fragments in a ViewPager2, kept in step with a bottom navigation bar,
 * and a guide overlay that appears only on the first page. onCreate builds the pager and wires the
 * page-change callback that selects the matching menu item and toggles the overlay. It then shows
 * a one-time guide dialog, asks for the notification permission before starting the background
 * service, starts an upgrade check and may show an interstitial ad. EventBus registration runs
 * from onCreate to onDestroy, so GuideEvent and HomeTabEvent posts, handled on the main thread,
 * can switch the overlay or the page while the activity is alive.
 */
package com.pridalia.playx.topx.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.getInt
import app.ads.getString
import app.ads.prefs
import app.adapter.TabPagerAdapter
import app.dialog.DialogHelper
import app.dialog.ExitDialog
import app.dialog.GuideDialog
import app.handler.AdActivity
import app.handler.UpgradeCheckCallback
import app.nav.NavItemListener
import app.onboarding.GameTabFragment
import app.onboarding.OnboardingFragment
import app.onboarding.SettingsFragment
import app.onboarding.TaskFragment
import util.ApiUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.HomeTabEvent
import com.pridalia.playx.topx.model.GuideEvent
import com.pridalia.playx.topx.utils.ServiceeServiced
import io.reactivex.rxjava3.core.Observable
import java.lang.reflect.Field
import network.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OpenhActivityk : AdActivity() {
    /**
     * Created on the first back press and reused after that, so repeated presses never stack
     * several dialogs.
     */
    var exitDialog: ExitDialog? = null
    var viewPager: ViewPager2? = null
    var guideLayout: ConstraintLayout? = null
    var bottomNav: BottomNavigationView? = null

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getGuide(event: GuideEvent) {
        // The overlay appears only when the event asks for it and the pager is on page 0. Every
        // other case hides it, including a null pager. guideLayout is dereferenced without a
        // check, so onCreate must have found it before any event arrives.
        if (event.showGuide == 1 && viewPager != null && viewPager!!.getCurrentItem() == 0) {
            guideLayout!!.setVisibility(View.VISIBLE)
        } else {
            guideLayout!!.setVisibility(View.GONE)
        }
    }

    /**
     * Back never closes the activity directly: it opens the exit dialog, and only that dialog's
     * confirm action calls finish.
     */
    override fun onBackPressed() {
        if (exitDialog == null) {
            exitDialog = ExitDialog(this)
        }
        exitDialog!!.listener = object : DialogHelper.ConfirmListener {
            override fun onConfirm() {
                finish()
            }
        }
        // The isShowing check stops show from being called on a dialog that is already on screen.
        if (!exitDialog!!.isShowing) {
            exitDialog!!.show()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        EventBus.getDefault().register(this)

        // The order of this list fixes the page indices: 0 TaskFragment, 1 GameTabFragment, 2
        // OnboardingFragment, 3 SettingsFragment. The when block in onPageSelected,
        // priority_show_game and HomeTabEvent.index all depend on this order.
        val fragmentList: MutableList<Fragment> = ArrayList()
        val gameFragment: TaskFragment = TaskFragment()
        val topolGameFragment: GameTabFragment = GameTabFragment()
        val onboardingFragment: Fragment = OnboardingFragment()
        val settingsFragment: Fragment = SettingsFragment()
        fragmentList.add(gameFragment)

        fragmentList.add(topolGameFragment)
        fragmentList.add(onboardingFragment)
        fragmentList.add(settingsFragment)

        bottomNav = findViewById(R.id.bottom_nav)
        // A null tint list lets the menu icons draw in their own colours instead of the default
        // tint.
        bottomNav?.setItemIconTintList(null)
        guideLayout = findViewById(R.id.guide_layout)
        viewPager = findViewById(R.id.fragment_container)
        val adapter: TabPagerAdapter = TabPagerAdapter(this, fragmentList)
        viewPager?.setAdapter(adapter)

        // Keeps the bottom bar in sync when the user swipes, because each page index selects its
        // menu item. Pages 1 to 3 hide the overlay. Page 0 only shows it, and only when
        // TopyApplicationk.adLocked is set; this callback never hides it there.
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        if (TopyApplicationk.adLocked) {
                            guideLayout?.setVisibility(View.VISIBLE)
                        }
                        bottomNav?.setSelectedItemId(R.id.nav_home)
                    }

                    1 -> {
                        guideLayout?.setVisibility(View.GONE)
                        bottomNav?.setSelectedItemId(R.id.nav_task)
                    }

                    2 -> {
                        guideLayout?.setVisibility(View.GONE)
                        bottomNav?.setSelectedItemId(R.id.nav_on)
                    }

                    3 -> {
                        guideLayout?.setVisibility(View.GONE)
                        bottomNav?.setSelectedItemId(R.id.nav_mine)
                    }

                    else -> {}
                }
            }
        })
        bottomNav?.setOnItemSelectedListener(NavItemListener(this, 19))

        // The flag defaults to true, so the guide dialog shows on the first launch only. The flag
        // is written before the dialog is shown, so the dialog stays off on later launches even if
        // it is dismissed at once.
        if (prefs!!.getBoolean("is_first_show", true)) {
            prefs!!.edit().putBoolean("is_first_show", false).apply()
            val guideDialog: GuideDialog = GuideDialog(this)
            guideDialog.show()
        }

        // Make horizontal paging less sensitive by enlarging the inner RecyclerView's touch slop
        try {
            // Both fields are read by reflection. If either field is absent or the cast fails, the
            // exception is caught and paging keeps its normal slop. Example: a slop of 8 px
            // becomes 48 px, so a horizontal drag must travel six times as far before the pager
            // takes it.
            val mRecyclerViewField: Field =
                ViewPager2::class.java.getDeclaredField("mRecyclerView")
            mRecyclerViewField.setAccessible(true)
            val mRecyclerView: RecyclerView?
            mRecyclerView = mRecyclerViewField.get(viewPager) as RecyclerView

            val mTouchSlopField: Field =
                RecyclerView::class.java.getDeclaredField("mTouchSlop")
            mTouchSlopField.setAccessible(true)
            val touchSlop: Int = mTouchSlopField.get(mRecyclerView) as Int
            mTouchSlopField.set(mRecyclerView, touchSlop * 6)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // On API 33 and above, posting notifications needs a runtime permission. If it is already
        // granted, the service starts here. Otherwise it starts after the user answers, in
        // onRequestPermissionsResult under request code 200. Below API 33 the service starts at
        // once.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    notificationPermission
                ) == PackageManager.PERMISSION_DENIED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf<String>(notificationPermission),
                    200
                )
            } else {
                startBackgroundService()
            }
        } else {
            startBackgroundService()
        }
        // The upgrade check runs on every creation of this activity, and its result is handed to
        // UpgradeCheckCallback.
        val observable: Observable<*> =
            ApiClient.headerApi()
                .upgrade(ApiUtils.enCodeUrl("api/app/upgrade"))
        ApiClient.subscribe(observable, UpgradeCheckCallback(this))

        // An interstitial shows when site_id is non-empty and does not contain organic. Otherwise
        // it shows only when is_show_channel equals 1. Example: an empty site_id with
        // is_show_channel 0 shows no ad.
        if (!TextUtils.isEmpty(getString("site_id")) && !getString("site_id")!!
                .contains("organic")
        ) {
            TopyApplicationk.showInterstitialAd()
        } else {
            if (getInt("is_show_channel") == 1) {
                TopyApplicationk.showInterstitialAd()
            }
        }
        // A value of 1 opens on page 1 instead of page 0. Setting the item also fires
        // onPageSelected, which selects nav_task and hides the overlay.
        val priorityShowGame: Int = getInt("priority_show_game")
        if (priorityShowGame == 1) {
            viewPager?.setCurrentItem(1)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The same permission string serves both the check in onCreate and the check after the request
     * result.
     */
    val notificationPermission = "android.permission.POST_NOTIFICATIONS"

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 200 is handled here. A denial starts nothing, so the service stays off
        // until a later onCreate finds the permission granted.
        if (requestCode == 200) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    notificationPermission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                //有权限
                startBackgroundService()
            }
        }
    }

    fun startBackgroundService() {
        val backgroundLoggingService: Intent =
            Intent(this, ServiceeServiced::class.java)
        // Uses startForegroundService above API 26 and plain startService otherwise.
        if (Build.VERSION.SDK_INT > 26) {
            startForegroundService(backgroundLoggingService)
        } else {
            startService(backgroundLoggingService)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: HomeTabEvent) {
        // event.index picks the page by the fragment order built in onCreate. viewPager is
        // dereferenced without a null check.
        viewPager!!.setCurrentItem(event.index)
    }
}
