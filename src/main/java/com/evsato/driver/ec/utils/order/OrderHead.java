/*
 * Header view that inflates view_order_head into itself and uses the XML viewType attribute to
 * choose which sections are visible. The constructor finds all four sections before initRes runs,
 * because initRes and hindAll change their visibility.
 */
package com.evsato.driver.ec.utils.order;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralneno.latte.ec.R;

public class OrderHead extends RelativeLayout {

    private LinearLayoutCompat ll_quote;
    private LinearLayoutCompat ll_price;
    private LinearLayoutCompat ll_waybill_top;
    private LinearLayoutCompat ll_goods_top;

    public OrderHead(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_head, this);
        ll_quote = view.findViewById(R.id.ll_quote);
        ll_price = view.findViewById(R.id.ll_price);
        ll_waybill_top = view.findViewById(R.id.ll_waybill_top);
        ll_goods_top = view.findViewById(R.id.ll_goods_top);
        initRes(context, attributeSet);
    }

    private void initRes(Context context, AttributeSet attributeSet) {
        //先获取自定义属性的样式资源
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.OrderHead);
        //获取 viewType 属性值
        int viewType = array.getInteger(R.styleable.OrderHead_viewType, 0);
        //隐藏
        hindAll();
        //判读
        if (viewType == 1) {
            ll_quote.setVisibility(VISIBLE);
        } else if (viewType == 2) {
            ll_price.setVisibility(VISIBLE);
        } else if (viewType == 3) {
            ll_waybill_top.setVisibility(VISIBLE);
            ll_goods_top.setVisibility(GONE);
        }

    }

    /**
     * Only quote and price are hidden here; the waybill and goods top sections keep their layout
     * visibility unless viewType is 3.
     */
    private void hindAll() {
        ll_quote.setVisibility(GONE);
        ll_price.setVisibility(GONE);
    }
}
