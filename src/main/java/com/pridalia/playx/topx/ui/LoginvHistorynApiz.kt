/*
 * Invitee list screen that sets up a divided RecyclerView, shows a banner ad and requests the
 * invitee list. The views are kept in public fields, and this activity is passed to
 * InviteeListCallback, which handles the response.
 */
package com.pridalia.playx.topx.ui

import com.pridalia.playx.topx.R
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.handler.AdActivity
import app.handler.InviteeListCallback
import com.pridalia.playx.topx.app.TopyApplicationk
import com.pridalia.playx.topx.view.UsersNoxDatauViewp
import network.ApiClient
import util.ApiUtils

class LoginvHistorynApiz : AdActivity() {
    var recyclerView: RecyclerView? = null

    var titleView:TextView?=null


    var countView:TextView?=null

    var emptyView:UsersNoxDatauViewp?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_holder_r)
        recyclerView = findViewById(R.id.recycler_view)

        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)

        recyclerView?.addItemDecoration(itemDecoration)

        titleView = findViewById(R.id.titleView)
        countView = findViewById(R.id.countView)
        emptyView = findViewById(R.id.emptyView)

        val adLayout = findViewById<FrameLayout>(R.id.adLayout);

        // The banner is placed in adLayout by the application class, with 2 passed as its second
        // argument.
        TopyApplicationk.showBannerAd(adLayout,2)

        // The request is sent last, after every view field has been assigned, and the response
        // goes to InviteeListCallback with this activity.
        ApiClient.subscribe(ApiClient.headerApi()
            .getInviteeList(ApiUtils.buildUrl("api/user/invitee/list")
            ), InviteeListCallback(this))
    }
}
