/*
 * Shows a screen whose button is handled by ActionClickListener with code 5 and whose
 * HTML-formatted string resource opens ClickRedirect with code 8. checkBox is exposed as a
 * JvmField so other code can read its checked state.
 */
package com.pridalia.playx.topx.ui

import com.pridalia.playx.topx.R
import android.os.Bundle
import android.text.Html
import android.widget.CheckBox
import android.widget.TextView
import app.handler.AdActivity
import ui.ActionClickListener
import app.click.ClickRedirect

class FragmentqActivityd:AdActivity() {
    @JvmField
    var checkBox:CheckBox?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_bid)
        findViewById<TextView>(R.id.onBtnClick).setOnClickListener(ActionClickListener(this,5))
        checkBox=findViewById<CheckBox>(R.id.checkBox)
        val tv=findViewById<TextView>(R.id.content)
        // Html.fromHtml turns the tags in the string resource into styled text.
        tv.text=Html.fromHtml(getString(R.string.wing_ci))
        tv.setOnClickListener(ClickRedirect(this,8))
    }
}
