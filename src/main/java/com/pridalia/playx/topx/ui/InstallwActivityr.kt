/*
 * Form screen with a single text field whose submit button is handled by ActionClickListener with
 * code 6. A TextWatcher keeps hasInput matched to whether the field is empty and swaps the button
 * background to match. inputEdit and hasInput are JvmFields, so other code can read the entered
 * text and the flag.
 */
package com.pridalia.playx.topx.ui

import com.pridalia.playx.topx.R
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.handler.AdActivity
import ui.ActionClickListener

class InstallwActivityr : AdActivity() {
    @JvmField
    var inputEdit:EditText?=null
    var actionView:TextView?=null
    @JvmField
    var hasInput=false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_pre)
        setTitle(R.string.id_money_back)

        actionView=findViewById(R.id.submitBtn)
        actionView?.setOnClickListener(ActionClickListener(this,6))
        inputEdit=findViewById(R.id.userIdEd)

        inputEdit?.addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {

                // Any character, even a single space, counts as input; only a fully empty field
                // resets the flag and the plain background.
                if(TextUtils.isEmpty(inputEdit?.text.toString())){
                    actionView?.setBackgroundResource(R.drawable.rounded_button_bg)
                    hasInput=false
                }else{
                    hasInput=true
                    actionView?.setBackgroundResource(R.drawable.rounded_button_bg_selected)
                }
            }
        })
    }
}
