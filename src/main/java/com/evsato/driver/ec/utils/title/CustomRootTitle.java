/*
 * Title bar for root pages: it inflates its own layout, applies the CustomTitleBar attributes and
 * sizes a top spacer to the status bar height. initView looks up every child before initRes uses
 * them, then sets the spacer height from getStateBar.
 */
package com.evsato.driver.ec.utils.title;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.ralneno.latte.ec.R;

import java.lang.reflect.Field;

public class CustomRootTitle extends RelativeLayout{
    private View topView;
    private AppCompatTextView tv_title, tv_opera;
    private RelativeLayout rl_operation;
    private LinearLayoutCompat ll_filtrate;

    public CustomRootTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as root, the layout's views are attached straight to this RelativeLayout,
        // which also gives the spacer the layout params resized below.
        View rootView = inflater.inflate(R.layout.coustom_root_title_view, this);
        //初始化各个控件
        topView = rootView.findViewById(R.id.view_top);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_opera = rootView.findViewById(R.id.tv_opera);
        rl_operation = rootView.findViewById(R.id.rl_operation);
        ll_filtrate = rootView.findViewById(R.id.ll_filtrate);
        //加载数据
        initRes(context, attrs);
        //设置状态栏高度
        topView.getLayoutParams().height = getStateBar();
    }

    //加载数据
    private void initRes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CustomTitleBar);
        String titleText = typedArray.getString(R.styleable.CustomTitleBar_leftTitle);
        String rightBtnText = typedArray.getString(R.styleable.CustomTitleBar_rightBtnText);
        boolean isShowRightBtn = typedArray.getBoolean(R.styleable.CustomTitleBar_showRightBtn, false);
        boolean isShowImg = typedArray.getBoolean(R.styleable.CustomTitleBar_showRightImg, false);
        tv_title.setText(titleText);
        // showRightBtn defaults to false; rightBtnText is applied only when the operation area is
        // shown.
        if (isShowRightBtn){
            rl_operation.setVisibility(View.VISIBLE);
            tv_opera.setText(rightBtnText);
        }else
            rl_operation.setVisibility(View.GONE);
        // showRightImg, false by default, alone decides whether the filter area shows.
        if (isShowImg)
            ll_filtrate.setVisibility(View.VISIBLE);
        else
            ll_filtrate.setVisibility(View.GONE);
    }

    //获取系统状态栏高度
    private int getStateBar(){
        try {
            // The internal dimen class exposes the status bar resource id as a field; its value
            // goes through toString and parseInt, then resolves to pixels.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int sbar = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(sbar);
        } catch (Exception e) {
            // Any failure, such as the class or field not existing, gives 25dp converted to pixels
            // instead.
            e.printStackTrace();
            return ConvertUtils.dp2px(25);
        }
    }
}
