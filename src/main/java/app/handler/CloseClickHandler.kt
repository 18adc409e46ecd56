package app.handler

import android.view.View

/** The shared close button: closes the screen on top. */
object CloseClickHandler {
    val listener = View.OnClickListener { AdActivity.currentActivity?.finish() }
}
