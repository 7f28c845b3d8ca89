/*
 * Creates one MineContactFragment for each title, passing that title to newInstance; getItemCount
 * is the list size.
 */
package com.ralneno.driver.service.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralneno.driver.service.ui.fragment.MineContactFragment

class MineContactAdapterFragmentPager(
    mineContactActivity: MineContactActivity,
    tabList: MutableList<String>
) : FragmentStateAdapter(mineContactActivity) {

    /**
     * Refers to the caller's list itself, so changing that list changes the page count.
     */
    var mTabList: List<String> = tabList

    // 在pager2中，fragment的创建是由pager2自己去创建的。传入position就可以了
    override fun createFragment(position: Int): Fragment {
        return MineContactFragment.newInstance(mTabList[position])
    }

    override fun getItemCount(): Int {
        return mTabList.size

    }
}
