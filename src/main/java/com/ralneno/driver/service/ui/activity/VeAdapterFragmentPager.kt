/*
 * Feeds ViewPager2 one VehicleSalesFragment per tab title. The page count follows mTabList, so the
 * list's order and size decide the pages.
 */
package com.ralneno.driver.service.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralneno.driver.service.ui.fragment.VehicleSalesFragment

class VeAdapterFragmentPager(vehicleSalesActivity: VehicleSalesActivity, var mTabList: MutableList<String>) :
    FragmentStateAdapter(vehicleSalesActivity) {
    override fun getItemCount(): Int {
        return mTabList.size
    }

    override fun createFragment(position: Int): Fragment {
        // The title at the same index is passed to the fragment, which keeps each page matched to
        // its tab.
        return VehicleSalesFragment.newInstance(mTabList[position])
    }

}
