/*
 * Shows a two-page pager of recruitment lists, one page per tab title, with a publish button. The
 * pager adapter and the tab mediator both read tabTitleList, so page and tab positions match.
 * Selecting a tab restyles it and stores its title in mType. onClick then uses mType to choose
 * between the invite and the job publishing screens.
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
import com.ralneno.driver.service.presenter.RecruitmentPresenter
import kotlinx.android.synthetic.main.activity_recruitment.*
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop

class RecruitmentActivity : BaseMvpActivity<RecruitmentPresenter>(), View.OnClickListener {
    /**
     * Order matters here: position 0 must be "招聘", the value mType starts with and that onClick
     * compares against.
     */
    var tabTitleList: List<String> = mutableListOf("招聘", "求职")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recruitment)
        initView()
    }

    private fun initView() {
        view_top.layoutParams.height = getStateBar()
        mLeftLl.setOnClickListener { finish() }
        viewpager2.adapter = ReAdapterFragmentPager(this, tabTitleList)

        viewpager2.setCurrentItem(tablayout.selectedTabPosition, true)
        tablayout.tabGravity = TabLayout.GRAVITY_CENTER
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }

            // A selected tab gets a 16sp dark TextView as its custom view. onTabUnselected clears
            // it so the tab returns to its default look.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tv = TextView(baseContext)
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                tv.setTextColor(Color.parseColor("#333333"))
                tv.text = tab.text
                tab.customView = tv
                // Keeping the tab text here lets onClick choose a screen without looking up the
                // pager position.
                mType = tab.text.toString()
            }
        })
        // Creates one tab per adapter page and labels it from the same list, e.g. position 1 gets
        // "求职".
        TabLayoutMediator(tablayout, viewpager2, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = tabTitleList[position]
        }).attach()
        publish.setOnClickListener(this)
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder().serviceModule(ServiceModule())
            .activityComponent(activityComponent).build().inject(this)
    }

    /**
     * Starts as the first tab's title. Any other text makes publish open the job screen.
     */
    var mType: String = "招聘"
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.publish -> {
                if (mType == "招聘") {
                    // The recruitment tab opens PublishInviteActivity. singleTop with clearTop
                    // reuses an existing instance of the target rather than stacking a second one.
                    startActivity(intentFor<PublishInviteActivity>().newTask().singleTop().clearTop())
                } else {
                    startActivity(intentFor<PublishJobActivity>().newTask().singleTop().clearTop())
                }
            }
        }
    }
}
