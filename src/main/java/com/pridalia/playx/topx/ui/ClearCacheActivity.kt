/*
 * Runs entirely in onCreate: it removes the cache directory with all its contents, shows a short
 * toast, then finishes before any layout is set, so nothing is drawn.
 */
package com.pridalia.playx.topx.ui

import android.os.Bundle
import android.widget.Toast
import app.handler.AdActivity
import com.pridalia.playx.topx.R

/** Clears the app's cache, says so, and closes. */
class ClearCacheActivity : AdActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cacheDir.deleteRecursively()
        Toast.makeText(this, R.string.cache_cleared, Toast.LENGTH_SHORT).show()
        finish()
    }
}
