/*
 * Shared string keys for driver, cart, goods and line data, the cart size field names and the
 * audit status codes, plus two checks that turn a status into edit and delete rights.
 */
package com.ralneno.driver.user.common

class CommonConstant {
    companion object {
        const val PARAMS_DRIVER_DETAIL = "driver_detail"
        const val PARAMS_CART_DETAIL = "cart_detail"
        const val PARAMS_SEL_CART = "selectCart"

        const val KEY_GOODS_INFO = "goodsInfo"

        const val KEY_LINE_ID = "lineId"

        const val CART_WIDTH = "width"//车宽
        const val CART_HEIGHT = "height"//车高
        const val CART_NUM = "num"//牵引车

        //审核状态
        const val STATUS_AUDIT_WAIT = -1  //待提交审核
        const val STATUS_AUDIT_WAIT_ONE = 0 //待审核
        const val STATUS_AUDIT_SUCCESS = 1 //审核成功
        const val STATUS_AUDIT_FAIL = 2 //审核失败

        /**
         * Editing is blocked only while waiting for submission (-1) or review (0); 1, 2 and any
         * unknown code return true.
         */
        fun enableEdit(type: Int): Boolean {
            return type != STATUS_AUDIT_WAIT && type != STATUS_AUDIT_WAIT_ONE
        }

        /**
         * Only 1 or 2 returns true, so unknown codes cannot be deleted.
         */
        fun allowDelete(type: Int): Boolean {
            return type == STATUS_AUDIT_SUCCESS || type == STATUS_AUDIT_FAIL
        }
    }
}
