/*
 * Holds compile-time string keys for the transaction module, covering goods info, cart width,
 * height and count, and line-management entries; the companion makes them reachable without an
 * instance.
 */
package com.ralneno.driver.transaction.common

class CommonConstant {

    companion object {

        /**
         * 货源详情 - 货源信息（GoodsEntity）
         */
        const val KEY_GOODS_INFO = "goodsInfo"

        const val CART_WIDTH = "width"

        const val CART_HEIGHT = "height"

        const val CART_NUM = "num"

        /**
         * 是否需要拉置该路线
         * 首页 - 线路管理 (需要拉置线路)
         */
        const val KEY_ADD_SUB_LINE = "addSubLine"

        /**
         * 线路管理 - 线路ID
         */
        const val KEY_LINE_ID = "lineId"
    }

}
