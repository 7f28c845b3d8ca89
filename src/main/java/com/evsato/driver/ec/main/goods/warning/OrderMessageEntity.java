/*
 * Wraps one order message string; initData returns two sample messages whose text carries inline
 * bold and font-color HTML tags, which show as literal text unless the string is parsed as HTML.
 */
package com.evsato.driver.ec.main.goods.warning;

import java.util.ArrayList;
import java.util.List;

/**
 * @Note 订单消息bean
 */
public class OrderMessageEntity {

    private String message;

    public OrderMessageEntity(String message) {
        this.message = message;
    }


    public OrderMessageEntity() {
    }

    /**
     * Returns a new list on each call, with the messages in insertion order.
     */
    public static List<OrderMessageEntity> initData() {
        List<OrderMessageEntity> messageBeanList = new ArrayList<>();
        messageBeanList.add(new OrderMessageEntity("兰州到西安的丙烯订单待 <b><font color=#4B89F4>装货</b><font/>"));
        messageBeanList.add(new OrderMessageEntity("兰州到西安的甲醇订单待 <b><font color=#F87D66>已取消</b><font/>"));
        return messageBeanList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "OrderMessageEntity{" +
                "message='" + message + '\'' +
                '}';
    }
}
