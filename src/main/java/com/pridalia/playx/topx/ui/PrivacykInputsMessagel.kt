/*
 * Collects four text fields and a country code, and switches the submit button's background to
 * white once all four fields are non-empty and to gray otherwise. Each field's TextWatcher calls
 * checkFormValidity after every edit. The country view and the submit button are given click
 * listeners built with this activity. A CountrySelectedEvent, handled on the main thread, fills
 * the country view, so EventBus registration runs from onCreate to onDestroy.
 */
package com.pridalia.playx.topx.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import ui.ActionClickListener
import app.click.ClickRedirect
import app.handler.AdActivity
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.model.CountrySelectedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrivacykInputsMessagel : AdActivity() {
    // 输入框和按钮的变量
    var firstInput: EditText? = null
    var secondInput: EditText? = null
    var thirdInput: EditText? = null
    var fourthInput: EditText? = null
    var submitButton: TextView? = null

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    /**
     * Written only by checkFormValidity. It starts false and stays false until every field holds
     * text.
     */
    var formValid = false
    /**
     * Both ids fall back to DEFAULT_FLAG, that is 0, when the intent lacks the extra.
     */
    var exchangeId = DEFAULT_FLAG

    var channelId = DEFAULT_FLAG

    var countryCodeView: TextView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_inputs_message)

        EventBus.getDefault().register(this)

        setTitle(R.string.str_please_submit_info_short_15)

        firstInput = findViewById(R.id.first_name) // 输入框
        secondInput = findViewById(R.id.last_name) // 输入框
        thirdInput = findViewById(R.id.email) // 输入框
        fourthInput = findViewById(R.id.phone) // 输入框
        submitButton = findViewById(R.id.submit_btn) // 提交按钮

        exchangeId = getIntent().getIntExtra("exchange_id", DEFAULT_FLAG)
        channelId = getIntent().getIntExtra("channel_id", DEFAULT_FLAG)

        countryCodeView = findViewById(R.id.country) // 国家代码
        if (countryCodeView != null) {
            countryCodeView!!.setOnClickListener(ActionClickListener(this, 7))
        }

        if (submitButton != null) {
            submitButton!!.setOnClickListener(ClickRedirect(this, 9))
        }

        // 设置输入框监听器
        firstInput?.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            public override fun afterTextChanged(s: Editable) {
                checkFormValidity()
            }
        })

        secondInput?.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            public override fun afterTextChanged(s: Editable) {
                checkFormValidity()
            }
        })

        thirdInput?.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            public override fun afterTextChanged(s: Editable) {
                checkFormValidity()
            }
        })

        fourthInput?.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            public override fun afterTextChanged(s: Editable) {
                checkFormValidity()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: CountrySelectedEvent) {
        // countryCodeView is dereferenced without a check, so it must have been found in onCreate
        // before any event arrives.
        countryCodeView!!.setText(event.code)
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // 验证表单有效性
    fun checkFormValidity() {
        // 检查所有输入框是否有内容
        val allFieldsFilled = !TextUtils.isEmpty(
            firstInput!!.getText()
                .toString(),
        ) && !TextUtils.isEmpty(secondInput!!.getText().toString())
                && !TextUtils.isEmpty(
            thirdInput!!.getText()
                .toString(),
        ) && !TextUtils.isEmpty(fourthInput!!.getText().toString())
        formValid = allFieldsFilled

        if (formValid) {
            submitButton!!.setBackgroundResource(R.drawable.bg_btn_submit_white)
        } else {
            submitButton!!.setBackgroundResource(R.drawable.bg_btn_submit_gray)
        }
    }

    /**
     * The interstitial check runs after super.finish on every call to finish, whichever listener
     * or path triggers it.
     */
    public override fun finish() {
        super.finish()
        showInterstitialIfDue()
    }
}
