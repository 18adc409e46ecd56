/*
 * Compound view that inflates app_setting_layout into itself and gives its user_tv text view an
 * ActionClickListener built with the context and the number 10.
 */
package com.pridalia.playx.topx.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pridalia.playx.topx.R
import ui.ActionClickListener

class UsersNoxDatauViewp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs, 0) {
    init {
        // Inflating with this as root and attachToRoot true returns this layout itself.
        val rootView = LayoutInflater.from(context).inflate(R.layout.app_setting_layout, this, true)
        rootView.findViewById<TextView>(R.id.user_tv).setOnClickListener(
            ActionClickListener(
                context,
                10
            )
        )
    }
}
