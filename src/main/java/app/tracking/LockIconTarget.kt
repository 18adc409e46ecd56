package app.tracking

import android.content.Context
import android.graphics.Bitmap
import com.pridalia.playx.topx.model.LockData
import image.ImageTarget

class LockIconTarget
    (
    val notifier: LockScreenNotifier, val context: Context,
    val data: LockData
) : ImageTarget<Bitmap>() {
    override fun onLoaded(loadedBitmap: Bitmap) {
        LockScreenNotifier.showLockNotification(notifier, context, data, loadedBitmap)
    }
}
