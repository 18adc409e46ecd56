/*
 * Activity that finishes itself right after AdActivity's onCreate has run.
 */
package app.handler

import android.os.Bundle

class ExitActivity: AdActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this@ExitActivity.finish()
    }

}
