/*
 * Builds the app's dialogs on one confirm/cancel layout, where each subclass picks only the
 * message string. It also holds a loading dialog that animates a ring while shown and a rating
 * dialog with its own layout.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.pridalia.playx.topx.R
import com.pridalia.playx.topx.view.BarjRatingcTeao
import com.pridalia.playx.topx.view.MainnRingpBasen

/**
 * A dialog of one layout: its confirm button tells the listener and closes it, its cancel button
 * closes it, and closing in either way tells the listener that the dialog has finished.
 */
open class MessageDialog(context: Context, message: Int, layout: Int = R.layout.dialog_message) :
    Dialog(context) {
    /**
     * Read only when a button is pressed or the dialog closes, so it can be set after show.
     */
    var listener: DialogHelper.ConfirmListener? = null

    init {
        setContentView(layout)
        // Lookups are null-safe, so a layout without one of these views still builds and that part
        // just does nothing.
        findViewById<TextView>(R.id.message)?.setText(message)
        findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener { dismiss() }
        // Fires for confirm, cancel and Back alike, so a confirm press calls onConfirm and then
        // onFinish.
        setOnDismissListener { listener?.onFinish() }
    }
}

/** A turning ring while a request runs; Back closes it. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_loading)
    }

    /**
     * Declared after init, so setContentView has already run when the ring is looked up.
     */
    private val ring: MainnRingpBasen = findViewById(R.id.ring)

    override fun onStart() {
        ring.animator?.start()
    }

    /**
     * Cancelling on stop keeps the ring from animating while the dialog is hidden.
     */
    override fun onStop() {
        ring.animator?.cancel()
    }
}

class ExitDialog(context: Context) : MessageDialog(context, R.string.dialog_exit)
class GuideDialog(context: Context) : MessageDialog(context, R.string.dialog_guide)
class ConfirmDialog(context: Context) : MessageDialog(context, R.string.dialog_withdraw_failed)
class ConfirmDialog2(context: Context) : MessageDialog(context, R.string.dialog_delete_account)
class SuccessDialog(context: Context) : MessageDialog(context, R.string.dialog_withdraw_success)
class UpgradeDialog(context: Context) : MessageDialog(context, R.string.dialog_upgrade)
class CoinShortDialog(context: Context) : MessageDialog(context, R.string.dialog_coin_short)
class WithdrawHintDialog(context: Context) : MessageDialog(context, R.string.dialog_withdraw_hint)
class ResultDialog(context: Context) : MessageDialog(context, R.string.dialog_sign_in)
class LogoutDialog(context: Context) : MessageDialog(context, R.string.dialog_logout)

class RateDialog(context: Context) : MessageDialog(context, R.string.dialog_rate, R.layout.dialog_rate) {
    val ratingBar: BarjRatingcTeao = findViewById(R.id.rating_bar)
}
