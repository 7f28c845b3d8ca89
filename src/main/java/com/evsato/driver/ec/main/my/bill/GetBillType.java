/*
 * Maps raw bill fields from the server to display resources and labels. An integer status gives an
 * icon, a status text and a success flag; a string type gives a direction code and label; a pay
 * type gives a content label. Values that match no case fall back to the error icon, to "未知", or
 * to code 0.
 */
package com.evsato.driver.ec.main.my.bill;

import com.ralneno.latte.ec.R;

class GetBillType {
    /**
     * Statuses 1 and 3 share the finish icon; any value outside 0 to 3 gets the error icon, the
     * same as failure status 2.
     */
    static int getStatusRes(int status) {
        if (status == 0) {
            return R.mipmap.icon_disposeing;
        } else if (status == 1) {
            return R.mipmap.icon_finish;
        } else if (status == 2) {
            return R.mipmap.icon_error;
        } else if (status == 3) {
            return R.mipmap.icon_finish;
        }
        return R.mipmap.icon_error;
    }
    static String getStatusText(int status) {
        if (status == 0) {
            return "处理中";
        } else if (status == 1) {
            return "完成";
        } else if (status == 2) {
            return "失败";
        } else if (status == 3) {
            return "已退款";
        }
        return "未知";
    }

    /**
     * Only status 2 counts as failed; every other value, including statuses that getStatusText
     * shows as "未知", counts as success.
     */
    static boolean statusIsSuccess(int status) {
        if (status == 2) {
            return false;
        }
        return true;
    }

    /**
     * Code 0 means money out and is given only to "pay"; "withdrawal", "refund" and "transfer"
     * give 1. An unmatched type also gives 0. A null type throws NullPointerException, as a switch
     * on a null String does.
     */
    static int getBillTypeCode(String type) {
        int code = 0;
        switch (type) {
            case "pay":
                code = 0;
                break;
            case "withdrawal":
                code = 1;
                break;
            case "refund":
                code = 1;
                break;
            case "transfer":
                code = 1;
                break;
        }
        return code;
    }

    /**
     * Only "pay" is labelled "支出"; the other three known types are "收入" and anything else is "未知".
     * BillDetailDelegate compares this label to pick its amount template.
     */
    static String getBillStatusText(String type) {
        String text = "未知";
        switch (type) {
            case "pay":
                text = "支出";
                break;
            case "withdrawal":
                text = "收入";
                break;
            case "refund":
                text = "收入";
                break;
            case "transfer":
                text = "收入";
                break;
        }
        return text;
    }

    /**
     * Maps a pay type such as "bond" or "order" to its label, falling back to "未知" for other
     * values.
     */
    static String getOrderContentText(String payType) {
        String text = "未知";
        switch (payType) {
            case "bond":
                text = "保证金";  //bond-保证金
                break;
            case "order":
                text = "订单支付";  //order-订单支付
                break;
        }
        return text;
    }

}
