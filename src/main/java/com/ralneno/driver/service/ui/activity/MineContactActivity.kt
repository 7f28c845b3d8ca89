/*
 * Shows one MineContactFragment page per fixed title, under a matching tab strip. Everything is
 * built in initView right after the layout is set. The same list feeds
 * MineContactAdapterFragmentPager for the pages and the TabLayoutMediator for the titles, which
 * keeps their order matched. When a tab is selected it gets a custom 16sp TextView and its text is
 * copied into mType. When it is unselected it goes back to the default look.
 */
package com.ralneno.driver.service.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.service.R
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.PersonCenterPublishPresenter
import kotlinx.android.synthetic.main.activity_mine_contact.*

class MineContactActivity : BaseMvpActivity<PersonCenterPublishPresenter>() {

    // Starts at the first title so that it matches the tab shown before any selection.
    var mType = "蒸洗罐"

    // Five titles, without the 问答 entry, so the pager has five pages.
    var tabTitleList = mutableListOf("蒸洗罐", "卖车", "买车", "招聘", "求职")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_contact)
        initView()
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder().serviceModule(ServiceModule()).activityComponent(activityComponent)
            .build().inject(this)
    }

    private fun initView() {

        viewpager2.adapter =
            MineContactAdapterFragmentPager(this, tabTitleList as MutableList<String>)
        viewpager2.setCurrentItem(tablayout.selectedTabPosition, true)
        // Keeps one page on each side of the current one created.
        viewpager2.offscreenPageLimit = 1
        tablayout.tabGravity = TabLayout.GRAVITY_CENTER
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabText = TextView(baseContext)
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                //设置Tab被选择的时候字体的颜色
                tabText.setTextColor(Color.parseColor("#333333"))
                tabText.gravity = Gravity.CENTER
                tabText.text = tab.text
                tab.customView = tabText
                // Tab text is set from tabTitleList by the mediator, so selecting position 4 sets
                // mType to 求职.
                mType = tab.text.toString()
            }

        })
        TabLayoutMediator(
            tablayout,
            viewpager2,
            TabLayoutMediator.TabConfigurationStrategy { tab, position -> //设置每个Tab要显示的文字
                tab.text = tabTitleList[position]
            }).attach()
    }

}
