/*
 * Binds each OrderEntity.DataBean to an item_orders row and sets the row's action button and
 * status marker from the status group that OrderStatus.returnStatus gives. convert fills the text
 * fields, then changeView4Status resets the row and applies the group's look. The dispatch group
 * also starts a blinking status marker whose animator is kept in the view's tag, so the reset can
 * cancel it when the row view is reused for another order. Implementing LoadMoreModule gives the
 * adapter the load-more module that the list uses for paging.
 */
package com.evsato.driver.ec.main.orders;

import com.chad.library.adapter.base.module.LoadMoreModule;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.ralneno.latte.ec.R;
import com.evsato.driver.ec.utils.CommonUtils;

public class OrderAdapter extends BaseQuickAdapter<OrderEntity.DataBean, BaseViewHolder> implements LoadMoreModule {
    OrderAdapter() {
        super(R.layout.item_orders);
        // Clicks on these child views reach the item child listener set by the list's owner.
        addChildClickViewIds(R.id.ll_root, R.id.tv_opera, R.id.tv_response);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderEntity.DataBean item) {
        // Weight and unit are concatenated, the creation time is converted by
        // CommonUtils.GTMToLocal, and the price text gets the yuan suffix.
        helper.setText(R.id.tv_order_weight, item.getGoodsWeight() + item.getGoodsUnit())
                .setText(R.id.tv_grab, "开始日期:" + CommonUtils.GTMToLocal(item.getCreateTime()))
                .setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_start_location,item.getStartCity())
                .setText(R.id.tv_end_location,item.getEndCity())
                .setText(R.id.tv_price, CommonUtils.convertPrice2Text(item.getTotalAmount())+"元");
        changeView4Status(helper, item);
    }

    private void changeView4Status(BaseViewHolder helper, OrderEntity.DataBean entity) {
        ((AppCompatTextView) helper.getView(R.id.tv_status)).setText(OrderStatus.getStatusName(entity.getStatus()));
        // Resets first because row views are reused: without it a dispatch row's button, marker
        // and animation would carry over to the next order bound to that view.
        resetView(helper);
        int status = entity.getStatus();
        if (OrderStatus.returnStatus(status) == OrderStatus.STATUS_GET_ORDER) {
            helper.setVisible(R.id.tv_opera, false);
        }
        //可调度: 显示调度按钮并让状态标记闪烁
        if (OrderStatus.returnStatus(status) == OrderStatus.STATUS_DISPATCH) {
            helper.setVisible(R.id.tv_opera, true)
                    .setText(R.id.tv_opera, "调度")
                    .setVisible(R.id.view_status, true)
                    .setBackgroundResource(R.id.tv_opera, R.drawable.select_blue_roundness_button);
            initAnimator(helper.getView(R.id.view_status));
        }
        if (OrderStatus.returnStatus(status) == OrderStatus.STATUS_CARRIAGE || OrderStatus.returnStatus(status) == OrderStatus.STATUS_FINISH || OrderStatus.returnStatus(status) == OrderStatus.STATUS_SIGN_FINISH) {
            helper.setVisible(R.id.tv_opera, false);
        }

    }


    private void resetView(BaseViewHolder helper) {
        helper.setVisible(R.id.tv_opera, false)
                .setVisible(R.id.tv_response, false);
        View statusView = helper.getView(R.id.view_status);
        // The running animator is stored with the view_status id as tag key; cancelling and
        // clearing it stops the blink that initAnimator started.
        Object running = statusView.getTag(R.id.view_status);
        if (running instanceof ValueAnimator) {
            ((ValueAnimator) running).cancel();
            statusView.setTag(R.id.view_status, null);
        }
        statusView.setVisibility(View.GONE);
    }

    private void initAnimator(View view) {
        // Fades alpha from 1 to 0 and back to 1 over 2000 ms and repeats without end; only
        // resetView cancelling it stops it.
        final ValueAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f, 1f);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2000);
        view.setTag(R.id.view_status, animator);
        animator.start();
    }
}
