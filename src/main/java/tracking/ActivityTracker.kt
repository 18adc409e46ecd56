package tracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust

/**
 * Follows the activities of the app for the ad classes: the one on screen, the application, and
 * the ad SDK key. It also tells Adjust when a screen resumes or pauses, for its sessions.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    var activity: Activity? = null
    var currentActivity: Activity? = null
    var context: Context? = null
    var application: Application? = null
    /** The ad SDK key, from the settings the application reads at start. */
    var channel: String = ""
    var callback: Any? = null
    var adLoadCallback: Any? = null

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
        currentActivity = activity
        Adjust.onResume()
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
