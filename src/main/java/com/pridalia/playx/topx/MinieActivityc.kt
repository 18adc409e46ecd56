/*
 * Shows a layout for two seconds, then opens one of two screens depending on whether a token is
 * stored, and finishes itself. A ValueAnimator serves only as the timer, and its end listener does
 * the routing.
 */
package com.pridalia.playx.topx

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.ui.SplashActivity
import com.pridalia.playx.topx.ui.FragmentqActivityd
import app.ads.getString

class MinieActivityc : BaseActivity() {
    private lateinit var valueAnimator: ValueAnimator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Switches the application-wide ads flag off as this screen starts.
        TopyApplicationk.adsEnabled = false
        setContentView(R.layout.activityd_main)

        // Only the 2000 ms duration is used; the animated values are never read.
        valueAnimator = ValueAnimator.ofFloat(0f, 100f).setDuration(2000)
        valueAnimator.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // A stored token skips the entry screen
                if(!getString("token").isNullOrEmpty()){
                    startActivity(Intent(this@MinieActivityc, SplashActivity::class.java))
                }else{
                    startActivity(Intent(this@MinieActivityc, FragmentqActivityd::class.java))
                }
                finish()
            }
        })
        valueAnimator.start()
    }

    // Leaving before the delay ends opens nothing.
    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed first because cancel on a running animator still calls
        // onAnimationEnd, which would otherwise start the next screen.
        valueAnimator.removeAllListeners()
        valueAnimator.cancel()
    }

}
