/*
 * Runs the task tab: it inflates the layout, wires the shortcut tiles to screens or actions, and
 * requests the user task list, whose TaskListCallback fills the list, may start the first-run
 * guide and may load top games. openTask reports a click timeline event, then either opens the
 * market URL while requesting the tracking link in the background, or hands the tracking link and
 * advertising id to the shared TaskOpener. The loading dialog it shows is closed when an
 * OfferResult arrives on the EventBus, which the fragment joins in onCreateView and leaves in
 * onDestroyView. The preference flags guide_one and guide_two decide which guide step appears.
 */
package app.onboarding

import app.ads.getString
import app.ads.prefs
import app.ads.putStringNow
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.pridalia.playx.topx.R
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.model.GuideEvent
import com.pridalia.playx.topx.model.OfferResult
import com.pridalia.playx.topx.model.TaskDetail
import com.pridalia.playx.topx.model.TimelineBean
import com.pridalia.playx.topx.ui.StringrGameoFilej
import com.pridalia.playx.topx.ui.InviteActivity
import com.pridalia.playx.topx.ui.HomeWebActivity
import com.pridalia.playx.topx.ui.ModelmHistoryzTaskz
import com.pridalia.playx.topx.ui.TopjActivityq
import com.pridalia.playx.topx.ui.UpgradezActivityt
import com.pridalia.playx.topx.ui.WalletActivity
import app.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import okhttp3.OkHttpClient
import okhttp3.Request
import network.ApiClient
import org.greenrobot.eventbus.ThreadMode
import app.tracking.LinkRouter
import app.tracking.TaskOpener
import app.tracking.TimelineReporter
import util.ApiUtils
import java.io.IOException

class TaskFragment : WalletFragment(), View.OnClickListener {
    /**
     * Set in onCreateView; showGuide and TaskListCallback find the guide views through it, so it
     * must exist before either runs.
     */
    var taskRootView: View? = null
    var taskList: RecyclerView? = null
    /**
     * Created in onViewCreated; before that, openTask's show() and getEvent's dismiss() are
     * skipped by the safe calls.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Given its adapter by TaskListCallback when the task list has five or fewer entries.
     */
    var gameList: RecyclerView? = null

    /**
     * Set by TaskListCallback to the first-task highlight view of the guide.
     */
    @JvmField
    var guideLayout2: ConstraintLayout? = null

    /**
     * Second guide step: sets TopyApplicationk.adLocked, posts GuideEvent(1), makes the mask and
     * its two panels visible, and lets a tap on the mask close them through GuideDismissListener.
     * It runs from onResume and from TaskListCallback when the list is empty.
     */
    fun showGuide() {
        TopyApplicationk.adLocked = true
        EventBus.getDefault().post(GuideEvent(1))
        val mask = taskRootView?.findViewById<ConstraintLayout>(R.id.split)
        val sa = taskRootView?.findViewById<ConstraintLayout>(R.id.ll_more_finish)
        sa?.setVisibility(View.VISIBLE)
        mask?.setVisibility(View.VISIBLE)

        val showclick = taskRootView?.findViewById<ConstraintLayout>(R.id.ll_text)
        showclick?.setVisibility(View.VISIBLE)
        // The dismiss listener is attached only when the mask view was found.
        if (mask != null) {
            mask.setOnClickListener(GuideDismissListener(mask, showclick, sa, this))
        }
    }

    /**
     * Any OfferResult posted on the EventBus closes the loading dialog on the main thread; the
     * event's fields are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: OfferResult) {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * A non-empty marketUrl goes to LinkRouter, otherwise TaskOpener opens the tracking link
     * itself; both receive DEFAULT_FLAG. taskId must be non-null, and on the market route
     * trackLink too, or the !! throws.
     */
    fun openTask(item: TaskDetail) {
        // Stays visible until an OfferResult event arrives.
        loadingDialog?.show()
        val timelineBean = TimelineBean()
        timelineBean.event = "click"
        timelineBean.task_id = item.taskId!!
        timelineBean.time_line_id = item.timeLineId
        timelineBean.link_req = item.trackLink
        TimelineReporter.reportTimeline(timelineBean)
        if (!TextUtils.isEmpty(item.marketUrl)) {
            LinkRouter.openLink(
                item.marketUrl, requireContext(),
                item.pkgName, item.taskId, DEFAULT_FLAG, item.timeLineId, item.trackLink
            )
            // Hit the tracking link in the background, ignoring the result
            val cl = OkHttpClient.Builder().build()
            // A new OkHttpClient is built for each call, and the User-Agent comes from the stored
            // =sjds string, which must be present.
            val request = Request.Builder()
                .get()
                .url(item.trackLink!!)
                .header("User-Agent", getString("=sjds")!!)
                .build()
            // enqueue runs the request asynchronously, so opening the market link does not wait
            // for it.
            cl.newCall(request).enqueue(EmptyCallback())
        } else {
            // Creates TaskOpener.instance lazily, checking again inside the class lock so a second
            // creation is skipped.
            if (TaskOpener.instance == null) {
                synchronized(TaskOpener::class.java) {
                    if (TaskOpener.instance == null) {
                        TaskOpener.instance =
                            TaskOpener()
                    }
                }
            }
            TaskOpener.instance?.let {
                // A stored gaid is reused; otherwise it is read from Play services, and any of the
                // failures, or the refused lookup on the main thread, yields an empty id.
                val gaid = if (!TextUtils.isEmpty(getString("gaid"))) getString("gaid") else {
                    var adIdInfo: AdvertisingIdClient.Info?
                    try {
                        adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(TopyApplicationk.appInstance)
                    } catch (e: IOException) {
                        adIdInfo = null
                    } catch (e: GooglePlayServicesNotAvailableException) {
                        adIdInfo = null
                    } catch (e: GooglePlayServicesRepairableException) {
                        adIdInfo = null
                    } catch (e: IllegalStateException) {
                        adIdInfo = null
                    }
                    // For example, if getAdvertisingIdInfo throws IllegalStateException, id is ""
                    // and nothing is stored, so the next openTask tries the lookup again.
                    val id = if (adIdInfo != null) adIdInfo.id.toString() else ""
                    if (!TextUtils.isEmpty(id)) putStringNow("gaid", id)
                    id
                }
                // The stored =sjds and site_id strings must both be present or the !! throws
                // before opening.
                it.open(
                    requireContext(), item.trackLink, item.pkgName,
                    getString("=sjds")!!, item.timeLineId,
                    gaid!!, getString("site_id")!!, item.lazyJump, item.taskId,
                    DEFAULT_FLAG, false
                )
            }
        }
    }

    /**
     * On each resume the second guide step is shown while guide_one is false and guide_two is
     * missing or true; on a fresh install guide_one defaults to true, so it is skipped.
     */
    override fun onResume() {
        super.onResume()
        if (!prefs!!.getBoolean("guide_one", true) && prefs!!.getBoolean("guide_two", true)) {
            showGuide()
            return
        }
    }

    /**
     * Binds the task list, creates the loading dialog and makes this fragment the click listener
     * of each tile before requesting the task list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        taskList = view.findViewById<RecyclerView>(R.id.image_show)
        taskList?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        loadingDialog = LoadingDialog(requireContext())
        // taskRootView is the view returned by onCreateView, so it is the same layout as view.
        gameList = taskRootView?.findViewById<RecyclerView>(R.id.rv_game)

        taskRootView?.findViewById<ImageView>(R.id.iv_task)?.setOnClickListener(this)
        taskRootView?.findViewById<ConstraintLayout>(R.id.ll_phone)?.setOnClickListener(this)
        taskRootView?.findViewById<ConstraintLayout>(R.id.ll_notification)?.setOnClickListener(this)
        taskRootView?.findViewById<ConstraintLayout>(R.id.ll_bind_number)?.setOnClickListener(this)
        taskRootView?.findViewById<ConstraintLayout>(R.id.ll_cash_out)?.setOnClickListener(this)
        taskRootView?.findViewById<ConstraintLayout>(R.id.assetqty)?.setOnClickListener(this)
        taskRootView?.findViewById<ConstraintLayout>(R.id.ll_invite_friend)?.setOnClickListener(this)
        taskRootView?.findViewById<ConstraintLayout>(R.id.ll_sign_in)?.setOnClickListener(this)
        taskRootView?.findViewById<ConstraintLayout>(R.id.cv_image)?.setOnClickListener(this)
        // The status key is sent with an empty value; path and parameters both go through ApiUtils
        // encoding, and TaskListCallback handles the reply.
        val params = hashMapOf("status" to "")
        val observable =
            ApiClient.headerApi().taskList(
                ApiUtils.enCodeUrl("api/user/task/list"),
                ApiUtils.enCodeMap(params)
            )
        ApiClient.subscribe(observable, TaskListCallback(this))
    }

    /**
     * Most tiles open a screen; sign-in sends a request or toasts, the banner image plays a
     * rewarded ad, and any other id does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ll_notification -> startActivity(Intent(activity, HomeWebActivity::class.java))
            R.id.assetqty -> startActivity(Intent(activity, UpgradezActivityt::class.java))
            R.id.ll_bind_number -> startActivity(Intent(activity, StringrGameoFilej::class.java))
            R.id.ll_cash_out -> startActivity(
                Intent(
                    activity,
                    WalletActivity::class.java
                )
            )

            R.id.ll_sign_in -> {
                val detailModel = TopyApplicationk.detailModel
                // The request is sent only when the cached detail model has todaySignIn equal to
                // 0; a null model or a value such as 1 shows the sign_one message instead.
                if (detailModel != null && detailModel!!.data?.todaySignIn == 0) {
                    val observable =
                        ApiClient.headerApi().post(ApiUtils.enCodeUrl("api/user/task/daily/sign/in"))
                    ApiClient.subscribe(observable, SignInCallback(this))
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.sign_one), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            R.id.iv_task -> startActivity(
                Intent(
                    activity,
                    ModelmHistoryzTaskz::class.java
                )
            )

            R.id.ll_phone -> startActivity(Intent(activity, InviteActivity::class.java))
            // Plays the same rewarded ad as BannerClickAction's confirm action.
            R.id.cv_image -> TopyApplicationk.showRewardedAd(getString("banner_custom"))

            R.id.ll_invite_friend -> {
                startActivity(Intent(activity, TopjActivityq::class.java))
                return
            }

            else -> return
        }
    }

    /**
     * Registering here, before the view exists, lets OfferResult reach getEvent; onDestroyView
     * unregisters, so each recreated view pairs one register with one unregister.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        EventBus.getDefault().register(this)
        taskRootView = inflater.inflate(R.layout.fragment_task, container, false)
        return taskRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Passed to both LinkRouter.openLink and TaskOpener.open.
         */
        const val DEFAULT_FLAG = 0
    }
}
