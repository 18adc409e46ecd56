/*
 * Displays the static withdraw-rules layout under its title; it does nothing beyond setting the
 * content and the title.
 */
package com.pridalia.playx.topx.ui

import android.os.Bundle
import com.pridalia.playx.topx.R
import app.handler.AdActivity

class WithdrawRulesActivity : AdActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.f_withdraw_rules)
        setTitle(R.string.string_withdraw_rules)
    }
}
