/*
 * Shows the user's coins and withdraw status and controls the withdraw button. onCreate wires the
 * views and shows a first-run guide overlay while "guide_three" is unset or true. It then starts
 * three requests whose handlers receive this activity. The public fields coinCount, dailyCoins,
 * targetCoins and exchangeId start at zero or null and are read by tryWithdraw when the button is
 * tapped. Leaving the screen through finish may show an interstitial ad.
 */
package com.pridalia.playx.topx.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pridalia.playx.topx.R
import app.ads.prefs
import app.adapter.ExchangeAdapter
import app.handler.AdActivity
import app.handler.OfferCoinHandler
import app.handler.WalletHandler
import app.handler.WithdrawConfigCallback
import com.pridalia.playx.topx.ui.PrivacykInputsMessagel
import app.onboarding.GuideStepClickListener
import network.ApiClient
import app.dialog.CoinShortDialog
import app.dialog.WithdrawHintDialog
import util.ApiUtils
import app.click.ClickRedirect
import ui.ActionClickListener

class WalletActivity : AdActivity() {

    var balanceText:TextView?=null
    var exchangeId:Int?=null
    var cashText:TextView?=null
    var targetCoins:Int=0
    var coinCount:Int=0
    var dailyCoins:Int=0
    var actionText:TextView?=null
    var offerList:RecyclerView?=null
    var taskList: RecyclerView?=null
    var bonusList:RecyclerView?=null

    var adapter: ExchangeAdapter? = null
    var channelId:Int=0

    override fun finish() {
        super.finish()
        showInterstitialIfDue()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.f_wallet)
        setTitle(R.string.label_my_coins)
        balanceText = findViewById(R.id.balance_tv)
        cashText = findViewById(R.id.available_to_cash_tv)
        actionText = findViewById(R.id.action_tv)
        offerList = findViewById(R.id.offer_list)
        taskList = findViewById(R.id.task_list)
        bonusList = findViewById(R.id.bonus_list)
        findViewById<TextView>(R.id.cash_number_tv)?.setOnClickListener(ClickRedirect(this, 6))
       
        actionText?.setOnClickListener(ActionClickListener(this, 4))
        findViewById<TextView>(R.id.withdraw_btn).setOnClickListener { tryWithdraw() }

        val prefs = prefs!!
        // The default of true means the overlay shows on first run. The guide hand and all three
        // layouts are made visible, and a tap on the withdraw layout passes them to
        // GuideStepClickListener.
        if (prefs.getBoolean("guide_three",true)){
            val withdrawLayout = findViewById<ConstraintLayout>(R.id.withdraw_layout)
            val withdrawEmptyLayout = findViewById<ConstraintLayout>(R.id.withdraw_empty_layout)
            val offerLayout = findViewById<ConstraintLayout>(R.id.complete_offer_layout)
            val guideHand = findViewById<ImageView>(R.id.guide_hand)
            guideHand.visibility= View.VISIBLE
            withdrawLayout.visibility= View.VISIBLE
            withdrawEmptyLayout.visibility= View.VISIBLE
            offerLayout.visibility= View.VISIBLE
            withdrawLayout.setOnClickListener(GuideStepClickListener(guideHand,withdrawLayout,withdrawEmptyLayout,offerLayout,this))
        }



        val call = ApiClient.headerApi().cashWithdrawConfig(ApiUtils.buildUrl("api/wallet/cash/withdraw/config"))
        ApiClient.subscribe(call,WithdrawConfigCallback(this))
        val call1 = ApiClient.headerApi().walletDetail(ApiUtils.buildUrl("api/wallet/detail"))
        ApiClient.subscribe(call1,WalletHandler(this))
        val ads = ApiClient.headerApi().completeOfferCoin(ApiUtils.buildUrl("api/wallet/complete/offer/coin"))
        ApiClient.subscribe(ads,OfferCoinHandler(this))
    }
    
    // withdrawal needs the target coins in total and at least 30% of them earned daily
    fun tryWithdraw() {
        // With targetCoins 1000, coinCount 1200 and dailyCoins 250 fall below the 300 threshold
        // and show WithdrawHintDialog. coinCount 900 shows CoinShortDialog whatever dailyCoins is.
        // Since 0.3 makes the product a Double, targetCoins 1001 needs at least 301 daily coins.
        // Before any response arrives all three values are 0, so both checks pass.
        if (coinCount < targetCoins || dailyCoins < targetCoins * 0.3) {
            if (coinCount < targetCoins) {
                val dialog = CoinShortDialog(this)
                dialog.show()
            } else if (dailyCoins < targetCoins * 0.3) {
                val dialog = WithdrawHintDialog(this)
                dialog.show()
            }
        } else {
            // exchange_id is passed as a nullable Int and channel_id as the current channelId,
            // both as they stand when the button is tapped.
            val intent= Intent(this,PrivacykInputsMessagel::class.java)
            intent.putExtra("exchange_id",exchangeId)
            intent.putExtra("channel_id",channelId)
            startActivity(intent)
        }
    }
}
