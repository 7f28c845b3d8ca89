/*
 * Shows a row of tabs, each of which shows or hides one child delegate. onCreate reads the first
 * index, the highlight colour and the tab map into two parallel lists, so tab bean i belongs to
 * delegate i in the map's insertion order. onBindView inflates one tagged tab view per bean. On a
 * first start it adds every delegate in one transaction and hides all but the current one; after a
 * restore it takes back the fragments the child manager kept and makes the visible one current.
 * onClick swaps which delegate is visible and recolours the titles.
 */
package com.evsato.driver.delegates.bottom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.evsato.driver.delegates.BaoDelegate;
import com.ralneno.latte.ec.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A screen of tabs: the tab bar at the bottom, the chosen tab's delegate above it.
 */
public abstract class BaseBottomDelegate extends BaoDelegate implements View.OnClickListener {

    /**
     * Index-aligned with mItemDelegates; both are filled together from one map and never
     * reordered.
     */
    private final ArrayList<BottomTabBean> mTabBeans = new ArrayList<>();
    private final ArrayList<BottomItemDelegate> mItemDelegates = new ArrayList<>();
    /**
     * Must be a valid index into both lists. If setIndexDelegate returned, say, 5 for three tabs,
     * every delegate would start hidden, no title would be highlighted, and the first click would
     * throw IndexOutOfBoundsException.
     */
    private int mCurrentDelegate;
    private int mClickedColor;
    private LinearLayoutCompat mBottomBar;

    public abstract LinkedHashMap<BottomTabBean, BottomItemDelegate> setItems(ItemBuilder builder);

    /** The tab shown first. */
    public abstract int setIndexDelegate();

    /** The colour of the chosen tab's title; 0 for the app's main colour. */
    public abstract int setClickedColor();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentDelegate = setIndexDelegate();
        // setClickedColor is called twice. Because 0 is the "use default" value, a fully
        // transparent colour (ARGB 0) cannot be chosen.
        mClickedColor = setClickedColor() != 0 ? setClickedColor()
                : ContextCompat.getColor(_mActivity, R.color.app_main_color);
        // BottomTabBean keeps identity equality, so two beans with the same icon and title are
        // still two separate tabs.
        for (Map.Entry<BottomTabBean, BottomItemDelegate> item : setItems(new ItemBuilder()).entrySet()) {
            mTabBeans.add(item.getKey());
            mItemDelegates.add(item.getValue());
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_bottom;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        mBottomBar = $(R.id.bottom_bar);
        for (int i = 0; i < mTabBeans.size(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.bottom_item_icon_text_layout, mBottomBar, false);
            // The boxed index stored here is what onClick reads back.
            tab.setTag(i);
            tab.setOnClickListener(this);
            ((AppCompatImageView) tab.findViewById(R.id.icon_bottom_item)).setImageResource(mTabBeans.get(i).getIcon());
            ((AppCompatTextView) tab.findViewById(R.id.tv_bottom_item)).setText(mTabBeans.get(i).getTitle());
            mBottomBar.addView(tab);
        }
        // Colours the tab from setIndexDelegate first; the restore branch colours again once it
        // has found the tab that was actually visible.
        markTab(mCurrentDelegate);
        // An empty child manager means a first start. After the fragment is re-created, the
        // children already exist, and adding them again would duplicate them.
        if (getChildFragmentManager().getFragments().isEmpty()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < mItemDelegates.size(); i++) {
                // The tag String.valueOf(i), for example "2" for the third tab, is how the restore
                // branch finds each delegate again.
                ft.add(R.id.bottom_bar_delegate_container, mItemDelegates.get(i), String.valueOf(i));
                if (i != mCurrentDelegate) ft.hide(mItemDelegates.get(i));
            }
            ft.commit();
        } else {
            for (int i = 0; i < mItemDelegates.size(); i++) {
                // A restored fragment replaces the instance setItems built in onCreate, which is
                // then never added. Another fragment under the same tag makes this cast throw
                // ClassCastException.
                BottomItemDelegate restored = (BottomItemDelegate) getChildFragmentManager().findFragmentByTag(String.valueOf(i));
                if (restored != null) {
                    mItemDelegates.set(i, restored);
                    // If no restored delegate is visible, the index from setIndexDelegate stays.
                    // If several are visible, the last one wins.
                    if (!restored.isHidden()) mCurrentDelegate = i;
                }
            }
            markTab(mCurrentDelegate);
        }
    }

    /**
     * Every title gets the normal text colour except the one at index. An index with no tab leaves
     * all titles in the normal colour.
     */
    private void markTab(int index) {
        for (int i = 0; i < mBottomBar.getChildCount(); i++) {
            AppCompatTextView title = mBottomBar.getChildAt(i).findViewById(R.id.tv_bottom_item);
            title.setTextColor(i == index ? mClickedColor : ContextCompat.getColor(_mActivity, R.color.app_main_text_color));
        }
    }

    @Override
    public void onClick(View v) {
        int tag = (int) v.getTag();
        // Tapping the tab already shown does nothing.
        if (tag == mCurrentDelegate) return;
        markTab(tag);
        // Hides by the old mCurrentDelegate, so that field may only be updated after the
        // transaction is built.
        getChildFragmentManager().beginTransaction()
                .hide(mItemDelegates.get(mCurrentDelegate))
                .show(mItemDelegates.get(tag))
                .commit();
        mCurrentDelegate = tag;
    }
}
