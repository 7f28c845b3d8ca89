/*
 * Sets up a fixed four-tab bottom bar when the view is created, either from code or from an XML
 * layout through the overloaded constructors. Each tab pairs a selected icon with an unselected
 * one and uses the same active and inactive colours. The bar starts with the first tab chosen.
 */
package com.ralneno.driver.base.widget

import android.content.Context
import android.util.AttributeSet
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ralneno.driver.base.R

class BottomNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationBar(context, attrs, defStyleAttr) {
    init {
        // The constructor takes the selected icon first. The inactive icon and both colours are
        // then set on the same builder chain.
        val home = BottomNavigationItem(R.mipmap.icon_home_sel, resources.getString(R.string.nav_bar_home))
            .setInactiveIconResource(R.mipmap.icon_home)
            .setActiveColorResource(R.color.text_light_dark)
            .setInActiveColorResource(R.color.color_ccc)
        val workbench = BottomNavigationItem(R.mipmap.icon_service_sel, resources.getString(R.string.nav_bar_category))
            .setInactiveIconResource(R.mipmap.icon_service)
            .setActiveColorResource(R.color.text_light_dark)
            .setInActiveColorResource(R.color.color_ccc)

        val msg = BottomNavigationItem(R.mipmap.icon_message_sel, resources.getString(R.string.nav_bar_cart))
            .setInactiveIconResource(R.mipmap.icon_message)
            .setActiveColorResource(R.color.text_light_dark)
            .setInActiveColorResource(R.color.color_ccc)
        val mine = BottomNavigationItem(R.mipmap.icon_my_sel, resources.getString(R.string.nav_bar_msg))
            .setInactiveIconResource(R.mipmap.icon_my)
            .setActiveColorResource(R.color.text_light_dark)
            .setInActiveColorResource(R.color.color_ccc)

        setMode(MODE_FIXED)
        setBackgroundStyle(BACKGROUND_STYLE_STATIC)
        setBarBackgroundColor(R.color.common_white)
        // Items keep the order in which they are added, so position 0 is home. initialise() runs
        // last because it builds the tab views from the items and settings given before it.
        addItem(home)
            .addItem(workbench)
            .addItem(msg)
            .addItem(mine)
            .setFirstSelectedPosition(0)//设置默认选中
            .initialise();//设置数据

    }
}
