/*
 * Spinner view that draws a full ring with a 120-degree arc on top. An animator moves the arc's
 * start angle from 0 to 360 degrees every two seconds, repeating forever with linear timing. Each
 * animation update stores the angle and invalidates the view so it redraws.
 */
package com.pridalia.playx.topx.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.pridalia.playx.topx.R

class MainnRingpBasen @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    View(context, attrs, 0) {
    var paint: Paint
    var animator: ValueAnimator? = null
    var angle = 0f

    lateinit var arcBounds: RectF

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.strokeWidth = 8F
        paint.color = Color.parseColor("#A700BD")
        arcBounds = RectF()
        // A caller must start the animator; until then the angle stays 0.
        animator = ValueAnimator.ofFloat(0f, 360f).setDuration(2000)
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.interpolator = LinearInterpolator()
        animator?.addUpdateListener { valueAnimator ->
            angle = valueAnimator.animatedValue as Float
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        val height = height
        // A 10 px inset keeps the 8 px stroke, which is drawn centered on the bounds, inside the
        // view.
        arcBounds.left = 10f
        arcBounds.top = 10f
        arcBounds.right = (width - 10).toFloat()
        arcBounds.bottom = (height - 10).toFloat()
        // full background ring, then a 120 degree segment at the current angle
        paint.color = resources.getColor(R.color.a625AA2)
        canvas.drawArc(arcBounds, 0f, 360f, false, paint)
        paint.color = resources.getColor(R.color.a6200BF)
        // Example: at angle 300 the arc runs from 300 to 420 degrees, wrapping past 0 to 60.
        canvas.drawArc(arcBounds, angle, 120f, false, paint)
    }
}
