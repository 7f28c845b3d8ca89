/*
 * Shows one MinePublishFragment page for each of the six fixed titles, under a matching tab strip.
 * initView runs straight from onCreate. It passes tabTitleList to MinePublishAdapterFragmentPager
 * for the pages and to the TabLayoutMediator for the tab titles, so the two stay in the same
 * order. Selecting a tab swaps in a custom 16sp TextView and stores the tab's title in mType.
 * Unselecting a tab removes that view again.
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
import kotlinx.android.synthetic.main.activity_mine_publish.*

class MinePublishActivity : BaseMvpActivity<PersonCenterPublishPresenter>() {

    // Set to the first title so that it is right before any tab is selected; later set by
    // onTabSelected.
    var mType = "蒸洗罐"

    var tabTitleList = mutableListOf("蒸洗罐", "卖车", "买车", "招聘", "求职", "问答")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_publish)
        initView()
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder().serviceModule(ServiceModule()).activityComponent(activityComponent)
            .build().inject(this)
    }

    private fun initView() {

        viewpager2.adapter = MinePublishAdapterFragmentPager(this, tabTitleList)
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
                tabText.text = tab.text
                tabText.gravity = Gravity.CENTER
                tab.customView = tabText
                // Titles come from tabTitleList through the mediator, so selecting position 5 sets
                // mType to 问答.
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
