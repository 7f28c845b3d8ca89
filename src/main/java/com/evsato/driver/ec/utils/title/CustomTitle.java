/*
 * Title bar that inflates its layout into itself, applies the CustomTitleBar attributes and sizes
 * a top spacer to the status bar height. It matches the secondary-page title, except that turning
 * the background off also hides view_showdown. Views are looked up before initRes reads
 * attributes, and the spacer is sized last.
 */
package com.evsato.driver.ec.utils.title;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.ralneno.latte.ec.R;

import java.lang.reflect.Field;

public class CustomTitle extends RelativeLayout {
    private AppCompatTextView tv_title, tv_opera;
    private RelativeLayout rl_back, rl_background;
    private View view_showdown;

    public CustomTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as root the views attach to this layout, so the spacer already has layout
        // params when its height is set.
        View rootView = inflater.inflate(R.layout.coustom_title_view, this);
        //初始化各个控件
        View topView = rootView.findViewById(R.id.view_top);
        rl_back = rootView.findViewById(R.id.rl_back);
        rl_background = rootView.findViewById(R.id.rl_background);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_opera = rootView.findViewById(R.id.tv_opera);
        view_showdown = rootView.findViewById(R.id.view_showdown);
        //加载数据
        initRes(context, attrs);
        //设置状态栏高度
        topView.getLayoutParams().height = getStateBar();
    }

    private void initRes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CustomTitleBar);
        String titleText = typedArray.getString(R.styleable.CustomTitleBar_leftTitle);
        String rightBtnText = typedArray.getString(R.styleable.CustomTitleBar_rightBtnText);
        boolean isShowRightBtn = typedArray.getBoolean(R.styleable.CustomTitleBar_showRightBtn, false);
        boolean isShowBackground = typedArray.getBoolean(R.styleable.CustomTitleBar_showBackground, true);
        tv_title.setText(titleText);
        // showRightBtn defaults to false; the right text is set only when it is visible.
        if (isShowRightBtn){
            tv_opera.setVisibility(View.VISIBLE);
            tv_opera.setText(rightBtnText);
        }else
            tv_opera.setVisibility(View.GONE);
        // With showBackground at its default of true nothing here runs; false hides view_showdown,
        // clears the background and recolors the title.
        if (!isShowBackground){
            view_showdown.setVisibility(View.GONE);
            rl_background.setBackgroundResource(R.color.transparent);
            tv_title.setTextColor(getContext().getResources().getColor(R.color.app_main_text_color));
        }
    }

    //获取系统状态栏高度
    private int getStateBar(){
        try {
            // The status bar resource id is read by reflection from the internal dimen class,
            // parsed to an int via toString, and resolved to pixels.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int sbar = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(sbar);
        } catch (Exception e) {
            // Any exception falls back to 25dp converted to pixels.
            e.printStackTrace();
            return ConvertUtils.dp2px(25);
        }
    }
}
