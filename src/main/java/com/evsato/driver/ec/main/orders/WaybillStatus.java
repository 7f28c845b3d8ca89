/*
 * Maps integer waybill status codes to Chinese display labels, returning "未知" for any code not
 * listed.
 */
package com.evsato.driver.ec.main.orders;

public class WaybillStatus {

    /**
     * Coarse label: codes 0 and 1 both give "运输中" and 2 gives "运输完成". For example,
     * getStatusName(1) is "运输中" and getStatusName(5) is "未知".
     */
    public static String getStatusName(int status) {
        String finalStatus = "";
        switch (status) {
            case 0:
            case 1: {
                finalStatus = "运输中";
                break;
            }
            case 2: {
                finalStatus = "运输完成";
                break;
            }
            default:
                finalStatus = "未知";
        }
        return finalStatus;
    }


    /**
     * Finer, per-stage label for codes 0 to 4. Every branch assigns a value, so the initial empty
     * string is never returned.
     */
    public static String returnStatus(int status) {
        String finalStatus = "";
        switch (status) {
            case 0: {
                finalStatus = "待提货";
                break;
            }
            case 1: {
                finalStatus = "已发车";
                break;
            }
            case 2: {
                finalStatus = "已装货";
                break;
            }
            case 3: {
                finalStatus = "已卸货";
                break;
            }
            case 4: {
                finalStatus = "已完成";
                break;
            }
            default:
                finalStatus = "未知";
        }
        return finalStatus;
    }
}
