/*
 * Counts started activities from lifecycle events and calls the callback when the count goes from
 * zero to one (foreground) and from one back to zero (background).
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityCounter(
    val callback: ActivityCallback
) : Application.ActivityLifecycleCallbacks {
    
    var startedCount = 0
    
    override fun onActivityStarted(activity: Activity) {
        if (startedCount == 0) {
            callback.onAppForeground()
        }
        startedCount++
    }
    
    override fun onActivityStopped(activity: Activity) {
        // Decrements before checking, so the background call happens only when the last started
        // activity stops.
        startedCount--
        if (startedCount == 0) {
            callback.onAppBackground()
        }
    }
    
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
