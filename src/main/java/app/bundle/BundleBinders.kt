/*
 * Puts an IBinder into a Bundle under a key; marked as needing API level 18.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder
import androidx.annotation.RequiresApi

@RequiresApi(18)
fun putBinder(bundle: Bundle, key: String, value: IBinder?) {
    bundle.putBinder(key, value)
}
