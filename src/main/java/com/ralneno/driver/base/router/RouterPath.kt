/*
 * ARouter path constants grouped by area; BaseApplication navigates to the provider main path and
 * BaseMvpActivity to the login path.
 */
package com.ralneno.driver.base.router

object RouterPath {
    class Provider {
        companion object {
            const val PATH_PROVIDER_MAIN = "/provider/main"
        }
    }

    class SubLines {
        companion object {
            const val PATH_ADD_SUB_LINES = "/addSub/AddLines"
        }
    }

    class UserCenter {
        companion object {
            //    登录页面
            const val PATH_LOGIN = "/userCenter/login"
            const val PATH_GOODS_DETAIL = "/transaction/goods_detail"
        }
    }
}
