/*
 * Task list screen that shows AdActivity's loading dialog, then requests the task list. The
 * request sends a status filter of "8", encoded by ApiUtils.enCodeMap. TaskListLoadCallback
 * receives this activity and handles the result, using the public recyclerView field.
 */
package com.pridalia.playx.topx.ui

import com.pridalia.playx.topx.R
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.handler.AdActivity
import app.handler.TaskListLoadCallback
import network.ApiClient
import util.ApiUtils

class NormaldHistorycUpgradeu :  AdActivity() {
    var recyclerView:RecyclerView?=null
    companion object {

        const val ZERO = 0

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_conf)
        recyclerView=findViewById(R.id.recycler_view)

        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)

        recyclerView?.addItemDecoration(itemDecoration)

        setTitle(R.string.tips_help)

        // ?. skips showing the dialog when loadingDialog is null. The dialog is shown before the
        // request is sent.
        loadingDialog?.show()
        ApiClient.subscribe(ApiClient.headerApi()
            .taskList(ApiUtils.buildUrl("api/user/task/list")
            ,ApiUtils.enCodeMap(
                hashMapOf<String, Any>(
                    "status" to "8"
                )
            )), TaskListLoadCallback(this))

    }
}
