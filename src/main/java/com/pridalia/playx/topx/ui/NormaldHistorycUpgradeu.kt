package com.pridalia.playx.topx.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.l_2
import app.handler.AdActivity
import app.handler.TaskListLoadCallback
import network.ApiClient
import utils.ApiUtils

class NormaldHistorycUpgradeu :  AdActivity() {
    private var recyclerView:RecyclerView?=null
    companion object {

        const val ZERO = 0

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_conf)
        recyclerView=findViewById(R.id.recycler_view)

        val itemDecoration = l_2(this)

        recyclerView?.addItemDecoration(itemDecoration)

        setTitle(R.string.tips_help)

        loadingDialog?.show()
        ApiClient.subscribe2(ApiClient.headerApi()
            .getTaskList(ApiUtils.buildUrl("api/user/task/list")
            ,ApiUtils.enCodeMap(
                hashMapOf<String, Any>(
                    "status" to "8"
                )
            )), TaskListLoadCallback(this))

    }
}
