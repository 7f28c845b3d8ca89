/*
 * Serializable holder that pairs an int type with a goods item and an order entity. It is filled
 * either by the full constructor or by the no-argument one plus the setters. No field is checked,
 * so either entity may be null.
 */
package com.evsato.driver.ec.main.goods;

import com.evsato.driver.ec.main.orders.OrderEntity;

import java.io.Serializable;

public class GoodsPageType implements Serializable {

    private int type;
    private GoodsEntity.DataBean goodsEntity;
    private OrderEntity orderEntity;

    public GoodsPageType(int type, GoodsEntity.DataBean goodsEntity, OrderEntity orderEntity) {
        this.type = type;
        this.goodsEntity = goodsEntity;
        this.orderEntity = orderEntity;
    }

    public GoodsPageType() {}

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GoodsEntity.DataBean getGoodsEntity() {
        return goodsEntity;
    }

    public void setGoodsEntity(GoodsEntity.DataBean goodsEntity) {
        this.goodsEntity = goodsEntity;
    }

    public OrderEntity getOrderEntity() {
        return orderEntity;
    }

    public void setOrderEntity(OrderEntity orderEntity) {
        this.orderEntity = orderEntity;
    }

    @Override
    public String toString() {
        // Lists all three fields, each printed through its own toString.
        return "GoodsPageType{" +
                "type=" + type +
                ", goodsEntity=" + goodsEntity +
                ", orderEntity=" + orderEntity +
                '}';
    }
}
