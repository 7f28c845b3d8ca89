/*
 * Maps raw order status codes to display names and to coarse groups used to style order rows.
 */
package com.evsato.driver.ec.main.orders;

public class OrderStatus {
    public static final int STATUS_GET_ORDER = 0;
    public static final int STATUS_DISPATCH = 1;
    public static final int STATUS_CARRIAGE = 2;
    public static final int STATUS_FINISH =3;
    public static final int STATUS_SIGN_FINISH =4;

    /**
     * Folds raw status into four ids: 1 to 3 give 0; 4, 5 or 8 give 1; 9 gives 2; any other code
     * gives 3.
     */
    public static int getStatusId(int status){
        if (status==1||status==2||status==3){
            return 0;
        }else if (status==4||status==5||status==8){
            return 1;
        }else if (status==9){
            return 2;
        }else if (status==-1||status==-2){
            return 3;
        }
        return 3;
    }

    //将订单状态归入 STATUS_* 分组
    public static int returnStatus(int s){
        // Example: raw 5 falls in 3 to 6 and yields STATUS_CARRIAGE (2); any code not listed, such
        // as 1, 9, -1 or -2, yields STATUS_SIGN_FINISH (4).
        if (s==0){return 0;}else if (s==2){
            return 1;
        }else if (s==3||s==4||s==5||s==6){
            return 2;
        }else if (s==7||s==8){
            return 3;
        }else {
            return 4;
        }
    }

    /**
     返回订单状态名称
     */
    public static String getStatusName(int status) {
        // Codes 3 to 6 share one name, as do 7 and 8; any code not listed falls through to the
        // unknown-error text.
        switch (status) {
            case -2:
                return "已取消订单";
            case -1:
                return "商家已取消";
            case 0:
                return "待确认";
            case 1:
                return "";
            case 2:
                return "待调度";
            case 3:
            case 4:
            case 5:
            case 6:
                return "运输中";
            case 7:
            case 8:
                return "运输完成";
            case 9:
                return "签收成功";
        }
        return "未知错误";
    }
}
