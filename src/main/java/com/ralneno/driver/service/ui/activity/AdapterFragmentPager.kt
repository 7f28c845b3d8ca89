/*
 * Pager adapter that builds one NewsListFragment per tab label and passes that label to it; the
 * page count follows the tab list size.
 */
package com.ralneno.driver.service.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralneno.driver.service.ui.fragment.NewsListFragment

class AdapterFragmentPager(industryNewsActivity: IndustryNewsActivity, tabList: List<String>) :
    FragmentStateAdapter(industryNewsActivity) {

    var mTabList: List<String> = tabList

    override fun getItemCount(): Int {
        return mTabList.size
    }

    override fun createFragment(position: Int): Fragment {
        // position stays below mTabList.size because the pager asks only for indexes under
        // getItemCount.
        return NewsListFragment.newInstance(mTabList[position])
    }
}
