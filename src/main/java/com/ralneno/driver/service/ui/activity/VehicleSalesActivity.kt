/*
 * Shows a two-tab vehicle sales screen with a ViewPager2 and a TabLayout, plus a publish button.
 * The same tabTitleList feeds both the pager adapter and the TabLayoutMediator, so tab labels and
 * pages stay in step by index. Selecting a tab stores its text in mType. The publish button reads
 * mType and opens either the sell-car or the buy-car publish screen.
 */
package com.ralneno.driver.service.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.service.R
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.VehicleSalesPresenter
import kotlinx.android.synthetic.main.activity_vehiclesales.*
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop

class VehicleSalesActivity : BaseMvpActivity<VehicleSalesPresenter>(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehiclesales)
        initView()
    }


    override fun injectComponent() {
        DaggerServiceComponent.builder()
            .serviceModule(ServiceModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)
    }

    /**
     * The order of these titles fixes the page order. The first entry must equal mType's initial
     * value so that publish works before any tab change.
     */
    var tabTitleList: MutableList<String> = mutableListOf<String>("我要卖车", "我要买车")

    private fun initView() {
        // The top spacer's height is replaced at runtime with getStateBar()'s result.
        view_top.layoutParams.height = getStateBar()
        mLeftLl.setOnClickListener {
            finish()
        }
        viewpager2.adapter = VeAdapterFragmentPager(this, tabTitleList)
        viewpager2.setCurrentItem(tablayout.selectedTabPosition, true)
        tablayout.tabGravity = TabLayout.GRAVITY_CENTER
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabTextView = TextView(baseContext)

                //设置tab文字大小
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                //设置tab文字颜色
                tabTextView.setTextColor(Color.parseColor("#333333"))
                tabTextView.setText(tab.text)
                // The selected tab gets a custom 16sp #333333 TextView, and onTabUnselected
                // removes it again. This means only one tab at a time carries the custom style.
                tab.customView = tabTextView
                // This keeps mType equal to the selected tab's label, which is the only input
                // onClick uses to pick the publish screen.
                mType = tab.text.toString()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        TabLayoutMediator(tablayout, viewpager2, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                // Labels come from the same list the adapter uses, so tab i always names page i.
                tab.text = tabTitleList[position]
            }

        }).attach()
        publish.setOnClickListener(this)
    }

    /**
     * This starts equal to the first tab title, so publish opens the sell screen until another tab
     * is selected.
     */
    var mType: String = "我要卖车"
    override fun onClick(v: View?) {
        if (v?.id == R.id.publish) {
            // Only an exact match on the sell title opens PublishSellCarActivity. Any other mType
            // value, such as "我要买车", opens PublishBuyCarActivity.
            if ("我要卖车".equals(mType)) {
                startActivity(intentFor<PublishSellCarActivity>().newTask().singleTop().clearTop())
            } else {
                startActivity(intentFor<PublishBuyCarActivity>().newTask().singleTop().clearTop())
            }
        }
    }

    private fun initData() {

    }
}
