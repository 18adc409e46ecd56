/*
 * Takes the bitmap Glide loads for a lock-screen entry and passes it to
 * LockScreenNotifier.showLockNotification, together with the notifier and data captured when the
 * target was built.
 */
package app.tracking

import android.content.Context
import android.graphics.Bitmap
import com.pridalia.playx.topx.model.LockData
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class LockIconTarget
    (
    val notifier: LockScreenNotifier, val context: Context,
    val data: LockData
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(loadedBitmap: Bitmap, transition: Transition<in Bitmap>?) {
        LockScreenNotifier.showLockNotification(notifier, context, data, loadedBitmap)
    }

    // Nothing is released here, because the bitmap is only passed on and this class keeps no
    // reference to it.
    override fun onLoadCleared(placeholder: Drawable?) {}
}
