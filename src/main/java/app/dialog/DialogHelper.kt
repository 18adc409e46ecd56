package app.dialog

object DialogHelper {
    /** What a dialog's owner hears: the confirm button, and the dialog's end. */
    interface ConfirmListener {
        fun onConfirm() {}
        fun onFinish() {}
    }
}
