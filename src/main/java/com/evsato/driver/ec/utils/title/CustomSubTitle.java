/*
 * Title bar for secondary pages: it inflates its layout into itself, applies the CustomTitleBar
 * attributes and sizes a top spacer to the status bar height. Child views are looked up first,
 * initRes then reads the attributes, and the spacer height is set last from getStateBar.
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

/**
 * 二级页面公共title
 */

public class CustomSubTitle extends RelativeLayout{
    private AppCompatTextView tv_title, tv_opera;
    private RelativeLayout rl_back, rl_background;

    public CustomSubTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the views to this layout and gives the spacer the
        // layout params changed below.
        View rootView = inflater.inflate(R.layout.coustom_sub_title_view, this);
        //初始化各个控件
        View topView = rootView.findViewById(R.id.view_top);
        rl_back = rootView.findViewById(R.id.rl_back);
        rl_background = rootView.findViewById(R.id.rl_background);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_opera = rootView.findViewById(R.id.tv_opera);
        //加载资源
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
        // Here the right text view itself is shown or hidden; showRightBtn defaults to false.
        if (isShowRightBtn){
            tv_opera.setVisibility(View.VISIBLE);
            tv_opera.setText(rightBtnText);
        }else
            tv_opera.setVisibility(View.GONE);
        // showBackground defaults to true, so only an explicit false makes the bar transparent and
        // switches the title to the main text color.
        if (!isShowBackground){
            rl_background.setBackgroundResource(R.color.transparent);
            tv_title.setTextColor(getContext().getResources().getColor(R.color.app_main_text_color));
        }
    }

    //获取系统状态栏高度
    private int getStateBar(){
        try {
            // Reads the status bar resource id from a field of the internal dimen class, converts
            // it through toString and parseInt, then resolves it to pixels.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int sbar = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(sbar);
        } catch (Exception e) {
            // Any exception on that path yields 25dp in pixels.
            e.printStackTrace();
            return ConvertUtils.dp2px(25);
        }
    }
}
