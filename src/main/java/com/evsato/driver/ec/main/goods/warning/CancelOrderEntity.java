/*
 * Holds one order-cancellation reason as text, and initData supplies the preset reasons for a user
 * to choose from.
 */
package com.evsato.driver.ec.main.goods.warning;

import java.util.ArrayList;
import java.util.List;

/**
 * @Note 取消订单原因bean
 */
public class CancelOrderEntity {

    private String reasonText;

    public CancelOrderEntity() {
    }

    public CancelOrderEntity(String reasonText) {
        this.reasonText = reasonText;
    }

    /**
     * Builds a new mutable list of six reasons on every call, so a caller can change its own list
     * without affecting later calls; insertion order is the display order and the last entry is
     * the catch-all choice.
     */
    public static List<CancelOrderEntity> initData() {
        List<CancelOrderEntity> cancelOrderEntityList = new ArrayList<>();
        cancelOrderEntityList.add(new CancelOrderEntity("运力不足"));
        cancelOrderEntityList.add(new CancelOrderEntity("未按约定时间交货"));
        cancelOrderEntityList.add(new CancelOrderEntity("发/收货方信息有误"));
        cancelOrderEntityList.add(new CancelOrderEntity("由于发货方个人原因，联系我取消订单"));
        cancelOrderEntityList.add(new CancelOrderEntity("协商一致取消订单"));
        cancelOrderEntityList.add(new CancelOrderEntity("其他"));
        return cancelOrderEntityList;
    }

    public String getReasonText() {
        return reasonText;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    @Override
    public String toString() {
        return "CancelOrderEntity{" +
                "reasonText='" + reasonText + '\'' +
                '}';
    }
}
