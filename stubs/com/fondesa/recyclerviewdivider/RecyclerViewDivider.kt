// Stands in for RecyclerViewDivider 2.x (not served): an ItemDecoration drawing a solid divider between items.
package com.fondesa.recyclerviewdivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewDivider private constructor(
    private val size: Int,
    color: Int,
    private val hideLastDivider: Boolean
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color; style = Paint.Style.FILL }

    fun addTo(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(this)
    }

    // A grid gets the divider between columns (shared out evenly) and under each row but the
    // last; a list gets it after each item but the last, along its orientation.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) position = parent.getChildLayoutPosition(view)
        val count = state.itemCount
        val manager = parent.layoutManager
        if (manager is GridLayoutManager) {
            val spans = manager.spanCount
            val lookup = manager.spanSizeLookup
            val column = lookup.getSpanIndex(position, spans)
            val row = lookup.getSpanGroupIndex(position, spans)
            val lastRow = lookup.getSpanGroupIndex(count - 1, spans)
            val across = column * size / spans
            val acrossEnd = size - (column + lookup.getSpanSize(position)) * size / spans
            val after = if (hideLastDivider && row == lastRow) 0 else size
            if (manager.orientation == RecyclerView.VERTICAL) outRect.set(across, 0, acrossEnd, after)
            else outRect.set(0, across, after, acrossEnd)
        } else {
            val after = if (hideLastDivider && position == count - 1) 0 else size
            val horizontal = (manager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
            if (horizontal) outRect.set(0, 0, after, 0) else outRect.set(0, 0, 0, after)
        }
    }

    // Fills the space the offsets leave around each child.
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val dx = child.translationX
            val dy = child.translationY
            val left = manager.getDecoratedLeft(child) + dx
            val top = manager.getDecoratedTop(child) + dy
            val right = manager.getDecoratedRight(child) + dx
            val bottom = manager.getDecoratedBottom(child) + dy
            val childLeft = child.left + dx
            val childTop = child.top + dy
            val childRight = child.right + dx
            val childBottom = child.bottom + dy
            if (childLeft > left) c.drawRect(left, top, childLeft, bottom, paint)
            if (right > childRight) c.drawRect(childRight, top, right, bottom, paint)
            if (childTop > top) c.drawRect(childLeft, top, childRight, childTop, paint)
            if (bottom > childBottom) c.drawRect(childLeft, childBottom, childRight, bottom, paint)
        }
    }

    class Builder internal constructor() {
        private var size = 1
        private var color = 0xFFDDDDDD.toInt()
        private var hideLastDivider = false

        fun size(size: Int): Builder = apply { this.size = size }

        fun color(color: Int): Builder = apply { this.color = color }

        fun hideLastDivider(): Builder = apply { hideLastDivider = true }

        fun build(): RecyclerViewDivider = RecyclerViewDivider(size, color, hideLastDivider)
    }

    companion object {
        /**
         * The context is ignored in this stub, so the defaults are a fixed 1px light grey line;
         * the library uses the context to take its default divider from the theme.
         */
        @JvmStatic
        fun with(@Suppress("UNUSED_PARAMETER") context: Context): Builder = Builder()
    }
}
