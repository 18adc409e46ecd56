/*
 * Two-tab history screen: one tab shows coin gain records and the other shows cash withdrawal
 * records, each with its own list and adapter. Both requests are sent together in onCreate, and
 * their callbacks receive this activity, whose lateinit lists and adapters are public. Choosing a
 * tab only swaps which adapter the shared RecyclerView shows, so switching tabs does not reload
 * any data.
 */
package com.pridalia.playx.topx.ui

import com.pridalia.playx.topx.R
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.tabs.TabLayout
import app.adapter.HistoryAdapter
import app.adapter.CoinHistoryAdapter
import app.handler.AdActivity
import app.handler.CoinHistoryCallback
import app.handler.UpgradeHistoryCallback
import com.pridalia.playx.topx.model.CashOutHistoryResponse
import com.pridalia.playx.topx.model.CoinHistoryResponse
import network.ApiClient
import util.ApiUtils

class ModelmHistoryzTaskz : AdActivity() {
    private var tabLayout: TabLayout?=null
    private var recyclerView: RecyclerView? = null

    lateinit var items1: ArrayList<CashOutHistoryResponse.DataData.ListData?>
    lateinit var adapter1: HistoryAdapter

    lateinit var items2: ArrayList<CoinHistoryResponse.DataData.ListData?>
    lateinit var adapter2: CoinHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_lock)
        setTitle(R.string.withdrawd_r)
        tabLayout=findViewById(R.id.tabLayout)
        recyclerView = findViewById(R.id.recycler_view)
        val mlist=ArrayList<String>()
        mlist.add(getString(R.string.success_historyz))
        mlist.add(getString(R.string.event_historyf))

        for(s in mlist){
            // Only the first tab added, while tabCount is still 0, is marked selected, so the
            // success_historyz tab starts selected.
            tabLayout?.addTab(tabLayout?.newTab()!!.setText(s),tabLayout!!.tabCount.equals(0))
        }

        // The lateinit lists and adapters must exist before the requests below, since reading a
        // lateinit before it is assigned throws.
        items1 = ArrayList()
        adapter1= HistoryAdapter(this,items1)

        items2 = ArrayList()
        adapter2= CoinHistoryAdapter(this,items2)

        // The listener is added only after the tabs, so it does not fire for the first tab's
        // initial selection. The adapter for tab 0 is set here by hand instead.
        recyclerView?.adapter = adapter2


        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)

        recyclerView?.addItemDecoration(itemDecoration)

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 当前选中的tab信息
                when (tab.position) {
                    // Tab order follows mlist: position 0 shows the coin gain adapter and position
                    // 1 shows the withdrawal adapter.
                    0 -> {
                        recyclerView?.adapter = adapter2
                    }

                    1 -> {
                        recyclerView?.adapter = adapter1
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // 当前取消选中的tab信息
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Both histories are requested at once, so tab 1 already has data when it is chosen.
        ApiClient.subscribe(ApiClient.headerApi()
            .getWithdrawHistory(ApiUtils.buildUrl("api/wallet/cash/withdraw/history")
            ), UpgradeHistoryCallback(this))

        ApiClient.subscribe(ApiClient.headerApi()
            .getCoinGainHistory(ApiUtils.buildUrl("api/wallet/coin/gain/history")
            ), CoinHistoryCallback(this))

    }
}
