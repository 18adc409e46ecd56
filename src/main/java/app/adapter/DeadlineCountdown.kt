/*
 * Ticks every second, writing the time left as days:hours:minutes:seconds into the TextView, then
 * shows the DealAbort string on finish.
 */
package app.adapter

import android.os.CountDownTimer
import android.widget.TextView
import com.pridalia.playx.topx.R

class DeadlineCountdown(millisInFuture: Long, val timerText: TextView) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val days = millisUntilFinished / (24 * 3600 * 1000)
        // For 90,061,000 ms left: 1 day, 25 hours mod 24 gives 1, 1501 minutes mod 60 gives 1,
        // 90,061 seconds mod 60 gives 1, shown as 1d:01:01:01.
        val hours = millisUntilFinished / (60 * 60 * 1000) % 24
        val minutes = millisUntilFinished / (60 * 1000) % 60
        val seconds = millisUntilFinished / 1000 % 60
        timerText.text = String.format("%01dd:%02d:%02d:%02d", days, hours, minutes, seconds)
    }

    override fun onFinish() {
        timerText.setText(R.string.DealAbort)
    }
}
