/*
 * Rating bar that draws its own stars: each of the numStars slots gets the filled or empty
 * drawable depending on the rating, laid out left to right as squares the size of the view's
 * height.
 */
package com.pridalia.playx.topx.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar
import com.pridalia.playx.topx.R
import util.DensityUtils

class BarjRatingcTeao @JvmOverloads constructor(
    val mContext: Context,
    attributeSet: AttributeSet?
) :
    AppCompatRatingBar(mContext, attributeSet, 0) {
    val starFilled: Drawable = resources.getDrawable(R.mipmap.string_rate)
    val starEmpty: Drawable = resources.getDrawable(R.mipmap.two_rated_upgrad)

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        val numberOfStars = this.numStars

        // Truncates the rating, so 3.7 shows three filled stars.
        val rating = rating.toInt()
        for (i in 0 until numberOfStars) {

            val drawable = if (rating > i) starFilled else starEmpty
            // each star is a square of the view's height, separated by a 10dp gap
            val x = i * DensityUtils.dpToPx(10f) + i * measuredHeight
            // Example: with a height of 40 px and a 10dp gap of 30 px, star 2 starts at x = 2*30 +
            // 2*40 = 140.
            drawable.bounds = Rect(x, 0, x + measuredHeight, measuredHeight)
            drawable.draw(canvas)
        }
    }
}
