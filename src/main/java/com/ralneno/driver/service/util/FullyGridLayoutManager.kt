/*
 * A GridLayoutManager whose only change is refusing vertical scrolling, so the grid itself never
 * scrolls vertically.
 */
package com.ralneno.driver.service.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 网格布局，高度随全部行展开（放在可滚动的页面里时不自己滚动）
 */
class FullyGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun canScrollVertically(): Boolean = false
}
