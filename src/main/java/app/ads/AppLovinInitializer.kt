/*
 * Holds the AppLovin SDK instance and its key in companion state for other ad classes to read.
 * initSdk builds the SDK from the channel value in ActivityTracker and selects MAX mediation. The
 * lifecycle callback overrides do nothing, and sdk stays null until initSdk has run.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import tracking.ActivityTracker

class AppLovinInitializer  : Application.ActivityLifecycleCallbacks {
    
    companion object {
        /**
         * Null until initSdk runs; the ad managers pass it in when they build their ad objects.
         */
        var sdk: AppLovinSdk? = null

        @Volatile
        var instance: AppLovinInitializer? = null
        lateinit var sdkKey: String
    }
    
    fun initSdk(application: Application?) {
        val applovinSdkSettings = AppLovinSdk.getInstance(application)
            .getSettings()
        val SDK_KEY = ActivityTracker.channel 
        sdkKey = SDK_KEY
        if (application == null) {
            throw IllegalArgumentException("No context")
        }
        // The settings read from the context-only instance are passed into this keyed instance.
        val appLovinSdk = AppLovinSdk.getInstance(SDK_KEY, applovinSdkSettings, application)
        sdk = appLovinSdk
        appLovinSdk.setMediationProvider(AppLovinMediationProvider.MAX)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
