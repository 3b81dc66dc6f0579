/*
 * Clips its children to a mask picture. setMask loads the drawable and redraws. dispatchDraw
 * merges the children and the mask in offscreen layers, and with no mask the children draw
 * normally.
 */
package com.ixritro.framedesign

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

/**
 * A FrameLayout whose children show only inside the opaque shape of its mask drawable, which is
 * stretched over the whole layout.
 */
class MaskableFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var mask: Drawable? = null
    private val maskPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }

    fun setMask(drawableRes: Int) {
        mask = ContextCompat.getDrawable(context, drawableRes)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val maskDrawable = mask ?: return super.dispatchDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        // The children go into this layer rather than onto the canvas, so the mask cuts only them
        // and not what lies behind the view.
        val layer = canvas.saveLayer(0f, 0f, w, h, null)
        super.dispatchDraw(canvas)
        // The mask goes into a layer of its own, which is then laid over the children with DST_IN:
        // they keep only the pixels where the mask is opaque.
        canvas.saveLayer(0f, 0f, w, h, maskPaint)
        maskDrawable.setBounds(0, 0, width, height)
        maskDrawable.draw(canvas)
        // Pops both layers: the mask layer merges down with DST_IN, and the result then merges
        // onto the canvas.
        canvas.restoreToCount(layer)
    }
}
