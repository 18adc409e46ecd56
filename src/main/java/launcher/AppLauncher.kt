package launcher

import android.content.Context
import android.content.Intent
import android.net.Uri

object AppLauncher {
    /** Opens the app when it is installed, otherwise its store page. */
    fun openOrInstall(pkg: String, context: Context) {
        val launch = context.packageManager.getLaunchIntentForPackage(pkg)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(launch)
    }
}
