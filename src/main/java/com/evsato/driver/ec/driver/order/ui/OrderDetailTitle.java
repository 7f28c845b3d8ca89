/*
 * Title bar view that inflates its own layout and configures it from CustomTitleBar XML
 * attributes. Those attributes set the title text, whether the right-side button is shown and its
 * text, and whether the default background is used. A top spacer view is given the system
 * status-bar height so the bar sits below it. The only constructor takes an AttributeSet, so the
 * view is meant to be built from XML.
 */
package com.evsato.driver.ec.driver.order.ui;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.ralneno.latte.ec.R;

import java.lang.reflect.Field;

/**
 * 运单详情标题栏
 */
public class OrderDetailTitle extends RelativeLayout {
    private RelativeLayout rl_background;
    private RelativeLayout rl_back;
    private View view_showdown;
    private AppCompatTextView tv_title;
    private AppCompatTextView tv_opera;

    public OrderDetailTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the parent attaches the layout's children directly to this
        // RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.coustom_driver_order_view, this);
        View view_top = view.findViewById(R.id.view_top);
        rl_back = view.findViewById(R.id.rl_order_back);
        rl_background = view.findViewById(R.id.rl_background);
        tv_title = view.findViewById(R.id.tv_order_title);
        tv_opera = view.findViewById(R.id.tv_opera);
        view_showdown = view.findViewById(R.id.view_showdown);
        // Must run after the lookups above, because it writes to tv_title, tv_opera, view_showdown
        // and rl_background.
        initRes(context, attrs);
        // Edits the spacer's existing layout params in place, setting the height to the status-bar
        // pixel size.
        ViewGroup.LayoutParams params = view_top.getLayoutParams();
        params.height = getStateBar();
    }

    private void initRes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        String leftTitle = typedArray.getString(R.styleable.CustomTitleBar_leftTitle);
        String rightBtnText = typedArray.getString(R.styleable.CustomTitleBar_rightBtnText);
        // Defaults: the right button is hidden and the background is shown unless the XML says
        // otherwise.
        boolean showRightBtn = typedArray.getBoolean(R.styleable.CustomTitleBar_showRightBtn, false);
        boolean showBackground = typedArray.getBoolean(R.styleable.CustomTitleBar_showBackground, true);
        tv_title.setText(leftTitle);
        if (showRightBtn) {
            tv_opera.setVisibility(VISIBLE);
            tv_opera.setText(rightBtnText);
        } else {
            tv_opera.setVisibility(GONE);
        }
        // Without a background, the title bar hides its shadow view, becomes transparent and
        // switches the title to the app's main text color so it stays readable.
        if (!showBackground) {
            view_showdown.setVisibility(GONE);
            rl_background.setBackgroundResource(R.color.transparent);
            tv_title.setTextColor(getContext().getResources().getColor(R.color.app_main_text_color));
        }
    }

    // 通过反射读取系统状态栏高度，失败时使用 25dp
    private int getStateBar() {
        // Reads the status_bar_height field of the internal dimen class to get a resource id, then
        // resolves it to pixels with this view's resources. Any exception along the way, such as
        // the class or field being unavailable, falls through to the fallback.
        try {
            Class<?> aClass = Class.forName("com.android.internal.R$dimen");
            Object o = aClass.newInstance();
            Field status_bar_height = aClass.getField("status_bar_height");
            int anInt = Integer.parseInt(status_bar_height.get(o).toString());
            return getResources().getDimensionPixelSize(anInt);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback in pixels depends on screen density; at density 3.0, 25 dp gives 75 px.
            return ConvertUtils.dp2px(25);
        }
    }
}
