package com.pridalia.playx.topx

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.viewpager2.widget.ViewPager2
import app.ads.prefs
import com.pridalia.playx.topx.ui.OpenhActivityk
import android.view.View
import android.widget.CheckBox
import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import apiserver.ApiServer
import network.ApiClient
import okhttp3.OkHttpClient
import app.ads.InterstitialAdManager
import app.ads.NativeAdManager
import app.ads.RewardedAdManager
import app.ads.putStringNow
import com.adjust.sdk.Adjust
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.ui.FragmentqActivityd
import org.robolectric.Robolectric
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Runs the app as its host does: the stand-in API server on 127.0.0.1 (the "topx.api" setting
 * points the app at it), a device id, and the advertising id that Play services would have stored.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()
    private val requests = Executors.newCachedThreadPool()

    @Before
    fun startDevice() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(requests) }
        server.reset()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE)
        putStringNow("gaid", "38400000-8cf0-11bd-b23e-10b96e40000d")
    }

    @After
    fun leaveDevice() {
        // Requests still under way finish here, so that no answer of this test reaches the next one:
        // the app's own calls run on OkHttp's dispatcher, the rest on the test's pool.
        waitFor("the app's calls") { (ApiClient.retrofit.callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
        requests.shutdown()
        requests.awaitTermination(10, TimeUnit.SECONDS)
        RxJavaPlugins.reset()
        TopyApplicationk.activities.clear()
        TopyApplicationk.beanModel = null
        TopyApplicationk.dailyCoinModel = null
        TopyApplicationk.detailModel = null
        TopyApplicationk.adLocked = false
        TopyApplicationk.interstitialPending = false
        TopyApplicationk.adsEnabled = true
        TopyApplicationk.openWelcomeAdsEnabled = false
        TopyApplicationk.channel = ""
        // The app's singletons outlive a test in Robolectric's sandbox; a new process starts without them.
        InterstitialAdManager.instance = null
        RewardedAdManager.instance = null
        NativeAdManager.instance = null
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        Adjust.getDefaultInstance().teardown()
    }

    /** Lets the main thread run until the condition holds, as answers arrive from the server. */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("timed out waiting for $what", condition())
    }

    /** Logs this device in through the login screen, as a user does. */
    fun signIn() {
        val login = launch(FragmentqActivityd::class.java)
        login.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        login.findViewById<View>(R.id.onBtnClick).performClick()
        waitFor("login") { login.isFinishing }
        shadowOf(app).clearNextStartedActivities()
    }

    /** The main screen on the given tab, its first-run guides already seen. */
    fun mainScreen(page: Int): OpenhActivityk {
        signIn()
        prefs.edit().putBoolean("guide_one", false).putBoolean("guide_two", false).commit()
        val main = launch(OpenhActivityk::class.java)
        main.findViewById<ViewPager2>(R.id.fragment_container).currentItem = page
        idleFor(1)
        return main
    }

    /** A page's request to load the URL, as a WebView hands it to its client. */
    fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().get()

    /** The next screen or page the app asked to open, from any of its screens. */
    fun started(): Intent? = shadowOf(app).nextStartedActivity

    fun startedClass(): String? = started()?.component?.className

    fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    companion object {
        const val DEVICE = "a1b2c3d4e5f60718"
        val server: ApiServer by lazy {
            ApiServer.start(0).also { System.setProperty("topx.api", it.baseUrl()) }
        }
    }
}
