/*
 * Creates one MinePublishFragment for each title, passing that title to newInstance; the number of
 * pages equals the list size.
 */
package com.ralneno.driver.service.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralneno.driver.service.ui.fragment.MinePublishFragment

class MinePublishAdapterFragmentPager(
    minePublishActivity: MinePublishActivity,
    tabList: MutableList<String>
) : FragmentStateAdapter(minePublishActivity) {

    /**
     * Keeps the caller's list, not a copy, so entries added to it later change getItemCount.
     */
    var mTabList: List<String> = tabList

    // 在pager2中，fragment的创建是由pager2自己去创建的。传入position就可以了
    override fun createFragment(position: Int): Fragment {
        return MinePublishFragment.newInstance(mTabList[position])
    }

    override fun getItemCount(): Int {
        return mTabList.size

    }
}
