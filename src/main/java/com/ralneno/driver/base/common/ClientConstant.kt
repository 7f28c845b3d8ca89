/*
 * Groups string key names as compile-time constants in a companion object, so code that stores or
 * reads values under keys such as webUrl or code shares one spelling.
 */
package com.ralneno.driver.base.common

class ClientConstant {

    companion object {

        const val KEY_WEB_URL = "webUrl"

        const val KEY_WEB_TITLE = "webTitle"

        const val KEY_CODE = "code"



        const val KEY_MY_CLIENT_ID = "myClientId"

        const val KEY_USER_PHONE_NUM = "phoneNum"

        const val KEY_MY_BUY_ENTITY = "myBuyEntity"

        const val KEY_MY_SELL_ENTITY = "mySellEntity"

        const val KEY_MY_PROCURE_ENTITY = "myProcureEntity"

        const val KEY_MY_GOODS_ENTITY = "myGoodsEntity"

    }

}
