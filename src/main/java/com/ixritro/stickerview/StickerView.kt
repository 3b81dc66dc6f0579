/*
 * The order of the stickers list is the drawing order, so the last entry sits on top and is also
 * the first one a touch finds. addSticker appends and selects a sticker, and places it once the
 * view has a width. onSizeChanged places any sticker still unplaced. isLocked decides whether
 * touches are taken, and all three flags must be false for the frame to show.
 */
package com.ixritro.stickerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Holds image stickers that a finger drags, one at a time: the touched one, which comes to the
 * front. While editing, a frame (the handles) is drawn around the current sticker.
 */
class StickerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private class Sticker(val drawable: Drawable) {
        /**
         * Stays empty until place sets it, so an empty rect marks a sticker not yet placed.
         */
        val bounds = RectF()
    }

    private val stickers = ArrayList<Sticker>()
    private var current: Sticker? = null
    /**
     * The sticker under the current gesture. It stays set after the finger lifts, until the next
     * down replaces it.
     */
    private var dragged: Sticker? = null
    /**
     * Position of the previous event, so each move shifts by the distance since that event, not
     * since the down.
     */
    private var lastX = 0f
    private var lastY = 0f
    private val handlePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.WHITE
        setShadowLayer(2f, 0f, 0f, Color.BLACK)
    }

    /** Locked stickers take no touches. */
    var isLocked = false

    var isHandlesHidden = false
        set(value) {
            field = value
            invalidate()
        }

    /** In saving mode no handles are drawn. */
    var isSavingMode = false
        set(value) {
            field = value
            invalidate()
        }

    /** true makes the stickers editable again: unlocked, handles shown. */
    fun setStickerState(editable: Boolean) {
        isLocked = !editable
        isHandlesHidden = !editable
        isSavingMode = !editable
    }

    /**
     * Adds a sticker at its own size, at most half the view's width; new stickers take turns on
     * the left and right half.
     */
    fun addSticker(drawable: Drawable) {
        val sticker = Sticker(drawable)
        stickers.add(sticker)
        current = sticker
        // A width of 0 means no layout yet, and onSizeChanged then places the sticker by its list
        // position.
        if (width > 0) place(sticker, stickers.size - 1)
        invalidate()
    }

    private fun place(sticker: Sticker, index: Int) {
        val w = sticker.drawable.intrinsicWidth.coerceAtLeast(1).toFloat()
        val h = sticker.drawable.intrinsicHeight.coerceAtLeast(1).toFloat()
        // For a 1080x1080 view and an 800x600 drawable, scale is min(1, 540 / 800) = 0.675. That
        // gives 540x405, centred at x 270 for an even index or x 810 for an odd one, halfway down.
        // Small drawables keep scale 1.
        val scale = minOf(1f, width / 2f / maxOf(w, h))
        val centreX = width * (if (index % 2 == 0) 0.25f else 0.75f)
        sticker.bounds.set(centreX - w * scale / 2, height / 2f - h * scale / 2, centreX + w * scale / 2, height / 2f + h * scale / 2)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        stickers.forEachIndexed { index, sticker -> if (sticker.bounds.isEmpty) place(sticker, index) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (sticker in stickers) {
            val b = sticker.bounds
            sticker.drawable.setBounds(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt())
            sticker.drawable.draw(canvas)
        }
        val selected = current
        if (selected != null && !isLocked && !isHandlesHidden && !isSavingMode) {
            canvas.drawRect(selected.bounds, handlePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isLocked) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Searches from the end, so the topmost sticker under the finger wins. Returning
                // false on a miss means this view gets no further events of that gesture.
                dragged = stickers.lastOrNull { it.bounds.contains(event.x, event.y) }
                val touched = dragged ?: return false
                stickers.remove(touched)
                stickers.add(touched)
                current = touched
            }
            MotionEvent.ACTION_MOVE -> dragged?.bounds?.offset(event.x - lastX, event.y - lastY)
        }
        lastX = event.x
        lastY = event.y
        invalidate()
        return true
    }
}
