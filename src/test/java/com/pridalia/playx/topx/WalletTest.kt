/*
 * Covers the wallet, the withdraw form, the country picker and the history screen. wallet signs
 * in, marks the third guide done, launches the wallet and waits for its adapter and the 100-coin
 * figures. rows lays a list out at a fixed size so every row has a holder, then returns the item
 * views. The gate test writes the wallet's fields directly to probe each threshold. form launches
 * the withdraw form for an exchange id with channel 1, and fill enters all four fields.
 */
package com.pridalia.playx.topx

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.prefs
import app.tracking.AppDatabase
import com.google.android.material.tabs.TabLayout
import com.pridalia.playx.topx.ui.ModelmHistoryzTaskz
import com.pridalia.playx.topx.ui.PrivacykInputsMessagel
import com.pridalia.playx.topx.ui.ViewlRegionzApih
import com.pridalia.playx.topx.ui.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class WalletTest : AppTest() {

    private fun wallet(): WalletActivity {
        signIn()
        // Marking guide_three done keeps the withdraw guide from covering the wallet.
        prefs.edit().putBoolean("guide_three", false).commit()
        val wallet = launch(WalletActivity::class.java)
        waitFor("wallet answers") {
            wallet.adapter != null && wallet.coinCount == 100 && wallet.dailyCoins == 100
        }
        return wallet
    }

    /**
     * Returns null when no dialog has been shown or the latest one has no message view.
     */
    private fun lastDialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text?.toString()

    private fun rows(list: RecyclerView): List<View> {
        // Measuring and laying out at 320 by 2000 makes the RecyclerView bind every row; without
        // it findViewHolderForAdapterPosition returns null and the !! fails.
        list.measure(0, 0)
        list.layout(0, 0, 320, 2000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun walletShowsTheFiguresAndTheListsWithOneSelectionAcrossThem() {
        val wallet = wallet()
        assertEquals("100 coins", wallet.findViewById<TextView>(R.id.balance_tv).text)
        assertEquals("100 coins earned today", wallet.findViewById<TextView>(R.id.available_to_cash_tv).text)
        val channels = rows(wallet.findViewById(R.id.offer_list))
        val specials = rows(wallet.findViewById(R.id.task_list))
        val exchanges = rows(wallet.findViewById(R.id.bonus_list))
        // Two channels, two specials and three exchanges.
        assertEquals(listOf(2, 2, 3), listOf(channels.size, specials.size, exchanges.size))
        // The initial selection is channel 1 and exchange 21, with a target of 300 coins.
        assertEquals(1, wallet.channelId)
        assertEquals(21, wallet.exchangeId)
        assertEquals(300, wallet.targetCoins)
        // The first special counts down from a deadline about one day and 23 hours away.
        assertTrue(specials[0].findViewById<TextView>(R.id.tv_time).text.startsWith("1d:23:"))

        // Exchange row 1 selects id 12 with a target of 5000.
        exchanges[1].performClick()
        assertEquals(12, wallet.exchangeId)
        assertEquals(5000, wallet.targetCoins)
        // Exchange and special rows share one exchangeId: special row 1 leaves it at 12, and
        // special row 0 sets it back to 21.
        specials[1].performClick()
        assertEquals(12, wallet.exchangeId)
        specials[0].performClick()
        assertEquals(21, wallet.exchangeId)
        // The channel selection is separate from the exchange selection.
        channels[1].performClick()
        assertEquals(2, wallet.channelId)

        // A row scrolled onto the offer without a deadline no longer counts down the first one's.
        val specialList = wallet.findViewById<RecyclerView>(R.id.task_list)
        // Rebinding the holder of row 0 to position 1, the offer without a deadline, must stop the
        // old countdown; the label is unchanged two seconds later.
        val row = specialList.getChildViewHolder(rows(specialList)[0])
        specialList.adapter!!.bindViewHolder(row, 1)
        val label = row.itemView.findViewById<TextView>(R.id.tv_time)
        val shown = label.text.toString()
        idleFor(2)
        assertEquals(shown, label.text.toString())
    }

    @Test
    fun theWithdrawGateChecksTheBalanceThenTheDailyShare() {
        val wallet = wallet()
        val button = wallet.findViewById<View>(R.id.withdraw_btn)
        // With a target of 1000, 999 coins fail on the balance first, even though the daily figure
        // is 1000.
        wallet.targetCoins = 1000
        wallet.coinCount = 999
        wallet.dailyCoins = 1000
        button.performClick()
        assertEquals(app.getString(R.string.dialog_coin_short), lastDialogText())
        wallet.coinCount = 1000
        // With the balance met, 299 daily coins still fail on the daily share, while 300 pass.
        wallet.dailyCoins = 299
        button.performClick()
        assertEquals(app.getString(R.string.dialog_withdraw_hint), lastDialogText())
        wallet.dailyCoins = 300
        button.performClick()
        val form = started()!!
        assertEquals(PrivacykInputsMessagel::class.java.name, form.component!!.className)
        // The form receives the selected exchange and channel ids.
        assertEquals(21, form.getIntExtra("exchange_id", 0))
        assertEquals(1, form.getIntExtra("channel_id", 0))
    }

    @Test
    fun theWalletGuideLeadsIntoTheWithdrawGateOnce() {
        signIn()
        val wallet = launch(WalletActivity::class.java)
        // The guide is showing because guide_three was not cleared for this test.
        waitFor("wallet answers") { wallet.coinCount == 100 && wallet.targetCoins == 300 }
        val guide = wallet.findViewById<View>(R.id.withdraw_layout)
        assertEquals(View.VISIBLE, guide.visibility)
        // Tapping the guide hides it, stores guide_three as false and runs the gate: 100 coins are
        // short of the 300 target.
        guide.performClick()
        assertEquals(View.GONE, guide.visibility)
        assertFalse(prefs.getBoolean("guide_three", true))
        assertEquals(app.getString(R.string.dialog_coin_short), lastDialogText())
        // Once stored, the guide stays hidden on later launches.
        assertEquals(View.GONE, launch(WalletActivity::class.java).findViewById<View>(R.id.withdraw_layout).visibility)
    }

    private fun form(exchangeId: Int): PrivacykInputsMessagel {
        val intent = Intent(app, PrivacykInputsMessagel::class.java).putExtra("exchange_id", exchangeId).putExtra("channel_id", 1)
        return launch(PrivacykInputsMessagel::class.java, intent)
    }

    private fun fill(form: PrivacykInputsMessagel) {
        listOf(R.id.first_name to "Ada", R.id.last_name to "Lovelace", R.id.email to "ada@example.org", R.id.phone to "5550100")
            .forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
    }

    @Test
    fun withdrawFormSendsTheWithdrawalAndClosesOnSuccess() {
        signIn()
        // 1200 coins; withdrawing with exchange 11 leaves 200, so that exchange costs 1000.
        server.user(DEVICE).coins = 1200
        val form = form(11)
        val submit = form.findViewById<View>(R.id.submit_btn)
        // An empty form sends nothing.
        submit.performClick()
        assertEquals(0, server.user(DEVICE).withdrawals.size)
        form.findViewById<EditText>(R.id.first_name).setText("Ada")
        // One filled field is not enough for the form to be valid.
        assertFalse(form.formValid)
        fill(form)
        assertTrue(form.formValid)
        submit.performClick()
        waitFor("success dialog") { lastDialogText() == app.getString(R.string.dialog_withdraw_success) }
        assertEquals(200, server.user(DEVICE).coins)
        assertEquals("Ada Lovelace", server.user(DEVICE).withdrawals[0].get("accountName").asString)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(form.isFinishing)
    }

    @Test
    fun aRefusedWithdrawalShowsTheErrorAndClosesTheForm() {
        signIn()
        // The server refuses exchange 13, so the balance stays at 100.
        val form = form(13)
        fill(form)
        form.findViewById<View>(R.id.submit_btn).performClick()
        waitFor("error dialog") { lastDialogText() == app.getString(R.string.dialog_withdraw_failed) }
        assertEquals(100, server.user(DEVICE).coins)
        // Cancelling the error dialog closes the form.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        waitFor("form closed") { form.isFinishing }
    }

    @Test
    fun countryPickerStoresTheCountriesGroupsAndSearchesThemAndFillsTheFormsCode() {
        signIn()
        val form = form(11)
        form.findViewById<View>(R.id.country).performClick()
        assertEquals(ViewlRegionzApih::class.java.name, startedClass())
        val picker = launch(ViewlRegionzApih::class.java)
        val letters = picker.findViewById<RecyclerView>(R.id.letterList)
        // The 18 stored countries are grouped under 26 letters.
        waitFor("countries") { letters.adapter?.itemCount == 26 }
        assertEquals(18, AppDatabase.instance.countriesModelDao.loadAll().size)

        // "ind" matches India and Indonesia, and the search list is shown in place of the letter
        // list.
        picker.findViewById<EditText>(R.id.regionSearch).setText("ind")
        val found = picker.findViewById<RecyclerView>(R.id.searchList)
        assertEquals(View.VISIBLE, found.visibility)
        assertEquals(listOf("India", "Indonesia"), picker.countries.map { it!!.name })
        // Laid out so the first search row has a holder to click.
        found.measure(0, 0); found.layout(0, 0, 320, 400)
        found.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleFor(1)
        assertTrue(picker.isFinishing)
        // Picking India closes the picker and writes its dial code, +91, into the form.
        assertEquals("+91", form.findViewById<TextView>(R.id.country).text)

        val again = launch(ViewlRegionzApih::class.java)
        // On the second open the 26 groups are read right after launch, with no waiting.
        assertEquals(26, again.findViewById<RecyclerView>(R.id.letterList).adapter!!.itemCount)
    }

    @Test
    fun historyShowsCoinsAndWithdrawalsInTheirTabs() {
        signIn()
        server.user(DEVICE).coins = 1100
        // 1100 coins cover one withdrawal with exchange 11, which adds a withdrawal entry to the
        // history.
        fill(form(11).also { it.findViewById<View>(R.id.submit_btn).let { b -> fill(it); b.performClick() } })
        waitFor("withdrawal") { server.user(DEVICE).withdrawals.isNotEmpty() }
        val history = launch(ModelmHistoryzTaskz::class.java)
        // items2 holds two entries, the first named Withdrawal, and items1 holds one.
        waitFor("histories") { history.items2.size == 2 && history.items1.size == 1 }
        assertEquals("Withdrawal", history.items2[0]!!.eventName)
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        // The list first shows adapter2; selecting tab 1 swaps in adapter1.
        assertEquals(history.adapter2, list.adapter)
        history.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertEquals(history.adapter1, list.adapter)
        assertNotEquals(0, history.adapter1.itemCount)
    }
}
