/*
 * Shows one card whose text view displays the title passed to getInstance. The title is stored
 * directly in a field rather than in fragment arguments, and the lint check on fragment
 * construction is suppressed for this class.
 */
package com.evsato.driver.ec.main.infomation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.BaseDelegate;
import com.evsato.driver.util.netresult.VaryViewHelper;

@SuppressLint("ValidFragment")
public class SimpleCardFragment extends BaseDelegate {

    private String mTitle;

    /**
     * The title exists only on this instance, so a copy recreated through the no-arg constructor
     * has a null mTitle.
     */
    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment sf = new SimpleCardFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Object setLayout() {
        return R.layout.fr_simple_card;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        setSwipeBackEnable(false);
        TextView cardView = $(R.id.card_title_tv);
        // With a null title, setText shows empty text.
        cardView.setText(mTitle);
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
}
