// Stands in for FlycoTabLayout's CommonTabLayout (not served): the served material TabLayout.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class CommonTabLayout extends TabLayout {

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
