/*
 * Supplies ViewPager2 with one CallRecordFragment per tab title, and the page count follows the
 * size of the title list.
 */
package com.ralneno.driver.transaction.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralneno.driver.transaction.ui.fragment.CallRecordFragment

class AdapterFragmentPager(callRecordActivity: CallRecordActivity,tabList : List<String>) :FragmentStateAdapter(callRecordActivity){

    var mTabList = tabList
    override fun getItemCount(): Int {
        return mTabList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Position runs from 0 until itemCount, so indexing mTabList stays within bounds.
        return CallRecordFragment.newInstance(mTabList[position])
    }
}
