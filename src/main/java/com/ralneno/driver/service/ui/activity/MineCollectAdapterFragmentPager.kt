/*
 * Builds one MineCollectionFragment for each title, passing that title to newInstance; the page
 * count is the list size.
 */
package com.ralneno.driver.service.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralneno.driver.service.ui.fragment.MineCollectionFragment

class MineCollectAdapterFragmentPager(
    mineCollectActivity: MineCollectActivity,
    tabList: MutableList<String>
) : FragmentStateAdapter(mineCollectActivity) {

    /**
     * Points at the caller's list rather than a copy, so later changes to it show up in
     * getItemCount.
     */
    var mTabList: List<String> = tabList

    // 在pager2中，fragment的创建是由pager2自己去创建的。传入position就可以了
    override fun createFragment(position: Int): Fragment {
        return MineCollectionFragment.newInstance(mTabList[position])
    }

    override fun getItemCount(): Int {
        return mTabList.size

    }
}
