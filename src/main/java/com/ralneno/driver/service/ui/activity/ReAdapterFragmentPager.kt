/*
 * Supplies ViewPager2 with one RecruitmentFragment per tab title, building each page's fragment
 * from the title at its position, so the page count equals the list size.
 */
package com.ralneno.driver.service.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralneno.driver.service.ui.fragment.RecruitmentFragment

class ReAdapterFragmentPager(recruitmentActivity: RecruitmentActivity, var mTabList: List<String>) :
    FragmentStateAdapter(recruitmentActivity) {

    override fun getItemCount(): Int {
        return mTabList.size
    }

    override fun createFragment(position: Int): Fragment {
        return RecruitmentFragment.newInstance(mTabList[position])
    }
}
