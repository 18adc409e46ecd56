// Stand-in for the AppLovin MAX ad SDK, an ad service that is not rebuilt: only the members
// the app calls, so that its ad code runs on this host.
package com.applovin.sdk

import android.content.Context

class AppLovinSdkSettings

object AppLovinMediationProvider {
    const val MAX = "max"
}

/** One SDK instance per key; it counts as initialised once it has a key. */
class AppLovinSdk private constructor(val sdkKey: String, private val settings: AppLovinSdkSettings) {
    var userIdentifier: String? = null
    var mediationProvider: String? = null
        private set
    val isInitialized: Boolean get() = sdkKey.isNotEmpty()

    fun getSettings(): AppLovinSdkSettings = settings

    fun setMediationProvider(provider: String) {
        mediationProvider = provider
    }

    companion object {
        private val instances = HashMap<String, AppLovinSdk>()

        @JvmStatic
        fun getInstance(context: Context?): AppLovinSdk = getInstance("", AppLovinSdkSettings(), context)

        @JvmStatic
        fun getInstance(sdkKey: String, settings: AppLovinSdkSettings, context: Context?): AppLovinSdk =
            instances.getOrPut(sdkKey) { AppLovinSdk(sdkKey, settings) }
    }
}
