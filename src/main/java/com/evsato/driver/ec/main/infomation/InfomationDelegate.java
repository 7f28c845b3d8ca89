/*
 * Builds a swipeable tab page. onBindView creates one card fragment per title, backs a ViewPager
 * with an adapter over that fragment list, and links a sliding tab strip to the pager so the strip
 * and the pages stay in step. The adapter reads the shared fragment list and the title array by
 * the same index, so both must keep equal length and order. The tab-select callbacks only show a
 * short toast with the position.
 */
package com.evsato.driver.ec.main.infomation;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.main.BaseMainDelegate;
import com.evsato.driver.util.netresult.VaryViewHelper;

import java.util.ArrayList;

public class InfomationDelegate extends BaseMainDelegate implements OnTabSelectListener {

    /**
     * Holds one fragment per title, in title order, and the adapter serves pages straight from
     * this list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Seven titles give seven pages; position 2 uses the third entry both as the tab label and as
     * the suffix of that card's text.
     */
    private final String[] mTitles = {
            "热门", "iOS", "Android"
            , "前端", "后端", "设计", "工具资源"
    };

    private ViewPager view_pager;
    private CommonTabLayout menu_bottom;
    private MyPagerAdapter mAdapter;

    @Override
    public Object setLayout() {
        return R.layout.delegate_infomation;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setSwipeBackEnable(false);

        for (String title : mTitles) {
            // Each card's text is the title with a fixed prefix, so a card and its tab label
            // differ only by that prefix.
            mFragments.add(SimpleCardFragment.getInstance("页面 " + title));
        }
        SlidingTabLayout tabLayout = $(R.id.tl_9);
        view_pager = $(R.id.view_pager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        view_pager.setAdapter(mAdapter);
        // The strip takes its tab labels from the adapter's page titles, so the adapter has to be
        // set on the pager first.
        tabLayout.setViewPager(view_pager);
    }

    @Override
    public void onTabSelect(int position) {
        Toast.makeText(getContext(), "onTabSelect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabReselect(int position) {
        Toast.makeText(getContext(), "onTabReselect&position--->" + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getBaseContext() {
        return null;
    }

    @Override
    public int getMainView() {
        return 0;
    }

    @Override
    public VaryViewHelper getViewHelper() {
        return null;
    }

    /**
     * getItem hands back the instances already in the list instead of creating new ones, and the
     * count comes from the list, not from the title array.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
