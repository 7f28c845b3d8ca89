/*
 * Shows industry news as swipeable pages under a tab strip whose titles come back from the
 * presenter. onCreate sets the layout and calls initData, which only asks the presenter for
 * dictionary entries. The pager is built later, when onTypeSuccess appends each entry's label to
 * tabTitleList and calls initView. That one list feeds both AdapterFragmentPager and the
 * TabLayoutMediator title strategy, so the pages and the tab titles follow the same order.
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
import com.ralneno.driver.service.data.IndustryNewsEntity
import com.ralneno.driver.service.data.SysDictEntity
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.IndustryNewsPresenter
import com.ralneno.driver.service.presenter.view.IndustryNewsView
import kotlinx.android.synthetic.main.activity_industry_news.*

class IndustryNewsActivity : BaseMvpActivity<IndustryNewsPresenter>(), IndustryNewsView {

    // Starts with one fixed title and fetched labels go after it, so labels A and B give the tabs
    // 全部, A, B.
    var tabTitleList = mutableListOf("全部")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_industry_news)
        initData()
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder().serviceModule(ServiceModule()).activityComponent(activityComponent)
            .build().inject(this)
        // Hands this activity to the presenter as its view, which is how onTypeSuccess gets called
        // back.
        mPresenter.mView = this
    }

    override fun onTypeSuccess(list: MutableList<SysDictEntity>) {
        list.forEach {
            tabTitleList.add(it.label)
        }
        // With an empty list, only the fixed first tab and its page are shown.
        initView()
    }

    override fun onNewsInfoSuccess(industryNewsEntity: IndustryNewsEntity) {
    }

    private fun initView() {
        // The adapter is set before the mediator attaches, because TabLayoutMediator.attach needs
        // a pager that already has an adapter.
        viewpager2.adapter = AdapterFragmentPager(this, tabTitleList)
        viewpager2.setCurrentItem(tablayout.selectedTabPosition, true)
        viewpager2.offscreenPageLimit = 1
        tablayout.tabGravity = TabLayout.GRAVITY_CENTER
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Drops the custom view so a tab that is no longer selected goes back to its
                // default text.
                tab.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // A new TextView is made on each selection, showing the tab's own text at 16sp in
                // dark grey.
                val tabText = TextView(baseContext)
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                //设置Tab被选择的时候字体的颜色
                tabText.setTextColor(Color.parseColor("#333333"))
                tabText.gravity = Gravity.CENTER
                tabText.text = tab.text
                tab.customView = tabText
            }

        })
        TabLayoutMediator(
            tablayout,
            viewpager2,
            TabLayoutMediator.TabConfigurationStrategy { tab, position -> //设置每个Tab要显示的文字
                tab.text = tabTitleList.get(position)
            }).attach()

    }

    private fun initData() {
        // Only starts the request; the tabs appear once onTypeSuccess runs.
        mPresenter.getSysDict()
    }
}
