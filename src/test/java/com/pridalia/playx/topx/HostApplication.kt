package com.pridalia.playx.topx

import android.Manifest
import com.pridalia.playx.topx.app.TopyApplicationk
import org.robolectric.Shadows.shadowOf

/**
 * The app as this host starts it: a device grants the manifest's INTERNET permission at install,
 * which Robolectric leaves undone, and this host has no Play services, so their advertising-id
 * service can't be bound (Robolectric would connect any service with a null binder).
 */
class HostApplication : TopyApplicationk() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        super.onCreate()
    }
}
