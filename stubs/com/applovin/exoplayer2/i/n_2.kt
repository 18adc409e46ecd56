// Stand-in for the AppLovin MAX ad SDK (see AppLovinSdk.kt): the callback type the app casts
// ActivityTracker's ad callbacks to.
package com.applovin.exoplayer2.i

fun interface n_2 {
    fun e()
}
