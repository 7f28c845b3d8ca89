/*
 * Shows the call record screen as three swipeable pages (all, connected, not connected) by linking
 * a ViewPager2 to a TabLayout. initView must run after setContentView because it reads the
 * synthetic view references from that layout.
 */
package com.ralneno.driver.transaction.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.transaction.R
import com.ralneno.driver.transaction.injection.component.DaggerMComponent
import com.ralneno.driver.transaction.injection.module.MModule
import com.ralneno.driver.transaction.presenter.CallRecordPresenter
import kotlinx.android.synthetic.main.activity_call_record.*

/**
 * 通话记录：按接通状态分页显示
 */
class CallRecordActivity : BaseMvpActivity<CallRecordPresenter>() {
    // The same list drives page creation in the adapter and the tab labels in the mediator, so
    // their indexes line up.
    var tabTitleList = mutableListOf("全部", "已接通", "未接通")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_record)
        initView()
    }

    private fun initView() {
        viewpager2.adapter = AdapterFragmentPager(this,tabTitleList)
        viewpager2.setCurrentItem(tablayout.selectedTabPosition, true)
        // Keeps one neighbouring page on each side created while off screen.
        viewpager2.offscreenPageLimit = 1

        tablayout.tabGravity = TabLayout.GRAVITY_CENTER
        tablayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            // The selected tab gets a centred, 16sp, dark TextView holding its title as its custom
            // view.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val textView = TextView(baseContext)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                textView.setTextColor(Color.parseColor("#333333"))
                textView.gravity = Gravity.CENTER
                textView.text = tab.text
                tab.customView = textView
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Clearing the custom view lets the tab fall back to its default label styling.
                tab.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // attach() builds one tab for each adapter page and names it from tabTitleList at that
        // position.
        TabLayoutMediator(tablayout,viewpager2,object :TabLayoutMediator.TabConfigurationStrategy{
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.text = tabTitleList[position]
            }

        }).attach()
    }

    override fun injectComponent() {
        DaggerMComponent.builder().activityComponent(activityComponent).mModule(MModule()).build().inject(this)
    }
}
